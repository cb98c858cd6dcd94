/*
 * Runs VC-domLEM once, from rule induction through validation. The constructor sets default
 * parameters, each as a numeric code paired with a descriptive name. run builds a VCdomLEMWrapper
 * from the input file name and these parameters and loads the matching .isf file to print its
 * approximations. It then cross-validates, repeatedly or once, or validates, and appends
 * misclassification matrices to a log file. isReady checks the input file and classification
 * method before execution.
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

import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RepeatedCrossValidationResultsContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.wrappers.VCdomLEMWrapper;

/**
 * Single run of VCdomLEM algorithm
 */
public class VCdomLEMCommand extends GenericVCdomLEMCommand
{
	/**
	 * Static, so all instances share it, and each constructor assigns it the logger named after
	 * WekaCommand, which these results share with that class's logging.
	 */
	static Logger resultsLogger;
	
	/**
	 * The seed defaults to the current time, so runs differ unless setSeed is called;
	 * RulesDRSAClassificationMethod is the default classifier.
	 */
	public VCdomLEMCommand()
	{
		// default values
		genericConsistencyParameter = 1;
		
		conditionsSelectionMethod = 1;
		describedConditionSelectionMethod = "MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS";
		
		negativeExamplesTreatment = 0;
		describedNegativeExamplesTreatment = "COVER_NONE_OF_NEGATIVE_EXAMPLES";
		
		generateIntermediateFiles = false;
		
		rulesType = 0;
		describedRulesType = "CERTAIN";
		
		seed = System.currentTimeMillis();
		
		classificationMethod = new RulesDRSAClassificationMethod();
		describedClassificationMethod = "pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod";
		
		// log4j returns the same logger for the same name, so appenders added in run attach to
		// one shared instance.
		resultsLogger = Logger.getLogger(WekaCommand.class.getName());
	}
	
	/**
	 * The wrapper gets the bare input name while the loader below appends ".isf"; for example
	 * "cars" reads "cars.isf".
	 */
	protected void run()
	{
		// create method and its instance
		VCdomLEMWrapper VCdomLEM = new VCdomLEMWrapper(
				inputFileName, 
				genericConsistencyParameter,
				conditionsSelectionMethod, 
				negativeExamplesTreatment);
		
		// set additional parameters
		VCdomLEM.setCheckConfidenceDuringMinimalityTest(checkConfidenceDuringMinimalityTest);
		// These settings must be passed before any crossValidate or validate call below, which run
		// the induction.
		VCdomLEM.setDeleteNotMinimalRules(deleteNotMinimalRules);
		VCdomLEM.setDeleteRedundantConditions(deleteRedundantConditions);
		VCdomLEM.setDeleteRedundantRules(deleteRedundantRules);
		VCdomLEM.setEachRuleMustHaveAtLeastOneCondition(eachRuleMustHaveAtLeastOneCondition);
		VCdomLEM.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
		VCdomLEM.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
		
		MemoryContainer memoryContainer = null;
		
		// loading data
		memoryContainer = ISFLoader.loadISFIntoMemoryContainer(inputFileName + ".isf");
		
		//generating the lower approximations
		if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == Attribute.PRET_NONE){
			System.out.println(new StandardDecisionClassContainer(memoryContainer));
		}
		else{
			System.out.println(new StandardUnionContainer(memoryContainer));
		}
		
		// The generator only supplies per-repetition seeds, so one seed repeats the whole series
		// of cross-validations.
		Random generator = new Random(seed);
		
		// Intermediate files are named after the output file when set, else after the input file.
		if(generateIntermediateFiles){
			if(outputFileName != null)
				VCdomLEM.setResultsFileName(outputFileName);
			else VCdomLEM.setResultsFileName(inputFileName);
		}
		
		Calendar calendar =new GregorianCalendar();
		long startTime = calendar.getTimeInMillis();
		logger.info(new StringBuilder("STARTED  "). append(calendar.getTime()).toString());
		
		ClassificationResultsValidationContainer resultContainer = null;
		ClassificationResultsFoldValidationContainer resultFoldContainer = null;
		// Created in every mode, so the logging step can always ask it for misclassification
		// matrices.
		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(), 
				MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer));
		// More than one fold selects cross-validation; more than one repetition draws a new seed
		// for each pass.
		if(numberOfFolds > 1){
			if(numberOfRepetitions > 1){
				for(int i=0; i<numberOfRepetitions; i++){
					resultFoldContainer = VCdomLEM.crossValidate(classificationMethod, numberOfFolds, generator.nextLong()); 
					repeatedResultContainer.addResultOfCrossValidation(resultFoldContainer);
				}
				System.out.println(repeatedResultContainer);
			}
			else{
				// A single cross-validation uses the configured seed directly.
				resultFoldContainer = VCdomLEM.crossValidate(classificationMethod, numberOfFolds, seed); 
				System.out.println(resultFoldContainer);
				repeatedResultContainer.addResultOfCrossValidation(resultFoldContainer);
			}
		}
		else{
			// With one fold or fewer, validation runs once and repeatedResultContainer stays
			// empty.
			resultContainer = VCdomLEM.validate(classificationMethod);
			System.out.println(resultContainer);
		}
		
		calendar.setTime(new Date());
		logger.info(new StringBuilder("FINISHED ").append(calendar.getTime()).toString());
		logger.info(new StringBuilder("RUNTIME ").append(calendar.getTimeInMillis() - startTime).append(" milliseconds").toString());
		
		PatternLayout layout=new PatternLayout("%m");
		WriterAppender appender = null;
		try {
			// Opened in append mode, so results from earlier runs stay in the file.
			appender = new WriterAppender(layout, new BufferedWriter(new FileWriter("VCDomLEM.log", true)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each matrix is flattened row by row onto one line; for example [[3,0],[1,4]] becomes "3
		// 0 1 4 ".
		ArrayList<int[][]> misclassificationMatrices = repeatedResultContainer.getMisclassificationMatrices();
		if(misclassificationMatrices != null){
			// An appender is added on every run and removed again when the run ends.
			resultsLogger.addAppender(appender);
			StringBuffer sb = new StringBuffer();
			int[][] result;
			sb.append("# ").append(calendar.getTime()).append(" ").append(buildSummary()).append("\n");
			for(int i = 0; i< misclassificationMatrices.size(); i++){
				result = misclassificationMatrices.get(i);
				for(int j = 0; j< result.length; j++){
					for(int k = 0; k<result[j].length; k++){
						sb.append(result[j][k]).append(" ");
					}
				}
			}
			sb.append("\n");
			resultsLogger.info(sb);
		}
		if(appender != null){
			resultsLogger.removeAppender(appender);
			appender.close();
		}
		
	}

	/**
	 * Checks if the current command is ready
	 * @return boolean value indicating if the command is ready.
	 * @throws UnsupportedOperationException
	 */
	public boolean isReady() throws UnsupportedOperationException
	{
		// Throws instead of returning false, so callers see the reason. Any positive fold count
		// requires a classification method, and zero folds skip that check.
		ready = true;
		
		if(inputFileName == null)
		{
			ready = false;
			throw new UnsupportedOperationException("No input file name was specified.");
		}
		if(numberOfFolds>0 && classificationMethod == null)
		{
			ready = false;
			throw new UnsupportedOperationException("No classification method for cross validation was given.");
		}

		return ready;
	}

}
