package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOpt;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * The optimized VC-DomLEM wrapper class.
 */
public class VCdomLEMWrapperOpt extends RulesGeneratorWrapper
{

	protected StandardUnionContainer unionContainer;

	/**
	 * This field hides the inherited rulesContainer. Code in this class uses this one, while
	 * inherited superclass methods read their own field.
	 */
	protected RulesContainer rulesContainer;
	
	protected int conditionsSelectionMethod;
	
	protected int negativeExamplesTreatment;
	
	/**
	 * Each constructor overwrites this initial value.
	 */
	protected double confidenceLevel = 0.0;
	
	protected String fileName;
	
	protected final String DEFAULT_FILE_NAME = new String("new_test");
	
	protected final double DEFAULT_CONFIDENCE_LEVEL = 1.0;
	
	/**
	 * Default constructor. 
	 */
	public VCdomLEMWrapperOpt()
	{
		confidenceLevel = 1.0;
		conditionsSelectionMethod = 1;
		negativeExamplesTreatment = 1;
		inducePossibleRules = false;
		// No file output happens while this is null.
		resultsFileName = null;
	}

	/**
	 * Simple constructor. Loads data from the file and performs an algorithm with default parameters.  
	 * The data file must be in the ISF format (see <code>ISFLoader</code> for more details). 
	 * 
	 * @param fileName The file name.
	 */
	public VCdomLEMWrapperOpt(String fileName)
	{
		this.fileName = fileName;
		confidenceLevel = 1.0;
		
		// "data" loads "data.isf", and the same stem is the output prefix.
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
	public VCdomLEMWrapperOpt(MemoryContainer memoryContainer)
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
	public VCdomLEMWrapperOpt(String fileName, int conditionsSelectionMethod, int negativeExamplesTreatment)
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
	public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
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
	public VCdomLEMWrapperOpt(String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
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
	public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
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
	public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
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
		// If no learning container is set, only cached rules can come back.
		return generateRules(this.learningMemoryContainer, fileName);
	}

	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer)
	{
		return generateRules(memoryContainer, fileName);
	}
	
	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer, int foldNumber)
	{
		// With prefix "iris" and fold 3 the result is "iris_3_l". A null prefix becomes
		// "null_3_l", which bypasses DEFAULT_FILE_NAME.
		return generateRules(memoryContainer, fileName + "_" + foldNumber + "_l");
	}
	
	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer, String fileName)
	{
		// A null prefix falls back to DEFAULT_FILE_NAME.
		if(fileName == null) fileName = DEFAULT_FILE_NAME;
		
		// With a null container nothing is built, and the cached rules, possibly null, are
		// returned.
		if(memoryContainer != null)
		{
			// Generate approximations...
			if(unionContainer == null)
			{
				// Unions are built once, from the first container received. They are reused for
				// any later container until reinitializeAll runs.
				unionContainer = new StandardUnionContainer(memoryContainer);
				
				if(resultsFileName != null)
				{
					try
					{
						// These files are named from resultsFileName, independent of the fileName
						// argument.
						unionContainer.writeApproximations(resultsFileName + ".apx",  confidenceLevel, false, null);
						unionContainer.writePosNegBndRegionsExamples(resultsFileName + ".reg", confidenceLevel, null);
					}
					catch (IOException ex)
					{
						// A failed write is printed, and induction continues.
						ex.printStackTrace();
					}					
				}
			}
			// Cached rules are returned as they are. New parameters apply only after a setter or
			// reinitialize method clears this field.
			if(rulesContainer == null)
			{
				rulesContainer = new RulesContainer(memoryContainer, confidenceLevel);
				
				// No positive-example mode is set on this algorithm, so it runs with its own
				// default.
				VCDomLemOpt algorithm = new VCDomLemOpt();
				algorithm.checkConfidenceDuringMinimalityTest = this.checkConfidenceDuringMinimalityTest;
				algorithm.deleteNotMinimalRules = this.deleteNotMinimalRules;
				algorithm.deleteRedundantConditions = this.deleteRedundantConditions;
				algorithm.deleteRedundantRules = this.deleteRedundantRules;
				algorithm.eachRuleMustHaveAtLeastOneCondition = this.eachRuleMustHaveAtLeastOneCondition;
				algorithm.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
				algorithm.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
				
                long time = System.currentTimeMillis();

                // Downward unions
                int characteristicDecisionClassUsageTip = 4;
                // The tip value picks the unions and is also passed to the algorithm. With 4 the
                // ternary always yields the downward unions; 3 yields the upward ones.
                StandardUnion[] unions = (characteristicDecisionClassUsageTip == 3) ?
                                                (StandardUnion[]) unionContainer.getUpwardUnions() :
                                                (StandardUnion[]) unionContainer.getDownwardUnions();
                ArrayList<Rule> rules = algorithm.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(),
                        0,
                        characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);

                // Downward rules are stored first, then upward ones.
                for(int j = 0; j < rules.size(); j++)
				    rulesContainer.storeRule(rules.get(j));
                
                // This is an exact comparison with 1.0, so any lower level skips this pass. Its
                // rules join those of the first pass.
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
						// written only when resultsFileName is non-null.
						rulesContainer.writeRules(fileName + ".rules", true, true);
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}					
				}
			}
		}
		return rulesContainer;
	}
	
	@Override
	public void reinitializeAll()
	{
		// The next generateRules rebuilds the unions and rules and rewrites the files.
		unionContainer = null;
		rulesContainer = null;
	}

	public void reinitializeUnionsContainer()
	{
		unionContainer = null;
		rulesContainer = null;
	}
	
	/**
	 * The unions stay cached, so only rule induction repeats.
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
		// Only induction depends on this, so the unions are kept.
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
		// The unions and approximation files depend on the level, so both caches are cleared.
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
		// The unions from the previous data are discarded along with the rules.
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
}
