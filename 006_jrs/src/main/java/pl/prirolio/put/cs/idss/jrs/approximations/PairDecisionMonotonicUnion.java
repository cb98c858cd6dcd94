package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * Implements union of decisions classes of decisions table with monotonic attributes containing monotonic 
 * decision expressed by pair field of two supplementary decisions.
 */
public class PairDecisionMonotonicUnion extends MonotonicUnion {
	protected int[] neutralExamples = null;
	protected HashSet<Integer> neutralExamplesSet = null;
	
	//only measures 0 (soft) and 2 (strict) are supported
	public static void setMeasure(int newMeasure){
		if (newMeasure != 0 &&
			newMeasure != 2)
			throw new InvalidValueException("Incorrect measure.");
		measure = newMeasure;
	}

	/**
	 * Constructor setting all the fields 
	 */
	public PairDecisionMonotonicUnion(int type,
							  		  int decisionCriterionNumber,
							  		  Field basicClass,
							  		  MemoryContainer memoryContainer){
		super(type, decisionCriterionNumber, basicClass, memoryContainer);
		// Both calls read basicClass and memoryContainer, which the superclass constructor sets,
		// so they must come after it. Neutral examples are computed here and recomputed only in
		// reset.
		this.findExamplesFromOppositeUnion();
		this.findNeutralExamples();
	}
	
	/**
	 * Finds examples that belong to opposite union, i.e. examples whose pair decision
	 * is worse than the basic class from the point of view of this union.
	 */
	@Override
	protected void findExamplesFromOppositeUnion(){
		ArrayList<Integer> oppositeUnionExamplesList = new ArrayList<Integer>();
		this.oppositeUnionExamplesSet = new HashSet<Integer>();
		
    	// Indices are added in ascending order, so the resulting array is sorted ascending.
    	for (int i=0;i<memoryContainer.size();i++){
    		if (this.exampleBelongsToWorseUnion(i)){
    			oppositeUnionExamplesList.add(i);
    			oppositeUnionExamplesSet.add(i);
    		}
    	}
    	this.oppositeUnionExamples = SortedListsOperations.convertArrayList2IntArray(oppositeUnionExamplesList);
	}
	
	/**
	 * Indicates if the example given as an argument should be treated
	 * as member of opposite union.
	 */
	protected boolean exampleBelongsToWorseUnion(int exampleNumber){
		// Both the basic class and the decision field of every example must be PairField for these
		// casts to succeed.
		PairField unionPair = (PairField)basicClass;
		
		PairField referencePair = (PairField)memoryContainer.getExample(exampleNumber).getField(decisionCriterionNumber);
		//object supporting examples can belong to other union only when its supplementary value in dominated to union basic class or dominating to union basic class
		if (type == 0){ //AT_LEAST
			if ((referencePair.compareTo_2(unionPair) != null) && (referencePair.compareTo_2(unionPair).intValue()==-1))
				return true;
		}else if (type == 1){ //AT_MOST
			if ((referencePair.compareTo_2(unionPair) != null) && (referencePair.compareTo_2(unionPair).intValue()==1))
				return true;
		}else
			throw new InvalidTypeException("Union isn't AT_LEAST or AT_MOST");
		return false;
	}

	@Override
	protected Union createUnion(int type,
								int decisionCriterionNumber,
								Field basicClass,
								MemoryContainer memoryContainer) {
		return new PairDecisionMonotonicUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	@Override
	protected void calculateLowerApproximation(double inconsistencyMeasureThreshold,
											   byte[] attributesMask) {
		this.calculateLowerApproximationByMonotonicVCDRSA(inconsistencyMeasureThreshold, attributesMask);
	}

	@Override
	protected void calculateLowerApproximation(byte[] attributesMask) {
	       // The classical result is recorded as computed with the most restrictive variable
	       // consistency parameter.
	       lowerApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue(); 
	       ArrayList<Integer> lowerApproximationList = new ArrayList<Integer>();
	        lowerApproximationAttributesMask = attributesMask != null?attributesMask.clone():null;
			// No opposite examples are stored for the classical lower approximation, so the
			// extended set is null here. The VC variant fills it.
			inconsistentExamplesForExtendedLowerApproximation = null;
			if (memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues)
	        	lowerApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
			//creating dominance cone of given example
			//depending on the type of unions, we take P-dominating (0) or P-dominated (1) examples
			int dominanceConeType;
			if (type == 0)
				dominanceConeType = 0;
			else
				dominanceConeType = 1;
	        
	        // Classical rule: a single worse-union example in the cone rejects the current
	        // example, which is why the inner loop breaks.
	        for (int i=0;i<examples.length;i++){
	        	int currentExampleNumber = this.examples[i];

	        	//creating dominance cone of given example
				int[] numbersOfDominanceConeExamples;

				numbersOfDominanceConeExamples = DominanceConeCalculator.findNumbersOfDominanceConeExamples(
											        			currentExampleNumber,
											        			memoryContainer,
											        			dominanceConeType,
											        			attributesMask);
				//now we search the found dominance cone for examples from opposite classes
				boolean exampleBelongsToLowerApproximation = true;
				
				for (int j=0;j<numbersOfDominanceConeExamples.length;j++){
					int otherExampleNumber = numbersOfDominanceConeExamples[j];
					//checking whether found example is from the opposite decision class
					if (this.exampleBelongsToWorseUnion(otherExampleNumber)){
						exampleBelongsToLowerApproximation = false;
						break;
					}
				}
				
				if (exampleBelongsToLowerApproximation){
					lowerApproximationList.add(currentExampleNumber);
				}          	
	        }
	          
	        
	        this.lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lowerApproximationList);			
	}
	
	/**
	 * Calculates lower approximation using monotonic VC-DRSA.
	 */
	private void calculateLowerApproximationByMonotonicVCDRSA(double inconsistencyMeasureThreshold, byte[] attributesMask){
		lowerApproximationMeasure = MonotonicUnion.measure;
		//VCParameterValue is equivalent to consistency measure threshold
		lowerApproximationVCParameterValue = inconsistencyMeasureThreshold;
		//adding all found not inconsistent examples from examples set to the list
        ArrayList<Integer> lowerApproximationList = new ArrayList<Integer>();
        //prepare attributes mask
        lowerApproximationAttributesMask = attributesMask != null?attributesMask.clone():null;
		inconsistentExamplesForExtendedLowerApproximation = new HashSet<Integer>();
		//store dominance method used for creating PairFields used for indiscernibility classes creation
        if (memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues){
        	lowerApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
        }

		int quantityOfExamples = this.examples.length;
		//checking current example consistency
		//depending on the type of unions, we check P-dominating (0) or P-dominated (1) examples
		int firstDominanceConeType;
		if (type == 0)
			firstDominanceConeType = 0;
		else
			firstDominanceConeType = 1;
		int compareToMultiplier = 1;
		//we check whether we use increasing or decreasing preference order
		if (memoryContainer.getAttribute(this.decisionCriterionNumber).getPreferenceType() == Attribute.PRET_COST)
			compareToMultiplier =-1;

		Field[] decisionClasses = null;
		int[] decisionClassesSizes = null;
		int startingBasicClassIndex = -1;
		
		
		//measure 1 (geometric) is not supported
		if (MonotonicUnion.measure == 1){
			throw new InvalidValueException("Incorrect measure.");
		}
		for (int i=0;i<quantityOfExamples;i++){
			int currentExampleNumber = this.examples[i];
			boolean addCurrentExampleToLowerApproximation = false;
			int quantityOfExamplesFromOppositeUnionInDominanceCone = 0;
        	//creating first dominance cone of given example
			int[] numbersOfFirstDominanceConeExamples;
			numbersOfFirstDominanceConeExamples = DominanceConeCalculator.findNumbersOfDominanceConeExamples(
									        			currentExampleNumber,
									        			memoryContainer,
									        			firstDominanceConeType,
									        			attributesMask);

	        
	       	//now we search the first dominance cone for examples from opposite classes
	        if ((MonotonicUnion.measure == 0) || (MonotonicUnion.measure == 2)){
		        for (int j=0;j<numbersOfFirstDominanceConeExamples.length;j++){
		    		if (this.exampleBelongsToOppositeUnion(numbersOfFirstDominanceConeExamples[j]))
		    			quantityOfExamplesFromOppositeUnionInDominanceCone++;
		    	}
		        
		        //checking whether examples from opposite class are not too numerous
		        //for the soft measure (0) the opposite union size is the denominator, for the strict one (2) the union size
		        int denominator = (MonotonicUnion.measure == 0)?oppositeUnionExamples.length : examples.length;
		        // For example, 3 opposite examples in the cone over a denominator of 20 gives
		        // 0.15, which passes a threshold of 0.2. Over a denominator of 10 it gives 0.3 and
		        // fails. A ratio equal to the threshold still passes.
		        if (denominator == 0 || (double)quantityOfExamplesFromOppositeUnionInDominanceCone/(double)(denominator) <= inconsistencyMeasureThreshold){
				   //we check dominance cone desription (if the dominance cone should not be confirmed, we skip this phase)
		           if (!this.verifyIfDominanceConeDescriptionIsConfirmatory()){
		        	  addCurrentExampleToLowerApproximation = true;
		           }else{
					  //we check if the dominance cone description is confirmatory (that will later create MDSs, not only MDSs candidates)
					  if (this.granuleDescriptionIsConfirmatory(numbersOfFirstDominanceConeExamples.length - quantityOfExamplesFromOppositeUnionInDominanceCone, numbersOfFirstDominanceConeExamples.length)){
			        	  addCurrentExampleToLowerApproximation = true;
						  }
		           }
		        }		        
	  		//the geometric measure is not supported
	        }else if (MonotonicUnion.measure == 1){
	        	throw new InvalidValueException("Incorrect measure.");
	        }
			if (addCurrentExampleToLowerApproximation){			
				// Passing the measure is not enough. The example is added only if its cone holds
				// no example from a worse union, so every member of this lower approximation also
				// meets the classical rule. Neutral examples in the cone do not block it.
				boolean exampleBelongsToLowerApproximation = true;
				//now we search the found dominance cone again to check if there are no example from opposite decision class
				
				for (int j=0;j<numbersOfFirstDominanceConeExamples.length;j++){
					int otherExampleNumber = numbersOfFirstDominanceConeExamples[j];
					//checking whether found example is from the opposite decision class
					if (this.exampleBelongsToWorseUnion(otherExampleNumber)){
						exampleBelongsToLowerApproximation = false;
						break;
					}
				}
				if (exampleBelongsToLowerApproximation)
					lowerApproximationList.add(currentExampleNumber);
				
				//adding all found examples from opposite class to inconsistentExamplesForExtendedLowerApproximation
				//(which will be used in getPOSRegionExamples)
				for (int k=0;k<numbersOfFirstDominanceConeExamples.length;k++){
					int otherExampleNumber = numbersOfFirstDominanceConeExamples[k];
					//checking whether found example is from the opposite decision class
					if (this.exampleBelongsToOppositeUnion(otherExampleNumber)){
						inconsistentExamplesForExtendedLowerApproximation.add(otherExampleNumber);						
					}
				}
			}
			
			

		}//for - searching examples from examples array that belong to lower approximation
        this.lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lowerApproximationList);
	}
	
	@Override
	protected void calculateUpperApproximation(byte[] attributesMask){
		upperApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();

        upperApproximation = null;    
        //creation of set that will keep numbers of examples
        HashSet<Integer> dominanceConeSet = new HashSet<Integer>();
        //adding examples to the list and returning it
        ArrayList<Integer> upperApproximationList = new ArrayList<Integer>();
        //prepare attributes mask
        upperApproximationAttributesMask = attributesMask != null?attributesMask.clone():null;
		if (memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues)
			upperApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();

        //creating dominance cone of given example
		//depending on the type of unions, we take P-dominated (1) or P-dominating (0) examples
		int dominanceConeType;
		if (type == 0)
			dominanceConeType = 1;
		else
			dominanceConeType = 0;        
        
        for (int i=0;i<memoryContainer.size();i++){
        	//clearing set before use
        	dominanceConeSet.clear();
        	int[] cone = DominanceConeCalculator.findNumbersOfDominanceConeExamples(
        													i, 
        													memoryContainer, 
        													dominanceConeType,
        													attributesMask);
        	
        		for (int j=0;j<cone.length;j++){
        			dominanceConeSet.add(cone[j]);
        		}    			
        	// Only cone members that belong to this union are kept. Example i enters the upper
        	// approximation when at least one remains. The loop covers every example in the
        	// container, not only those of the union.
        	dominanceConeSet.retainAll(examplesSet);
        	if (dominanceConeSet.size() > 0){
        		upperApproximationList.add(i);
        	}

        }
          
        
        this.upperApproximation = SortedListsOperations.convertArrayList2IntArray(upperApproximationList); 
	}
	
	@Override
	protected void calculateUpperApproximation(	double inconsistencyMeasureThreshold,
												byte[] attributesMask){
		this.upperApproximationVCParameterValue = inconsistencyMeasureThreshold;
        //prepare attributes mask
        upperApproximationAttributesMask = attributesMask != null?attributesMask.clone():null;
		if (memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues)
			upperApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
		int quantityOfAllExamples = memoryContainer.size();
		int[] numbersOfAllExamples = new int[quantityOfAllExamples];
		for (int i=0;i<quantityOfAllExamples;i++){
			numbersOfAllExamples[i] = i;
		}
		int oppositeUnionType;
		if (type == 0)
			oppositeUnionType = 1;
		else
			oppositeUnionType = 0;
		// Both neighbouring opposite unions are tried. If one basic class is null, or its union
		// throws InvalidValueException, only the other is used. An exception is thrown only when
		// both fail.
		PairField leftOppositeUnionBasicClass = this.calculateLeftOppositeUnionBasicClass(basicClass, type);
		PairField rightOppositeUnionBasicClass = this.calculateRightOppositeUnionBasicClass(basicClass, type);
		

		HashSet<Integer> oppositeUnionLowerApproximationSum = new HashSet<Integer>();
		int invalidUnionCount = 0;
		/*creating opposite unions with basic classes one level different (from the point of view of the opposite class)
		 * than the current one and calculating lower approximations for them*/
		
		int[] tempResultLeft = null;
		int[] tempResultRight = null;		
		
		if (leftOppositeUnionBasicClass != null){
			try{
				Union leftOppositeUnion = (this).createUnion(oppositeUnionType, this.decisionCriterionNumber, leftOppositeUnionBasicClass, memoryContainer);
				tempResultLeft = leftOppositeUnion.getLowerApproximation(inconsistencyMeasureThreshold, attributesMask);
			}catch(InvalidValueException e){
				invalidUnionCount++;
			}				
		}else{
			invalidUnionCount++;
		}
		
		if (rightOppositeUnionBasicClass != null){
			try{
				Union rightOppositeUnion = (this).createUnion(oppositeUnionType, this.decisionCriterionNumber, rightOppositeUnionBasicClass, memoryContainer);
				tempResultRight = rightOppositeUnion.getLowerApproximation(inconsistencyMeasureThreshold, attributesMask);
			}catch(InvalidValueException e){
				invalidUnionCount++;
			}
		}else{
			invalidUnionCount++;
		}
		if (invalidUnionCount > 1)
			throw new InvalidValueException("There is no valid opposite union");
		
		int[] oppositeUnionLowerApproximationSumArray = null;
		
		if ((tempResultLeft != null) && (tempResultRight != null)){
			oppositeUnionLowerApproximationSumArray = SortedListsOperations.addListsOfNumbers(tempResultLeft, tempResultRight);
		}else if (tempResultLeft != null){
			oppositeUnionLowerApproximationSumArray = tempResultLeft;
		}else if (tempResultRight != null){
			oppositeUnionLowerApproximationSumArray = tempResultRight;
		}
		
		// For example, with 10 examples and opposite lower approximations {0,1} and {1,4}, the sum
		// is {0,1,4}. The upper approximation is then {2,3,5,6,7,8,9} before neutral examples are
		// removed.
		if (oppositeUnionLowerApproximationSumArray != null){
			//upper approximation is memoryContainer-opposite union lower approximation
			upperApproximation = SortedListsOperations.subtractListsOfNumbers(numbersOfAllExamples, oppositeUnionLowerApproximationSumArray);
		}else{
			//upper approximation is memoryContainer
			upperApproximation = numbersOfAllExamples;
		}

		/*neutral examples (with decision incomparable to the basic class) whose dominance cone
		 * contains no example of this union are removed from the upper approximation*/
		int[] tempResultDominated = null;
		ArrayList<Integer> notDominatedList = new ArrayList<Integer>();
		PairField other;      
		int dominanceConeType;
    	HashSet<Integer> dominanceConeSet = new HashSet<Integer>();
		int[] cone;
		// Only examples whose decision is incomparable with the basic class can be removed. Such
		// an example stays if at least one example of this union lies in its cone.
		for (int i=0; i<memoryContainer.size();i++){
			other = (PairField)memoryContainer.getExample(i).getField(decisionCriterionNumber);
			//checking whether the decision of other is incomparable with basic class
			if (basicClass.compareTo_2(other) == null){
		    	//creating dominance cone of other example
				if (type == 0)
					dominanceConeType = 1;
				else
					dominanceConeType = 0;
				//clearing set before use
				dominanceConeSet.clear();
				cone = DominanceConeCalculator.findNumbersOfDominanceConeExamples(i, memoryContainer, dominanceConeType, attributesMask);
        		for (int j=0;j<cone.length;j++){
        			dominanceConeSet.add(cone[j]);
        		}    			
				dominanceConeSet.retainAll(examplesSet);
				if (dominanceConeSet.size() == 0)//neutral example with no domination links to examples of this union
					notDominatedList.add(i);
			}
		}
		//removing not dominated examples
		if (notDominatedList.size() > 0){
			tempResultDominated = SortedListsOperations.convertArrayList2IntArray(notDominatedList);
			upperApproximation = SortedListsOperations.subtractListsOfNumbers(upperApproximation, tempResultDominated);
		}
		
		upperApproximationMeasure = MonotonicUnion.measure;
	}


	@Override
	protected void calculateUpperApproximation(	double inconsistencyMeasureThreshold,
												Union oppositeUnionForShiftedBasicClass,
												byte[] attributesMask){

		// The given opposite union is ignored. The upper approximation is always derived from the
		// two neighbouring opposite unions.
		System.out.println("Forcing to not use adjacent union, since it is not meaningful for PairDecisionMonotonicUnion");
		calculateUpperApproximation(inconsistencyMeasureThreshold, attributesMask);
	}

	/**
	 * The NEG region is the sum of the POS regions of both neighbouring opposite unions. One of
	 * them failing with InvalidValueException is tolerated; both failing throws.
	 */
	public HashSet<Integer> getNEGRegionExamples(byte[] attributesMask){
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		/* to derive NEG region for the union, we have to calculate the POS region for opposite unions (with basic
		 * class one level greater and one level lower)
		 */
		int oppositeUnionType;
		if (type == 0)
			oppositeUnionType = 1;
		else
			oppositeUnionType = 0;
		

		PairField leftOppositeUnionBasicClass = this.calculateLeftOppositeUnionBasicClass(basicClass, type);

		PairField rightOppositeUnionBasicClass = this.calculateRightOppositeUnionBasicClass(basicClass, type);
		

		HashSet<Integer> result = new HashSet<Integer>();
		int invalidUnionCount = 0;
		/*creating opposite union with basic class one level greater (from the point of view of the opposite class)
		 * that it current type, calculating POS region for it and adding results to result*/
		try{
			Union leftOppositeUnion = this.createUnion(oppositeUnionType, this.decisionCriterionNumber, leftOppositeUnionBasicClass, memoryContainer);
			result.addAll(leftOppositeUnion.getPOSRegionExamples(attributesMask));
		}catch(InvalidValueException e){
			invalidUnionCount++;
		}
		
		//same for right opposite union
		try{
			Union rightOppositeUnion = this.createUnion(oppositeUnionType, this.decisionCriterionNumber, rightOppositeUnionBasicClass, memoryContainer);
			result.addAll(rightOppositeUnion.getPOSRegionExamples(attributesMask));
		}catch(InvalidValueException e){
			invalidUnionCount++;
		}
		
		if (invalidUnionCount > 1)
			throw new InvalidValueException("There is no valid opposite union");
		
        
		return result;
	}
	
	
	/**
	 * Calculates basic class of the opposite union (from the point of view of aj), that is
	 * greater (wrt dominance) like the basic class for original union.
	 */
	private PairField calculateLeftOppositeUnionBasicClassOld(Field basicClass, int type){
		int first = ((IntegerField)((PairField)basicClass).getFirstElement()).get();
		int second = ((IntegerField)((PairField)basicClass).getSecondElement()).get();
		if (type == 0)
			return new PairField(new IntegerField(first-1), new IntegerField(second));
		else
			return new PairField(new IntegerField(first), new IntegerField(second-1));
	}
		
	/**
	 * Calculates basic class of the opposite union (from the point of view of aj), that is
	 * greater (wrt dominance) like the basic class for original union.
	 * Supports IntegerField and EnumField components; returns null when the shifted
	 * EnumField index falls outside its domain.
	 */
	public static PairField calculateLeftOppositeUnionBasicClass(Field basicClass, int type){
		// With IntegerField components and basic class (3,5), type 0 gives (2,5) and type 1 gives
		// (3,4). No lower bound is checked in this branch, so (0,5) with type 0 gives (-1,5).
		if(((PairField)basicClass).getFirstElement() instanceof IntegerField){
			int first = ((IntegerField)((PairField)basicClass).getFirstElement()).get();
			int second = ((IntegerField)((PairField)basicClass).getSecondElement()).get();
			if (type == 0)
				return new PairField(new IntegerField(first-1), new IntegerField(second));
			else
				return new PairField(new IntegerField(first), new IntegerField(second-1));
		}else if (((PairField)basicClass).getFirstElement() instanceof EnumField){
			EnumField first = (EnumField)((PairField)basicClass).getFirstElement().duplicate();
			EnumField second = (EnumField)((PairField)basicClass).getSecondElement().duplicate();
			// Index 0 has no lower neighbour, so null is returned for it.
			if (type == 0){
				int newIndex = first.getIndex() - 1;
				if (newIndex>=0){
					first.set(newIndex);
					return new PairField(first, second);
				}else
					return null;
			}else{
				int newIndex = second.getIndex() - 1;
				if (newIndex>=0){
					second.set(newIndex);
					return new PairField(first, second);
				}else
					return null;
			}				
		}else{
			 throw new InvalidValueException("Other PairField components than IntegerField or EnumField are not expected!");			
		}
	}

	/**
	 * Calculates basic class of the opposite union (from the point of view of the point of view of opposite union), that is
	 * lesser (wrt dominance) like the basic class for original union.
	 * Supports IntegerField and EnumField components; returns null when the shifted
	 * EnumField index falls outside its domain.
	 */
	public static PairField calculateRightOppositeUnionBasicClass(Field basicClass, int type){
		// With IntegerField components and basic class (3,5), type 0 gives (3,6) and type 1 gives
		// (4,5). Only the EnumField branch checks the bound: it returns null when the new index
		// would reach the domain size.
		if(((PairField)basicClass).getFirstElement() instanceof IntegerField){
		int first = ((IntegerField)((PairField)basicClass).getFirstElement()).get();
		int second = ((IntegerField)((PairField)basicClass).getSecondElement()).get();

		if (type == 0)
			return new PairField(new IntegerField(first), new IntegerField(second+1));
		else
			return new PairField(new IntegerField(first+1), new IntegerField(second));
			
	}else if (((PairField)basicClass).getFirstElement() instanceof EnumField){
		EnumField first = (EnumField)((PairField)basicClass).getFirstElement().duplicate();
		EnumField second = (EnumField)((PairField)basicClass).getSecondElement().duplicate();
		if (type == 0){
			int newIndex = second.getIndex() + 1;
			if (newIndex<second.getDomain().size()){
				second.set(newIndex);
				return new PairField(first, second);
			}else
				return null;
		}else{
			int newIndex = first.getIndex() + 1;
			if (newIndex<first.getDomain().size()){
				first.set(newIndex);
				return new PairField(first, second);
			}else
				return null;
		}
	}else{
		 throw new InvalidValueException("Other PairField components than IntegerField or EnumField are not expected!");
	}
}
	/**
	 * Calculates basic class of the opposite union (from the point of view of the point of view of opposite union), that is
	 * lesser (wrt dominance) like the basic class for original union.
	 */
	private PairField calculateRightOppositeUnionBasicClassOld(Field basicClass, int type){
		int first = ((IntegerField)((PairField)basicClass).getFirstElement()).get();
		int second = ((IntegerField)((PairField)basicClass).getSecondElement()).get();

		if (type == 0)
			return new PairField(new IntegerField(first), new IntegerField(second+1));
		else
			return new PairField(new IntegerField(first+1), new IntegerField(second));
	}

	public HashSet<Integer> getNEGRegionExamples(double VCDRSAParameterValue, byte[] attributesMask){
		if (VCDRSAParameterValue<0 || VCDRSAParameterValue>1)
			throw new InvalidValueException("VC-DRSA parameter value must be in [0, 1] range.");
		
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		
		/* if VCDRSAParameterValue is the most restrictive, then neg region is equivalent
		 * to neg region for non-variable consistency
		 */
		if (this.variableConsistencyParameterValueIsTheMostRestrictiveOne(VCDRSAParameterValue))
			return this.getNEGRegionExamples(attributesMask);
			
		
		/* to derive measure-NEG region for the union, we have to calculate the 
		 * measure-POS region for opposite unions (with basic
		 * class and one level different than current class)
		 */
		
		HashSet<Integer> positiveRegionExamples = this.getPOSRegionExamples(VCDRSAParameterValue, attributesMask);
		int oppositeUnionType;
		if (type == 0)
			oppositeUnionType = 1;
		else
			oppositeUnionType = 0;
		

		PairField leftOppositeUnionBasicClass = this.calculateLeftOppositeUnionBasicClass(basicClass, type);

		PairField rightOppositeUnionBasicClass = this.calculateRightOppositeUnionBasicClass(basicClass, type);
		

		HashSet<Integer> result = new HashSet<Integer>();
		int invalidUnionCount = 0;
		/*creating opposite union with basic class one level greater (from the point of view of the opposite class)
		 * that it current type, calculating POS region for it and adding results to result*/
		try{
			Union leftOppositeUnion = this.createUnion(oppositeUnionType, this.decisionCriterionNumber, leftOppositeUnionBasicClass, memoryContainer);
			HashSet<Integer> oppositeUnionPositiveRegionExamples = leftOppositeUnion.getPOSRegionExamples(VCDRSAParameterValue, attributesMask);
			Integer tempInteger = null;
			// An example that is also in this union's own POS region is left out, so the returned
			// NEG region shares no example with it.
			for (Iterator<Integer> iterator = oppositeUnionPositiveRegionExamples.iterator(); iterator.hasNext();){
				tempInteger = iterator.next();
				if(!positiveRegionExamples.contains(tempInteger))
					result.add(tempInteger);
				
			}
		}catch(InvalidValueException e){
			invalidUnionCount++;
		}
		
		//same for right opposite union
		try{
			Union rightOppositeUnion = this.createUnion(oppositeUnionType, this.decisionCriterionNumber, rightOppositeUnionBasicClass, memoryContainer);
			HashSet<Integer> oppositeUnionPositiveRegionExamples = rightOppositeUnion.getPOSRegionExamples(VCDRSAParameterValue, attributesMask);
			Integer tempInteger = null;
			for (Iterator<Integer> iterator = oppositeUnionPositiveRegionExamples.iterator(); iterator.hasNext();){
				tempInteger = iterator.next();
				if(!positiveRegionExamples.contains(tempInteger))
					result.add(tempInteger);
				
			}
		}catch(InvalidValueException e){
			invalidUnionCount++;
		}
		
		if (invalidUnionCount > 1)
			throw new InvalidValueException("There is no valid opposite union");		
		return result;
	}
	
	
	public HashSet<Integer> getPOSRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask){
		if (variableConsistencyParameterValue<0 || variableConsistencyParameterValue>1)
			throw new InvalidValueException("VC-IRSA / VC-DRSA parameter value must be in [0, 1] range.");
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		
		//if VCDRSAParameterValue is the most restrictive, then POS is equivalet to lower approximation for non-variable consistency
		if (this.variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue))
			return this.getPOSRegionExamples(attributesMask);
		
		int[] lowerApproximation = this.getLowerApproximation(variableConsistencyParameterValue, attributesMask);
		//getting examples that were stored during calculations of the lower approximation
		HashSet<Integer> inconsistentExamplesForExtendedLowerApproximation = getInconsistentExamplesForExtendedLowerApproximation(variableConsistencyParameterValue, attributesMask);
		HashSet<Integer> result = new HashSet<Integer>();
		//POS region is EXTENDED lower approximation
		for (int i=0;i<lowerApproximation.length;i++)
			result.add(lowerApproximation[i]);
		result.addAll(inconsistentExamplesForExtendedLowerApproximation);
		return result;		
	}
	
	public HashSet<Integer> getPOSRegionExamples(byte[] attributesMask){
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		int[] lowerApproximation = this.getLowerApproximation(attributesMask);
		
		HashSet<Integer> result = new HashSet<Integer>();
		//POS region is lower approximation
		for (int i=0;i<lowerApproximation.length;i++)
			result.add(lowerApproximation[i]);
		return result; 
	}
	
	public HashSet<Integer> getBNDRegionExamples(byte[] attributesMask){
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		int[] boundary = this.getBoundary(attributesMask);
		HashSet<Integer> result = new HashSet<Integer>();
		for (int i=0;i<boundary.length;i++)
			result.add(boundary[i]);
		return result;
	}
	
	public HashSet<Integer> getBNDRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask){
		if (variableConsistencyParameterValue<0 || variableConsistencyParameterValue>1)
			throw new InvalidValueException("VC-DRSA parameter value must be in [0, 1] range.");
		if ((attributesMask != null) && (attributesMask.length != memoryContainer.getAttrCount()))
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
		
		//if VCDRSAParameterValue is the most restrictive, then BND is equivalet to boundary for non-variable consistency
		if (this.variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue))
			return this.getBNDRegionExamples(attributesMask);
		HashSet<Integer> positiveRegionExamples = this.getPOSRegionExamples(variableConsistencyParameterValue, attributesMask);
		HashSet<Integer> negativeRegionExamples = this.getNEGRegionExamples(variableConsistencyParameterValue, attributesMask);
		HashSet<Integer> result = new HashSet<Integer>();
		int memoryContainerSize = memoryContainer.size();
		// On this path every example of the container lands in exactly one of POS, NEG or BND. For
		// example, 10 examples with 4 in POS and 3 in NEG leave 3 in BND.
		for (int i=0;i<memoryContainerSize;i++){
			Integer tempInteger = i;
			if (!positiveRegionExamples.contains(tempInteger) && !negativeRegionExamples.contains(tempInteger))
				result.add(tempInteger);
		}
		return result;
	}
	
	public void reset(){
		// The superclass reset runs first. Opposite and neutral examples are then recomputed from
		// the current basic class and container.
		super.reset();
		this.findExamplesFromOppositeUnion();
		this.findNeutralExamples();
	}

	public void setLowerApproximation(int[] lowerApproximation,
			 						  double lowerApproximationVCParameterValue,
									  byte[] lowerApproximationAttributesMask,
									  int lowerApproximationPairFieldDominanceCheckMethod,
									  int lowerApproximationMeasure){
		// The measure must be 0 or 2, and this is checked before anything is stored.
		if (lowerApproximationMeasure != 0 &&
			lowerApproximationMeasure != 2)
			throw new InvalidValueException("Incorrect measure.");
		super.setLowerApproximation(lowerApproximation, lowerApproximationVCParameterValue, lowerApproximationAttributesMask, lowerApproximationPairFieldDominanceCheckMethod);
		this.lowerApproximationMeasure = lowerApproximationMeasure;
	}
	
    public void setUpperApproximation(	int[] upperApproximation,
    				   					double upperApproximationVCParameterValue,
    				   					byte[] upperApproximationAttributesMask,
    				   					int upperApproximationPairFieldDominanceCheckMethod,
    				   					int upperApproximationMeasure){
		if (upperApproximationMeasure != 0 &&
			upperApproximationMeasure != 2)
			throw new InvalidValueException("Incorrect measure.");
    	super.setUpperApproximation(upperApproximation, upperApproximationVCParameterValue, upperApproximationAttributesMask, upperApproximationPairFieldDominanceCheckMethod);
    	this.upperApproximationMeasure = upperApproximationMeasure;
    }

    public void setBoundary(	int[] boundary,
								double boundaryVCParameterValue,
								byte[] boundaryAttributesMask,
								int boundaryPairFieldDominanceCheckMethod,
								int boundaryMeasure){
		if (boundaryMeasure != 0 &&
			boundaryMeasure != 2)
			throw new InvalidValueException("Incorrect measure.");
    	super.setBoundary(boundary, boundaryVCParameterValue, boundaryAttributesMask, boundaryPairFieldDominanceCheckMethod);
    	this.boundaryMeasure = boundaryMeasure;
    }
    
	protected void findNeutralExamples(){
		HashSet<Integer> neutralExamplesSet = new HashSet<Integer>();
		Field exampleDecision;
		for (int i=0; i<memoryContainer.size();i++){
			exampleDecision = memoryContainer.getExample(i).getField(decisionCriterionNumber);
			//checking whether the decision of the example is incomparable with basic class
			if (basicClass.compareTo_2(exampleDecision) == null){
				neutralExamplesSet.add(i);
			}
		}
		int[] neutralExamplesArray = new int[neutralExamplesSet.size()];
		int i=0;
		// The array order follows the HashSet iteration, which Java does not guarantee to be
		// ascending.
		for (Integer example : neutralExamplesSet){
			neutralExamplesArray[i++] = example;
		}
		this.neutralExamples = neutralExamplesArray;
		this.neutralExamplesSet = neutralExamplesSet;
	}

	/**
	 * This returns the internal set itself, so changes made by the caller affect this union.
	 */
	public HashSet<Integer> getNeutralExamplesSet(){
		return this.neutralExamplesSet;
	}
	
	public int[] getNeutralExamples(){
		return this.neutralExamples;
	}


	@Override
	public Field calculateAdjacentDecisionClass(int direction){
		// This always throws. Here the two neighbouring basic classes take the place of an
		// adjacent class.
		throw new InvalidValueException("Adjacent decision class can't be found for this type of Union. The method should not be invoked");
	}
	
	/**
	 * The upper approximation is recomputed on every call, and oppositeUnionForShiftedBasicClass
	 * is ignored.
	 */
	public int[] getUpperApproximation(double VCDRSAParameterValue, Union oppositeUnionForShiftedBasicClass, byte[] attributesMask){
		this.calculateUpperApproximation(VCDRSAParameterValue, attributesMask);
		return this.upperApproximation;
	}
	/**
	 * The clone shares the neutral-example array and set with the original rather than copying
	 * them. If super.clone fails, the error is only printed and null is returned.
	 */
	public Object clone(){
		Object object = null;
		try{
			object = super.clone();
			((PairDecisionMonotonicUnion)object).lowerApproximationMeasure = this.lowerApproximationMeasure;
			((PairDecisionMonotonicUnion)object).upperApproximationMeasure = this.upperApproximationMeasure;
			((PairDecisionMonotonicUnion)object).boundaryMeasure = this.boundaryMeasure;
			((PairDecisionMonotonicUnion)object).neutralExamples = this.neutralExamples;
			((PairDecisionMonotonicUnion)object).neutralExamplesSet = this.neutralExamplesSet;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}
}
