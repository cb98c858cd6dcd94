package pl.prirolio.put.cs.idss.cbr.core;

import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Class representing similarity table detector. It recognizes memory containers having
 * the structure of a cases similarity table.
 */
public class SimilarityTableDetector 
{
    /** Indicates which attribute contains numbers of examples for which given similarity coefficient has been computed. */
    private static int indexOfPairOfExamplesNumbers = 0;
    
    /**Get indicator which attribute contains numbers of examples for which given similarity coefficient has been computed.
     * Indicator is 0 by default (for the first attribute).
	 * @return Index of the attribute that contains information about examples for which similarity error has been computed.
	 */
	public static int getIndexOfPairOfExamplesNumbers() 
	{
		// This static index is shared by all callers of this class.
		return indexOfPairOfExamplesNumbers;
	}

    /**Set which attribute contains numbers of examples for which given similarity coefficient has been computed.
	 * @param indexOfPairOfExamplesNumbers Set index of the attribute that contains information about examples for which
     * similarity error has been computed. 
	 */
	public static void setIndexOfPairOfExamplesNumbers(int indexOfPairOfExamplesNumbers) 
	{
		// Changes the index used by every later call to isSimilarityTable and
		// getReferenceObjectNumber.
		SimilarityTableDetector.indexOfPairOfExamplesNumbers = indexOfPairOfExamplesNumbers;
	}

    /**Returns index of the decision attribute in given container.
	 * @param similarityTable Memory container to be analysed.
	 * @return Index of the decision attribute or -1 if it does not exist
     * @throws NullPointerException Memory container cannot be null.
     * @throws InvalidValueException Memory container has to have at least one attribute.
	 */
	public static int getIndexOfDecisionAttribute(MemoryContainer similarityTable) 
	{
	    // check valid parameter
	    if (similarityTable == null)
	    {
	        throw new NullPointerException("Memory container cannot be null.");    
	    }
	    
	    //check if memory container is properly initialized
	    try
        {
			if (similarityTable.getAttrCount() == 0)
			{
			    throw new InvalidValueException("Memory container doesn't have any attribute.");
			}
		} catch (InvalidOperationException e) 
		{
			// Both failure cases are reported as InvalidValueException, so callers only need to
			// handle one exception type.
			throw new InvalidValueException("Memory container doesn't have any attribute.");
		}
        
		// check if last attribute is decision attribute
		int indexOfDecisionAttribute = (similarityTable.getAttrCount() - 1);

		// Only the last attribute is checked. It must have kind 1, a SimpleField initial value and
		// preference type 1, and it must be active. Otherwise -1 is returned.
		if (similarityTable.getAttribute(indexOfDecisionAttribute).getKind() == Attribute.KIND_DECISION) 
		{
			if(similarityTable.getAttribute(indexOfDecisionAttribute).getInitialValue() instanceof SimpleField)
            {
	            if (similarityTable.getAttribute(indexOfDecisionAttribute).getPreferenceType() == Attribute.PRET_GAIN)
	            {
	                if (similarityTable.getAttribute(indexOfDecisionAttribute).getActive())
	                {
	                    return indexOfDecisionAttribute;
	                }
	            }
            }
	    }
		
	    return -1;	    
	}
	
    /** Method that allows for the detection of cases similarity table structure.
	 * @param memoryContainer Memory container to be analysed (that potentially may have similarity table structure).
	 * @return Is given container similarity table structure
     * @throws NullPointerException Memory container cannot be null.
     * @throws InvalidValueException Memory container has to have at least one attribute.
	 */
	public static boolean isSimilarityTable(MemoryContainer memoryContainer) 
	{
	    // check valid parameter
	    if (memoryContainer == null)
	    {
	        throw new NullPointerException("Memory container cannot be null.");    
	    }
	    
	    //check if memory container is properly initialized
	    try
        {
			if (memoryContainer.getAttrCount() == 0)
			{
			    throw new InvalidValueException("Memory container doesn't have any attribute.");
			}
		} catch (InvalidOperationException e) 
		{
			throw new InvalidValueException("Memory container doesn't have any attribute.");
		}
        
		// the indicated attribute has to hold a pair of example numbers
		if (memoryContainer.getAttribute(indexOfPairOfExamplesNumbers).getInitialValue() instanceof PairField)
		{
			// The first element of the pair must be an IntegerField; the second element is not
			// checked here.
			if (((PairField)(memoryContainer.getAttribute(indexOfPairOfExamplesNumbers).getInitialValue())).getFirstElement() instanceof IntegerField)
			{
				// Every active attribute of kind 0 must hold a SimilarityField. Inactive
				// attributes and attributes of other kinds are ignored.
				for (int i=0; i<memoryContainer.getAttrCount(); i++) 
				{
					if (memoryContainer.getAttribute(i).getActive())
					{
						if (memoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION) 
						{
							if (!(memoryContainer.getAttribute(i).getInitialValue() instanceof SimilarityField)) 
							{
								return false;
							}
						}
					}
				}
				// Also true when no active attribute has kind 0.
				return true;
			}
		}	
		
	    return false;	    
	}
	
    /** Returns the number of the reference object, taken as the second element of the pair of example numbers
     * in the first example of the similarity table.
	 * @param similarityTable Memory container with similarity table structure.
	 * @return Number of the reference object
     * @throws NullPointerException Memory container cannot be null.
     * @throws InvalidValueException Memory container has to have at least one attribute and one example.
	 */
	public static int getReferenceObjectNumber(MemoryContainer similarityTable) 
	{
	    // check valid parameter
	    if (similarityTable == null)
	    {
	        throw new NullPointerException("Memory container cannot be null.");    
	    }
	    
	    //check if memory container is properly initialized
	    try
        {
			if (similarityTable.getAttrCount() == 0)
			{
			    throw new InvalidValueException("Memory container doesn't have any attribute.");
			}
		} catch (InvalidOperationException e) 
		{
			throw new InvalidValueException("Memory container doesn't have any attribute.");
		}
		
	    // Checks for an example before reading example 0 below.
	    if (similarityTable.size() == 0)
	    {
	        throw new InvalidValueException ("Memory container doesn't have any example.");
	    }

	    // Only example 0 is read. The casts assume the structure accepted by isSimilarityTable;
	    // for a pair (5, 12) the result is 12.
	    return ((IntegerField)(((PairField)(similarityTable.getExample(0).getField(indexOfPairOfExamplesNumbers))).getSecondElement())).get();
	}
}
