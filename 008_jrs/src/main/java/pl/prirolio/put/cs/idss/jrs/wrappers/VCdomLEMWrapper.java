package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.StandardVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * The VC-DomLEM wrapper class.
 */
public class VCdomLEMWrapper extends RulesGeneratorWrapper
{

	/**
	 * The union container is built lazily in generateRules. reinitializeAll and
	 * reinitializeUnionsContainer reset it.
	 */
	protected StandardUnionContainer unionContainer;
	
	protected int conditionsSelectionMethod;
	
	protected int negativeExamplesTreatment;
	
	/**
	 * Every constructor overwrites this initial value, and most set it to 1.0.
	 */
	protected double confidenceLevel = 0.0;
	
	protected String fileName;
	
	protected final String DEFAULT_FILE_NAME = new String("new_test");
	
	protected final double DEFAULT_CONFIDENCE_LEVEL = 1.0;
	
	/**
	 * When false, the algorithm gets mode 2. When true, it gets mode 0.
	 */
	protected boolean allPositiveExamples = false;
	
	/**
	 * Default constructor. 
	 */
	public VCdomLEMWrapper()
	{
		confidenceLevel = 1.0;
		conditionsSelectionMethod = 1;
		negativeExamplesTreatment = 1;
		// When false, only the first pass runs for each union direction.
		inducePossibleRules = false;
		// A null resultsFileName turns off all file output in generateRules.
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Loads data from the file and performs an algorithm with default parameters.  
	 * The data file must be in the ISF format (see <code>ISFLoader</code> for more details). 
	 * 
	 * @param fileName The file name.
	 */
	public VCdomLEMWrapper(String fileName)
	{
		this.fileName = fileName;
		confidenceLevel = 1.0;
		
		// The argument serves as the path stem and as the output prefix: "data" loads "data.isf".
		learningMemoryContainer = ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
		
		conditionsSelectionMethod = 1;
		
		negativeExamplesTreatment = 1;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Performs an algorithm on the given <code>MemoryContainer</code> with default parameters. 
	 * 
	 * @param memoryContainer The learning data set represented by a <code>MemoryContainer</code> object.
	 */
	public VCdomLEMWrapper(MemoryContainer memoryContainer)
	{
		this.fileName = null;
		this.confidenceLevel = 1.0;
		this.learningMemoryContainer = memoryContainer;
		
		conditionsSelectionMethod = 1;
		negativeExamplesTreatment = 1;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Loads data from the file and performs an algorithm on it with the given parameter. 
	 * The data file must be in the ISF format (see <code>ISFLoader</code> for more details).
	 * 
	 * @param fileName The file name.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstans</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(String fileName, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this.fileName = fileName;
		confidenceLevel = 1.0;
		
		learningMemoryContainer = ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Constructor. Performs an algorithm on the given <code>MemoryContainer</code> with default parameters and a fixed prefix of written files. 
	 * 
	 * @param memoryContainer The learning data represented by an object of the <code>MemoryContainer</code> class.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(MemoryContainer memoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this.fileName = null;
		this.confidenceLevel = 1.0;
		this.learningMemoryContainer = memoryContainer;
		
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Loads data from the file and performs an algorithm on it with the given parameter. 
	 * The data file must be in the ISF format (see <code>ISFLoader</code> for more details).
	 * 
	 * @param fileName The file name.
	 * @param confidenceLevel The level of minimal confidence.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this.fileName = fileName;
		this.confidenceLevel = confidenceLevel;

		learningMemoryContainer = ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Loads data from the file and performs an algorithm on it with the given parameter. 
	 * The data file must be in the ISF format (see <code>ISFLoader</code> for more details).
	 * 
	 * @param fileName The file name.
	 * @param confidenceLevel The level of minimal confidence.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * @param allPositiveExamples Indicates whether all positive examples should be used to generate rules,
	 * or only the examples that belong to the inconsistent class union.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment, boolean allPositiveExamples)
	{
		this.fileName = fileName;
		this.confidenceLevel = confidenceLevel;

		learningMemoryContainer = ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
		this.allPositiveExamples = allPositiveExamples;
	}
	
	/**
	 * Constructor. Performs an algorithm on the given <code>MemoryContainer</code> with the given parameters and a fixed prefix of written files. 
	 * 
	 * @param memoryContainer The learning data represented by an object of the <code>MemoryContainer</code> class.
	 * @param confidenceLevel The level of minimal confidence.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(MemoryContainer memoryContainer, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this.fileName = null;
		this.confidenceLevel = confidenceLevel;
		this.learningMemoryContainer = memoryContainer;

		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
	}

	/**
	 * Constructor. Performs an algorithm on the given <code>MemoryContainer</code> with the given parameters and a fixed prefix of written files. 
	 * 
	 * @param memoryContainer The learning data represented by an object of the <code>MemoryContainer</code> class.
	 * @param fileName The prefix of the file names to which the output data will be written.
	 * @param confidenceLevel The level of minimal confidence.
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * @param negativeExamplesTreatment The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public VCdomLEMWrapper(MemoryContainer memoryContainer, String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this.fileName = fileName;
		this.confidenceLevel = confidenceLevel;
		this.learningMemoryContainer = memoryContainer;

		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		inducePossibleRules = false;
		resultsFileName = null;
	}
	
	@Override
	public RulesContainer generateRules()
	{
		// This uses the stored learning container. If it is null, only previously cached rules can
		// be returned.
		return generateRules(learningMemoryContainer, fileName);
	}

	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer)
	{
		return generateRules(memoryContainer, fileName);
	}
	
	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer, int foldNumber)
	{
		// The fold suffix is appended before the null check in the callee. Prefix "iris" with fold
		// 3 gives "iris_3_l". A null prefix gives "null_3_l", so DEFAULT_FILE_NAME is not used
		// here.
		return generateRules(memoryContainer, fileName + "_" + foldNumber + "_l");
	}
	
	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer, String fileName)
	{
		// A null prefix falls back to DEFAULT_FILE_NAME, so file names never start with "null" on
		// this path.
		if(fileName == null) fileName = DEFAULT_FILE_NAME;
		
		// With a null container nothing is built. The call returns the cached rules, which may be
		// null.
		if(memoryContainer != null)
		{
			// Generate approximations...
			if(unionContainer == null)
			{
				unionContainer = new StandardUnionContainer(memoryContainer);
				
				if(resultsFileName != null)
				{
					try
					{
						// Approximation and region files are named from resultsFileName, not from
						// the fileName argument. Both are written with the current confidence
						// level.
						unionContainer.writeApproximations(resultsFileName + ".apx",  confidenceLevel, false, null);
						unionContainer.writePosNegBndRegionsExamples(resultsFileName + ".reg", confidenceLevel, null);
					}
					catch (IOException ex)
					{
						// A write failure is only printed, and rule induction still goes on.
						ex.printStackTrace();
					}					
				}
			}
			// While rules are cached, this call returns them untouched. A parameter change takes
			// effect only after the setter or a reinitialize method has cleared this field.
			if(rulesContainer == null)
			{
				rulesContainer = new RulesContainer(memoryContainer, confidenceLevel);
				
				// Configure the algorithm
				StandardVCDomLem algorithm = new StandardVCDomLem();
				algorithm.checkVCDRSAMeasureValueDuringMinimalityTest = checkConfidenceDuringMinimalityTest;
				algorithm.deleteNotMinimalRules = this.deleteNotMinimalRules;
				algorithm.deleteRedundantConditions = this.deleteRedundantConditions;
				algorithm.deleteRedundantRules = this.deleteRedundantRules;
				algorithm.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
				algorithm.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
				algorithm.eachRuleMustHaveAtLeastOneCondition = this.eachRuleMustHaveAtLeastOneCondition;
				// A true flag passes mode 0 and the default false passes mode 2. Only the
				// five-argument file constructor and setAllPositiveExamples change the flag.
				algorithm.setModeOfPositiveExamplesForDRSA(allPositiveExamples ? 0 : 2);

                long time = System.currentTimeMillis();

                // Downward unions
                int characteristicDecisionClassUsageTip = 4;
                // The tip value picks the unions and is also passed to the algorithm, so both stay
                // consistent. With 4 this ternary always yields the downward unions; 3 yields the
                // upward ones.
                StandardUnion[] unions = (characteristicDecisionClassUsageTip == 3) ?
                                                (StandardUnion[]) unionContainer.getUpwardUnions() :
                                                (StandardUnion[]) unionContainer.getDownwardUnions();
                ArrayList<Rule> rules = algorithm.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(),
                        0,
                        characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);

                // Downward rules are stored before upward ones, so they come first in the
                // container.
                for(int j = 0; j < rules.size(); j++)
				    rulesContainer.storeRule(rules.get(j));
                
                // This is an exact floating-point test, so a level such as 0.9999 skips this extra
                // pass. Its rules are stored in the same container as those of the first pass.
                if(confidenceLevel == 1.0 && this.inducePossibleRules == true)
                {
                    rules = algorithm.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(),
                                1, characteristicDecisionClassUsageTip,
                                new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);

                    for(int j = 0; j < rules.size(); j++)
                        rulesContainer.storeRule(rules.get(j));                    
                }                
				rulesContainer.increaseDuration(System.currentTimeMillis() - time);
				time = System.currentTimeMillis();

				// Upward unions
				characteristicDecisionClassUsageTip = 3;
				unions = (characteristicDecisionClassUsageTip == 3) ?
                                                (StandardUnion[]) unionContainer.getUpwardUnions() :
                                                (StandardUnion[]) unionContainer.getDownwardUnions();
                rules = algorithm.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(),
						0,
						characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);

                for(int j = 0; j < rules.size(); j++)
				    rulesContainer.storeRule(rules.get(j));
                
                if(confidenceLevel == 1.0 && this.inducePossibleRules == true)
                {
                    rules = algorithm.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(),
                            1, characteristicDecisionClassUsageTip,
                            new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);

                    for(int j = 0; j < rules.size(); j++)
                        rulesContainer.storeRule(rules.get(j));                    
                }                
				rulesContainer.increaseDuration(System.currentTimeMillis() - time);

				// Save the rules
				if(resultsFileName != null)
				{
					try
					{
						// The rules file takes its name from the fileName argument, but it is
						// written only when resultsFileName is set.
						rulesContainer.writeRules(fileName + ".rules", true, true);
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}					
				}
			}
		}
		// This is null only when nothing was ever generated or set and no container was given.
		return rulesContainer;
	}
	
	@Override
	public void reinitializeAll()
	{
		// Both caches are cleared, so the next generateRules rebuilds the unions and rules and
		// writes the files again.
		unionContainer = null;
		rulesContainer = null;
	}

	public void reinitializeUnionsContainer()
	{
		unionContainer = null;
		rulesContainer = null;
	}
	
	/**
	 * The unions are kept, so the next call reuses the approximations and only induces rules
	 * again.
	 */
	public void reinitializeRulesContainer()
	{
		rulesContainer = null;
	}

	/**
	 * A getter for the rule induction parameter.
	 * 
	 * @return The rule induction parameter. Returned value is equal to one of the following constants defined in the 
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * 
	 * @see JRSConstants
	 */
	public int getConditionsSelectionMethod()
	{
		return conditionsSelectionMethod;
	}

	/**
	 * A setter for the rule induction parameter.
	 * 
	 * @param conditionsSelectionMethod The rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#CONDITION_SELECTION_MEASURE_DC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_MC}, {@link JRSConstants#CONDITION_SELECTION_MEASURE_NC}.
	 * 
	 * @see JRSConstants
	 */
	public void setConditionsSelectionMethod(int conditionsSelectionMethod)
	{
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		// The selection method affects only rule induction, so the cached unions stay valid.
		this.reinitializeRulesContainer();
	}

	/**
	 * A getter for the level of minimal confidence.
	 * 
	 * @return The level of minimal confidence.
	 */
	public double getConfidenceLevel()
	{
		return confidenceLevel;
	}

	/**
	 * A setter for the level of minimal confidence. The value must be from range (0.5;1.0).
	 * 
	 * @param confidenceLevel The level of minimal confidence. 
	 */
	public void setConfidenceLevel(double confidenceLevel)
	{
		this.confidenceLevel = confidenceLevel;
		// The unions and the written approximations depend on the level, so both caches are
		// cleared.
		this.reinitializeAll();
	}

	/**
	 * A getter for the prefix of the file names to which the output data will be written.
	 * 
	 * @return The prefix of the file names to which the output data will be written.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * A setter for the prefix of the file names to which the output data will be written.
	 * 
	 * @param fileName The prefix of the file names to which the output data will be written.
	 */
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
		// Both caches are cleared, so the next call rewrites the output under the new prefix.
		this.reinitializeAll();
	}

	/**
	 * A getter for the additional rule induction parameter.
	 * 
	 * @return The additional rule induction parameter. Returned value is equal to one of the following constants defined in the 
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public int getNegativeExamplesTreatment()
	{
		return negativeExamplesTreatment;
	}

	/**
	 * A setter for the additional rule induction parameter. Note that it has sense only when conditions are not evaluated on the basis of the NC measure. 
	 * 
	 * @param negativeExamplesTreatment The additional rule induction parameter. It should be equal to one of the following constants defined in the
	 * <code>JRSConstants</code> class which may be found in the <code>jrs.constants</code> package: {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_C}, {@link JRSConstants#NEGATIVE_EXAMPLES_TREATMENT_CG}.
	 * 
	 * @see JRSConstants
	 */
	public void setNegativeExamplesTreatment(int negativeExamplesTreatment)
	{
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.reinitializeRulesContainer();
	}

	public MemoryContainer getLearningMemoryContainer()
	{
		return learningMemoryContainer;
	}

	public void setLearningMemoryContainer(MemoryContainer memoryContainer)
	{
		this.learningMemoryContainer = memoryContainer;
		// Unions built from the old data no longer apply, so everything is rebuilt.
		this.reinitializeAll();
	}

	public RulesContainer getRulesContainer()
	{
		return rulesContainer;
	}

	public void setRulesContainer(RulesContainer rulesContainer)
	{
		this.reinitializeAll();
		this.rulesContainer = rulesContainer;
	}
	
	/**
     * Sets the value indicating whether all positive examples should be used to generate rules,
     * or only the examples that belong to the inconsistent class union should be applied.
     * 
     * @param value The value indicating that all positive examples should be used to generate rules when
     * value is true, and only the examples that belong to the inconsistent class union when value is false.
     */
    public void setAllPositiveExamples(boolean value)
    {
    	// The caches are not cleared here. The flag is read only when rules are induced, so cached
    	// rules keep the old mode.
    	allPositiveExamples = value;
    }
    
    /**
     * Returns the value indicating whether all positive examples should be used to generate rules,
     * or only the examples that belong to the inconsistent class union should be applied.
     * 
     * @return The value indicating that all positive examples should be used to generate rules when
     * value is true, and only the examples that belong to the inconsistent class union when value is false.
     */
    public boolean isAllPositiveExamples()
    {
    	return allPositiveExamples;
    }
}
