/*
 * Learns monotonic VCdomLEM rules from one ISF data set without an ensemble, evaluates them and
 * appends the misclassification matrices to a log file. The constructor fills in default options;
 * run builds a MonotonicVCdomLEMWrapper from the input file name and copies the rule options into
 * it, then loads the data separately to print its approximations and size the result container.
 * Evaluation uses repeated cross-validation, a single cross-validation or plain validation with
 * the configured classification method, and the timing is logged. The consistency measure is held
 * as an int code that the setters, run and buildSummary all share, and the consistency parameter
 * is kept as its complement.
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
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.wrappers.MonotonicVCdomLEMWrapper;

public class MonotonicVCdomLEMCommand extends GenericVCdomLEMCommand {
	/**
	 * Static, so every instance shares it; each constructor call sets it again.
	 */
	static Logger resultsLogger;
	
	// 0 = EPSILON, 1 = EPSILON_STAR, 2 = EPSILON_PRIM
	protected int consistencyMeasure = 0;

	/**
	 * Constructor
	 */
	public MonotonicVCdomLEMCommand() {
		// Assigned directly instead of through the setter, so the stored complement is 0.0 and
		// getGenericConsistencyParameter reports 1.0 until the setter is called.
		genericConsistencyParameter = 0.0;
		conditionsSelectionMethod = 1;
		describedConditionSelectionMethod = "MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS";
		negativeExamplesTreatment = 0;
		describedNegativeExamplesTreatment = "COVER_NONE_OF_NEGATIVE_EXAMPLES";
		generateIntermediateFiles = false;
		rulesType = 0;
		describedRulesType = "CERTAIN";
		// The default seed depends on the clock, so runs differ unless a seed is set explicitly.
		seed = System.currentTimeMillis();
		classificationMethod = new RulesDRSAClassificationMethod();
		describedClassificationMethod = "pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod";
		
		// Looked up by WekaCommand's class name, so this command writes to that logger.
		resultsLogger = Logger.getLogger(WekaCommand.class.getName());
	}
	
	/**
	 * Method runs the algorithm
	 */
	@Override
	protected void run() {
		// setting algorithm
		MonotonicVCdomLEMWrapper VCdomLEM = new MonotonicVCdomLEMWrapper(
				inputFileName, genericConsistencyParameter, consistencyMeasure,
				conditionsSelectionMethod, negativeExamplesTreatment,
				allPositiveExamples);
		// The wrapper gets each rule option from this command's fields; they are read here in run,
		// so later changes do not reach this wrapper.
		VCdomLEM.setCheckConfidenceDuringMinimalityTest(checkConfidenceDuringMinimalityTest);		
		VCdomLEM.setDeleteNotMinimalRules(deleteNotMinimalRules);
		VCdomLEM.setDeleteRedundantConditions(deleteRedundantConditions);
		VCdomLEM.setDeleteRedundantRules(deleteRedundantRules);
		VCdomLEM.setEachRuleMustHaveAtLeastOneCondition(eachRuleMustHaveAtLeastOneCondition);
		VCdomLEM.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
		VCdomLEM.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
		
		//loading ISF file
		MemoryContainer memoryContainer = ISFLoader.loadISFIntoMemoryContainer(inputFileName+".isf");
	
		// Preference type 0 on the first decision attribute prints decision class approximations;
		// any other type prints union approximations.
		if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == 0) // decision classes
		{
			System.out.println(new MonotonicDecisionClassContainer(memoryContainer));
		}
		else // unions
		{
			System.out.println(new MonotonicUnionContainer(memoryContainer));
		}
		
		
		
		// Seeded from seed, so every per-repetition seed below is reproducible.
		Random generator = new Random(seed); // random number generator
		
		// setting name of file containing intermediate classifiers
		if (generateIntermediateFiles) {
			if (outputFileName != null) {
				// Here the results file name goes to the wrapper itself, as there is no ensemble
				// around it.
				VCdomLEM.setResultsFileName(outputFileName);
			} else {
				VCdomLEM.setResultsFileName(inputFileName);
			}
		}

		// starting the clock
		Calendar calendar = new GregorianCalendar();
		long startTime = calendar.getTimeInMillis();
		logger.info("STARTED  " + calendar.getTime());

		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(),
				(SimpleField[]) MemoryContainerDecisionsManager
						.getDecisionAttributeValues(memoryContainer));

		if (numberOfFolds > 1) {
			if (numberOfRepetitions > 1) {
				for (int i = 0; i < numberOfRepetitions; i++) {
					// Each repetition takes a fresh seed from generator, so fold splits vary
					// between repetitions while the series stays reproducible.
					repeatedResultContainer.addResultOfCrossValidation(VCdomLEM
							.crossValidate(classificationMethod, numberOfFolds,
									generator.nextLong()));
				}
				System.out.println(repeatedResultContainer);
			} else {
				ClassificationResultsFoldValidationContainer resultContainer = VCdomLEM
						.crossValidate(classificationMethod, numberOfFolds,
								seed);
				System.out.println(resultContainer);
				repeatedResultContainer.addResultOfCrossValidation(resultContainer);
			}
		} else {
			// With numberOfFolds of 1 or less the learner is validated without folds and
			// repeatedResultContainer gets no result.
			ClassificationResultsValidationContainer resultContainer = VCdomLEM.validate(classificationMethod);
			System.out.println(resultContainer);
		}
		
		
		// stopping the clock and writing information
		calendar.setTime(new Date());
		logger.info("FINISHED " + calendar.getTime());
		logger.info("RUNTIME " + (calendar.getTimeInMillis() - startTime) + " milliseconds");
		
		
		PatternLayout layout = new PatternLayout("%m");
		WriterAppender appender = null;
		try {
			// Appends to the log file across runs; if it cannot be opened the trace is printed and
			// appender stays null.
			appender = new WriterAppender(layout, new BufferedWriter(new FileWriter("MonotonicVCDomLEM.log", true)));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		
		ArrayList<int[][]> misclassificationMatrices = repeatedResultContainer.getMisclassificationMatrices();
		
		if(misclassificationMatrices != null)
		{
					resultsLogger.addAppender(appender);
					StringBuffer sb = new StringBuffer();
					// One record per run: a "# " header with time and summary, which includes the
					// consistency measure name, then one line of matrices.
					sb.append("# "+ calendar.getTime() + " " + buildSummary() + "\n");
					for (int i = 0; i < misclassificationMatrices.size(); i++) {
						int [][] result = misclassificationMatrices.get(i);
					
							
						// Cells are written row by row and matrix after matrix onto one line:
						// three 2x2 matrices give twelve space-separated numbers.
						for (int j = 0; j < result.length; j++) {
							for (int k = 0; k < result[j].length; k++) {
								sb.append(result[j][k] + " ");
							}
						}
					
					
					} 
					sb.append("\n");
					
					resultsLogger.info(sb);
					
		}
		// Removing the appender after writing keeps later messages to the shared logger out of
		// this file.
		if (appender != null) {
			resultsLogger.removeAppender(appender);
			appender.close();
		}
	}

	/**
	 * Gets value of consistency parameter
	 * 
	 * @return Value of consistency parameter
	 */
	@Override
	public double getGenericConsistencyParameter() {
		// Undoes the complement kept by the setter: set 0.2, stored 0.8, returned 0.2.
		return 1.0-genericConsistencyParameter;
	}

	/**
	 * Sets value of consistency parameter
	 * 
	 * @param genericConsistencyParameter
	 *            Value of consistency parameter
	 */
	@Override
	public void setGenericConsistencyParameter(double genericConsistencyParameter) {
		// Stores one minus the value; run passes this stored form to the wrapper.
		this.genericConsistencyParameter = 1.0-genericConsistencyParameter;
	}

	/**
	 * Checks if the algorithm is ready to run
	 * 
	 * @return True if algorithm is ready to run
	 */
	@Override
	public boolean isReady() throws UnsupportedOperationException {
		// Returns true or throws; ready is false after a failed check. The classification method
		// is required only when numberOfFolds is positive.
		ready = true;
		if (inputFileName == null) {
			ready = false;
			throw new UnsupportedOperationException("No input file name was specified.");
		} else if (numberOfFolds > 0 && classificationMethod == null) {
			ready = false;
			throw new UnsupportedOperationException("No classification method for cross validation was given.");
		} 
		return ready;
	}
	
	/**
	 * 
	 * @return consistency measure 
	 */
	public int getConsistencyMeasure() {
		return consistencyMeasure;
	}

	/**
	 * 
	 * @param consistencyMeasure code of the consistency measure
	 */
	public void setConsistencyMeasure(int consistencyMeasure) {
		// Takes the code as given, without checking it; buildSummary names only 0, 1 and 2.
		this.consistencyMeasure = consistencyMeasure;
	}
	/**
	 * 
	 * @param consistencyMeasure name of the consistency measure (EPSILON, EPSILON_PRIM or EPSILON_STAR)
	 */
	public void setConsistencyMeasure(String consistencyMeasure) {
		// Matching ignores case, so "epsilon_prim" also gives code 2; any other name throws
		// UnknownValueException, and a null name throws NullPointerException from the
		// equalsIgnoreCase call.
		if (consistencyMeasure.equalsIgnoreCase("EPSILON")) {
			this.consistencyMeasure = 0;
		} else if (consistencyMeasure.equalsIgnoreCase("EPSILON_PRIM")) {
			this.consistencyMeasure = 2;
		} else if (consistencyMeasure.equalsIgnoreCase("EPSILON_STAR")) {
			this.consistencyMeasure = 1;
		} else {
			throw new UnknownValueException("Unknown consistency measure option: " + consistencyMeasure);
		}
	}

	/**
	 * Creates string with summary for this procedure. Some parameters are
	 * missing.
	 * 
	 * @return Summary with choices of some parameters.
	 */
	@Override
	public String buildSummary() {
		// Builds on the parent's summary; a code other than 0, 1 or 2 leaves the text ending in
		// "consistency measure = " with no name.
		StringBuffer buffer = new StringBuffer(super.buildSummary());
		buffer.append(", consistency measure = ");
		if (consistencyMeasure == 0) {
			buffer.append("EPSILON");
		} else if (consistencyMeasure == 2) {
			buffer.append("EPSILON_PRIM");
		} else if (consistencyMeasure == 1) {
			buffer.append("EPSILON_STAR");
		}
		return buffer.toString();
	}

}
