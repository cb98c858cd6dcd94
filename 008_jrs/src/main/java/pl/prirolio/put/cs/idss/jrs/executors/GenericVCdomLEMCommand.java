/*
 * Holds the settings shared by VC-DomLEM console commands and turns them into a one-line summary.
 * Setters match text options case-insensitively to integer codes. The text that matched is kept in
 * a paired described field, and buildSummary prints that text. The constructor fills the described
 * fields with DEFAULT until a setter runs. File-name setters drop everything from the first dot
 * onward. Subclasses read the protected fields in run, and execute prints buildSummary before
 * calling run.
 */
package pl.prirolio.put.cs.idss.jrs.executors;

import java.text.DecimalFormat;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

import pl.prirolio.put.cs.idss.jrs.classifiers.RulesClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;

/**
 * Abstract class representing generic VC-DomLEM command-line interface.
 */
public abstract class GenericVCdomLEMCommand extends Command
{
	/**
	 * Stored exactly as set in this class; the monotonic subclass overrides both accessors to
	 * store the complement and read it back.
	 */
	protected double genericConsistencyParameter;

	/**
	 * Integer code passed on to the rule inducer; setConditionsSelectionMethod updates it together
	 * with its described twin, whose text buildSummary prints.
	 */
	protected int conditionsSelectionMethod = 1;
	protected String describedConditionSelectionMethod = "MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS";

	protected int negativeExamplesTreatment = 0;
	protected String describedNegativeExamplesTreatment = "COVER_NONE_OF_NEGATIVE_EXAMPLES";

	protected int rulesType = 0;
	protected String describedRulesType = "CERTAIN";

	protected boolean generateIntermediateFiles = false;

	/**
	 * The constructor overwrites this with 0; only values above 1 select cross-validation and add
	 * folds, repetitions and seed to the summary.
	 */
	protected int numberOfFolds = 1;

	protected String inputFileName;
	protected String outputFileName;

	protected RulesClassificationMethod classificationMethod = new RulesDRSAClassificationMethod();
	protected String describedClassificationMethod = "pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod";
	
	/**
	 * Defaults to the current time in milliseconds, so a run without setSeed gets a different
	 * value each time.
	 */
	protected  long seed = System.currentTimeMillis();

	protected int numberOfRepetitions = 1;
	
	/**
	 * Static, so every construction reassigns them for all instances.
	 */
	static Logger logger;
	static Logger resultsLogger;

	protected boolean allPositiveExamples = false;

	protected boolean deleteRedundantConditions = true;
	protected boolean deleteRedundantRules = true;
	protected boolean deleteNotMinimalRules = true;
	protected boolean checkConfidenceDuringMinimalityTest = true;	
	protected boolean eachRuleMustHaveAtLeastOneCondition = false;
	/**
	 * The -1 defaults are handed unchanged to the wrapper by the subclass's run.
	 */
	protected double minRateOfCoveredPositiveExamples = -1;
	protected int maxQuantityOfRulesForPositiveExamples = -1;
	
	public static final String defaultName = "DEFAULT";

	protected boolean ready;

	public GenericVCdomLEMCommand()
	{
		super();
		// Replaces the initializer value 1 with 0; both counts take the single-validation path,
		// since only counts above 1 cross-validate.
		this.numberOfFolds = 0;

		this.ready = false;

		// The summary shows DEFAULT until a setter records the user's text, even though the
		// integer codes already hold their initial values.
		this.describedConditionSelectionMethod = defaultName;
		this.describedNegativeExamplesTreatment = defaultName;
		this.describedRulesType = defaultName;
		this.describedClassificationMethod = defaultName;
		
		logger = Logger.getLogger(VCdomLEMCommand.class.getName());
		// BasicConfigurator.configure attaches a console appender to the root log4j logger, so
		// logger output reaches standard output.
		BasicConfigurator.configure();
		resultsLogger = Logger.getLogger(WekaCommand.class.getName());
	}

	@Override
	protected String buildSummary()
	{
		StringBuffer buffer = new StringBuffer();
		// The pattern always prints two decimals, e.g. 0.1 as 0.10 and 0 as 0.00.
		DecimalFormat df = new DecimalFormat("0.00");
		buffer.append("VC-DomLEM generic consistency parameter = ").append(df.format(this.genericConsistencyParameter));
		buffer.append(", condition selection method = ").append(this.describedConditionSelectionMethod);
		buffer.append(", negative examples treatment = ").append(this.describedNegativeExamplesTreatment);
		buffer.append(", rules type = ").append(this.describedRulesType);
		buffer.append(", classifier type = ").append(this.describedClassificationMethod);
		buffer.append(", generate intermediate files = ").append(this.generateIntermediateFiles);
		// Folds, repetitions and seed are printed only for cross-validation; repetitions appear
		// only when both counts exceed 1.
		if(this.numberOfFolds > 1)
		{
			buffer.append(", number of cross valdation folds = ").append(this.numberOfFolds);
			if(this.numberOfRepetitions > 1)
				buffer.append(", number of repetitions = ").append(this.numberOfRepetitions);
			buffer.append(", seed = ").append(this.seed);
		}
		buffer.append(", input file name = ").append(this.inputFileName);
		buffer.append(", output file name = ").append(this.outputFileName);

		return buffer.toString();
	}

	public int getConditionsSelectionMethod()
	{
		return conditionsSelectionMethod;
	}

	/**
	 * Matching ignores case, but the text is stored as typed, so
	 * 'choose_conditions_from_one_object' sets code 0 and appears in lower case in the summary.
	 * Unknown text throws before either field changes.
	 */
	public void setConditionsSelectionMethod(String conditionsSelectionMethod) throws UnknownValueException
	{
		if(conditionsSelectionMethod.equalsIgnoreCase("MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS"))
			this.conditionsSelectionMethod = 1;
		else if(conditionsSelectionMethod.equalsIgnoreCase("CHOOSE_CONDITIONS_FROM_ONE_OBJECT"))
			this.conditionsSelectionMethod = 0;
		else
			throw new UnknownValueException("Unknown condition selection method: " + conditionsSelectionMethod);
		this.describedConditionSelectionMethod = conditionsSelectionMethod;
	}

	public boolean isGenerateIntermediateFiles()
	{
		return generateIntermediateFiles;
	}

	public void setGenerateIntermediateFiles(boolean generateIntermediateFiles)
	{
		this.generateIntermediateFiles = generateIntermediateFiles;
	}

	public double getGenericConsistencyParameter()
	{
		return genericConsistencyParameter;
	}

	public void setGenericConsistencyParameter(double genericConsistencyParameter)
	{
		this.genericConsistencyParameter = genericConsistencyParameter;
	}

	public String getInputFileName()
	{
		return inputFileName;
	}

	public void setInputFileName(String inputFileName)
	{
		// Keeps only the part before the first dot unless that dot is at index 0: 'wine.isf'
		// becomes 'wine', 'a.b.isf' becomes 'a', and './wine.isf' is kept whole. The subclass's
		// run appends '.isf' to the stored name.
		if (inputFileName.indexOf('.') > 0)
			this.inputFileName = inputFileName.substring(0, inputFileName.indexOf('.'));
		else
			this.inputFileName = inputFileName;
	}

	public int getNegativeExamplesTreatment()
	{
		return negativeExamplesTreatment;
	}

	/**
	 * The codes do not follow the order of the checks: NONE 0, ONLY_INCONSISTENT 1,
	 * ONLY_INCONSISTENT_AND_BOUNDARY 2, ANY 3. Matching ignores case, and unknown text throws
	 * before anything is stored.
	 */
	public void setNegativeExamplesTreatment(String negativeExamplesTreatment) throws UnknownValueException
	{
		if(negativeExamplesTreatment.equalsIgnoreCase("COVER_NONE_OF_NEGATIVE_EXAMPLES"))
			this.negativeExamplesTreatment = 0;
		else if(negativeExamplesTreatment.equalsIgnoreCase("COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES"))
			this.negativeExamplesTreatment = 1;
		else if(negativeExamplesTreatment.equalsIgnoreCase("COVER_ANY_NEGATIVE_EXAMPLES"))
			this.negativeExamplesTreatment = 3;
		else if(negativeExamplesTreatment.equalsIgnoreCase("COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES"))
			this.negativeExamplesTreatment = 2;
		else
			throw new UnknownValueException("Unknown negative examples treatment option: " + negativeExamplesTreatment);
		this.describedNegativeExamplesTreatment = negativeExamplesTreatment;
	}

	public int getNumberOfFolds()
	{
		return numberOfFolds;
	}

	public void setNumberOfFolds(int numberOfFolds)
	{
		this.numberOfFolds = numberOfFolds;
	}

	public String getOutputFileName()
	{
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName)
	{
		// Same first-dot trimming as setInputFileName.
		if (outputFileName.indexOf('.') > 0)
			this.outputFileName = outputFileName.substring(0, outputFileName.indexOf('.'));
		else
			this.outputFileName = outputFileName;
	}

	public int getRulesType()
	{
		return rulesType;
	}

	/**
	 * CERTAIN gives 0 and POSSIBLE gives 1, ignoring case; any other text throws and leaves both
	 * fields unchanged.
	 */
	public void setRulesType(String rulesType) throws UnknownValueException
	{
		if(rulesType.equalsIgnoreCase("CERTAIN"))
			this.rulesType = 0;
		else if(rulesType.equalsIgnoreCase("POSSIBLE"))
			this.rulesType = 1;
		else
			throw new UnknownValueException("Unknown rule type:" + rulesType);
		this.describedRulesType = rulesType;
	}

	/**
	 * Instantiates the class by its fully qualified name through its no-argument constructor. On a
	 * caught failure a stack trace is printed, both fields keep their previous values, and an
	 * IllegalArgumentException is thrown. A
	 * class that is not a RulesClassificationMethod raises ClassCastException, which is not caught
	 * here.
	 */
	public void setClassificationMethod(String classificationMethod)
	{
		try
		{
			this.classificationMethod = (RulesClassificationMethod)Class.forName(classificationMethod).newInstance();
			this.describedClassificationMethod = classificationMethod;
		}
		catch (ClassNotFoundException ex)
		{
			ex.printStackTrace();
			throw new IllegalArgumentException("Unknown classification method: " + classificationMethod, ex);
		}
		catch (InstantiationException ex)
		{
			ex.printStackTrace();
			throw new IllegalArgumentException("Cannot instantiate classification method: " + classificationMethod, ex);
		}
		catch (IllegalAccessException ex)
		{
			ex.printStackTrace();
			throw new IllegalArgumentException("Cannot access classification method: " + classificationMethod, ex);
		}
	}

	public long getSeed()
	{
		return seed;
	}

	/**
	 * A single cross-validation uses this value directly; repeated cross-validation seeds a Random
	 * with it, which supplies each repetition's seed.
	 */
	public void setSeed(long seed)
	{
		this.seed = seed;
	}

	public boolean isCheckedConfidenceDuringMinimalityTest()
	{
		return checkConfidenceDuringMinimalityTest;
	}

	public void setCheckConfidenceDuringMinimalityTest(boolean checkConfidenceDuringMinimalityTest)
	{
		this.checkConfidenceDuringMinimalityTest = checkConfidenceDuringMinimalityTest;
	}

	public boolean isDeletingNotMinimalRules()
	{
		return deleteNotMinimalRules;
	}

	public void setDeleteNotMinimalRules(boolean deleteNotMinimalRules)
	{
		this.deleteNotMinimalRules = deleteNotMinimalRules;
	}

	public boolean isDeletingRedundantConditions()
	{
		return deleteRedundantConditions;
	}

	public void setDeleteRedundantConditions(boolean deleteRedundantConditions)
	{
		this.deleteRedundantConditions = deleteRedundantConditions;
	}

	public boolean isDeletingRedundantRules()
	{
		return deleteRedundantRules;
	}

	public void setDeleteRedundantRules(boolean deleteRedundantRules)
	{
		this.deleteRedundantRules = deleteRedundantRules;
	}

	public boolean isEachRuleMustHaveingAtLeastOneCondition()
	{
		return eachRuleMustHaveAtLeastOneCondition;
	}

	public void setEachRuleMustHaveAtLeastOneCondition(boolean eachRuleMustHaveAtLeastOneCondition)
	{
		this.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
	}

	public int getMaxQuantityOfRulesForPositiveExamples()
	{
		return maxQuantityOfRulesForPositiveExamples;
	}

	public void setMaxQuantityOfRulesForPositiveExamples(int maxQuantityOfRulesForPositiveExamples)
	{
		this.maxQuantityOfRulesForPositiveExamples = maxQuantityOfRulesForPositiveExamples;
	}

	public double getMinRateOfCoveredPositiveExamples()
	{
		return minRateOfCoveredPositiveExamples;
	}

	public void setMinRateOfCoveredPositiveExamples(double minRateOfCoveredPositiveExamples)
	{
		this.minRateOfCoveredPositiveExamples = minRateOfCoveredPositiveExamples;
	}

	public int getNumberOfRepetitions()
	{
		return numberOfRepetitions;
	}

	/**
	 * Read only when numberOfFolds exceeds 1.
	 */
	public void setNumberOfRepetitions(int number)
	{
		this.numberOfRepetitions = number;
	}
	
	public void setAllPositiveExamples(boolean value)
	{
		allPositiveExamples = value;
	}
	
	public boolean isAllPositiveExamples()
	{
		return allPositiveExamples;
	}
}
