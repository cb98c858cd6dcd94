/*
 * Builds and holds the decision classes of one decision attribute of a table. The constructor
 * records the table, the attribute and its values from the worst to the best, then calls the
 * subclass's createDecisionClasses, which builds the classes that getDecisionClasses returns.
 * Subclasses choose the kind of class and how the quality of approximation is computed.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * The decision classes of one decision attribute, one for each value, from the worst to the best.
 */
public abstract class DecisionClassContainer extends ApproximatedEntityContainer
{
	protected int decisionAttributeNumber;
	/** The decision values from the worst to the best. */
	protected SimpleField[] decisionAttributeValues;

	/** Classes of the only active decision attribute. */
	public DecisionClassContainer(MemoryContainer memoryContainer)
	{
		// Throws InvalidValueException when the table does not have exactly one active decision
		// attribute, before any field is set.
		this(memoryContainer, getNumberOfTheOnlyActiveDecisionAttribute(memoryContainer));
	}

	public DecisionClassContainer(MemoryContainer memoryContainer, int decisionAttributeNumber)
	{
		this.memoryContainer = memoryContainer;
		this.decisionAttributeNumber = decisionAttributeNumber;
		// The values must be read before createDecisionClasses, which runs inside this constructor
		// and so sees only the fields set here; a subclass's own field initializers have not yet
		// run at that point.
		decisionAttributeValues = MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer, decisionAttributeNumber);
		createDecisionClasses();
	}

	protected abstract void createDecisionClasses();

	public abstract ApproximatedEntity[] getDecisionClasses();

	public abstract double getQualityOfApproximation(byte[] attributesMask);

	public abstract double getQualityOfApproximation(double variableConsistencyParameterValue, byte[] attributesMask);

	public int getDecisionAttributeNumber()
	{
		return decisionAttributeNumber;
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder("Decision classes of ").append(memoryContainer.getAttribute(decisionAttributeNumber).getName()).append(":\n");
		for (ApproximatedEntity decisionClass : getDecisionClasses())
			text.append("  ").append(decisionClass).append(", lower approximation ").append(decisionClass.getLowerApproximation().length)
					.append(", upper approximation ").append(decisionClass.getUpperApproximation().length).append('\n');
		// The approximations and quality asked for here are the classical ones over all
		// attributes, computed and cached on first call, so printing may cost a full calculation.
		return text.append("Quality of approximation: ").append(getQualityOfApproximation(null)).toString();
	}
}
