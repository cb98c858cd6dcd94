package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.indiscernibility.IndiscernibilityGranuleCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * This class allows to conduct the rough approximation of decision class.
 */
public abstract class DecisionClass extends ApproximatedEntity 
{
    /**
     * Number of decision attribute.
     */
    protected int decisionAttributeNumber;

    /**
     * Determines if this decision class is an opposite set.
     */
    protected boolean oppositeSet;
    
    /**
     * Creates a new instance of decision class.
     * @param decisionAttributeNumber decision attribute number
     * @param basicClass value of the basic decision class
     * @param memoryContainer reference to the memory container
     */
    public DecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer)
    {
        // All parameters start at the most restrictive value, which gives the classical
        // approximations.
        lowerApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        upperApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        boundaryVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        
        this.decisionAttributeNumber = decisionAttributeNumber;
        // Stores a duplicate, not the caller's field.
        this.basicClass = basicClass.duplicate();
        this.memoryContainer = memoryContainer;
        oppositeSet = false;
        
        // Runs after the fields are set, because it reads them, and before the search for
        // examples, which relies on the checked container.
        validate();
        
        findExamples();
    }

    public DecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
    {
        lowerApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        upperApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        boundaryVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();

        this.decisionAttributeNumber = decisionAttributeNumber;
        this.basicClass = basicClass.duplicate();
        this.memoryContainer = memoryContainer;
        this.oppositeSet = oppositeSet;

        validate();

        // An opposite set holds every example whose decision does not equal basicClass.
        if(oppositeSet)
            findExamplesFromOppositeSet();
        else
            findExamples();
    }

    /**
     * Creates a decision class object with a given parameters.
     * @param decisionAttributeNumber decision attribute number
     * @param basicClass value of the basic decision class
     * @param memoryContainer reference to the memory container
     * @param oppositeSet determines if this decision class should be interpreted as an opposite set
     * @return new decision class object with given parameters
     */
    protected abstract DecisionClass createDecisionClass(int decisionAttributeNumber, Field basicClass,
                                                         MemoryContainer memoryContainer, boolean oppositeSet);

    /**
     * Returns the number of decision class attribute.
     * @return number of decision class attribute
     */
    @Override
    public int getDecisionAttributeNumber()
    {
        return decisionAttributeNumber;
    }

    /**
     * Verifies membership of the example to the DecisionClass. 
     * @param exampleNumber number of the example
     * @return wheather the example belongs to the DecisionClass or not
     */
    public boolean exampleBelongsToThisClass(int exampleNumber)
    {
        // Requires examplesSet to have been filled by findExamples or findExamplesFromOppositeSet.
        return examplesSet.contains(exampleNumber);
    }

    /**
     * Finds numbers of all examples belonging to the decision class. 
     */
    protected void findExamples()
    {
        // Fills both the set used for membership tests and the examples array. Indices are added
        // in increasing order, so the array is ascending.
        examplesSet = new HashSet<Integer>();
        
        ArrayList<Integer> examplesList = new ArrayList<Integer>();
        
        Field otherClass;
        Integer comparisonResult;

        int quantityOfExamples = memoryContainer.size();
        
        for(int i = 0; i < quantityOfExamples; i++)
        {
            otherClass = memoryContainer.getExample(i).getField(decisionAttributeNumber);
            
            comparisonResult = otherClass.compareTo_2(basicClass);
            
            // A null comparison result counts as not equal, so such an example goes to the
            // opposite set instead.
            if(comparisonResult != null && comparisonResult.intValue() == 0)
            {
                examplesList.add(new Integer(i));
                examplesSet.add(new Integer(i));
            }
        }

        examples = SortedListsOperations.convertArrayList2IntArray(examplesList);
    }

    /**
     * Finds numbers of all examples belonging to the opposite set.
     */
    protected void findExamplesFromOppositeSet()
    {
        examplesSet = new HashSet<Integer>();

        ArrayList<Integer> examplesList = new ArrayList<Integer>();

        Field otherClass;
        Integer comparisonResult;

        int quantityOfExamples = memoryContainer.size();

        for(int i = 0; i < quantityOfExamples; i++)
        {
            otherClass = memoryContainer.getExample(i).getField(decisionAttributeNumber);

            comparisonResult = otherClass.compareTo_2(basicClass);

            // The exact complement of findExamples: a null comparison counts as different.
            if(comparisonResult == null || comparisonResult.intValue() != 0)
            {
                examplesList.add(new Integer(i));
                examplesSet.add(new Integer(i));
            }
        }

        examples = SortedListsOperations.convertArrayList2IntArray(examplesList);
    }
    
    /**
     * Calculates lower approximation. 
     */
    @Override
    protected void calculateLowerApproximation(byte[] attributesMask)
    {
        // Classical computation, so the recorded parameter is reset to the most restrictive value.
        lowerApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        
        ArrayList<Integer> lowerApproximationList = new ArrayList<Integer>();
        
        // The mask is cloned, so later changes to the caller's array do not alter the recorded
        // mask.
        lowerApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
        
        int currentExampleNumber;
        int[] numbersOfIndiscernibilityGranuleExamples;
        int otherExampleNumber;
        boolean exampleBelongsToLowerApproximation;

        // Cleared here. This method never fills it.
        inconsistentExamplesForExtendedLowerApproximation = null;
        
        for(int i = 0; i < examples.length; i++)
        {
            currentExampleNumber = examples[i];

            // An example is in the lower approximation only if its whole granule lies in the
            // class. For a granule {3, 7, 9} with 7 outside the class, the example is left out.
            numbersOfIndiscernibilityGranuleExamples = IndiscernibilityGranuleCalculator.findNumbersOfIndiscernibilityGranuleExamples(currentExampleNumber,
                memoryContainer, attributesMask);

            exampleBelongsToLowerApproximation = true;
            
            for(int j = 0; j < numbersOfIndiscernibilityGranuleExamples.length; j++)
            {
                otherExampleNumber = numbersOfIndiscernibilityGranuleExamples[j];
                
                if(exampleBelongsToThisClass(otherExampleNumber) == false)
                {
                    exampleBelongsToLowerApproximation = false;
                    break;
                }
            }

            if(exampleBelongsToLowerApproximation)
                lowerApproximationList.add(new Integer(currentExampleNumber));
        }

        // The list is ascending because examples is ascending.
        lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lowerApproximationList);
    }

    /**
     * Calculates upper approximation. 
     */
    @Override
    protected void calculateUpperApproximation(byte[] attributesMask)
    {
        upperApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
        
        // Starts as null. Each example's granule is merged in, so the result is the union of all
        // granules of class examples.
        upperApproximation = null;

        upperApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
        
        int currentExampleNumber;
        
        for(int i = 0; i < examples.length; i++)
        {
            currentExampleNumber = examples[i];
        
            upperApproximation = SortedListsOperations.addListsOfNumbers(upperApproximation,
                IndiscernibilityGranuleCalculator.findNumbersOfIndiscernibilityGranuleExamples(currentExampleNumber,
                    memoryContainer, attributesMask));
        }
    }

    /**
     * Calculates upper approximation for a given value of the VC-IRSA parameter. 
     */
    @Override
    protected void calculateUpperApproximation(double VCIRSAParameterValue, byte[] attributesMask)
    {
        // The upper approximation is all examples minus the lower approximation of the opposite
        // set at the same parameter value. With 10 examples and an opposite-set lower
        // approximation of {0, 4, 5}, the result has the other 7.
        upperApproximationVCParameterValue = VCIRSAParameterValue;
        
        upperApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
        
        int quantityOfAllExamples = memoryContainer.size();
        
        int[] numbersOfAllExamples = new int[quantityOfAllExamples];
        
        for(int i = 0; i < quantityOfAllExamples; i++)
            numbersOfAllExamples[i] = i;

        // Built anew on each call. Construction validates and scans the whole container.
        DecisionClass oppositeSet = createDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, true);

        upperApproximation = SortedListsOperations.subtractListsOfNumbers(numbersOfAllExamples,
            oppositeSet.getLowerApproximation(VCIRSAParameterValue, attributesMask));
    }

    /**
     * Returns all examples from the NEG region.
     * @param attributesMask reference to the object representing attribute mask
     * @return array of numbers of examples from NEG
     */
    @Override
    public HashSet<Integer> getNEGRegionExamples(byte[] attributesMask)
    {
        // The mask must be null or have one entry per attribute. Anything else throws.
        if((attributesMask == null) || (attributesMask.length == memoryContainer.getAttrCount()))
        {
            // The NEG region of this class is the POS region of its opposite set.
            DecisionClass oppositeSet = createDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, true);

            return oppositeSet.getPOSRegionExamples(attributesMask);
        }

        throw new InvalidValueException("Incorrect length of the mask for attributes.");
    }

    /**
     * Returns all examples from the NEG region for a given value of the VC-IRSA parameter.
     * @param VCIRSAParameterValue value of the VC-IRSA parameter
     * @param attributesMask reference to the object representing attribute mask
     * @return array of numbers of examples from NEG
     */
    @Override
    public HashSet<Integer> getNEGRegionExamples(double VCIRSAParameterValue, byte[] attributesMask)
    {
        if(VCIRSAParameterValue < 0.0 || VCIRSAParameterValue > 1.0)
            throw new InvalidValueException("VC-IRSA parameter value must be in [0, 1] range.");
        
        if((attributesMask == null) || (attributesMask.length == memoryContainer.getAttrCount()))
        {
            // At the most restrictive value this defers to the classical version.
            if(variableConsistencyParameterValueIsTheMostRestrictiveOne(VCIRSAParameterValue))
                return getNEGRegionExamples(attributesMask);
            else
            {
                DecisionClass oppositeSet = createDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, true);

                // The result is the opposite set's POS region minus this class's POS region. Any
                // example found in both regions is dropped.
                HashSet<Integer> positiveRegionExamples = getPOSRegionExamples(VCIRSAParameterValue, attributesMask);
                HashSet<Integer> oppositeSetPositiveRegionExamples = oppositeSet.getPOSRegionExamples(VCIRSAParameterValue, attributesMask);
                
                HashSet<Integer> result = new HashSet<Integer>();
                Iterator<Integer> iterator = oppositeSetPositiveRegionExamples.iterator();
                Integer tempInteger;
                
                while(iterator.hasNext() == true)
                {
                    tempInteger = iterator.next();
                    
                    if(positiveRegionExamples.contains(tempInteger) == false)
                        result.add(tempInteger);
                }
                
                return result;
            }
        }

        throw new InvalidValueException("Incorrect length of the mask for attributes.");
    }
    
    /**
     * Validates the state of the object.
     */
    protected void validate()
    {
        if(memoryContainer == null)
            throw new NullPointerException("Memory container cannot be null.");

        // An InvalidOperationException from getAttrCount is reported as the same missing-attribute
        // error.
        try
        {
            if(memoryContainer.getAttrCount() == 0)
                throw new InvalidValueException("Memory container doesn't have any attribute.");
        }
        catch(InvalidOperationException e)
        {
            throw new InvalidValueException("Memory container doesn't have any attribute.");
        }

        if(memoryContainer.size() == 0)
            throw new InvalidValueException("Memory container doesn't have any example.");
        
        if(decisionAttributeNumber < 0 || decisionAttributeNumber >= memoryContainer.getAttrCount())
            throw new IndexOutOfBoundsException("Decision attribute number is too small or too big.");
    
        if((memoryContainer.getAttribute(decisionAttributeNumber).getActive() == false) || (memoryContainer.getAttribute(decisionAttributeNumber).getKind() != Attribute.KIND_DECISION))
            throw new InvalidValueException("Incorrect decision attribute number. Attribute with given number is not active or not decision.");

        if(memoryContainer.getAttribute(decisionAttributeNumber).getInitialValue().isSimilarTo(basicClass) == false)
            throw new InvalidTypeException("Types of decision attribute and basic class are not similar.");
        
        int quantityOfExamples = memoryContainer.size();
        
        // The class must be non-empty and must not cover every example. The loop stops as soon as
        // both kinds are seen, and a null comparison counts as different.
        boolean equalClassFound = false, differentClassFound = false;
        Field currentDecisionClass;
        Integer basicToCurrentClassCompareToResult;
        
        for(int i = 0; i < quantityOfExamples; i++)
        {
            currentDecisionClass = memoryContainer.getExample(i).getField(decisionAttributeNumber);
            
            basicToCurrentClassCompareToResult = basicClass.compareTo_2(currentDecisionClass);
            
            if(basicToCurrentClassCompareToResult != null && basicToCurrentClassCompareToResult.intValue() == 0)
                equalClassFound = true;
            else
                differentClassFound = true;

            if(equalClassFound && differentClassFound)
                break;
        }
            
        if(equalClassFound == false)
            throw new InvalidValueException("Basic class value is incorrect. There is no example belonging to this basic class.");
        
        if(differentClassFound == false)
            throw new InvalidValueException("Decision class contains all examples from memory container.");
        
        
        /**
         * Finally we check whether at least one active condition attribute has been found.
         * If not, we can't approximate the class due to the lack of data.
         **/ 
        
        boolean activeConditionAttributeFound = false;
        
        // Only active attributes, other than the decision attribute, whose initial value is a
        // SimpleField, PairField or SimilarityField satisfy this check.
        for(int i = 0; i < memoryContainer.getAttrCount(); i++)
        {
            if((i != decisionAttributeNumber) && (memoryContainer.getAttribute(i).getActive()) && ((memoryContainer.getAttribute(i).getInitialValue() instanceof SimpleField) || 
                (memoryContainer.getAttribute(i).getInitialValue() instanceof PairField) || (memoryContainer.getAttribute(i).getInitialValue() instanceof SimilarityField)))
            {
                activeConditionAttributeFound = true;
                break;
            }
        }
        
        if(activeConditionAttributeFound == false)
            throw new ValueNotFoundException("No active condition attribute of type SimpleField, PairField " + 
                "or SimilarityField has been found in memory container.");
    }

    /**
     * Resets all approximations.
     */
    public void reset()
    {
        // Clears all results, revalidates against the container's current contents, and refills
        // the examples the same way the constructor does, keeping the oppositeSet flag.
        examples = null;
        examplesSet = null;
        lowerApproximation = null;
        upperApproximation = null;
        boundary = null;
        inconsistentExamplesForExtendedLowerApproximation = null;

        validate();

        if(oppositeSet)
            findExamplesFromOppositeSet();
        else
            findExamples();
    }

    /**
     * Determines if this decision class is an opposite set.
     * @return is this decision class an opposite set?
     */
    public boolean isOppositeSet()
    {
        return oppositeSet;
    }
    
    @Override
    public String getDescription()
    {
        return new StringBuilder("= ").append(basicClass.toString()).toString();
    }

    /**
     * Overriding clone method.
     * @return clone object
     */
    @Override
    public Object clone()
    {
        // If super.clone throws, the stack trace is printed and null is returned.
        Object object = null;
        
        try
        {
            object = super.clone();
            
            ((DecisionClass) object).decisionAttributeNumber = decisionAttributeNumber;
            ((DecisionClass) object).oppositeSet = oppositeSet;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        return object;
    }
}
