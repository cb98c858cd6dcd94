/*
 * Runs the monotonic VC-DomLEM variant from the settings collected by its parent. run builds a
 * MonotonicVCdomLEMWrapper, loads the .isf data, prints class or union approximations, then
 * validates or cross-validates and logs timing. Cross-validation results gather in a
 * repeated-results container, and its misclassification matrices are appended as one line to
 * MonotonicVCDomLEM.log. The consistency parameter is stored as its complement, so the getter and
 * setter convert in both directions. isReady reports missing settings by throwing rather than by
 * returning false.
 */
package pl.prirolio.put.cs.idss.jrs.executors;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RepeatedCrossValidationResultsContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.wrappers.MonotonicVCdomLEMWrapper;

public class MonotonicVCdomLEMCommand extends GenericVCdomLEMCommand
{
	/**
	 * Hides the parent's static field of the same name; run uses this one, which the constructor
	 * points at the same logger name.
	 */
	static Logger resultsLogger;
	protected int consistencyMeasure = 0;
		
	public MonotonicVCdomLEMCommand()
	{
		super();

		// A stored 0 means getGenericConsistencyParameter reports 1.
		this.genericConsistencyParameter = 0;

		this.conditionsSelectionMethod = 1;
		// Restores the concrete option names that the parent constructor replaced with DEFAULT, so
		// the summary shows the effective defaults.
		this.describedConditionSelectionMethod = "MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS";

		this.negativeExamplesTreatment = 0;
		this.describedNegativeExamplesTreatment = "COVER_NONE_OF_NEGATIVE_EXAMPLES";

		this.generateIntermediateFiles = false;
	
		this.rulesType = 0;
		this.describedRulesType = "CERTAIN";
		
		this.seed = System.currentTimeMillis();

		this.classificationMethod = new RulesDRSAClassificationMethod();
		this.describedClassificationMethod = "pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod";

		resultsLogger = Logger.getLogger(WekaCommand.class.getName());
	}

	@Override
	protected void run()
	{
		MonotonicVCdomLEMWrapper VCdomLEM = new MonotonicVCdomLEMWrapper(this.inputFileName,
				this.genericConsistencyParameter, this.consistencyMeasure, this.conditionsSelectionMethod,
				this.negativeExamplesTreatment, this.allPositiveExamples);
		VCdomLEM.setCheckConfidenceDuringMinimalityTest(this.checkConfidenceDuringMinimalityTest);
		VCdomLEM.setDeleteNotMinimalRules(this.deleteNotMinimalRules);
		VCdomLEM.setDeleteRedundantConditions(this.deleteRedundantConditions);
		VCdomLEM.setDeleteRedundantRules(this.deleteRedundantRules);
		VCdomLEM.setEachRuleMustHaveAtLeastOneCondition(this.eachRuleMustHaveAtLeastOneCondition);
		VCdomLEM.setMaxQuantityOfRulesForPositiveExamples(this.maxQuantityOfRulesForPositiveExamples);
		VCdomLEM.setMinRateOfCoveredPositiveExamples(this.minRateOfCoveredPositiveExamples);

		// Needs setInputFileName to have run, which isReady checks; '.isf' is appended to the
		// extension-free name.
		MemoryContainer memoryContainer = ISFLoader.loadISFIntoMemoryContainer(this.inputFileName + ".isf");

		// A first decision attribute with no preference order prints plain decision classes; an
		// ordered one prints the union container.
		if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == Attribute.PRET_NONE)
			System.out.println(new MonotonicDecisionClassContainer(memoryContainer));
		else
			System.out.println(new MonotonicUnionContainer(memoryContainer));


		// Seeded once from seed, so a given seed always yields the same sequence of per-repetition
		// seeds.
		Random generator = new Random(this.seed);

		// Intermediate results are named after the output file when one is set, otherwise after
		// the input file.
		if(this.generateIntermediateFiles)
		{
			if(this.outputFileName != null)
				VCdomLEM.setResultsFileName(this.outputFileName);
			else
				VCdomLEM.setResultsFileName(this.inputFileName);
		}

		Calendar calendar = new GregorianCalendar();
		long startTime = calendar.getTimeInMillis();
		logger.info("STARTED  " + calendar.getTime());
		ClassificationResultsValidationContainer resultContainer;
		ClassificationResultsFoldValidationContainer foldResultContainer;
		
		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(), MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer));
		
		// Counts 0 and 1 both run plain validation. With 10 folds and 3 repetitions, three 10-fold
		// runs use three generator draws as seeds; with 10 folds and 1 repetition, seed itself is
		// used.
		if(this.numberOfFolds > 1)
		{
			if(this.numberOfRepetitions > 1)
			{
				for(int i = 0; i < this.numberOfRepetitions; ++i)
				{	
					repeatedResultContainer.addResultOfCrossValidation(VCdomLEM.crossValidate(this.classificationMethod, this.numberOfFolds, generator.nextLong()));
				}
				System.out.println(repeatedResultContainer);
			}
			else
			{
				foldResultContainer = VCdomLEM.crossValidate(this.classificationMethod, this.numberOfFolds, this.seed);
				System.out.println(foldResultContainer);
				repeatedResultContainer.addResultOfCrossValidation(foldResultContainer);
			}
		}
		else
		{
			// Nothing is added to repeatedResultContainer on this path.
			resultContainer = VCdomLEM.validate(this.classificationMethod);
			System.out.println(resultContainer);
		}
		calendar.setTime(new Date());				
		logger.info("FINISHED " + calendar.getTime());
		logger.info("RUNTIME " + (calendar.getTimeInMillis() - startTime) + " milliseconds");
		
		// %m writes the bare message with no line separator, so the record supplies its own
		// newlines.
		PatternLayout layout = new PatternLayout("%m");
		
		WriterAppender appender;
		appender = null;
		try
		{
			// Append mode makes each run add its record after earlier ones.
			appender = new WriterAppender(layout, new BufferedWriter(new FileWriter("MonotonicVCDomLEM.log", true)));
		} catch (IOException ex)
		{
			ex.printStackTrace();
		}
		
		ArrayList<int[][]> misclassificationMatrices = repeatedResultContainer.getMisclassificationMatrices();
		if(misclassificationMatrices != null)
		{
		
			// Runs on every call; the appender is removed from the shared static results logger after writing.
			resultsLogger.addAppender(appender);
	
			
			StringBuffer sb = new StringBuffer();
			sb.append("# ").append(calendar.getTime()).append(" ");
			sb.append(this.buildSummary()).append("\n");
			
			
			// Flattens every matrix row by row into one space-separated line; two 2x2 matrices
			// give eight numbers.
			for(int i = 0; i < misclassificationMatrices.size(); i++)
			{
				int[][] result = misclassificationMatrices.get(i);
				for(int j = 0; j < result.length; j++)
					for(int k = 0; k < result[j].length; k++)
						sb.append(result[j][k]).append(" ");
			}
			sb.append("\n");
	
			resultsLogger.info(sb);
		}
		if(appender != null)
		{
			resultsLogger.removeAppender(appender);
			// Closing the appender also closes the FileWriter opened above.
			appender.close();
		}
	}

	@Override
	public double getGenericConsistencyParameter()
	{
		// Converts the stored complement back: setting 0.9 stores about 0.1, which buildSummary
		// prints as 0.10, while this getter returns about 0.9.
		return 1 - genericConsistencyParameter;
	}

	@Override
	public void setGenericConsistencyParameter(double genericConsistencyParameter)
	{
		this.genericConsistencyParameter = 1 - genericConsistencyParameter;
	}

	@Override
	public boolean isReady() throws UnsupportedOperationException
	{
		this.ready = true;

		if(this.inputFileName == null)
		{
			this.ready = false;
			throw new UnsupportedOperationException("No input file name was specified.");
		}

		if(this.numberOfFolds > 0 && this.classificationMethod == null)
		{
			this.ready = false;
			throw new UnsupportedOperationException("No classification method for cross validation was given.");			
		}
		
		return ready;
	}

	public int getConsistencyMeasure()
	{
		return consistencyMeasure;
	}

	
	/**
	 * Accepts any int; codes other than 0, 1 and 2 leave the summary's consistency measure label
	 * with no value.
	 */
	public void setConsistencyMeasure(int consistencyMeasure)
	{
		this.consistencyMeasure = consistencyMeasure;
	}

	/**
	 * Codes are EPSILON 0, EPSILON_STAR 1 and EPSILON_PRIM 2, matched ignoring case; unknown text
	 * throws and keeps the old code.
	 */
	public void setConsistencyMeasure(String consistencyMeasure)
	{
		if(consistencyMeasure.equalsIgnoreCase("EPSILON"))
			this.consistencyMeasure = 0;
		else if(consistencyMeasure.equalsIgnoreCase("EPSILON_PRIM"))
			this.consistencyMeasure = 2;
		else if(consistencyMeasure.equalsIgnoreCase("EPSILON_STAR"))
			this.consistencyMeasure = 1;
		else
			throw new UnknownValueException("Unknown consistency measure option: " + consistencyMeasure);
	}

	@Override
	public String buildSummary()
	{
		// Builds on the parent summary, so the consistency parameter shown there is the stored
		// complement, not the value passed to the setter.
		StringBuffer buffer = new StringBuffer(super.buildSummary());
		buffer.append(", consistency measure = ");
		if(this.consistencyMeasure == 0)
			buffer.append("EPSILON");
		else if(this.consistencyMeasure == 2)
			buffer.append("EPSILON_PRIM");
		else if(this.consistencyMeasure == 1)
			buffer.append("EPSILON_STAR");
		
		return buffer.toString();
	}
	
}
