package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;

import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.MonotonicVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * The monotonic VC-DomLEM wrapper: unions approximated with a monotonic inconsistency measure
 * (0 epsilon, 1 epsilon*, 2 epsilon'), certain "at least" and "at most" rules whose measure does
 * not exceed the threshold (0 = classical DRSA).
 */
public class MonotonicVCdomLEMWrapper extends RulesGeneratorWrapper implements SimpleClassifierWrapper
{
	protected MonotonicUnionContainer unionContainer;
	protected double inconsistencyThreshold;
	protected int consistencyMeasure;
	protected int conditionsSelectionMethod;
	protected int negativeExamplesTreatment;
	/** True: rules from all positive examples; false: only from those of the boundary's side. */
	protected boolean allPositiveExamples;
	/** As a base classifier of an ensemble: the method that classifies by the rules built. */
	protected RulesClassificationMethod classificationMethod;

	public MonotonicVCdomLEMWrapper(MemoryContainer memoryContainer, double inconsistencyThreshold, int consistencyMeasure,
			int conditionsSelectionMethod, int negativeExamplesTreatment, boolean allPositiveExamples)
	{
		this.learningMemoryContainer = memoryContainer;
		this.inconsistencyThreshold = inconsistencyThreshold;
		this.consistencyMeasure = consistencyMeasure;
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		this.allPositiveExamples = allPositiveExamples;
	}

	/** A base classifier of an ensemble. */
	public MonotonicVCdomLEMWrapper(MemoryContainer memoryContainer, double inconsistencyThreshold, int consistencyMeasure,
			int conditionsSelectionMethod, int negativeExamplesTreatment, boolean allPositiveExamples,
			RulesClassificationMethod classificationMethod)
	{
		this(memoryContainer, inconsistencyThreshold, consistencyMeasure, conditionsSelectionMethod, negativeExamplesTreatment,
				allPositiveExamples);
		this.classificationMethod = classificationMethod;
	}

	/** A base classifier of an ensemble with the epsilon measure. */
	public MonotonicVCdomLEMWrapper(MemoryContainer memoryContainer, double inconsistencyThreshold, int conditionsSelectionMethod,
			int negativeExamplesTreatment, boolean allPositiveExamples, RulesClassificationMethod classificationMethod)
	{
		this(memoryContainer, inconsistencyThreshold, 0, conditionsSelectionMethod, negativeExamplesTreatment, allPositiveExamples,
				classificationMethod);
	}

	/** A base classifier of an ensemble with the epsilon measure and rules from all positive examples. */
	public MonotonicVCdomLEMWrapper(MemoryContainer memoryContainer, double inconsistencyThreshold, int conditionsSelectionMethod,
			int negativeExamplesTreatment, RulesClassificationMethod classificationMethod)
	{
		this(memoryContainer, inconsistencyThreshold, conditionsSelectionMethod, negativeExamplesTreatment, true, classificationMethod);
	}

	/** Loads the learning data from fileName + ".isf"; fileName is also the prefix of the rules files. */
	public MonotonicVCdomLEMWrapper(String fileName, double inconsistencyThreshold, int consistencyMeasure,
			int conditionsSelectionMethod, int negativeExamplesTreatment, boolean allPositiveExamples)
	{
		this(ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf"), inconsistencyThreshold, consistencyMeasure,
				conditionsSelectionMethod, negativeExamplesTreatment, allPositiveExamples);
		this.fileName = fileName;
	}

	/**
	 * Approximations (written to resultsFileName + ".apx" when it is set) and rules of the data
	 * (written to fileName + ".rules" then); the rules are kept until a parameter changes.
	 */
	@Override
	public RulesContainer generateRules(MemoryContainer memoryContainer, String fileName)
	{
		if (fileName == null)
			fileName = "new_test";
		if (memoryContainer == null || rulesContainer != null)
			return rulesContainer;
		// Both are static settings: they are put back when the rules are induced.
		int measure = Union.getMeasure();
		boolean eachRuleMustHaveACondition = MonotonicVCDomLem.eachRuleMustHaveAtLeastOneCondition;
		Union.setMeasure(consistencyMeasure);
		try
		{
			if (unionContainer == null)
			{
				unionContainer = new MonotonicUnionContainer(memoryContainer);
				if (resultsFileName != null)
					unionContainer.writeApproximations(resultsFileName + ".apx", inconsistencyThreshold, false, null);
			}
			rulesContainer = new RulesContainer(memoryContainer, inconsistencyThreshold);
			MonotonicVCDomLem algorithm = new MonotonicVCDomLem();
			algorithm.checkVCDRSAMeasureValueDuringMinimalityTest = checkConfidenceDuringMinimalityTest;
			algorithm.deleteNotMinimalRules = deleteNotMinimalRules;
			algorithm.deleteRedundantConditions = deleteRedundantConditions;
			algorithm.deleteRedundantRules = deleteRedundantRules;
			algorithm.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
			algorithm.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
			MonotonicVCDomLem.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
			algorithm.setModeOfPositiveExamplesForDRSA(allPositiveExamples ? 0 : 2);
			algorithm.setModeOfPositiveExamplesForVCDRSA(allPositiveExamples ? 0 : 2);
			long time = System.currentTimeMillis();
			for (int tip = Rule.AT_LEAST; tip <= Rule.AT_MOST; tip++)
				for (Rule rule : algorithm.generateRules(tip == Rule.AT_LEAST ? unionContainer.getUpwardUnions() : unionContainer.getDownwardUnions(),
						inconsistencyThreshold, new UnionDecisionsPredictor(), Rule.CERTAIN, tip, new SimpleConditionValidator(), memoryContainer,
						conditionsSelectionMethod, negativeExamplesTreatment))
					rulesContainer.storeRule(rule);
			rulesContainer.increaseDuration(System.currentTimeMillis() - time);
			if (resultsFileName != null)
				rulesContainer.writeRules(fileName + ".rules", true, true);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			Union.setMeasure(measure);
			MonotonicVCDomLem.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveACondition;
		}
		return rulesContainer;
	}

	/** Induces the rules of the table and gives them to the classification method. */
	public void build(MemoryContainer learningMemoryContainer)
	{
		this.learningMemoryContainer = learningMemoryContainer;
		reinitializeAll();
		classificationMethod.setRulesContainer(generateRules());
	}

	public ClassificationResult classify(Example example)
	{
		return classificationMethod.classify(example);
	}

	/** A copy with no rules, and a new classification method of the same class. */
	@Override
	public Object clone()
	{
		try
		{
			MonotonicVCdomLEMWrapper copy = (MonotonicVCdomLEMWrapper) super.clone();
			copy.reinitializeAll();
			copy.classificationMethod = classificationMethod.getClass().getDeclaredConstructor().newInstance();
			return copy;
		}
		catch (CloneNotSupportedException | ReflectiveOperationException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public void reinitializeAll()
	{
		unionContainer = null;
		rulesContainer = null;
	}
}
