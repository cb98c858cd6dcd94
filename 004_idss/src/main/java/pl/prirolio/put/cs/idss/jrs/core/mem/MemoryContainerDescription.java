package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.OrdinalValue2CardinalValue;

/**
 * Represents the description of memoryContainer. Description contains all the important information about the examples
 * from memoryContainer, but does not contain examples. Use this class when you need to store the form of memoryContainer without
 * actual information it contains.
 * 
 * @see MemoryContainer
 * @see AttributesMeaningsDescriptions
 */
public class MemoryContainerDescription {

    /**
     * Integer value representing memory container as information table.
     * 
     * @see #getContainerType()
     */
    public static final int INFORMATION_TABLE = 0;

    /**
     * String value representing textual form of INFORMATION_TABLE field.
     */
    public static final String INFORMATION_TABLE_STRING = "INFORMATION_TABLE";

    /**
     * Integer value representing memory container as PCT table.
     * 
     * @see #getContainerType()
     */
    public static final int PCT = 1;

    /**
     * String value representing textual form of PCT field.
     */
    public static final String PCT_STRING = "PCT";

    /**
     * Constant representing memory container as a matrix of similarities between classes for the same cardinal gain
     * criterion.
     * 
     * @see #getContainerType()
     */
    public static final int SIMILARITY_TABLE = 2;

    /**
     * String value representing textual form of SIMILARITY_TABLE field.
     */
    public static final String SIMILARITY_TABLE_STRING = "SIMILARITY_TABLE";

    /**
     * This flag means that Pareto evaluation space is used. It is more universal evaluation space, but often it makes
     * representation of causal relations in the form of decision rules unreadable and hard to accept from the
     * decision-making maker point of view.
     * 
     * @see #getEvaluationSpaceUsed()
     * @see #LORENZ
     */
    public static final int PARETO = 11;

    /**
     * String value representing textual form of PARETO field.
     */
    public static final String PARETO_STRING = "PARETO";

    /**
     * This flag means that Lorenz evaluation space is used. It provides easier interpretation of causal relations in
     * the form of decision rules in exchange for limited universality of the final, resultant evaluation space for
     * conditional cardinal gain criteria.
     * 
     * @see #getEvaluationSpaceUsed()
     * @see #PARETO
     */
    public static final int LORENZ = 12;

    /**
     * String value representing textual form of LORENZ field.
     */
    public static final String LORENZ_STRING = "LORENZ";

    // Public methods.

    /**
     * Constructor for MemoryContainerDescription class.
     * 
     * @param containerType
     *            the type of condition table; should be chosen from {@link #INFORMATION_TABLE INFORMATION_TABLE},
     *            {@link #PCT PCT} or {@link #SIMILARITY_TABLE SIMILARITY_TABLE} constants
     * @param evaluationSpaceUsed
     *            allows to set evaluation space used for memory container
     * @param attributesMeaningsDescriptions
     *            the description of meanings of attributes of the memory container
     * @param quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace
     *            collection of quantities of added minimal evaluations for every cardinal gain criterion
     */
    public MemoryContainerDescription(int containerType, int evaluationSpaceUsed,
    		AttributesMeaningsDescriptions attributesMeaningsDescriptions,
    		Hashtable<Integer, Integer> quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace,
    		OrdinalValue2CardinalValue ordinalValue2CardinalValue,
    		EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree) {
    	// Error checking.
    	if (containerType != INFORMATION_TABLE && containerType != PCT && containerType != SIMILARITY_TABLE)
    		throw new InvalidValueException("Wrong type of memory container.");
    	// Evaluation space values (11, 12) do not overlap container type values (0 to 2). Passing
    	// one kind of constant where the other is expected fails validation.
    	if (evaluationSpaceUsed != PARETO && evaluationSpaceUsed != LORENZ)
    		throw new InvalidValueException(
    				"Wrong evaluation space in which evaluations from memory container are defined.");
    	if (attributesMeaningsDescriptions == null)
    		throw new NullPointerException("Description of the meanings of the attributes cannot be null.");
    	// A missing map for Lorenz throws NullPointerException here. The same condition in
    	// setQuantitiesOfAddedMinimalValuesForLorenzEvaluationSpace throws InvalidValueException.
    	if (evaluationSpaceUsed == LORENZ && quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace == null)
    		throw new NullPointerException(
    				"Quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space cannot be null.");
    	// Together with the previous check, presence of the map mirrors the space: non-null
    	// exactly for Lorenz, null exactly for Pareto.
    	if (evaluationSpaceUsed == PARETO && quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace != null)
    		throw new InvalidValueException(
    				"Quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space must be null if Pareto evaluation space is used.");
    	// Only an information table may carry conversion descriptions, and even there both may be
    	// null.
    	if (containerType == PCT
    			&& (ordinalValue2CardinalValue != null || evaluationDifference2PreferenceIntensityDegree != null))
    		throw new InvalidValueException(
    				"Description of PCT memory container is inconsistent - contains at least one conversion information.");
    	if (containerType == SIMILARITY_TABLE
    			&& (ordinalValue2CardinalValue != null || evaluationDifference2PreferenceIntensityDegree != null))
    		throw new InvalidValueException(
    				"Description of similarity table memory container is inconsistent - contains at least one conversion information.");
    	// Objects assignment.
    	this.containerType = containerType;
    	this.evaluationSpaceUsed = evaluationSpaceUsed;
    	this.attributesMeaningsDescriptions = attributesMeaningsDescriptions;
    	// The caller's map is stored by reference. Later changes to it show through this
    	// description.
    	this.quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace = quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace;
    	this.ordinalValue2CardinalValue = ordinalValue2CardinalValue;
    	this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
    }

    /**
     * Returns the type of the content of memory container as an integer field constant. Possible constants are:
     * {@link #INFORMATION_TABLE INFORMATION_TABLE}, {@link #PCT PCT} and {@link #SIMILARITY_TABLE SIMILARITY_TABLE}.
     * Use {@link #getContainerTypeAsText()} method to get string textual representation of this value.
     * 
     * @return the integer flag describing the contents of memoryContainer
     */
    public int getContainerType() {
    	return containerType;
    }

    /**
     * Returns the type of the content of memory container in textual form.
     * 
     * @return the string value that describe the textual representation of the containerType of this memoryContainer.
     * @see #getContainerType()
     */
    public String getContainerTypeAsText() {
    	// The constructor and setContainerType keep containerType within the three constants, so
    	// one of the named cases always matches.
    	switch (containerType) {
    		case INFORMATION_TABLE:
    			return INFORMATION_TABLE_STRING;
    		case PCT:
    			return PCT_STRING;
    		case SIMILARITY_TABLE:
    			return SIMILARITY_TABLE_STRING;
    		default:
    			return null; // this should never occur
    	}
    }

    /**
     * Allows to set the type of memory container contents. {@link #INFORMATION_TABLE INFORMATION_TABLE},
     * {@link #PCT PCT} and {@link #SIMILARITY_TABLE SIMILARITY_TABLE}.
     * 
     * @param containerType
     *            the type of memory container contents; use one of {@link #INFORMATION_TABLE INFORMATION_TABLE},
     *            {@link #PCT PCT} or {@link #SIMILARITY_TABLE SIMILARITY_TABLE} constants
     * @see #getContainerType()
     */
    public void setContainerType(int containerType) {
    	// Only the range is checked. The rule enforced in the constructor, that PCT and similarity
    	// tables have no conversion descriptions, is not re-checked here.
    	if (containerType != INFORMATION_TABLE && containerType != PCT && containerType != SIMILARITY_TABLE)
    		throw new InvalidValueException("Wrong type of memory container.");
    	this.containerType = containerType;
    }

    /**
     * Returns currently used evaluation space.
     * 
     * @return currently used evaluation space
     */
    public int getEvaluationSpaceUsed() {
    	return evaluationSpaceUsed;
    }

    /**
     * Returns currently used evaluation space in textual form.
     * 
     * @return currently used evaluation space in textual form
     */
    public String getEvaluationSpaceUsedAsText() {
    	switch (evaluationSpaceUsed) {
    		case PARETO:
    			return PARETO_STRING;
    		case LORENZ:
    			return LORENZ_STRING;
    		default:
    			return null; // this should never occur
    	}
    }

    /**
     * Allows to set evaluation space which is used for memory container.
     * 
     * @param evaluationSpaceUsed
     *            evaluation space which is used for memory container
     */
    public void setEvaluationSpaceUsed(int evaluationSpaceUsed) {
    	// The quantities map is not checked here. To switch from Pareto to Lorenz, call this first
    	// and then set a non-null map, because setting the map while still Pareto throws. To
    	// switch back, call this with PARETO and then set the map to null, because a null map
    	// under Lorenz throws.
    	if (evaluationSpaceUsed != PARETO && evaluationSpaceUsed != LORENZ)
    		throw new InvalidValueException(
    				"Wrong evaluation space in which evaluations from memory container are defined.");
    	this.evaluationSpaceUsed = evaluationSpaceUsed;
    }

    /**
     * Returns the descriptions of meanings of condition attributes existing in this memory container.
     * 
     * @return the descriptions of meanings of condition attributes existing in this memory container
     */
    public AttributesMeaningsDescriptions getAttributesMeaningsDescriptions() {
    	return attributesMeaningsDescriptions;
    }

    /**
     * Sets the descriptions of meanings of condition attributes existing in this memory container.
     * 
     * @param attributesMeaningsDescriptions
     *            the descriptions of meanings of condition attributes existing in this memory container
     */
    public void setAttributesMeaningsDescriptions(AttributesMeaningsDescriptions attributesMeaningsDescriptions) {
    	// Same null rule as the constructor, so this field never holds null after construction.
    	if (attributesMeaningsDescriptions == null)
    		throw new NullPointerException("Description of the meanings of the attributes cannot be null.");
    	this.attributesMeaningsDescriptions = attributesMeaningsDescriptions;
    }

    /**
     * Returns quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space.
     * 
     * @return quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space
     */
    public Hashtable<Integer, Integer> getQuantitiesOfAddedMinimalValuesForLorenzEvaluationSpace() {
    	// Returns the stored map itself, so changes made through it alter this description.
    	return quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace;
    }

    /**
     * Sets quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space.
     * 
     * @param quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace
     *            quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space
     */
    public void setQuantitiesOfAddedMinimalValuesForLorenzEvaluationSpace(
    		Hashtable<Integer, Integer> quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace) {
    	// Under Pareto only null is accepted, under Lorenz only a non-null map. Since
    	// evaluationSpaceUsed is always validated, no other space reaches this check.
    	if (evaluationSpaceUsed == PARETO && quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace != null)
    		throw new InvalidValueException(
    				"For Pareto evaluation space quantities of added minimal values for particular cardinal gain criteria must be null.");
    	else if (evaluationSpaceUsed == LORENZ && quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace == null)
    		throw new InvalidValueException(
    				"For Lorenz evaluation space quantities of added minimal values for particular cardinal gain criteria must be different than null.");
    	this.quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace = quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace;
    }

    /**
     * Returns the descriptions of how original ordinal values were converted into cardinal values as a white-box
     * method.
     * 
     * @return the descriptions of how original ordinal values were converted into cardinal values as a white-box
     *         method or null if such a conversion described in this class has not been applied
     */
    public OrdinalValue2CardinalValue getOrdinalValue2CardinalValue() {
    	return ordinalValue2CardinalValue;
    }

    /**
     * Sets the descriptions of how original ordinal values were converted into cardinal values as a white-box method.
     * 
     * @param ordinalValue2CardinalValue
     *            the descriptions of how original ordinal values were converted into cardinal values as a white-box
     *            method
     */
    public void setOrdinalValue2CardinalValue(OrdinalValue2CardinalValue ordinalValue2CardinalValue) {
    	// No check against the container type, so a PCT or similarity table description can
    	// receive a conversion description through this setter. Null is accepted.
    	this.ordinalValue2CardinalValue = ordinalValue2CardinalValue;
    }

    /**
     * Returns the description of relation between difference in calculated evaluation values in cardinal gain criterion
     * and degree of preference intensity for decisive case.
     * 
     * @return the description of relation between difference in calculated evaluation values in cardinal gain criterion
     *         and degree of preference intensity for decisive case
     */
    public EvaluationDifference2PreferenceIntensityDegree getEvaluationDifference2PreferenceIntensityDegree() {
    	return evaluationDifference2PreferenceIntensityDegree;
    }

    /**
     * Sets the description of relation between difference in calculated evaluation values in cardinal gain criterion and
     * degree of preference intensity for decisive case.
     * 
     * @param evaluationDifference2PreferenceIntensityDegree
     *            the description of relation between difference in calculated evaluation values in cardinal gain
     *            criterion and degree of preference intensity for decisive case
     */
    public void setEvaluationDifference2PreferenceIntensityDegree(
    		EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree) {
    	// Like setOrdinalValue2CardinalValue: no container-type check, and null is accepted.
    	this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
    }

    /**
     * Returns true if and only if the given string describes correct type of the information table, i.e. one of
     * {@link #INFORMATION_TABLE_STRING INFORMATION_TABLE_STRING}, {@link #PCT_STRING PCT_STRING} or
     * {@link #SIMILARITY_TABLE_STRING SIMILARITY_TABLE_STRING}, otherwise it returns false.
     * 
     * @param containerTypeString
     *            the string from which the type of the container format is to be taken
     * @return true on success, false otherwise
     */
    public static boolean isCorrectContainerType(String containerTypeString) {
    	// Exact, case-sensitive match, so "pct" gives false. A null argument throws
    	// NullPointerException because equals is called on it.
    	if (containerTypeString.equals(INFORMATION_TABLE_STRING) || containerTypeString.equals(PCT_STRING)
    			|| containerTypeString.equals(SIMILARITY_TABLE_STRING))
    		return true;
    	else
    		return false;
    }

    /**
     * Returns true if and only if the given string describes correct evaluation space used for computing evaluations
     * from memory container, i.e. one of {@link #PARETO_STRING PARETO_STRING} or {@link #LORENZ_STRING LORENZ_STRING},
     * otherwise it returns false.
     * 
     * @param evaluationSpaceUsedString
     *            string representing the evaluation space
     * @return true on success, false otherwise
     */
    public static boolean isCorrectEvaluationSpaceUsed(String evaluationSpaceUsedString) {
    	// Exact, case-sensitive match. A null argument throws NullPointerException.
    	if (evaluationSpaceUsedString.equals(PARETO_STRING) || evaluationSpaceUsedString.equals(LORENZ_STRING))
    		return true;
    	else
    		return false;
    }

    // Private fields.

    /**
     * The type of memory container.
     * 
     * @see #getContainerType()
     */
    private int containerType;

    /**
     * Evaluation space used for computing evaluation values from memory container.
     * 
     * @see #getEvaluationSpaceUsed()
     */
    private int evaluationSpaceUsed;

    /**
     * Descriptions of meanings of condition attributes existing in this memory container.
     * 
     * @see #getAttributesMeaningsDescriptions()
     */
    private AttributesMeaningsDescriptions attributesMeaningsDescriptions = null;

    /**
     * Quantities of added minimal values for particular cardinal gain criteria in Lorenz evaluation space.
     * 
     * @see #getQuantitiesOfAddedMinimalValuesForLorenzEvaluationSpace()
     */
    private Hashtable<Integer, Integer> quantitiesOfAddedMinimalValuesForLorenzEvaluationSpace = null;

    /**
     * Descriptions of how original ordinal values were converted into cardinal values as a white-box method.
     * 
     * @see #getOrdinalValue2CardinalValue()
     */
    private OrdinalValue2CardinalValue ordinalValue2CardinalValue = null;

    /**
     * Description of relation between difference in calculated evaluation values in cardinal gain criterion and degree
     * of preference intensity for decisive case.
     * 
     * @see #getEvaluationDifference2PreferenceIntensityDegree()
     */
    private EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree = null;

}
