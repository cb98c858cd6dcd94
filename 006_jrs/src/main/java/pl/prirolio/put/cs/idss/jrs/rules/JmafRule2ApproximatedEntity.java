package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerAttrManager;

/** The approximated entity of a rule read back from the rule. */
public class JmafRule2ApproximatedEntity
{
	private JmafRule2ApproximatedEntity()
	{
	}

	/**
	 * The number of learning examples in the rule's class (fulfilling one of its decisions).
	 *
	 * @throws NullPointerException when the rule has no learning table
	 * @throws InvalidValueException when the table has not exactly one active decision attribute
	 */
	public static int getApproximatedEntitySize(OptRule rule)
	{
		MemoryContainer table = rule.getLearningMemoryContainer();
		if (table == null)
			throw new NullPointerException("Rule's learning memory container is null.");
		if (MemoryContainerAttrManager.getNumberOfTheOnlyActiveDecisionAttribute(table) == -1)
			throw new InvalidValueException("Rule's learning memory container does not contain exactly one active decision attribute.");
		int size = 0;
		for (int i = 0; i < table.size(); i++)
			if (rule.decisionsFulfilledBy(table.getExample(i)))
				size++;
		return size;
	}
}
