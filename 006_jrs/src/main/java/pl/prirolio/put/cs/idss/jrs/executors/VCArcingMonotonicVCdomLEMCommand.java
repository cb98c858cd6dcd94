/*
 * Runs a VCArcing ensemble of monotonic VCdomLEM rule classifiers on one ISF data set and reports
 * how well it classifies. run loads the data, prints its approximations, builds a
 * MonotonicVCdomLEMWrapper as the base learner and wraps it in a VCArcingWrapper together with a
 * Bagging sampler and a random generator taken from that sampler. It then runs repeated
 * cross-validation, a single cross-validation or plain validation, printing the results and
 * logging start, end and runtime. The consistency parameter is kept as its complement, so the
 * setter and getter convert it and run passes the complement to the wrapper.
 */
package pl.prirolio.put.cs.idss.jrs.executors;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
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
import pl.prirolio.put.cs.idss.jrs.wrappers.MonotonicVCdomLEMWrapper;
import pl.prirolio.put.cs.idss.jrs.wrappers.VCArcingWrapper;

/**
 * <p>
 * Command for building ensembles of VCDomLEM rule classifiers using
 * VCArcing ensemble learning method for monotonic datasets. 
 * </p>
 */
public class VCArcingMonotonicVCdomLEMCommand extends VCArcingGenericVCdomLEMCommand {

	/**
	 * Given to the base learner's constructor in run; true unless setAllPositiveExamples changes
	 * it before run.
	 */
	protected boolean allPositiveExamples = true;

	/**
	 * executes the command
	 */
	@Override
	protected void run() {

		// percSize goes both to this sampler and to the VCArcingWrapper built below.
		Bagging bagging = new Bagging(percSize);

		MemoryContainer memoryContainer = ISFLoader.loadISFIntoMemoryContainer(
				inputFileName + ".isf");
		
		// Seeded from seed, so a fixed seed makes every per-repetition seed drawn in the
		// cross-validation loop reproducible.
		Random generator = bagging.getRandomNumberGenerator(seed); // random
																	// number
																	// generator
		
		if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == Attribute.PRET_NONE) // decision classes
		{
			// A first decision attribute with preference type PRET_NONE means plain decision
			// classes, so their approximations are printed; any other preference type prints the
			// approximations of unions instead.
			System.out.println(new MonotonicDecisionClassContainer(memoryContainer));
		}
		else // unions
		{
			System.out.println(new MonotonicUnionContainer(memoryContainer));
		}

		// Receives the stored complement of the consistency parameter: a value of 0.2 given to the
		// setter reaches the wrapper as 0.8.
		MonotonicVCdomLEMWrapper vcDomLEMWrapper = new MonotonicVCdomLEMWrapper(
				memoryContainer, genericConsistencyParameter,
				conditionsSelectionMethod, negativeExamplesTreatment, allPositiveExamples,
				classificationMethod);
		
		vcDomLEMWrapper.setMaxQuantityOfRulesForPositiveExamples(maxQuantityOfRulesForPositiveExamples);
		vcDomLEMWrapper.setMinRateOfCoveredPositiveExamples(minRateOfCoveredPositiveExamples);
		
		
		// The same generator that later supplies repetition seeds is handed to the ensemble, so
		// both draw from one sequence seeded by seed.
		VCArcingWrapper ensemble = new VCArcingWrapper(
				new RandomizableMemoryContainer(memoryContainer),
				vcDomLEMWrapper, bagging, 
				generator, numberOfClassifiers, percSize);

		// Intermediate results are named after outputFileName when one is set, otherwise after the
		// input base name.
		if (generateIntermediateFiles) { // setting name of file containing
											// intermediate classifiers
			if (outputFileName != null) {
				ensemble.setResultsFileName(outputFileName);
			} else {
				ensemble.setResultsFileName(inputFileName);
			}
		}

	    // A null measure leaves the ensemble's own setting in place.
	    if (consistencyMeasure != null) 
	      ensemble.setConsistencyMeasure(consistencyMeasure);
	    
		ensemble.setWeightedVotingIntervals(weightedVotingIntervals);		
		
	    // -1 keeps the ensemble's own calculation method; any other value overrides it.
	    if (vcarcingCalculationsMethod != -1)
	      ensemble.setVCArcingCalculationsMethod(vcarcingCalculationsMethod);
	    
	    ensemble.setVCArcingVariety(vcarcingVariety);
	    
	    ensemble.setVCArcingXnMisclassificationsStrength(vcarcingXnMisclassificationsStrength);
	    
		Calendar calendar = new GregorianCalendar(); // starting the clock
		long startTime = calendar.getTimeInMillis();
		logger.info("STARTED  " + calendar.getTime());

		// Sized by the object count and the decision values; only the cross-validation branches
		// add results to it, and validate leaves it empty.
		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(),
				MemoryContainerDecisionsManager
						.getDecisionAttributeValues(memoryContainer));

		if (numberOfFolds > 1) {
			if (numberOfRepetitions > 1) {
				// Each repetition crosses over a fresh seed from generator, so fold splits differ
				// between repetitions while the series as a whole stays reproducible from seed.
				for (int i = 0; i < numberOfRepetitions; i++) {
					System.out.println("Repeat #" + i);
					repeatedResultContainer
							.addResultOfCrossValidation(ensemble
									.crossValidate(numberOfFolds,
											generator.nextLong()));
				}
				System.out.println(repeatedResultContainer);
			} else {
				// A single cross-validation uses seed itself, so its folds match a rerun with the
				// same seed.
				ClassificationResultsFoldValidationContainer resultContainer = ensemble
						.crossValidate(numberOfFolds, seed);
				System.out.println(resultContainer);
				repeatedResultContainer.addResultOfCrossValidation(resultContainer);
			}
		} else {
			// With numberOfFolds of 1 or less no folds are made and the ensemble is validated as a
			// whole.
			ClassificationResultsValidationContainer resultContainer = ensemble
					.validate();
			System.out.println(resultContainer);
		}
		
	
		// Reuses the calendar by moving it to the current time; the runtime is its difference from
		// startTime.
		calendar.setTime(new Date()); // stopping the clock and writing
										// information
		logger.info("FINISHED " + calendar.getTime());
		logger
				.info("RUNTIME "
						+ (calendar.getTimeInMillis() - startTime)
						+ " milliseconds");
	}

	/**
	 * Checks if the algorithm is ready to run
	 * 
	 * @return True if algorithm is ready to run
	 */
	@Override
	public boolean isReady() throws UnsupportedOperationException {
		// Returns true or throws; ready is set to false before each exception, so the field reads
		// false after a failed check. Here the classification method is required whatever
		// numberOfFolds is.
		ready = true;
		if (inputFileName == null) {
			ready = false;
			throw new UnsupportedOperationException("No input file name was specified.");
		} else if (classificationMethod == null) {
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
		// Stores one minus the value; run passes this stored form to the wrapper.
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
