package pl.prirolio.put.cs.idss.jrs.cbr.types;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.CompoundField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * The class implementing the Field class. Represents the value and similarity of an attribute.
 */
public class SimilarityField extends CompoundField
{
	/**
	 * Number of decimal places in the representation of the similarity of the type {@link FloatField}.
	 * Has an impact on how similarity values will be represented in the {@link SimilarityField#toString()}.
	 */
	public static int numberOfSimilarityDecimalPlaces = -1;


	/**
	 * These are the results of checkDominance. The first three are also the only preference types
	 * it accepts.
	 */
	public static final int ANOTHER_PAIR_IS_STRICTLY_DOMINATED = 0;
	public static final int ANOTHER_PAIR_STRICTLY_DOMINATES = 1;
	public static final int ANOTHER_PAIR_IS_EQUAL = 2;
	public static final int ANOTHER_PAIR_IS_INCOMPARABLE = 3;
	
	/** The similarity value. */
	protected SimpleField similarity;
	
	/** The value of the attribute. */
	protected SimpleField referenceValue;
	
	/**
	 * Class constructor. Receives parameters  similarity and field value
	 * 
	 * @param similarity similarity value
	 * @param referenceValue  field value
	 */
	public SimilarityField(SimpleField similarity, SimpleField referenceValue)
	{
		if( similarity == null || referenceValue == null )
			throw new NullPointerException("Minimum one element passed to SimilarityField constructor is null.");

		// Both parts are duplicated, so later changes to the caller's fields do not reach this
		// pair.
		this.similarity = (SimpleField)similarity.duplicate();
		this.referenceValue = (SimpleField)referenceValue.duplicate();
	}

	/**
	 * Gets the similarity value.
	 *
	 * @return similarity value
	 */
	public SimpleField getSimilarity()
	{
		return similarity;
	}

	/**
	 * Gets the field (attribute) value.
	 *
	 * @return field (attribute) value
	 */
	public SimpleField getReferenceValue()
	{
		return referenceValue;
	}

	/**
	 * Copies the contents of another field of type {@link pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField} to this field.
	 *
	 * @param field  another field of type {@link pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField} 
	 */
	@Override
	public void copy(Field field)
	{
		if( field == null )
			throw new NullPointerException("Field cannot be null.");
		if( !(field instanceof SimilarityField) )
			throw new InvalidTypeException("Field to copy is not a SimilarityField.");
		else
		{
			SimilarityField anotherField = (SimilarityField)field;
			// Values are copied into this pair's own subfields, so no objects are shared with the
			// other pair.
			similarity.copy(anotherField.getSimilarity());
			referenceValue.copy(anotherField.getReferenceValue());
		}
	}

	/**
	 * Creates a duplicate of this instance of SimilarityField.
	 *
	 * @return a duplicate of the object
	 */
	@Override
	public Field duplicate()
	{
		SimpleField similarity = getSimilarity();
		SimpleField referenceValue = getReferenceValue();
		// The constructor duplicates both parts, so the result shares no subfield with this pair.
		return new SimilarityField(similarity, referenceValue);
	}

	/**
	 * Gets similarity type.
	 *
	 * @return similarity type
	 */
	@SuppressWarnings("unchecked")
	public Class<? extends SimpleField> getSimilarityType()
	{
		return (Class<? extends SimpleField>) similarity.getClass();
	}

	/**
	 * Gets field (attribute) value type.
	 *
	 * @return field (attribute) value type
	 */
	@SuppressWarnings("unchecked")
	public Class<? extends SimpleField> getReferenceValueType()
	{
		return (Class<? extends SimpleField>) referenceValue.getClass();
	}

	/**
	 * Checks whether the field of the same type, and its values are similar.
	 * 
	 * @param field another field
	 * @return true if the field is similar, false otherwise
	 */
	@Override
	public boolean isSimilarTo(Field field)
	{
		if( field == null )
			throw new NullPointerException("Field cannot be null.");

		boolean result = false;
		// Only the exact same class matches. An instance of a subclass is never similar.
		if( field.getClass() == this.getClass() )
			result = getSimilarity().isSimilarTo(((SimilarityField) field).getSimilarity()) && 
					 getReferenceValue().isSimilarTo(((SimilarityField) field).getReferenceValue());
		return result;
	}

	/**
	 * Compares this object with another. Compared by similarity and field value.
	 *
	 * Not implemented yet.
	 */
	@Override
	public Integer compareTo_2(Field object)
	{
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	/**
	 * Gets a string representation of the object. In the form: (similarity, field value).
	 *
	 * @return string representation of the object
	 */
	@Override
	public String toString()
	{

		// 0 - the field is unknown
		if (isUnknown() == UNKNOWN)
			return "?";

		String similarityStr;
		
		/**
		 * if set float similarity format
		 * 
		 */
		if( SimilarityField.numberOfSimilarityDecimalPlaces >= 0 && similarity instanceof FloatField )
		{
			// Precision is a global setting, so it is changed only for this call and restored
			// afterwards, leaving other fields' formatting as it was. A negative number of decimal
			// places keeps the current precision.
			Settings snapshot = Settings.getInstance().makeSnapshot();
			Settings.getInstance().precision = SimilarityField.numberOfSimilarityDecimalPlaces;

			similarityStr = similarity.toString();

			Settings.getInstance().restoreFromSnapshot(snapshot);
		}
		else
		{
			similarityStr = similarity.toString();
		}
		
		return 	"(" + similarityStr + ", " + referenceValue.toString() + ")";

	}

	/**
	 * Gets UNKNOWN, KNOWN or PARTIALLY_KNOWN parameters from subfields.
	 *
	 * @return value of UNKNOWN, KNOWN or PARTIALLY_KNOWN parameters
	 */
	@Override
	public int isUnknown()
	{
		// Equal states are passed through. Differing states give 1 (partially known), for example
		// a known similarity paired with an unknown reference value.
		if( similarity.isUnknown() == referenceValue.isUnknown() )
			return similarity.isUnknown();
		else
			// 1 - the field is partially known
			return PARTIALLY_KNOWN;
	}

	/**
	 * Changes the condition of the field to the UNKNOWN value of the parameter during field setting.
	 *
	 * Similarity and reference value subfields get an UNKNOWN value.
	 */
	@Override
	public void setUnknown()
	{
		similarity.setUnknown();
		referenceValue.setUnknown();
	}
	
	/**
	 * The method checking if this similarity pair = (s1, p1) dominates
	 * another similarity pair anotherPair = (s2, p2), depending on the purpose of the preference:
	 * 
	 * 
	 * 		A value of this similarity field
	 * 
	 * 		is strictly dominated 					if and only if s1 < s2 and p1 = p2
	 * 		strictly dominates another pair 		if and only if s1 > s2 and p1 = p2
	 * 		is equal to another pair 				if and only if s1 = s2 and p1 = p2
	 * 		is incomparable with another pair 		in all other cases
	 * 
	 * 
	 *
	 * 
	 * @param anotherPair similarity field with the other similarity pair
	 * @param preferenceType the value of the preference type (should take values from: ANOTHER_PAIR_IS_STRICTLY_DOMINATED, 
     *	                                                    ANOTHER_PAIR_STRICTLY_DOMINATES, ANOTHER_PAIR_IS_EQUAL)
     * @return the following integer constants:
     * 
	 *         ANOTHER_PAIR_IS_STRICTLY_DOMINATED,
	 *         ANOTHER_PAIR_STRICTLY_DOMINATES,
	 *         ANOTHER_PAIR_IS_EQUAL,
	 *         ANOTHER_PAIR_IS_INCOMPARABLE,
	 * 
	 */
    public int checkDominance(SimilarityField anotherPair, int preferenceType)
    {
    	if( anotherPair == null )
    		throw new NullPointerException("Checked another pair can't be null.");
    	// Both pairs must have the same similarity class and the same reference value class,
    	// otherwise InvalidTypeException is thrown.
    	if( anotherPair.getSimilarityType() != this.getSimilarityType() || anotherPair.getReferenceValueType() != this.getReferenceValueType() )
    		throw new InvalidTypeException("Checked another pair has different similarity or reference value type.");
    	else
    	{
    		if( preferenceType != ANOTHER_PAIR_IS_STRICTLY_DOMINATED &&
    	        preferenceType != ANOTHER_PAIR_STRICTLY_DOMINATES &&
    	        preferenceType != ANOTHER_PAIR_IS_EQUAL )
    			throw new InvalidValueException("Wrong value of preference type.");
    		
    		SimpleField pair1Similarity = getSimilarity();
    		SimpleField pair1ReferenceValue = getReferenceValue();
    		
    		SimpleField pair2Similarity = anotherPair.getSimilarity();
    		SimpleField pair2ReferenceValue = anotherPair.getReferenceValue();
    		
    		int pair1SimilarityCompareToPair2Similarity = pair1Similarity.compareTo(pair2Similarity);
    		int pair1ReferenceValueCompareToPair2ReferenceValue = pair1ReferenceValue.compareTo(pair2ReferenceValue);

    		// Different reference values make the pairs incomparable, whatever their similarities.
    		if( pair1ReferenceValueCompareToPair2ReferenceValue != 0 )
    			return ANOTHER_PAIR_IS_INCOMPARABLE;

    		// Equal similarities with equal reference values give equal, regardless of the
    		// preference type.
    		if( pair1SimilarityCompareToPair2Similarity == 0 )
    			return ANOTHER_PAIR_IS_EQUAL;
    		
    		// In this branch this pair's similarity is greater. Preference STRICTLY_DOMINATES
    		// gives IS_STRICTLY_DOMINATED, IS_EQUAL gives STRICTLY_DOMINATES, and
    		// IS_STRICTLY_DOMINATED gives incomparable.
    		if( pair1SimilarityCompareToPair2Similarity > 0 )
    		{
    			if( preferenceType == ANOTHER_PAIR_STRICTLY_DOMINATES )
    				return ANOTHER_PAIR_IS_STRICTLY_DOMINATED;
    			else
    				if( preferenceType == ANOTHER_PAIR_IS_EQUAL )
    					return ANOTHER_PAIR_STRICTLY_DOMINATES;
    			
    			return ANOTHER_PAIR_IS_INCOMPARABLE;
    		}
    		else
    		{
    			// In this branch this pair's similarity is smaller. The results for
    			// STRICTLY_DOMINATES and IS_EQUAL are swapped compared with the branch above, and
    			// IS_STRICTLY_DOMINATED again gives incomparable.
    			if( preferenceType == ANOTHER_PAIR_STRICTLY_DOMINATES )
    				return ANOTHER_PAIR_STRICTLY_DOMINATES;
    			else
    				if( preferenceType == ANOTHER_PAIR_IS_EQUAL )
    					return ANOTHER_PAIR_IS_STRICTLY_DOMINATED;
    			
    			return ANOTHER_PAIR_IS_INCOMPARABLE;
    		}
    		
    	}
    }
    
	/**
	 * Checks whether this pair equals another object
	 * 
	 * @param object another object
	 * 
	 * @return true if objects are equal, false otherwise
	 */
	@Override
	public boolean equals(Object object)
	{
		// Anything that is not a SimilarityField, including null, is never equal.
		if (!(object instanceof SimilarityField))
			return false;

		SimilarityField otherPair = (SimilarityField) object;
		
		// Both parts must pass isSimilarTo and also compare as equal.
		if( similarity.isSimilarTo(otherPair.similarity) && referenceValue.isSimilarTo(otherPair.referenceValue) )
			if( similarity.compareTo(otherPair.similarity) == 0 && referenceValue.compareTo(otherPair.referenceValue) == 0 )
				return true;
			else
				return false;
		else
			return false;
	}
    
    @Override
    public boolean checkConstraints() {
        return true;
    }
	
}
