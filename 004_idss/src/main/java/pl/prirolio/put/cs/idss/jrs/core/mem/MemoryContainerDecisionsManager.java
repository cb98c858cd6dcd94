package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.ArrayList;
import java.util.Collections;

import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Utility class for getting information on decisions existing in memory container.
 * 
 * @see MemoryContainer
 * 
 */
public class MemoryContainerDecisionsManager {

	// Static methods.

	/**
	 * Returns name of the only active decision attribute existing in given memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return name of the only active decision attribute existing in given memory container or
	 *         <code>null</code> if there are number of active decisions different than one
	 * @see #getDecisionAttributeValuesAsText(MemoryContainer)
	 */
	public static String getDecisionAttributeName(MemoryContainer memoryContainer) {
		// Error checking.
		validateMemoryContainer(memoryContainer);
		// Traverse through all the attributes.
		int quantityOfActiveDecisionAttributes = 0;
		// All attributes are scanned without stopping and the last match is kept. It is used only
		// when exactly one match was found.
		int numberOfRecentlyFoundActiveDecisionAttribute = -1;
		for (int i = 0; i < memoryContainer.getAttrCount(); i++)
			if (memoryContainer.getAttribute(i).getActive())
				if (memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION) {
					quantityOfActiveDecisionAttributes++;
					numberOfRecentlyFoundActiveDecisionAttribute = i;
				}
		// Zero or several active decisions give null. A single active decision whose initial value
		// is not a simple field throws InvalidTypeException instead.
		if (quantityOfActiveDecisionAttributes != 1)
			return (null);
		else {
			final int numberOfActiveDecisionAttribute = numberOfRecentlyFoundActiveDecisionAttribute;
			if (!(memoryContainer.getAttribute(numberOfActiveDecisionAttribute)
					.getInitialValue() instanceof SimpleField))
				throw new InvalidTypeException(
						"Incorrect type of decision attribute. Should be a simple field.");
			else
				return (memoryContainer.getAttribute(numberOfActiveDecisionAttribute).getName());
		}
	}

	/**
	 * Returns index of the first active decision attribute existing in given memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return index of the first active decision attribute existing in given memory container or -1 if there
	 *         is no such attribute
	 */
	public static int getFirstDecisionAttributeIndex(MemoryContainer memoryContainer) {
		// Error checking.
		validateMemoryContainer(memoryContainer);
		// Search through the attributes.
		int indexOfFirstFoundActiveDecisionAttribute = -1;
		// Only the first match in index order counts. Later active decision attributes are
		// ignored, unlike the methods that require exactly one.
		for (int i = 0; i < memoryContainer.getAttrCount(); i++)
			if (memoryContainer.getAttribute(i).getActive())
				if (memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION) {
					indexOfFirstFoundActiveDecisionAttribute = i;
					break;
				}

		if (indexOfFirstFoundActiveDecisionAttribute == -1)
			return (-1);
		else {
			final int numberOfActiveDecisionAttribute = indexOfFirstFoundActiveDecisionAttribute;
			if (!(memoryContainer.getAttribute(numberOfActiveDecisionAttribute)
					.getInitialValue() instanceof SimpleField))
				throw new InvalidTypeException(
						"Incorrect type of decision attribute. Should be a simple field.");
			else
				return (indexOfFirstFoundActiveDecisionAttribute);
		}
	}

	/**
	 * Returns all decision values for the only active decision attribute existing in given memory
	 * container in textual form, separated with commas.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return all decision values for the only active decision attribute existing in given memory
	 *         container in textual form, separated with commas or <code>null</code> if there are
	 *         number of active decisions different than one
	 * @see #getDecisionAttributeName(MemoryContainer)
	 */
	public static String getDecisionAttributeValuesAsText(MemoryContainer memoryContainer) {
		// Error checking.
		validateMemoryContainer(memoryContainer);
		// Traverse through all the attributes.
		int quantityOfActiveDecisionAttributes = 0;
		int numberOfRecentlyFoundActiveDecisionAttribute = -1;
		// Same selection rule as getDecisionAttributeName: exactly one active decision attribute,
		// otherwise null.
		for (int i = 0; i < memoryContainer.getAttrCount(); i++)
			if (memoryContainer.getAttribute(i).getActive())
				if (memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION) {
					quantityOfActiveDecisionAttributes++;
					numberOfRecentlyFoundActiveDecisionAttribute = i;
				}
		if (quantityOfActiveDecisionAttributes != 1)
			return (null);
		else {
			final int numberOfActiveDecisionAttribute = numberOfRecentlyFoundActiveDecisionAttribute;
			if (!(memoryContainer.getAttribute(numberOfActiveDecisionAttribute)
					.getInitialValue() instanceof SimpleField))
				throw new InvalidTypeException(
						"Incorrect type of decision attribute. Should be a simple field.");
			else {
				// The values arrive in preference order without duplicates. A single class gives
				// one value and no separator.
				SimpleField[] decisionClasses = getDecisionAttributeValues(memoryContainer,
						numberOfActiveDecisionAttribute);
				StringBuffer stringBuffer = new StringBuffer("");
				for (int i = 0; i < decisionClasses.length; i++) {
					stringBuffer.append(decisionClasses[i].toString());
					if (i < decisionClasses.length - 1)
						stringBuffer.append(", ");
				}
				return (stringBuffer.toString());
			}
		}
	}

	/**
	 * Returns all decision values for the only active decision attribute existing in given memory
	 * container in ascending order of preference (increasing preference or decreasing according
	 * preference type).
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @return all decision values for the only active decision attribute existing in given memory
	 *         container in ascending order of preference (increasing preference or decreasing
	 *         according preference type) or <code>null</code> if there are number of active
	 *         decisions different than one
	 * @see #getDecisionAttributeName(MemoryContainer)
	 * @see #getDecisionAttributeValues(MemoryContainer, int)
	 */
	public static SimpleField[] getDecisionAttributeValues(MemoryContainer memoryContainer) {
		// Error checking.
		validateMemoryContainer(memoryContainer);
		// Traverse through all the attributes.
		int quantityOfActiveDecisionAttributes = 0;
		int numberOfRecentlyFoundActiveDecisionAttribute = -1;
		// Same selection rule as getDecisionAttributeName, then the work is delegated to the
		// two-argument overload.
		for (int i = 0; i < memoryContainer.getAttrCount(); i++)
			if (memoryContainer.getAttribute(i).getActive())
				if (memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION) {
					quantityOfActiveDecisionAttributes++;
					numberOfRecentlyFoundActiveDecisionAttribute = i;
				}
		if (quantityOfActiveDecisionAttributes != 1)
			return (null);
		else {
			final int numberOfActiveDecisionAttribute = numberOfRecentlyFoundActiveDecisionAttribute;
			if (!(memoryContainer.getAttribute(numberOfActiveDecisionAttribute)
					.getInitialValue() instanceof SimpleField))
				throw new InvalidTypeException(
						"Incorrect type of decision attribute. Should be a simple field.");
			else
				return (getDecisionAttributeValues(memoryContainer,
						numberOfActiveDecisionAttribute));
		}
	}

	/**
	 * Returns all decision values for all decisions.
	 * 
	 * @param memoryContainer
	 *            memory container to process
	 * @param decisionAttributeNumber
	 *            number of the decision attribute to process
	 * @return all decisions values sorted from the most significant decision to the less significant
	 *         one
	 * @see #getDecisionAttributeName(MemoryContainer)
	 * @see #getDecisionAttributeValues(MemoryContainer)
	 */
	public static SimpleField[] getDecisionAttributeValues(MemoryContainer memoryContainer,
			int decisionAttributeNumber) {
		// Error checking.
		validateMemoryContainer(memoryContainer);
		// Checks run in this order: index range, then active decision attribute, then simple-field
		// type. A call with a condition attribute's index fails on the second check.
		if (decisionAttributeNumber < 0
				|| decisionAttributeNumber >= memoryContainer.getAttrCount())
			throw new IndexOutOfBoundsException(
					"Decision attribute number is too small or too big for memory container.");
		if (!memoryContainer.getAttribute(decisionAttributeNumber).getActive()
				|| memoryContainer.getAttribute(decisionAttributeNumber).getKind() != Attribute.KIND_DECISION)
			throw new InvalidValueException(
					"Incorrect decision attribute number. Attribute with given number is not active or not decision.");
		if (!(memoryContainer.getAttribute(decisionAttributeNumber).getInitialValue() instanceof SimpleField))
			throw new InvalidTypeException(
					"Incorrect type of decision attribute. Should be a simple field.");
		// Get array of all decisions.
		ArrayList<SimpleField> decisionClassesList = new ArrayList<SimpleField>();
		// validateMemoryContainer has already required at least one example, so reading example 0
		// below is in range. This also keeps the list non-empty for the loop.
		int quantityOfExamples = memoryContainer.size();
		int compareToMultiplier = 1; // default
		// Preference type 2 reverses the order of decision values.
		if (memoryContainer.getAttribute(decisionAttributeNumber).getPreferenceType() == Attribute.PRET_COST)
			compareToMultiplier = -1;
		// Every example's field at this index is cast to SimpleField, so every example must hold a
		// simple field there. The type check above looks only at the attribute's initial value.
		SimpleField currentDecisionClass = (SimpleField) memoryContainer.getExample(0).getField(
				decisionAttributeNumber);
		decisionClassesList.add(currentDecisionClass);
		// Values are kept sorted and distinct by insertion. Example: examples 3, 1, 3, 2 with
		// preference type 1 give [3], [1, 3], [1, 3], [1, 2, 3]. With preference type 2 they end
		// as [3, 2, 1].
		for (int i = 1; i < quantityOfExamples; i++) {
			currentDecisionClass = (SimpleField) memoryContainer.getExample(i).getField(
					decisionAttributeNumber);
			// Find the place of the new decision within the decisions list
			boolean iterate = true;
			int decisionClassIndex = 0;
			while (iterate) {
				// Duplicates are found by compareTo returning 0, not by equals. Each example walks
				// the list from its start, so the cost grows with examples times distinct classes.
				int compareToResult = currentDecisionClass.compareTo(decisionClassesList
						.get(decisionClassIndex));
				// compareToMultiplier allows us to use only increasing over values preference
				if (compareToResult * compareToMultiplier < 0) {
					decisionClassesList.add(decisionClassIndex, currentDecisionClass);
					iterate = false;
				} else if (compareToResult == 0)
					iterate = false; // decision has been already added
				else if (decisionClassIndex == decisionClassesList.size() - 1) {
					decisionClassesList.add(currentDecisionClass);
					iterate = false;
				} else
					decisionClassIndex++;
			}
		}
		// Prepare the result.
		int quantityOfDecisionClasses = decisionClassesList.size();
		SimpleField[] decisionClasses = new SimpleField[quantityOfDecisionClasses];
		for (int i = 0; i < quantityOfDecisionClasses; i++)
			decisionClasses[i] = decisionClassesList.get(i);
		return (decisionClasses);
	}

	/**
	 * Sorts decision values ascending in preference (preference type 2, cost, reverses their
	 * order) and drops repeated values.
	 */
	public static Field[] sortAndUniquifyDecisionAttributeValues(Field[] values, int preferenceType) {
		ArrayList<SimpleField> sorted = new ArrayList<SimpleField>();
		for (Field value : values)
			sorted.add((SimpleField) value);
		Collections.sort(sorted);
		if (preferenceType == Attribute.PRET_COST)
			Collections.reverse(sorted);
		ArrayList<Field> result = new ArrayList<Field>();
		for (SimpleField value : sorted)
			if (result.isEmpty() || value.compareTo((SimpleField) result.get(result.size() - 1)) != 0)
				result.add(value);
		return result.toArray(new Field[result.size()]);
	}

	// Private methods.

	/**
	 * Validates given memory container.
	 * 
	 * @param memoryContainer
	 *            memory container to validate
	 */
	private static void validateMemoryContainer(MemoryContainer memoryContainer) {
		if (memoryContainer == null)
			throw new NullPointerException("Memory container cannot be null.");
		// An InvalidOperationException from getAttrCount is reported as the same
		// InvalidValueException as an empty attribute list. Callers cannot tell the two apart.
		try {
			if (memoryContainer.getAttrCount() == 0)
				throw new InvalidValueException("Memory container doesn't have any attribute.");
		} catch (InvalidOperationException e) {
			throw new InvalidValueException("Memory container doesn't have any attribute.");
		}
		// Checked only after attributes exist. Every public method therefore fails here for a
		// container with attributes but no examples, rather than returning null.
		if (memoryContainer.size() == 0)
			throw new InvalidValueException("Memory container doesn't have any example.");
	}

	// Constructors.

	/**
	 * Private constructor because static-only members.
	 */
	private MemoryContainerDecisionsManager() {
		// empty
	}
}
