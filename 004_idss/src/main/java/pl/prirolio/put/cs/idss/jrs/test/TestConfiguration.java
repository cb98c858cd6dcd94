/*
 * Holds the settings for one rule-induction run on a learning set and an optional test set, along
 * with cached objects built from them: the learning and test memory containers, a "full pct" test
 * container, the union container and the rules container. Each constructor and setter checks coded
 * settings against a fixed set of accepted values and throws InvalidValueException, or
 * NullPointerException for required strings that are null. The cached fields start null and are
 * filled only through their setters. Changing a setting nulls every cached object that depends on
 * it, along two chains: learning container, then unions, then rules; and test container, then full
 * pct test container.
 */
package pl.prirolio.put.cs.idss.jrs.test;

import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.ranking.WFNFSWeights;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;
import pl.prirolio.put.cs.idss.jrs.types.Field;

public class TestConfiguration
{
	/**
	 * Codes accepted for algorithm by the longest constructor and by setAlgorithm; VC_DOMLEM is
	 * the default kept by the two shorter constructors.
	 */
	public static final int VC_DOMLEM = 0;
	
	public static final int MONOTONIC_VC_DOMLEM = 1;
	
	public static final int ENTIRE_DOMINANCE_CONES_RULES_FOR_BORDERS_OF_APPROXIMATIONS = 2;
	
	private String learningIsfFilePath = null;
	
	private String testIsfFilePath = null;
	
	/**
	 * The two shorter constructors never assign this or commentForRulesContainer, so they keep
	 * these library default comments.
	 */
	private String commentForUnionContainer = StandardUnionContainer.defaultComment;
	
	private String commentForRulesContainer = RulesContainer.defaultComment;
	
	/**
	 * Only 0 or 1 is accepted; any change clears all five cached containers, test ones included.
	 */
	private int learningMemoryCotainerType; 
	
	/**
	 * Only 11 or 12 is accepted, with the same full cache clearing as the container type.
	 */
	private int learningMemoryCotainerEvaluationSpaceUsed;
	
	/**
	 * No value check is made anywhere; any int is stored.
	 */
	private int resourceType;
	
	/**
	 * Kept within [0, 1]; the constructors tie the value 1.0 to negativeExamplesTreatment 6, and
	 * typeOfRules 1 requires 1.0.
	 */
	private double variableConsistencyParameterValue;
	
	private int conditionsSelectionMethod;
	
	/**
	 * Only 6, 7, 8 or 9 is accepted.
	 */
	private int negativeExamplesTreatment;
	
	/**
	 * Must be non-null before getAtLeastWeights, getAtMostWeights or getWeigthsSetName is called,
	 * since they dereference it directly.
	 */
	private WFNFSWeights wfnfsWeights = null;
	
	private EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree = null;
	
	/**
	 * The initializer reads the static VCDomLem value once per instance, so later changes to that
	 * static do not affect an existing configuration.
	 */
	private boolean eachRuleMustHaveAtLeastOneCondition = VCDomLem.eachRuleMustHaveAtLeastOneCondition;
	
	private boolean writeRulesStatistics = true;
	
	private boolean writeLearningPositiveExamples = true;
	
	private boolean writeDominationInformation = true;
	
	/**
	 * Accepted values are 2 or 3; the default 2 is kept by the first constructor.
	 */
	private int VCDRSACalculationMethod = 2;
	
	/**
	 * Accepted values are 4 or 5; the default 4 is kept by the first constructor.
	 */
	private int dominanceCheckMethod = 4;
	
	/**
	 * Accepted values are 0 or 1; the setter checks 1 against the current consistency value.
	 */
	private int typeOfRules = 0;
	
	private int algorithm = VC_DOMLEM;
	
	/**
	 * Cached learning data; replacing it, or changing a setting it depends on, clears
	 * unionContainer and rulesContainer.
	 */
	private MemoryContainer learningMemoryContainer = null;
	
	/**
	 * Cached test data; replacing it clears testFullPctMemoryContainer but nothing on the learning
	 * side.
	 */
	private MemoryContainer testMemoryContainer = null;
	
	private MemoryContainer testFullPctMemoryContainer = null;
	
	private StandardUnionContainer unionContainer = null;
	
	/**
	 * Last link in the cache chain; nothing else is cleared when it is replaced.
	 */
	private RulesContainer rulesContainer = null;
	
	/**
	 * Leaves the comments, the rule-must-have-condition flag, the output flags, the calculation
	 * and dominance methods, the rule type and the algorithm at their field defaults.
	 */
	public TestConfiguration(String learningIsfFilePath, String testIsfFilePath, int learningMemoryCotainerType, 
			int learningMemoryCotainerEvaluationSpaceUsed, int resourceType, double variableConsistencyParameterValue, 
			int conditionsSelectionMethod, int negativeExamplesTreatment, WFNFSWeights wfnfsWeights, 
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree)
	{
		if (learningIsfFilePath == null)
			throw new NullPointerException("ISF file path is null.");
		if (learningIsfFilePath.equals(""))
			throw new InvalidValueException("ISF file path cannot be an empty string.");
		this.learningIsfFilePath = learningIsfFilePath;
		// A null test path is allowed and stored, but an empty string is rejected.
		if (testIsfFilePath != null && testIsfFilePath.equals(""))
			throw new InvalidValueException("Test ISF file path cannot be an empty string.");
		this.testIsfFilePath = testIsfFilePath;
		if (learningMemoryCotainerType != 0 && 
				learningMemoryCotainerType != 1)
			throw new InvalidValueException("Wrong value of memory container type.");
		this.learningMemoryCotainerType = learningMemoryCotainerType;
		if (learningMemoryCotainerEvaluationSpaceUsed != 11 && 
				learningMemoryCotainerEvaluationSpaceUsed != 12)
			throw new InvalidValueException("Wrong value of memory container evaluation space.");
		this.learningMemoryCotainerEvaluationSpaceUsed = learningMemoryCotainerEvaluationSpaceUsed;
		this.resourceType = resourceType;
		if (variableConsistencyParameterValue < 0.0 || variableConsistencyParameterValue > 1.0)
			throw new InvalidValueException("Variable consistency parameter value must belong to [0, 1] range.");
		this.variableConsistencyParameterValue = variableConsistencyParameterValue;
		if (conditionsSelectionMethod != 1 && conditionsSelectionMethod != 0)
			throw new InvalidValueException("Wrong value of conditions selection method.");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		if (negativeExamplesTreatment != 6 && negativeExamplesTreatment != 7 && 
				negativeExamplesTreatment != 8 && negativeExamplesTreatment != 9)
			throw new InvalidValueException("Wrong value of negative examples treatment method.");
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.wfnfsWeights = wfnfsWeights;
		this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
		// Checked after all fields are assigned; a throw here still aborts construction. For
		// example, 1.0 with treatment 7 fails, 0.9 with 6 fails, and 0.9 with 8 passes.
		if ((variableConsistencyParameterValue == 1.0 && negativeExamplesTreatment != 6) || 
				(variableConsistencyParameterValue < 1.0 && negativeExamplesTreatment == 6))
			throw new InvalidValueException("Wrong combination of variable consistency parameter value and negative examples treatment.");
	}
	
	/**
	 * Extends the first constructor with the flag, calculation method and dominance method,
	 * validating the last two; comments, output flags, rule type and algorithm stay at their
	 * defaults.
	 */
	public TestConfiguration(String learningIsfFilePath, String testIsfFilePath, int learningMemoryCotainerType, 
			int learningMemoryCotainerEvaluationSpaceUsed, int resourceType, double variableConsistencyParameterValue, 
			int conditionsSelectionMethod, int negativeExamplesTreatment, WFNFSWeights wfnfsWeights, 
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree, 
			boolean eachRuleMustHaveAtLeastOneCondition, int VCDRSACalculationMethod, int dominanceCheckMethod)
	{
		if (learningIsfFilePath == null)
			throw new NullPointerException("ISF file path is null.");
		if (learningIsfFilePath.equals(""))
			throw new InvalidValueException("ISF file path cannot be an empty string.");
		this.learningIsfFilePath = learningIsfFilePath;
		if (testIsfFilePath != null && testIsfFilePath.equals(""))
			throw new InvalidValueException("Test ISF file path cannot be an empty string.");
		this.testIsfFilePath = testIsfFilePath;
		if (learningMemoryCotainerType != 0 && 
				learningMemoryCotainerType != 1)
			throw new InvalidValueException("Wrong value of memory container type.");
		this.learningMemoryCotainerType = learningMemoryCotainerType;
		if (learningMemoryCotainerEvaluationSpaceUsed != 11 && 
				learningMemoryCotainerEvaluationSpaceUsed != 12)
			throw new InvalidValueException("Wrong value of memory container evaluation space.");
		this.learningMemoryCotainerEvaluationSpaceUsed = learningMemoryCotainerEvaluationSpaceUsed;
		this.resourceType = resourceType;
		if (variableConsistencyParameterValue < 0.0 || variableConsistencyParameterValue > 1.0)
			throw new InvalidValueException("Variable consistency parameter value must belong to [0, 1] range.");
		this.variableConsistencyParameterValue = variableConsistencyParameterValue;
		if (conditionsSelectionMethod != 1 && conditionsSelectionMethod != 0)
			throw new InvalidValueException("Wrong value of conditions selection method.");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		if (negativeExamplesTreatment != 6 && negativeExamplesTreatment != 7 && 
				negativeExamplesTreatment != 8 && negativeExamplesTreatment != 9)
			throw new InvalidValueException("Wrong value of negative examples treatment method.");
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.wfnfsWeights = wfnfsWeights;
		this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
		// Stored without checking, overriding the VCDomLem default.
		this.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		if (VCDRSACalculationMethod != 2 && VCDRSACalculationMethod != 3)
			throw new InvalidValueException("Wrong value of VC-DRSA calculation method.");
		this.VCDRSACalculationMethod = VCDRSACalculationMethod;
		if (dominanceCheckMethod != 4 && dominanceCheckMethod != 5)
			throw new InvalidValueException("Wrong value of dominance check method.");
		this.dominanceCheckMethod = dominanceCheckMethod;
		if ((variableConsistencyParameterValue == 1.0 && negativeExamplesTreatment != 6) || 
				(variableConsistencyParameterValue < 1.0 && negativeExamplesTreatment == 6))
			throw new InvalidValueException("Wrong combination of variable consistency parameter value and negative examples treatment.");
	}
	
	/**
	 * Sets every configurable field, so the only values left at defaults are the cached
	 * containers, which stay null.
	 */
	public TestConfiguration(String learningIsfFilePath, String testIsfFilePath, String commentForUnionContainer, 
			String commentForRulesContainer, int learningMemoryCotainerType, int learningMemoryCotainerEvaluationSpaceUsed, 
			int resourceType, double variableConsistencyParameterValue, int conditionsSelectionMethod, 
			int negativeExamplesTreatment, WFNFSWeights wfnfsWeights, EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree, boolean eachRuleMustHaveAtLeastOneCondition, 
			boolean writeRulesStatistics, boolean writeLearningPositiveExamples, boolean writeDominationInformation, 
			int VCDRSACalculationMethod, int dominanceCheckMethod, int typeOfRules, int algorithm)
	{
		if (learningIsfFilePath == null)
			throw new NullPointerException("ISF file path is null.");
		if (learningIsfFilePath.equals(""))
			throw new InvalidValueException("ISF file path cannot be an empty string.");
		this.learningIsfFilePath = learningIsfFilePath;
		if (testIsfFilePath != null && testIsfFilePath.equals(""))
			throw new InvalidValueException("Test ISF file path cannot be an empty string.");
		this.testIsfFilePath = testIsfFilePath;
		// Unlike the test path, both comments may be empty strings but not null.
		if (commentForUnionContainer == null)
			throw new NullPointerException("Comment for union container is null.");
		this.commentForUnionContainer = commentForUnionContainer;
		if (commentForRulesContainer == null)
			throw new NullPointerException("Comment for rules container is null.");
		this.commentForRulesContainer = commentForRulesContainer;
		if (learningMemoryCotainerType != 0 && 
				learningMemoryCotainerType != 1)
			throw new InvalidValueException("Wrong value of memory container type.");
		this.learningMemoryCotainerType = learningMemoryCotainerType;
		if (learningMemoryCotainerEvaluationSpaceUsed != 11 && 
				learningMemoryCotainerEvaluationSpaceUsed != 12)
			throw new InvalidValueException("Wrong value of memory container evaluation space.");
		this.learningMemoryCotainerEvaluationSpaceUsed = learningMemoryCotainerEvaluationSpaceUsed;
		this.resourceType = resourceType;
		if (variableConsistencyParameterValue < 0.0 || variableConsistencyParameterValue > 1.0)
			throw new InvalidValueException("Variable consistency parameter value must belong to [0, 1] range.");
		this.variableConsistencyParameterValue = variableConsistencyParameterValue;
		if (conditionsSelectionMethod != 1 && conditionsSelectionMethod != 0)
			throw new InvalidValueException("Wrong value of conditions selection method.");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		if (negativeExamplesTreatment != 6 && negativeExamplesTreatment != 7 && 
				negativeExamplesTreatment != 8 && negativeExamplesTreatment != 9)
			throw new InvalidValueException("Wrong value of negative examples treatment method.");
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.wfnfsWeights = wfnfsWeights;
		this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
		this.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		this.writeRulesStatistics = writeRulesStatistics;
		this.writeLearningPositiveExamples = writeLearningPositiveExamples;
		this.writeDominationInformation = writeDominationInformation;
		if (VCDRSACalculationMethod != 2 && VCDRSACalculationMethod != 3)
			throw new InvalidValueException("Wrong value of VC-DRSA calculation method.");
		this.VCDRSACalculationMethod = VCDRSACalculationMethod;
		if (dominanceCheckMethod != 4 && dominanceCheckMethod != 5)
			throw new InvalidValueException("Wrong value of dominance check method.");
		this.dominanceCheckMethod = dominanceCheckMethod;
		// The same pairing rule as the other constructors: 1.0 goes only with treatment 6, and
		// values below 1.0 never go with 6.
		if ((variableConsistencyParameterValue == 1.0 && negativeExamplesTreatment != 6) || 
				(variableConsistencyParameterValue < 1.0 && negativeExamplesTreatment == 6))
			throw new InvalidValueException("Wrong combination of variable consistency parameter value and negative examples treatment.");
		if (typeOfRules != 0 && typeOfRules != 1)
			throw new InvalidValueException("Wrong type of rules.");
		// Rule type 1 is allowed only when consistency is exactly 1.0, so 0.99 with type 1 throws
		// while 1.0 passes.
		if (typeOfRules == 1)
		{
			if (variableConsistencyParameterValue < 1.0)
				throw new InvalidValueException("Possible rules can only be induced for DRSA.");
		}
		this.typeOfRules = typeOfRules;
		// Compared against the three public constants, which equal 0, 1 and 2.
		if (algorithm != VC_DOMLEM && algorithm != MONOTONIC_VC_DOMLEM && 
				algorithm != ENTIRE_DOMINANCE_CONES_RULES_FOR_BORDERS_OF_APPROXIMATIONS)
			throw new InvalidValueException("Wrong rule generation algorithm.");
		this.algorithm = algorithm;
	}
	
	public String getLearningIsfFilePath()
	{
		return learningIsfFilePath;
	}
	
	/**
	 * Clears the learning container, unions and rules; the test containers are kept because they
	 * do not depend on the learning file.
	 */
	public void setLearningIsfFilePath(String learningIsfFilePath)
	{
		if (learningIsfFilePath == null)
			throw new NullPointerException("ISF file path is null.");
		if (learningIsfFilePath.equals(""))
			throw new InvalidValueException("ISF file path cannot be an empty string.");
		this.learningIsfFilePath = learningIsfFilePath;
		this.learningMemoryContainer = null;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public String getTestIsfFilePath()
	{
		return testIsfFilePath;
	}
	
	/**
	 * Accepts null like the constructors do and clears only the two test-side caches.
	 */
	public void setTestIsfFilePath(String testIsfFilePath)
	{
		if (testIsfFilePath != null && testIsfFilePath.equals(""))
			throw new InvalidValueException("Test ISF file path cannot be an empty string.");
		this.testIsfFilePath = testIsfFilePath;
		this.testMemoryContainer = null;
		this.testFullPctMemoryContainer = null;
	}

	public String getCommentForUnionContainer()
	{
		return commentForUnionContainer;
	}

	/**
	 * Does not touch an existing union container, so a cached one keeps its old comment.
	 */
	public void setCommentForUnionContainer(String commentForUnionContainer)
	{
		if (commentForUnionContainer == null)
			throw new NullPointerException("Comment for union container is null.");
		this.commentForUnionContainer = commentForUnionContainer;
	}

	public String getCommentForRulesContainer()
	{
		return commentForRulesContainer;
	}

	/**
	 * Unlike the union comment, this also writes the new text into a cached rules container's file
	 * info under "Comment", so stored rules carry it without being rebuilt.
	 */
	public void setCommentForRulesContainer(String commentForRulesContainer)
	{
		if (commentForRulesContainer == null)
			throw new NullPointerException("Comment for rules container is null.");
		this.commentForRulesContainer = commentForRulesContainer;
		if (this.rulesContainer != null)
			this.rulesContainer.getFileInfo().putParameterValue("Comment", commentForRulesContainer);
	}
	
	public int getLearningMemoryCotainerType()
	{
		return learningMemoryCotainerType;
	}

	/**
	 * Clears all five cached containers, since both learning and test data depend on the container
	 * type.
	 */
	public void setLearningMemoryCotainerType(int learningMemoryCotainerType)
	{
		if (learningMemoryCotainerType != 0 && 
				learningMemoryCotainerType != 1)
			throw new InvalidValueException("Wrong value of memory container type.");
		this.learningMemoryCotainerType = learningMemoryCotainerType;
		this.learningMemoryContainer = null;
		this.unionContainer = null;
		this.rulesContainer = null;
		this.testMemoryContainer = null;
		this.testFullPctMemoryContainer = null;
	}
	
	public int getLearningMemoryCotainerEvaluationSpaceUsed() {
		return learningMemoryCotainerEvaluationSpaceUsed;
	}

	/**
	 * Same validation and full cache clearing as the container type setter.
	 */
	public void setLearningMemoryCotainerEvaluationSpaceUsed(int learningMemoryCotainerEvaluationSpaceUsed)
	{
		if (learningMemoryCotainerEvaluationSpaceUsed != 11 && 
				learningMemoryCotainerEvaluationSpaceUsed != 12)
			throw new InvalidValueException("Wrong value of memory container evaluation space.");
		this.learningMemoryCotainerEvaluationSpaceUsed = learningMemoryCotainerEvaluationSpaceUsed;
		this.learningMemoryContainer = null;
		this.unionContainer = null;
		this.rulesContainer = null;
		this.testMemoryContainer = null;
		this.testFullPctMemoryContainer = null;
	}
	
	public int getResourceType()
	{
		return resourceType;
	}

	/**
	 * Not validated; clears the learning-side chain only, and the test containers are kept.
	 */
	public void setResourceType(int resourceType)
	{
		this.resourceType = resourceType;
		this.learningMemoryContainer = null;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public double getVariableConsistencyParameterValue()
	{
		return variableConsistencyParameterValue;
	}

	/**
	 * Only the [0, 1] range is checked here; the learning container is kept, while unions and
	 * rules are cleared because they depend on this value.
	 */
	public void setVariableConsistencyParameterValue(double variableConsistencyParameterValue)
	{
		if (variableConsistencyParameterValue < 0.0 || variableConsistencyParameterValue > 1.0)
			throw new InvalidValueException("Variable consistency parameter value must belong to [0, 1] range.");
		this.variableConsistencyParameterValue = variableConsistencyParameterValue;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public int getConditionsSelectionMethod()
	{
		return conditionsSelectionMethod;
	}

	/**
	 * Only rules depend on this, so the learning container and unions stay cached.
	 */
	public void setConditionsSelectionMethod(int conditionsSelectionMethod)
	{
		if (conditionsSelectionMethod != 1 && conditionsSelectionMethod != 0)
			throw new InvalidValueException("Wrong value of conditions selection method.");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.rulesContainer = null;
	}

	public int getNegativeExamplesTreatment()
	{
		return negativeExamplesTreatment;
	}

	/**
	 * Only the four accepted codes are checked; rules are cleared, and unions and data are kept.
	 */
	public void setNegativeExamplesTreatment(int negativeExamplesTreatment)
	{
		if (negativeExamplesTreatment != 6 && negativeExamplesTreatment != 7 && 
				negativeExamplesTreatment != 8 && negativeExamplesTreatment != 9)
			throw new InvalidValueException("Wrong value of negative examples treatment method.");
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.rulesContainer = null;
	}

	/**
	 * Delegates to wfnfsWeights, so the weights object must be set first.
	 */
	public Hashtable<Field, Double> getAtLeastWeights()
	{
		return wfnfsWeights.getAtLeastWeights();
	}

	public Hashtable<Field, Double> getAtMostWeights()
	{
		return wfnfsWeights.getAtMostWeights();
	}

	/**
	 * Returns the name held by the current weights object; it needs a non-null wfnfsWeights like
	 * the other weight getters.
	 */
	public String getWeigthsSetName()
	{
		return wfnfsWeights.getName();
	}

	public WFNFSWeights getWfnfsWeights()
	{
		return wfnfsWeights;
	}

	/**
	 * Clears no cached container, so stored rules and unions survive a weights change.
	 */
	public void setWfnfsWeights(WFNFSWeights wfnfsWeights)
	{
		this.wfnfsWeights = wfnfsWeights;
	}
	
	public EvaluationDifference2PreferenceIntensityDegree getEvaluationDifference2PreferenceIntensityDegree()
	{
		return evaluationDifference2PreferenceIntensityDegree;
	}
	
	/**
	 * Clears the learning chain and the full pct test container but keeps testMemoryContainer, so
	 * only data derived with this mapping is rebuilt.
	 */
	public void setEvaluationDifference2PreferenceIntensityDegree(
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree)
	{
		this.evaluationDifference2PreferenceIntensityDegree = evaluationDifference2PreferenceIntensityDegree;
		this.learningMemoryContainer = null;
		this.unionContainer = null;
		this.rulesContainer = null;
		this.testFullPctMemoryContainer = null;
	}

	public boolean isEachRuleMustHaveAtLeastOneCondition()
	{
		return eachRuleMustHaveAtLeastOneCondition;
	}

	/**
	 * Only the rules cache depends on this flag.
	 */
	public void setEachRuleMustHaveAtLeastOneCondition(boolean eachRuleMustHaveAtLeastOneCondition)
	{
		this.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		this.rulesContainer = null;
	}

	public boolean isWriteRulesStatistics()
	{
		return writeRulesStatistics;
	}

	/**
	 * Output flags like this one and the two below clear no cache, since they affect only what is
	 * written.
	 */
	public void setWriteRulesStatistics(boolean writeRulesStatistics)
	{
		this.writeRulesStatistics = writeRulesStatistics;
	}

	public boolean isWriteLearningPositiveExamples()
	{
		return writeLearningPositiveExamples;
	}

	public void setWriteLearningPositiveExamples(boolean writeLearningPositiveExamples)
	{
		this.writeLearningPositiveExamples = writeLearningPositiveExamples;
	}

	public boolean isWriteDominationInformation()
	{
		return writeDominationInformation;
	}

	public void setWriteDominationInformation(boolean writeDominationInformation)
	{
		this.writeDominationInformation = writeDominationInformation;
	}

	public int getVCDRSACalculationMethod()
	{
		return VCDRSACalculationMethod;
	}

	/**
	 * Accepts 2 or 3 and clears unions and rules while keeping the learning data.
	 */
	public void setVCDRSACalculationMethod(int VCDRSACalculationMethod)
	{
		if (VCDRSACalculationMethod != 2 && VCDRSACalculationMethod != 3)
			throw new InvalidValueException("Wrong value of VC-DRSA calculation method.");
		this.VCDRSACalculationMethod = VCDRSACalculationMethod;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public int getDominanceCheckMethod()
	{
		return dominanceCheckMethod;
	}

	/**
	 * Accepts 4 or 5, with the same union and rule clearing as the calculation method.
	 */
	public void setDominanceCheckMethod(int dominanceCheckMethod)
	{
		if (dominanceCheckMethod != 4 && dominanceCheckMethod != 5)
			throw new InvalidValueException("Wrong value of dominance check method.");
		this.dominanceCheckMethod = dominanceCheckMethod;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public int getTypeOfRules()
	{
		return typeOfRules;
	}

	/**
	 * Checks against the stored consistency value, so a caller switching to type 1 must set
	 * consistency to 1.0 first. For example, with 0.9 stored, setTypeOfRules(1) throws.
	 */
	public void setTypeOfRules(int typeOfRules)
	{
		if (typeOfRules != 0 && typeOfRules != 1)
			throw new InvalidValueException("Wrong type of rules.");
		if (typeOfRules == 1 && variableConsistencyParameterValue < 1.0)
			throw new InvalidValueException("Possible rules can only be induced for DRSA.");
		this.typeOfRules = typeOfRules;
		this.rulesContainer = null;
	}

	public int getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Same three accepted codes as the longest constructor; only rules are cleared.
	 */
	public void setAlgorithm(int algorithm)
	{
		if (algorithm != VC_DOMLEM && algorithm != MONOTONIC_VC_DOMLEM && 
				algorithm != ENTIRE_DOMINANCE_CONES_RULES_FOR_BORDERS_OF_APPROXIMATIONS)
			throw new InvalidValueException("Wrong rule generation algorithm.");
		this.algorithm = algorithm;
		this.rulesContainer = null;
	}

	public MemoryContainer getLearningMemoryContainer()
	{
		return learningMemoryContainer;
	}
	
	/**
	 * Stores whatever container is given, null included, and clears the objects derived from it.
	 */
	public void setLearningMemoryContainer(MemoryContainer learningMemoryContainer)
	{
		this.learningMemoryContainer = learningMemoryContainer;
		this.unionContainer = null;
		this.rulesContainer = null;
	}

	public MemoryContainer getTestMemoryContainer()
	{
		return testMemoryContainer;
	}

	/**
	 * Clears only the full pct container derived from the test data.
	 */
	public void setTestMemoryContainer(MemoryContainer testMemoryContainer)
	{
		this.testMemoryContainer = testMemoryContainer;
		this.testFullPctMemoryContainer = null;
	}

	public MemoryContainer getTestFullPctMemoryContainer()
	{
		return testFullPctMemoryContainer;
	}

	/**
	 * Stored as given; no downstream cache exists to clear.
	 */
	public void setTestFullPctMemoryContainer(MemoryContainer testFullPctMemoryContainer)
	{
		this.testFullPctMemoryContainer = testFullPctMemoryContainer;
	}

	public StandardUnionContainer getUnionContainer()
	{
		return unionContainer;
	}
	
	/**
	 * Replacing unions invalidates rules built from them, so store rules only after the unions
	 * they come from.
	 */
	public void setUnionContainer(StandardUnionContainer unionContainer)
	{
		this.unionContainer = unionContainer;
		this.rulesContainer = null;
	}
	
	public RulesContainer getRulesContainer()
	{
		return rulesContainer;
	}

	/**
	 * Stored as given; nothing depends on it within this class.
	 */
	public void setRulesContainer(RulesContainer rulesContainer)
	{
		this.rulesContainer = rulesContainer;
	}
}
