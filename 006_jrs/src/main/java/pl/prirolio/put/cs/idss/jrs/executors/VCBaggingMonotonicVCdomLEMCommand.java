/*
 * Runs a VCBagging ensemble of monotonic VCdomLEM rule classifiers on one ISF data set, evaluates
 * it and appends the resulting misclassification matrices to a log file. run loads the data,
 * prints standard or monotonic approximations depending on the consistency measure, picks a
 * wrapper constructor for the base learner, optionally restricts the measure to a random subset of
 * attributes, and hands everything to a BaggingWrapper. Evaluation follows the same repeated,
 * single or no-fold paths as the other commands, with start, end and runtime logged. The
 * consistency parameter is stored as its complement through the getter and setter.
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

import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

import pl.prirolio.put.cs.idss.jrs.approximations.EpsilonPrimMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.RoughMembershipMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RepeatedCrossValidationResultsContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.RandomizableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.ensembles.Bagging;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.wrappers.BaggingWrapper;
import pl.prirolio.put.cs.idss.jrs.wrappers.MonotonicVCdomLEMWrapper;

/**
 * <p>
 * Command for building ensembles of VCDomLEM rule classifiers 
 * using VCBagging approach for monotonic data sets.
 * </p>
 */
public class VCBaggingMonotonicVCdomLEMCommand extends VCBaggingGenericVCdomLEMCommand {
	/**
	 * Given to the base learner's constructor in run; true unless setAllPositiveExamples changes
	 * it.
	 */
	protected boolean allPositiveExamples = true;
	/**
	 * executes the command
	 */
	@Override
	protected void run() {
		Bagging bagging = new Bagging(percSize);
		MemoryContainer memoryContainer = ISFLoader.loadISFIntoMemoryContainer(inputFileName + ".isf");
		// Seeded from seed; it supplies the per-repetition seeds and is also handed to the
		// ensemble.
		Random generator = bagging.getRandomNumberGenerator(seed); // random number generator
		if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == Attribute.PRET_NONE) // decision classes
		{ // indicating which approximation is used depending on the used method
			// A RoughMembershipMeasure uses standard approximations, so the standard container is
			// printed; every other measure, null included, prints the monotonic one.
			if(consistencyMeasure instanceof RoughMembershipMeasure)
				System.out.println(new StandardDecisionClassContainer(memoryContainer));
			else
				System.out.println(new MonotonicDecisionClassContainer(memoryContainer));
		} 
		else // unions
		{
			// Same choice as above, applied to unions when the decision attribute has a preference
			// order.
			if(consistencyMeasure instanceof RoughMembershipMeasure)
				System.out.println(new StandardUnionContainer(memoryContainer));
			else
				System.out.println(new MonotonicUnionContainer(memoryContainer));
		}
		
		
		MonotonicVCdomLEMWrapper vcDomLEMWrapper = null;
		// An EpsilonPrimMeasure selects the constructor with the extra argument 2, the value
		// MonotonicVCdomLEMCommand uses for EPSILON_PRIM; every other measure, null included, uses
		// the constructor without it.
		if(consistencyMeasure != null && consistencyMeasure instanceof EpsilonPrimMeasure)
			vcDomLEMWrapper = new MonotonicVCdomLEMWrapper(
				memoryContainer, genericConsistencyParameter, 2,
				conditionsSelectionMethod, negativeExamplesTreatment, allPositiveExamples,
				classificationMethod);
		else
			vcDomLEMWrapper= new MonotonicVCdomLEMWrapper(
				memoryContainer, genericConsistencyParameter,
				conditionsSelectionMethod, negativeExamplesTreatment, allPositiveExamples,
				classificationMethod);
		
		
		// featureEnsembleType 0 or a missing measure leaves the measure untouched; any other type
		// seeds it, and types 1 and 2 also limit how many attributes it uses.
		if(consistencyMeasure == null || featureEnsembleType == 0) {
			// do nothing
		} else {
			consistencyMeasure.setSeed(seed);
			if(featureEnsembleType == 2)
				consistencyMeasure.setNumAttributes((int)(perSizeFeatureEnsemble/100.0*memoryContainer.getAttrCount()));
			if(featureEnsembleType == 1)
				consistencyMeasure.setNumAttributes((int)Math.round(Math.log(memoryContainer.getAttrCount())));
		}
		
				
		// The consistency measure, possibly restricted above, is passed to the ensemble alongside
		// the base learner and the shared generator.
		BaggingWrapper ensemble = new BaggingWrapper(
				new RandomizableMemoryContainer(memoryContainer),
				vcDomLEMWrapper, bagging, 
				generator, consistencyMeasure, numberOfClassifiers);
		if (generateIntermediateFiles) { // setting name of file containing
											// intermediate classifiers
			if (outputFileName != null) {
				ensemble.setResultsFileName(outputFileName);
			} else {
				ensemble.setResultsFileName(inputFileName);
			}
		}
		
		Calendar calendar = new GregorianCalendar(); // starting the clock
		long startTime = calendar.getTimeInMillis();
		logger.info("STARTED  " + calendar.getTime());

		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(),
				MemoryContainerDecisionsManager
						.getDecisionAttributeValues(memoryContainer));

		if (numberOfFolds > 1) {
			if (numberOfRepetitions > 1) {
				// Each repetition takes a fresh seed from generator, so fold splits vary between
				// repetitions but the whole series is reproducible from seed.
				for (int i = 0; i < numberOfRepetitions; i++) {
					repeatedResultContainer
							.addResultOfCrossValidation(ensemble
									.crossValidate(numberOfFolds,
											generator.nextLong()));
				}
				System.out.println(repeatedResultContainer);
			} else {
				ClassificationResultsFoldValidationContainer resultContainer = ensemble
						.crossValidate(numberOfFolds, seed);
				System.out.println(resultContainer);
				repeatedResultContainer.addResultOfCrossValidation(resultContainer);
			}
		} else {
			// With numberOfFolds of 1 or less the ensemble is validated without folds and nothing
			// is added to repeatedResultContainer.
			ClassificationResultsValidationContainer resultContainer = ensemble
					.validate();
			System.out.println(resultContainer);
		}
		
	
		calendar.setTime(new Date()); // stopping the clock and writing
										// information
		logger.info("FINISHED " + calendar.getTime());
		logger
				.info("RUNTIME "
						+ (calendar.getTimeInMillis() - startTime)
						+ " milliseconds");
		
		
		PatternLayout layout = new PatternLayout("%m");
		WriterAppender appender = null;
		try {
			// FileWriter opens the log in append mode, so each run adds to earlier output; if
			// opening fails the trace is printed and appender stays null.
			appender = new WriterAppender(layout, new BufferedWriter(
					new FileWriter("VCBaggingMonotonicVCdomLEMCommand.log", true)));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// Holds the matrices gathered by the cross-validation branches above.
		ArrayList<int[][]> misclassificationMatrices = repeatedResultContainer.getMisclassificationMatrices();
		
		if(misclassificationMatrices != null)
		{
					resultsLogger.addAppender(appender);
					StringBuffer sb = new StringBuffer();
					// One record per run: a header line starting with "# " with the time and the
					// parameter summary, then a single line with the matrices.
					sb.append("# "+ calendar.getTime() + " " + buildSummary() + "\n");
					for (int i = 0; i < misclassificationMatrices.size(); i++) {
						int [][] result = misclassificationMatrices.get(i);
					
							
						// Cells are written row by row and matrix after matrix onto one line: two
						// 2x2 matrices give eight space-separated numbers.
						for (int j = 0; j < result.length; j++) {
							for (int k = 0; k < result[j].length; k++) {
								sb.append(result[j][k] + " ");
							}
						}
						
						
						} 
					sb.append("\n");
					
					resultsLogger.info(sb);
		}
		// Removing the appender after writing keeps it from also receiving later messages sent to
		// the results logger.
		if (appender != null) {
			resultsLogger.removeAppender(appender);
			appender.close();
		}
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
			throw new UnsupportedOperationException(
					"No input file name was specified.");
		} else if (numberOfFolds > 0 && classificationMethod == null) {
			ready = false;
			throw new UnsupportedOperationException("No classification method for cross validation was given.");
		} 
		return ready;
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
		// Stores one minus the value; run passes this stored form to the wrapper constructor.
		this.genericConsistencyParameter = 1.0-genericConsistencyParameter;
	}
	
	/**
	 * @param value the allPositiveExamples to set
	 */
	@Override
	public void setAllPositiveExamples(boolean value) {
		allPositiveExamples = value;
	}

	/**
	 * @return the allPositiveExamples
	 */
	@Override
	public boolean isAllPositiveExamples() {
		return allPositiveExamples;
	}
}
