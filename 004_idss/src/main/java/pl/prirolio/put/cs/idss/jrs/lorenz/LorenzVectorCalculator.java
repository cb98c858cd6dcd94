/*
 * Replaces an example's evaluations on active cardinal gain condition criteria with cumulative
 * sums of those evaluations taken in ascending order, and leaves every other field as it is.
 * transform checks the container, the example index and the criteria, then hands off to an integer
 * or a floating-point routine that sorts, accumulates and writes the sums into a duplicate of the
 * example. applyTo runs transform over every example to fill a new container with rebuilt
 * attributes. When the source container has a stored description, applyTo also stores a new
 * description for the new container that marks the transformed criteria.
 */
package pl.prirolio.put.cs.idss.jrs.lorenz;

import java.util.Arrays;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.AttributesMeaningsDescriptions;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDescription;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.OrdinalValue2CardinalValue;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;

/**
 * The <code>LorenzVectorCalculator</code> class simply provides utility methods supporting its core function of calculating Lorenz vector corresponding to Pareto vector.
 *
 */
public class LorenzVectorCalculator
{
	private LorenzVectorCalculator()
	{
	}

	/**
	 * A criterion qualifies only if it is active, is a condition attribute, has a Float, Integer
	 * or Cardinal initial value and has any preference type other than none. Every method here
	 * uses this same test to pick positions, so they all agree on which fields change.
	 */
	private static boolean attributeIsActiveConditionalCardinalCriterion(Attribute attribute)
	{
		if ((attribute.getActive() == true) &&
		   (attribute.getKind() == Attribute.KIND_CONDITION) &&
		   ((attribute.getInitialValue() instanceof FloatField) ||
			(attribute.getInitialValue() instanceof IntegerField) ||
			(attribute.getInitialValue() instanceof CardinalField)) &&
		   (attribute.getPreferenceType() != Attribute.PRET_NONE))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The count argument must equal the number of qualifying attributes, otherwise indexing into
	 * the arrays fails. transform ensures this by rejecting any qualifying attribute that is not a
	 * gain.
	 */
	private static Example transformInteger(
		int paretoExampleNumber,
		MemoryContainer memoryContainer,
		int quantityOfActiveConditionalCardinalGainCriteria)
	{
		Example paretoVector = memoryContainer.getExample(paretoExampleNumber);

		Attribute [] attributes = memoryContainer.getAttributes();
		int vectorLength = paretoVector.size();

		int [] paretoEvaluations = new int[quantityOfActiveConditionalCardinalGainCriteria];
		int [] lorenzEvaluations = new int[quantityOfActiveConditionalCardinalGainCriteria];

		int index = 0;
		for (int i = 0; i<vectorLength; i++)
		{
			if (attributeIsActiveConditionalCardinalCriterion(attributes[i]) == true)
			{
				paretoEvaluations[index++] = ((IntegerField)paretoVector.getField(i)).get();
			}
		}

		// Example: qualifying values 5, 2, 3 sort to 2, 3, 5 and accumulate to 2, 5, 10. Sorting
		// drops the link to attributes, so the first qualifying position gets 2, the second 5 and
		// the third 10.
		Arrays.sort(paretoEvaluations);
		int sum = 0;
		for (int i = 0; i<quantityOfActiveConditionalCardinalGainCriteria; i++)
		{
			sum += paretoEvaluations[i];
			lorenzEvaluations[i] = sum;
		}

		// Only fields at qualifying positions are overwritten, in attribute order; all other
		// fields keep what duplicate() produced.
		Example lorenzVector = paretoVector.duplicate();
		index = 0;
		for (int i = 0; i<vectorLength; i++)
		{
			if (attributeIsActiveConditionalCardinalCriterion(attributes[i]) == true)
			{
				((IntegerField)lorenzVector.getField(i)).set(lorenzEvaluations[index++]);
			}
		}

		return lorenzVector;
	}

	/**
	 * Follows the same steps as transformInteger, using double arithmetic, for criteria whose
	 * fields are FloatField.
	 */
	private static Example transformFloat(
		int paretoExampleNumber,
		MemoryContainer memoryContainer,
		int quantityOfActiveConditionalCardinalGainCriteria)
	{
		Example paretoVector = memoryContainer.getExample(paretoExampleNumber);

		Attribute [] attributes = memoryContainer.getAttributes();
		int vectorLength = paretoVector.size();

		double [] paretoEvaluations = new double[quantityOfActiveConditionalCardinalGainCriteria];
		double [] lorenzEvaluations = new double[quantityOfActiveConditionalCardinalGainCriteria];

		int index = 0;
		for (int i = 0; i<vectorLength; i++)
		{
			if (attributeIsActiveConditionalCardinalCriterion(attributes[i]) == true)
			{
				paretoEvaluations[index++] = ((FloatField)paretoVector.getField(i)).get();
			}
		}

		Arrays.sort(paretoEvaluations);
		double sum = 0;
		for (int i = 0; i<quantityOfActiveConditionalCardinalGainCriteria; i++)
		{
			sum += paretoEvaluations[i];
			lorenzEvaluations[i] = sum;
		}

		Example lorenzVector = paretoVector.duplicate();
		index = 0;
		for (int i = 0; i<vectorLength; i++)
		{
			if (attributeIsActiveConditionalCardinalCriterion(attributes[i]) == true)
			{
				((FloatField)lorenzVector.getField(i)).set(lorenzEvaluations[index++]);
			}
		}

		return lorenzVector;
	}
	
	/**
	 * Calculates Lorenz vector corresponding to Pareto vector.
	 *
	 * @param	paretoExampleNumber
	 * Number of example in the memory container representing the Pareto vector whose Lorenz vector calculation is to be realized. The first example is represented by number 0. The number is a subsequent order of the example.
	 */
	public static Example transform(int paretoExampleNumber, MemoryContainer memoryContainer)
	{
		if (memoryContainer == null)
		{
			throw new NullPointerException("Memory container cannot be null.");
		}
		else
		{
			try
			{
				// A container whose attribute count cannot be read is reported in the same way as
				// one with no attributes.
				if (memoryContainer.getAttrCount() == 0)
				{
					throw new InvalidValueException("Memory container doesn't have any attribute.");
				}
			}
			catch (InvalidOperationException invalidOperationException)
			{
				throw new InvalidValueException("Memory container doesn't have any attribute.");
			}

			if (memoryContainer.size() == 0)
			{
				throw new InvalidValueException("Memory container doesn't have any example.");
			}

			// Valid numbers run from 0 to size()-1; any other number ends in the
			// IndexOutOfBoundsException below.
			if ((paretoExampleNumber >= 0) && (paretoExampleNumber < memoryContainer.size()))
			{
				Example paretoVector = memoryContainer.getExample(paretoExampleNumber);

				Attribute [] attributes = memoryContainer.getAttributes();
				Field field = null;
				int fieldsType = 0; // 0 - not known, 1 - integer, 2 - float
				int quantityOfActiveConditionalCardinalGainCriteria = 0;

				int vectorLength = paretoVector.size();

				// A single pass checks every qualifying criterion: it must be a gain, its value
				// must be strictly positive, and all criteria must share one numeric kind, set by
				// the first one met. The pass also counts these criteria to size the arrays used
				// later.
				for(int i = 0; i<vectorLength; i++)
				{
					if (attributeIsActiveConditionalCardinalCriterion(attributes[i]) == true)
					{
						if (attributes[i].getPreferenceType() == Attribute.PRET_GAIN)
						{
							quantityOfActiveConditionalCardinalGainCriteria++;

							field = paretoVector.getField(i);
							// Cardinal and integer fields both take the IntegerField path; any
							// other field is handled as a FloatField.
							if ((field instanceof pl.prirolio.put.cs.idss.jrs.types.CardinalField) || (field instanceof pl.prirolio.put.cs.idss.jrs.types.IntegerField))
							{
								if (((IntegerField)field).get() <= 0)
								{
									// Object numbers in messages are 1-based, so example 0 is
									// reported as object 1.
									throw new InvalidValueException("Value of attribute " + memoryContainer.getAttribute(i).getName() + " for object number " + (paretoExampleNumber + 1) + " is less than or equal to zero.");
								}
								else
								{
									if (fieldsType == 0)
									{
										fieldsType = 1;
									}
									else
									{
										if (fieldsType != 1)
										{
											throw new InvalidTypeException("Invalid type of value for attribute " + memoryContainer.getAttribute(i).getName() + ". Floating-point value expected.");
										}
									}
								}
							}
							else
							{
								if (((FloatField)field).get() <= 0.0)
								{
									throw new InvalidValueException("Value of attribute " + memoryContainer.getAttribute(i).getName() + " for object number " + (paretoExampleNumber + 1) + " is less than or equal to zero.");
								}
								else
								{
									if (fieldsType == 0)
									{
										fieldsType = 2;
									}
									else
									{
										if (fieldsType != 2)
										{
											throw new InvalidTypeException("Invalid type of value for field number " + memoryContainer.getAttribute(i).getName() + ". Integer value expected.");
										}
									}
								}
							}
						}
						else
						{
							// A cost criterion, or any other non-gain qualifying criterion, stops
							// the whole calculation.
							throw new InvalidValueException("Preference type for active conditional cardinal criterion " + memoryContainer.getAttribute(i).getName() + " is different than gain.");
						}
					}
				}

				if (fieldsType == 1)
				{
					return transformInteger(paretoExampleNumber, memoryContainer, quantityOfActiveConditionalCardinalGainCriteria);
				}
				else
				{
					if (fieldsType == 2)
					{
						return transformFloat(paretoExampleNumber, memoryContainer, quantityOfActiveConditionalCardinalGainCriteria);
					}
					else
					{
						// When no criterion qualifies, the example is returned as a duplicate with
						// nothing changed.
						return paretoVector.duplicate();
					}
				}
			}
			else
			{
				throw new IndexOutOfBoundsException("Example number is too small or too big.");
			}
		}
	}
	
	/**
	 * Calculates Lorenz vectors corresponding to Pareto vectors of memory container.
	 *
	 * @return
	 * Memory container, which restores all descriptions from the memory container being source for Lorenz vectors calculation and substitutes for each description concerning attributes acting on Pareto vectors a corresponding description concerning attributes acting on Lorenz vector.
	 */
	public static MemoryContainer applyTo(MemoryContainer oldMemoryContainer)
	{
		if (oldMemoryContainer == null)
		{
			throw new NullPointerException("Memory container cannot be null.");
		}
		else
		{
			try
			{
				if (oldMemoryContainer.getAttrCount() == 0)
				{
					throw new InvalidValueException("Memory container doesn't have any attribute.");
				}
			}
			catch (InvalidOperationException invalidOperationException)
			{
				throw new InvalidValueException("Memory container doesn't have any attribute.");
			}

			if (oldMemoryContainer.size() == 0)
			{
				throw new InvalidValueException("Memory container doesn't have any example.");
			}

			MemoryContainer newMemoryContainer = new MemoryContainer();

			// Each attribute is rebuilt from its name and initial value and then given its other
			// settings through copy, so the new container holds new Attribute objects.
			Attribute [] newAttributes = new Attribute[oldMemoryContainer.getAttrCount()];
			Example newExample = null;

			for (int i = 0; i < oldMemoryContainer.getAttrCount(); i++)
			{
				newAttributes[i] = new Attribute(oldMemoryContainer.getAttribute(i).getName(), oldMemoryContainer.getAttribute(i).getInitialValue());
				newAttributes[i].copy(oldMemoryContainer.getAttribute(i));
			}

			try
			{
				newMemoryContainer.setAttributes(newAttributes);
			}
			catch(ContainerFailureException containerFailureException)
			{
				// A failure to set the attributes, or later to add an example, is rethrown as a
				// NullPointerException whose message names that step.
				throw new NullPointerException("New attributes cannot be set in new memory container.");
			}

			// Examples are transformed by index, in order, and transform repeats the container
			// checks each time. The first invalid example aborts the call, so no partly filled
			// container is returned.
			for (int i = 0; i < oldMemoryContainer.size(); i++)
			{
				newExample = transform(i, oldMemoryContainer);

				try
				{
					newMemoryContainer.addExample(newExample);
				}
				catch(ContainerFailureException containerFailureException)
				{
					throw new NullPointerException("New example cannot be added to new memory container.");
				}
			}

			if (MemoryContainersDescriptions.containsDescription(oldMemoryContainer))
			{
				int memoryContainerType;
				int evaluationSpaceUsed;
				int [] allAttributesMeaningsDescriptions;
				Hashtable<Integer, Integer> quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace;

				memoryContainerType = MemoryContainersDescriptions.retrieveDescription(oldMemoryContainer).getContainerType();

				// evaluation space code used for Lorenz vectors
				evaluationSpaceUsed = 12;

				allAttributesMeaningsDescriptions = MemoryContainersDescriptions.retrieveDescription(oldMemoryContainer).getAttributesMeaningsDescriptions().getAllAttributesMeaningsDescriptions();
				quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace = new Hashtable<Integer, Integer>();

				int quantityOfAddedMinimalValues = 1;
				// Only qualifying attributes get a new meaning code and a map entry, and the map
				// value is a 1-based running count. Example: qualifying attributes at indices 1, 3
				// and 4 give 1 to 1, 3 to 2 and 4 to 3.
				for(int attributeIndex = 0; attributeIndex < oldMemoryContainer.getAttrCount(); attributeIndex++)
				{
					if (attributeIsActiveConditionalCardinalCriterion(oldMemoryContainer.getAttribute(attributeIndex)))
					{
						// The new meaning code depends only on the container type: 2 for type 0
						// and 5 for any other type.
						if (memoryContainerType == 0)
						{
							allAttributesMeaningsDescriptions[attributeIndex] = 2;
						}
						else
						{
							allAttributesMeaningsDescriptions[attributeIndex] = 5;
						}
						quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace.put(new Integer(attributeIndex), new Integer(quantityOfAddedMinimalValues));
						quantityOfAddedMinimalValues++;
					}
				}

				AttributesMeaningsDescriptions attributesMeaningsDescriptions = new AttributesMeaningsDescriptions(allAttributesMeaningsDescriptions);

				// Both converters are left null in the new description.
				OrdinalValue2CardinalValue ordinalValue2CardinalValue = null;
				EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree = null;

				MemoryContainerDescription newMemoryContainerDescription =
					new MemoryContainerDescription
					(
						memoryContainerType,
						evaluationSpaceUsed,
						attributesMeaningsDescriptions,
						quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace,
						ordinalValue2CardinalValue,
						evaluationDifference2PreferenceIntensityDegree
					);

				// The description is stored under the new container, so lookups on the returned
				// container find the Lorenz evaluation space code.
				MemoryContainersDescriptions.storeDescription(newMemoryContainer, newMemoryContainerDescription);

				return newMemoryContainer;
			}
			else
			{
				// Without a stored source description, the new container is returned with no
				// description of its own.
				return newMemoryContainer;
			}
		}
	}
}
