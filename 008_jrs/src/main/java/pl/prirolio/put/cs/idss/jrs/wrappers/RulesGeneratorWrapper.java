package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.Classifier;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.validators.CrossValidation;

/**
 * A rule generator over a learning data set, with the rule induction parameters its subclasses pass
 * to the algorithm, and validation of a rules classification method on the data: on the learning
 * data itself, or by stratified k-fold cross-validation. With a results file name set, the
 * classification results go to that name plus ".cls" (JAMM), ".raw" and ".mtx" (misclassification
 * matrix); in cross-validation each fold's matrix also goes to name_fold.mtx.
 */
public abstract class RulesGeneratorWrapper
{
	protected MemoryContainer learningMemoryContainer;
	/** The induced rules; null until generated, and after a parameter changes. */
	protected RulesContainer rulesContainer;
	/** Prefix of the written files; null writes none. */
	protected String resultsFileName;
	protected boolean inducePossibleRules;
	protected boolean checkConfidenceDuringMinimalityTest = true;
	protected boolean deleteNotMinimalRules = true;
	protected boolean deleteRedundantConditions = true;
	protected boolean deleteRedundantRules = true;
	protected boolean eachRuleMustHaveAtLeastOneCondition = false;
	protected int maxQuantityOfRulesForPositiveExamples = -1;
	protected double minRateOfCoveredPositiveExamples = -1;

	/** Prefix of the rules files (null: the subclass's default). */
	protected String fileName;

	/** Rules of the learning data. */
	public RulesContainer generateRules()
	{
		return generateRules(learningMemoryContainer, fileName);
	}

	public RulesContainer generateRules(MemoryContainer memoryContainer)
	{
		return generateRules(memoryContainer, fileName);
	}

	/** Rules of a cross-validation fold's training part, written to fileName_fold_l.rules. */
	public RulesContainer generateRules(MemoryContainer memoryContainer, int foldNumber)
	{
		return generateRules(memoryContainer, fileName + "_" + foldNumber + "_l");
	}

	/** Rules of the data, written to fileName + ".rules" when a results file name is set. */
	public abstract RulesContainer generateRules(MemoryContainer memoryContainer, String fileName);

	/** Forgets everything computed, so the next generation starts anew. */
	public abstract void reinitializeAll();

	/** Classifies the learning data with the method given the rules induced from it. */
	public ClassificationResultsValidationContainer validate(RulesClassificationMethod method)
	{
		RulesContainer rules = generateRules();
		method.setRulesContainer(rules);
		ClassificationResultsValidationContainer result = new ClassificationResultsValidationContainer(
				new Classifier(method, rules.getNumberOfUsedActiveDecisionAttribute()), learningMemoryContainer, learningMemoryContainer);
		result.classifyAllObjects();
		if (resultsFileName != null)
		{
			try
			{
				result.writeClassificationResults(resultsFileName + ".cls");
				result.writeClassificationResultsRAW(resultsFileName + ".raw");
				result.writeMisclassificationMatrix(resultsFileName + ".mtx");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Stratified cross-validation: the folds are drawn with the seed; for each fold the rules are
	 * induced from the other folds and the method classifies the fold with them.
	 */
	public ClassificationResultsFoldValidationContainer crossValidate(RulesClassificationMethod method, int numberOfFolds, long seed)
	{
		int decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer);
		CrossValidation crossValidation = new CrossValidation(learningMemoryContainer, decisionAttributeIndex, numberOfFolds);
		crossValidation.stratify(crossValidation.getRandomNumberGenerator(seed));
		ClassificationResultsFoldValidationContainer result = new ClassificationResultsFoldValidationContainer(learningMemoryContainer);
		for (int fold = 0; fold < numberOfFolds; fold++)
		{
			reinitializeAll();
			method.setRulesContainer(generateRules(crossValidation.getTrainDataSet(fold), fold));
			result.addFold(new Classifier(method, decisionAttributeIndex), crossValidation.getTestDataSet(fold));
		}
		// Rules of the whole data set are induced again when next asked for.
		reinitializeAll();
		if (resultsFileName != null)
		{
			try
			{
				result.writeClassificationResults(resultsFileName + ".cls");
				result.writeClassificationResultsRAW(resultsFileName + ".raw");
				result.writeMisclassificationMatrix(resultsFileName + ".mtx");
				for (int fold = 0; fold < numberOfFolds; fold++)
					result.writeMisclassificationMatrix(fold, resultsFileName + "_" + fold + ".mtx");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return result;
	}

	public String getResultsFileName()
	{
		return resultsFileName;
	}

	public void setResultsFileName(String resultsFileName)
	{
		this.resultsFileName = resultsFileName;
		reinitializeAll();
	}

	public void setCheckConfidenceDuringMinimalityTest(boolean checkConfidenceDuringMinimalityTest)
	{
		this.checkConfidenceDuringMinimalityTest = checkConfidenceDuringMinimalityTest;
		rulesContainer = null;
	}

	public void setDeleteNotMinimalRules(boolean deleteNotMinimalRules)
	{
		this.deleteNotMinimalRules = deleteNotMinimalRules;
		rulesContainer = null;
	}

	public void setDeleteRedundantConditions(boolean deleteRedundantConditions)
	{
		this.deleteRedundantConditions = deleteRedundantConditions;
		rulesContainer = null;
	}

	public void setDeleteRedundantRules(boolean deleteRedundantRules)
	{
		this.deleteRedundantRules = deleteRedundantRules;
		rulesContainer = null;
	}

	public void setEachRuleMustHaveAtLeastOneCondition(boolean eachRuleMustHaveAtLeastOneCondition)
	{
		this.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		rulesContainer = null;
	}

	public void setMaxQuantityOfRulesForPositiveExamples(int maxQuantityOfRulesForPositiveExamples)
	{
		this.maxQuantityOfRulesForPositiveExamples = maxQuantityOfRulesForPositiveExamples;
		rulesContainer = null;
	}

	public void setMinRateOfCoveredPositiveExamples(double minRateOfCoveredPositiveExamples)
	{
		this.minRateOfCoveredPositiveExamples = minRateOfCoveredPositiveExamples;
		rulesContainer = null;
	}
}
