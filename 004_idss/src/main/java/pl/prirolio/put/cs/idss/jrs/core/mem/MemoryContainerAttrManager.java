package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * Utility class for getting information on attributes existing in memory container.
 * 
 * @see MemoryContainer
 * 
 */
public class MemoryContainerAttrManager {

	// Static methods.

	// Public methods.

	/**
	 * Returns quantity of attributes of memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return quantity of attributes of memory container
	 */
	public static int getAttrCount(MemoryContainer memoryContainer) {
		// Null is rejected here. The counting methods that go through getAttrCount therefore also
		// throw NullPointerException for a null container.
		if (memoryContainer == null)
			throw new NullPointerException("Memory container is null.");
		// A container that cannot report its attributes counts as having none. Loops bounded by
		// this count then do nothing.
		try {
			return (memoryContainer.getAttrCount());
		} catch (InvalidOperationException e) {
			return (0);
		}
	}

	/**
	 * Returns attributes of memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return attributes of memory container
	 */
	public static Attribute[] getAttributes(MemoryContainer memoryContainer) {
		if (memoryContainer == null)
			throw new NullPointerException("Memory container is null.");
		// Same rule as getAttrCount, but the failure is reported as null rather than an empty
		// array, so callers must check for null.
		try {
			return (memoryContainer.getAttributes());
		} catch (InvalidOperationException e) {
			return (null);
		}
	}

	/**
	 * Returns quantity of active decision attributes in given memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return quantity of active decision attributes in given memory container
	 */
	public static int getQuantityOfActiveDecisionAttributes(
			MemoryContainer memoryContainer) {
		// Only active attributes of kind 1 are counted. With no attributes the result is 0.
		int quantityOfActiveDecisionAttributes = 0;
		// Traverse through all the attributes.
		int quantityOfAllAttributes = MemoryContainerAttrManager
				.getAttrCount(memoryContainer);
		for (int i = 0; i < quantityOfAllAttributes; i++)
			if (memoryContainer.getAttribute(i).getActive()
					&& memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION)
				quantityOfActiveDecisionAttributes++;
		return (quantityOfActiveDecisionAttributes);
	}

	/**
	 * Returns number of the only active decision attribute in given memory
	 * container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return number of the only active decision attribute in given memory
	 *         container or -1 if number of active decision attributes is other
	 *         than 1
	 */
	public static int getNumberOfTheOnlyActiveDecisionAttribute(
			MemoryContainer memoryContainer) {
		int numberOfTheOnlyActiveDecisionAttribute = -1;
		int quantityOfActiveDecisionAttributes = 0;
		// Traverse through all the attributes.
		int quantityOfAllAttributes = MemoryContainerAttrManager
				.getAttrCount(memoryContainer);
		// Stops at the second match, so both none and several give -1. Example: decisions at 2 and
		// 5 give -1; a decision only at 5 gives 5.
		for (int i = 0; i < quantityOfAllAttributes; i++)
			if (memoryContainer.getAttribute(i).getActive()
					&& memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION) {
				quantityOfActiveDecisionAttributes++;
				numberOfTheOnlyActiveDecisionAttribute = i;
				if (quantityOfActiveDecisionAttributes > 1)
					return (-1);
			}
		return (numberOfTheOnlyActiveDecisionAttribute);
	}

	/**
	 * Returns numbers of all active decision attributes in given attributes.
	 * 
	 * @param attributes
	 *            attributes to process
	 * @return numbers of the active decision attributes in given attributes
	 */
	public static int[] getNumbersOfActiveDecisionAttributes(
			Attribute[] attributes) {
		if (attributes == null)
			throw new NullPointerException("Attributes are null.");
		ArrayList<Integer> numbersOfActiveDecisionAttributes = new ArrayList<Integer>();
		// Indexes are added in ascending order, so the result is sorted. A null element throws
		// NullPointerException.
		for (int i = 0; i < attributes.length; i++)
			if (attributes[i].getActive()
					&& attributes[i].getKind() == Attribute.KIND_DECISION)
				numbersOfActiveDecisionAttributes.add(new Integer(i));
		return (SortedListsOperations
				.convertArrayList2IntArray(numbersOfActiveDecisionAttributes));
	}

	/**
	 * Prepares textual representation of given simple field values.
	 * 
	 * @param attributeValues
	 *            simple field values to process
	 * @return textual representation of given simple field values
	 */
	public static String getSimpleAttributeValuesAsText(
			SimpleField[] attributeValues) {
		StringBuffer stringBuffer = new StringBuffer("");
		// Null and empty input both give "". Example: values 1, 2, 3 give "1, 2, 3", with the
		// separator only between elements.
		if (attributeValues == null || attributeValues.length == 0)
			return ("");
		for (int i = 0; i < attributeValues.length; i++) {
			stringBuffer.append(attributeValues[i].toString());
			if (i < attributeValues.length - 1)
				stringBuffer.append(", ");
		}
		return (stringBuffer.toString());
	}

	/**
	 * Returns quantity of all active conditional criteria with increasing
	 * cardinal values.
	 * 
	 * @param attributes
	 *            attribute to process
	 * @return quantity of all active conditional criteria with increasing
	 *         cardinal values
	 */
	public static int getQuantityOfActiveConditionalCardinalGainCriteria(
			Attribute[] attributes) {
		if (attributes == null)
			throw new NullPointerException("Attributes are null.");
		int quantity = 0;
		// Counts kind 0 attributes with an integer or float initial value and preference type 1.
		// Non-numeric attributes never count, whatever their preference type.
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].getActive()
					&& attributes[i].getKind() == Attribute.KIND_CONDITION
					&& (attributes[i].getInitialValue() instanceof IntegerField || attributes[i]
							.getInitialValue() instanceof FloatField)
					&& attributes[i].getPreferenceType() == Attribute.PRET_GAIN)
				quantity++;
		}
		return (quantity);
	}

	// Constructors.

	/**
	 * Private constructor because static-only members.
	 */
	private MemoryContainerAttrManager() {
		// empty
	}
}
