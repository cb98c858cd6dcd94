/*
 * Runs a bagging ensemble whose base learner is a Weka classification method, then reports
 * validation results and appends misclassification matrices to a log file. Setters fill the fields
 * before run is called, and run also reads inherited settings such as seed, numberOfFolds,
 * numberOfRepetitions and the file names. run loads the data and prints its approximation
 * containers. It prepares the consistency measure for feature sampling and wraps the data for
 * resampling. It builds a BaggingWrapper and picks repeated cross-validation, single
 * cross-validation or plain validation from the fold and repetition counts.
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

import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.RoughMembershipMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.RepeatedCrossValidationResultsContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.EnsembleClassificationStatisticsFoldCollector;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.RandomizableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.WekaTransferableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.ensembles.Bagging;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.wrappers.BaggingWrapper;
import pl.prirolio.put.cs.idss.jrs.wrappers.WekaMethodWrapper;

/**
 * Ensemble consisting of base classifiers but with learning algorithm treated as a parameter.
 */
public class VCBaggingWekaCommand extends WekaCommand
{
	/**
	 * Created by reflection in setConsistencyMeasure; while it is null, the feature-ensemble and
	 * HVDM settings are never applied and BaggingWrapper receives null.
	 */
	protected ConsistencyMeasure consistencyMeasure = null;
	protected int numberOfClassifiers = 1;
	/**
	 * Passed unchanged to the Bagging constructor in run.
	 */
	protected int percSize = 100;// size of bootstrap sample 
	/**
	 * -1 means setHVDM is not called on the consistency measure.
	 */
	protected int numHVDMObjects = -1;
	// 0 - no feature ensemble, 1 - ln of attribute count, 2 - percentage of attributes
	protected int featureEnsembleType = 0;
	protected boolean inconsistencyVCBagging = false;
	/**
	 * Read only when featureEnsembleType is 2; for example 30 with 20 attributes gives
	 * (int)(0.3*20) = 6 attributes per base classifier.
	 */
	protected double perSizeFeatureEnsemble = 100;
	
	/**
	 * The summary also heads each line written to the results log in run, so it describes the
	 * settings behind the matrices that follow.
	 */
	protected String buildSummary()
	{
		StringBuffer buffer= new StringBuffer(super.buildSummary());
		
		if(consistencyMeasure != null)
			buffer.append(", consistency measure = ").append(consistencyMeasure.getClass().getName());
		else
			buffer.append(", consistency measure = null");
		buffer.append(", number of classifiers in ensemble = ").append(numberOfClassifiers);
		buffer.append(", % size of bootstrap sample = ").append(percSize);
		
		return buffer.toString();
	}	

	@Override
	protected void run()
	{
		// set method for generation of objects for base classifiers 
		Bagging bagging = new Bagging(percSize);
		
		// Declared outside the block below because memoryContainer and generator are used again
		// when results are collected.
		WekaTransferableMemoryContainer memoryContainer = null;
		RandomizableMemoryContainer randomizableData = null;
		Random generator = null;

		{
			memoryContainer = new WekaTransferableMemoryContainer(inputFileName);
			
			// The seed fixes this generator, and later repetitions draw their cross-validation
			// seeds from it, so the same seed repeats the whole sequence.
			generator = bagging.getRandomNumberGenerator(seed);
			
			// A first decision attribute with no preference type gets decision-class containers,
			// otherwise union containers; a RoughMembershipMeasure picks the standard variant and
			// any other measure the monotonic one, and the result is only printed.
			if(memoryContainer.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(memoryContainer)).getPreferenceType() == Attribute.PRET_NONE){
				if(consistencyMeasure instanceof RoughMembershipMeasure)
					System.out.println(new StandardDecisionClassContainer(memoryContainer));
				else System.out.println(new MonotonicDecisionClassContainer(memoryContainer));
			}
			else{
			if(consistencyMeasure instanceof RoughMembershipMeasure)
					System.out.println(new StandardUnionContainer(memoryContainer));
				else System.out.println(new MonotonicUnionContainer(memoryContainer));
			}
			
			// set method for generation of features for base classifiers
			if(consistencyMeasure != null){
					// Nothing here happens unless one of setLnFeatureEnsemble or
					// setPercentageFeatureEnsemble was called.
					if(featureEnsembleType != 0){
					    consistencyMeasure.setSeed(seed);
					if(featureEnsembleType == 2)
						consistencyMeasure.setNumAttributes((int)((perSizeFeatureEnsemble/100)*memoryContainer.getAttrCount()));
					// For example 20 attributes gives ln 20 ≈ 3.0, which rounds to 3 attributes.
					if(featureEnsembleType == 1)
						consistencyMeasure.setNumAttributes((int)Math.round(Math.log(memoryContainer.getAttrCount())));
				}
					if(numHVDMObjects != -1) consistencyMeasure.setHVDM(numHVDMObjects);
			}
			
			// Bagging draws its samples from this wrapper, not from memoryContainer directly.
			randomizableData = new RandomizableMemoryContainer(memoryContainer);
		}

		BaggingWrapper ensemble = new BaggingWrapper(randomizableData,
				new WekaMethodWrapper(classificationMethod),
				bagging,
				generator,
				consistencyMeasure,
				numberOfClassifiers);
		
		// Intermediate results are named after the output file when one is set, else after the
		// input file.
		if(generateIntermediateFiles){
			if(outputFileName != null)
				ensemble.setResultsFileName(outputFileName);
			else ensemble.setResultsFileName(inputFileName);
		}
		if(inconsistencyVCBagging)
			ensemble.setInconsistencyVCBagging(true);
		
		Calendar calendar = new GregorianCalendar();
		long startTime = calendar.getTimeInMillis();
		logger.info(new StringBuilder("STARTED  "). append(calendar.getTime()).toString());
		
		ClassificationResultsValidationContainer resultContainer = null;
		ClassificationResultsFoldValidationContainer resultFoldContainer = null;
		// Created in every mode, so the logging step after validation can always query its
		// matrices.
		RepeatedCrossValidationResultsContainer repeatedResultContainer = new RepeatedCrossValidationResultsContainer(
				memoryContainer.size(), 
				MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer));
		EnsembleClassificationStatisticsFoldCollector statisticsCollector = 
				new EnsembleClassificationStatisticsFoldCollector();
		// More than one fold selects cross-validation; more than one repetition repeats it with
		// fresh seeds.
		if(numberOfFolds > 1){
			if(numberOfRepetitions > 1){
				for(int i=0; i<numberOfRepetitions; i++){
					// Each repetition gets a new seed from the generator, and the ensemble
					// statistics of that run are added to the shared collector right after it.
					resultFoldContainer = ensemble.crossValidate(numberOfFolds, generator.nextLong());
					repeatedResultContainer.addResultOfCrossValidation(resultFoldContainer);
					statisticsCollector.addStatistics((EnsembleClassificationStatisticsFoldCollector)
							ensemble.getClassificationStatisticsCollector());
				}
				System.out.println(repeatedResultContainer);
				System.out.println(statisticsCollector);
			}
			else{
				// A single run uses the configured seed directly instead of drawing one from the
				// generator.
				resultFoldContainer = ensemble.crossValidate(numberOfFolds, seed);
				statisticsCollector.addStatistics((EnsembleClassificationStatisticsFoldCollector)
						ensemble.getClassificationStatisticsCollector());
				System.out.println(resultFoldContainer);
				System.out.println(statisticsCollector);
				repeatedResultContainer.addResultOfCrossValidation(resultFoldContainer);
			}
		}
		else{
			// With one fold or fewer, the ensemble is validated once and nothing is added to
			// repeatedResultContainer.
			resultContainer = ensemble.validate();
			System.out.println(resultContainer);
		}
		
		calendar.setTime(new Date());
		logger.info(new StringBuilder("FINISHED ").append(calendar.getTime()).toString());
		logger.info(new StringBuilder("RUNTIME ").append(calendar.getTimeInMillis() - startTime).append(" milliseconds").toString());
		
		PatternLayout layout=new PatternLayout("%m");
		WriterAppender appender = null;
		try {
			// The true flag opens the log in append mode, so each run adds to earlier output.
			appender = new WriterAppender(layout, new BufferedWriter(new FileWriter("VCBaggingWekaCommand.log", true)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each matrix is written row by row on one line; for example [[5,1],[2,7]] becomes "5 1 2
		// 7 ".
		ArrayList<int[][]> misclassificationMatrices = repeatedResultContainer.getMisclassificationMatrices();
		if(misclassificationMatrices != null){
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
		// Removing and closing the appender after each run keeps a later run from writing through
		// it again.
		if(appender != null){
			resultsLogger.removeAppender(appender);
			appender.close();
		}
	}

	public ConsistencyMeasure getConsistencyMeasure()
	{
		return consistencyMeasure;
	}

	/**
	 * The class must have a public no-argument constructor and implement ConsistencyMeasure; on
	 * any failure the stack trace is printed and the previous measure stays.
	 */
	public void setConsistencyMeasure(String consistencyMeasureName)
	{
		try
		{
			this.consistencyMeasure =
					(ConsistencyMeasure) Class.forName(consistencyMeasureName).newInstance();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public int getNumberOfClassifiers()
	{
		return numberOfClassifiers;
	}

	public void setNumberOfClassifiers(int numberOfClassifiers)
	{
		this.numberOfClassifiers = numberOfClassifiers;
	}
	
	public int getPercSize()
	{
		return percSize;
	}

	public void setPercSize(int percSize)
	{
		this.percSize = percSize;
	}
	
	public void setAggregationBySum()
	{
		this.useDistribution = true;
	}
	
	public void setAggregationByMedian()
	{
		this.useDistribution = true;
	}
	
	/**
	 * Choosing the percentage mode replaces an earlier ln choice, because both write
	 * featureEnsembleType.
	 */
	public void setPercentageFeatureEnsemble(double perc)
	{
		this.featureEnsembleType = 2;
		this.perSizeFeatureEnsemble = perc;
	}
	
	/**
	 * Like setPercentageFeatureEnsemble, the last of the two calls decides the mode.
	 */
	public void setLnFeatureEnsemble()
	{
		this.featureEnsembleType = 1;
	}
	
	public void setHVDMFeatureEnsemble(int numObjects)
	{
		this.numHVDMObjects = numObjects;
	}
	
	public void setInconsistencyVCBagging(){
	}

}
