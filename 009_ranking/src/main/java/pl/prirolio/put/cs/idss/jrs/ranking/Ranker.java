package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.lorenz.LorenzVectorCalculator;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.InformationTable2PCTConverter;
import pl.prirolio.put.cs.idss.jrs.rules.Condition;
import pl.prirolio.put.cs.idss.jrs.rules.MonotonicVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.StandardVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * Provides method to which all the elements of the learning phase of dominance-based rough set
 * approach can be performed. Outputs of different steps can be stored and used to calculate proper outputs
 * from the following steps.
 *
 */
public class Ranker {

	/**
	 * Parameters for calculations.
	 */
	private RankerParameters rankerParameters;
	
	/**
	 * Results from calculations.
	 */
	private RankerResults rankerResults;
	
	/**
	 * Optimal measure of rule consistency in monotonic VC-DomLEM.
	 */
	private int optimizedRuleConsistencyMeasure;
	
	// remember settings that we need to restore after classification process
	private boolean allLearningObjectsAreReferenceObjectsOriginal;
	private int standardVCDRSACalculationMethodOriginal;
	private int dominanceForPairsOfOrdinalValuesOriginal;
	private int monotonicVCDRSAMeasureOriginal;	
	
	/**
	 * Calculation modes for e-VC-DRSA algorithm.
	 */
	private final EvaluationDifference2PreferenceIntensityDegree 
		evaluationDifference2PreferenceIntensityDegree = null;
	/**
	 * Fixed calculation method, written into StandardUnion while a run lasts and passed to every
	 * preference graph generator.
	 */
	private final int standardVCDRSACalculationMethod = 2;
	/**
	 * Treatment of negative examples used for every approach other than 1.
	 */
	private final int negativeExamplesTreatmentForDRSA = 0;
	
	/**
	 * List of messages of the last run.
	 */
	private ArrayList<String> messages = new ArrayList<String>();
	
	/**
	 * Prefixes for messages.
	 */
	public static String errorMessagePrefix = "  [ERROR] ";
	public static String warningMessagePrefix = "  [WARNING] ";
	public static String infoMessagePrefix = "  [INFO] ";
	
	/**
	 * Snapshot of settings. 
	 */
	private Settings snapshot;
	
	// ------------------------ run control variables ------------------------
	/**
	 * Represents the first step of calculations of ranker.
	 */
	public static final int PCT_STEP = 0;
	
	/**
	 * Represents the second step of calculations of ranker.
	 */
	public static final int UNION_CONTAINER_STEP = 1;
	
	/**
	 * Represents the third step of calculations of ranker.
	 */
	public static final int RULES_STEP = 2;
	
	/**
	 * Represents the fourth step of calculations of ranker.
	 */
	public static final int PREFERENCE_GRAPH_STEP = 3;

	/**
	 * Represents the fifth step of calculations of ranker.
	 */
	public static final int RANKING_STEP = 4;
	
	/**
	 * Represents the last step of calculations of ranker.
	 */
	public static final int ERRORS_STEP = 5;
	
	/**
	 * Constructs ranker.
	 */
	public Ranker(){
		this.rankerParameters = null;
		this.rankerResults = null;
		optimizedRuleConsistencyMeasure = -1;
	}

	/**
	 * Gets list of messages of the last run.
	 * 
	 * @return list of error and warning messages from the last run
	 */
	public ArrayList<String> getMessages() {
		// This returns the live list, which is cleared and refilled at the start of every run.
		return messages;
	}

	/**
	 * Gets current parameters value.
	 * 
	 * @return current parameters
	 */
	public RankerParameters getRankerParameters() {
		return rankerParameters;
	}

	/**
	 * Sets new ranker parameters and clears current ranker results (if changed).
	 * 
	 * @param rankerParameters parameters for ranker
	 */
	public void setRankerParameters(RankerParameters rankerParameters) {
		// The check compares references. Passing the same object again keeps the old results even
		// if its fields were changed, so a caller that edits parameters in place should start the
		// run from PCT_STEP.
		if (rankerParameters != this.rankerParameters){
			this.rankerParameters = rankerParameters;
			rankerResults = null;
		}
	}

	/**
	 * Runs ranker with given parameters. It needs current ranker results from the previous steps
	 * if lower steps will be performed. If the ranker goes to calculations only from steps starting
	 * from initial step, then the old results from the previous steps are not compulsory.
	 * 
	 * @param startingStep first step of calculations
	 * @param lastStep last step of calculations
	 * @return the results of the calculations
	 * @throws NullPointerException if ranker results are not initialized and ranker does not start calculations from the very
	 * 								first step  
	 * @throws InvalidValueException if values of step numbers are incorrect
	 */
	public RankerResults run(int startingStep, int lastStep){
		// Each step below runs only when startingStep <= step <= lastStep, and it reads the
		// outputs of earlier steps from rankerResults, whether they were computed in this call or
		// kept from an earlier run. For example, run(RULES_STEP, RANKING_STEP) reuses learningPct
		// and unionContainer, recomputes the rules, the graph and the ranking, and leaves the
		// error fields as they were.
		if (rankerParameters == null)
			throw new NullPointerException("Ranker parameters are not set.");
		if (startingStep < PCT_STEP || startingStep > ERRORS_STEP)
			throw new InvalidValueException("Starting step is incorrect.");
		if (lastStep < PCT_STEP || lastStep > ERRORS_STEP)
			throw new InvalidValueException("Last step is incorrect.");
		if (startingStep > lastStep)
			throw new InvalidValueException("Starting step is greater than the last step.");
		// A fresh results object is created only when the run starts at PCT_STEP, because only
		// then is every input of the later steps recomputed.
		if (rankerResults == null)
		{
			if (startingStep > PCT_STEP)
				throw new NullPointerException("Ranker results are not set and the calculations do not start from the initial step.");
			rankerResults = new RankerResults();
		}
		
		long previousCurrentTimeMillis = 0;
		long currentTimeMillis = 0;
		
		// run the process
		messages.clear();
		// Validation runs before the global settings are stored, so a rejected parameter set
		// returns here with no static setting changed and nothing to restore.
		if (!validateAndAdjustRankerParameters())
			return null;
				
		int approach = this.rankerParameters.getApproach();		
		int negativeExamplesTreatment;
		// set proper way of treating negative examples
		if (approach == 1)
			negativeExamplesTreatment = this.rankerParameters.negativeExamplesTreatmentForVCDRSA;
		else
			negativeExamplesTreatment = negativeExamplesTreatmentForDRSA;
		
		// Settings regarding the process may change. We store the current settings, so that we can restore them
		// when the run will end.
		storeGlobalSettings();
		
		// adjust global settings
		adjustGlobalSettings();
		
		// From here on, adjustGlobalSettings has changed static state that other code shares, so
		// every return below must call restoreGlobalSettings first. Both error returns and the
		// final return do so.
		messages.add (infoMessagePrefix + "Starting calculations.");
				
		// ------- store results of calculations from particular steps -------
		if (startingStep <= PCT_STEP && lastStep >= PCT_STEP)
		{
			// ------------ PCT creation ------------
			previousCurrentTimeMillis = System.currentTimeMillis();
			if (rankerParameters.useReferenceRanking())
			{
				rankerResults.learningPct = InformationTable2PCTConverter.convert(
						rankerParameters.learningInformationTable, 
						rankerParameters.referenceRanking, 
						evaluationDifference2PreferenceIntensityDegree,
						rankerParameters.considerIndifferentObjects);
			}
			else
			{
				rankerResults.learningPct = InformationTable2PCTConverter.convert(
						rankerParameters.learningInformationTable,
						rankerParameters.pairs, rankerParameters.preferences);							
			}
			
			rankerResults.numberOfCorrectedUnexpectedAssignmentsToNonOutrankingRelation = 
				InformationTable2PCTConverter.getLatestNumberOfUnexpectedAssignmentsToNonOutrankingRelation();
			
			// With dominance 1 the PCT is replaced by its Lorenz transformation. Both exception
			// types are handled the same way, and the settings are restored before returning null.
			if (rankerParameters.dominance == 1)
			{
				try
				{
					rankerResults.learningPct = LorenzVectorCalculator.applyTo(rankerResults.learningPct);
				} catch (InvalidTypeException exception)
				{
					messages.add(errorMessagePrefix + "Data can not be converted to Lorenz evaluation space.");
					messages.add(errorMessagePrefix + exception.getMessage());
					restoreGlobalSettings();
					return null;
				} catch (InvalidValueException exception)
				{
					messages.add(errorMessagePrefix + "Data can not be converted to Lorenz evaluation space.");
					messages.add(errorMessagePrefix + exception.getMessage());
					restoreGlobalSettings();
					return null;
				}
			}			
			rankerResults.learningPCTCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
		}
		
		if (startingStep <= UNION_CONTAINER_STEP && lastStep >= UNION_CONTAINER_STEP)
		{
			// ------------ Calculation of unions creation and calculation of lower and upper approximations ------------
			try
			{
				// Rough membership uses standard unions and every other measure uses monotonic
				// unions. The rules and graph steps pick their algorithm by the same test, so the
				// union container and the induction algorithm stay matched.
				if (rankerParameters.consistencyMeasure == RankerParameters.ROUGH_MEMBERSHIP)
					rankerResults.unionContainer = new StandardUnionContainer(rankerResults.learningPct);
				else
					rankerResults.unionContainer = new MonotonicUnionContainer(rankerResults.learningPct);
			}
			catch (InvalidValueException exception)
			{
				messages.add(errorMessagePrefix + "Could not create union container.");
				messages.add(errorMessagePrefix + exception.getMessage());
				restoreGlobalSettings();
				return null;
			}
		}
		
		if (startingStep <= RULES_STEP && lastStep >= RULES_STEP)
		{
			// ------------ Rules induction ------------
			if (rankerParameters.consideredSetOfRules == 0)
			{
				rankerResults.rulesContainerExpected = true;
							
				rankerResults.rulesContainer = new RulesContainer(rankerResults.learningPct, 
						rankerParameters.consistencyMeasureThreshold);
			
				// set settings of the chosen rules induction algorithm
				
				// set settings for VC-DomLEM
				VCDomLem vcDomLEM;
				if (rankerParameters.consistencyMeasure == RankerParameters.ROUGH_MEMBERSHIP)
				{
					vcDomLEM = new StandardVCDomLem();
					((StandardVCDomLem)vcDomLEM).eachRuleMustHaveAtLeastOneCondition = !rankerParameters.allowEmptyRulesInVCDomLEM;
					// Without edge regions the standard variant uses mode 1 and the monotonic
					// variant uses mode 0. With edge regions both use mode 2.
					vcDomLEM.setModeOfPositiveExamplesForVCDRSA(!rankerParameters.useEdgeRegionsInVCDomLEM ?
							1 : 2);
				}
				else
				{
					vcDomLEM = new MonotonicVCDomLem();	
					vcDomLEM.setModeOfPositiveExamplesForVCDRSA(!rankerParameters.useEdgeRegionsInVCDomLEM ?
							0 : 2);						
				}
				
				vcDomLEM.setModeOfPositiveExamplesForDRSA(!rankerParameters.useEdgeRegionsInVCDomLEM ?
						0 : 2);
				
				// set which consistency measure should be optimized in VC-Domlem
				if (rankerParameters.optimizeRuleConsistencyInVCDomLEMWrt == 0)
					vcDomLEM.setConsistencyIn(0);
				else
					vcDomLEM.setConsistencyIn(2);

				// run the chosen rules induction algorithm
				int characteristicDecisionClassUsageTip = 3;
				// get the proper collection of unions for rules induction
				Union[] unions = 
					(characteristicDecisionClassUsageTip == 3) ?
					rankerResults.unionContainer.getUpwardUnions() : rankerResults.unionContainer.getDownwardUnions();
					
				messages.add (infoMessagePrefix + "Starting induction of rules (" + Rule.getTypeAsText(rankerParameters.typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");
				previousCurrentTimeMillis = System.currentTimeMillis();
				ArrayList<Rule> rules = vcDomLEM.generateRules(
						unions, rankerParameters.consistencyMeasureThreshold, 
						new UnionDecisionsPredictor(), rankerParameters.typeOfRules, 
						characteristicDecisionClassUsageTip,
						new SimpleConditionValidator(), rankerResults.learningPct, 
						rankerParameters.ruleConditionsSelectionMethodInVCDomLEM, 
						negativeExamplesTreatment);					
				currentTimeMillis = System.currentTimeMillis();
				rankerResults.rulesCalculationTime = currentTimeMillis-previousCurrentTimeMillis;
				rankerResults.rulesContainer.increaseDuration(currentTimeMillis-previousCurrentTimeMillis);

				messages.add (infoMessagePrefix + "Finishing induction of rules (" + Rule.getTypeAsText(rankerParameters.typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");

				for (int i=0; i<rules.size(); i++)
					rankerResults.rulesContainer.storeRule(rules.get(i));
				
				// ------------------------------------------------------
				characteristicDecisionClassUsageTip = 4;
				// get the proper collection of unions for rules induction
				unions = 
					(characteristicDecisionClassUsageTip == 3) ?
					rankerResults.unionContainer.getUpwardUnions() : rankerResults.unionContainer.getDownwardUnions();
					
				messages.add (infoMessagePrefix + "Starting induction of rules (" + Rule.getTypeAsText(rankerParameters.typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");
				previousCurrentTimeMillis = System.currentTimeMillis();
				rules = vcDomLEM.generateRules(
						unions, rankerParameters.consistencyMeasureThreshold, 
						new UnionDecisionsPredictor(), rankerParameters.typeOfRules, 
						characteristicDecisionClassUsageTip,
						new SimpleConditionValidator(), rankerResults.learningPct, 
						rankerParameters.ruleConditionsSelectionMethodInVCDomLEM, 
						negativeExamplesTreatment);					
				currentTimeMillis = System.currentTimeMillis();
				rankerResults.rulesCalculationTime += currentTimeMillis-previousCurrentTimeMillis;
				rankerResults.rulesContainer.increaseDuration(currentTimeMillis-previousCurrentTimeMillis);
				messages.add (infoMessagePrefix + "Finishing induction of rules (" + Rule.getTypeAsText(rankerParameters.typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");
				for (int i=0; i<rules.size(); i++)
					rankerResults.rulesContainer.storeRule(rules.get(i));

				
				// This value is read by the preference graph step, and -1 means that no VC-DomLEM
				// rules were induced.
				optimizedRuleConsistencyMeasure = vcDomLEM.getOptimizedRuleConsistencyMeasure();
			}
			else
			{
				rankerResults.rulesContainerExpected = false;
				rankerResults.rulesCalculationTime = 0;
				rankerResults.rulesContainer = null;
				// Kept at -1, the same value the constructor sets, so no measure from an earlier
				// induction reaches the graph step.
				optimizedRuleConsistencyMeasure = -1;
			}
		}
				
		if (startingStep <= PREFERENCE_GRAPH_STEP && lastStep >= PREFERENCE_GRAPH_STEP)
		{
			// ------------ Calculation of preference graph ------------
			PreferenceGraphGenerator preferenceGraphGenerator = null;
			// This branch needs the rulesContainer from the rules step. When consideredSetOfRules
			// was 0 there, it is non-null.
			if (rankerParameters.consideredSetOfRules == 0)
			{
				// create generator of preference graph
				preferenceGraphGenerator = new PreferenceGraphGenerator(rankerParameters.testInformationTable,
						evaluationDifference2PreferenceIntensityDegree, rankerResults.rulesContainer, 
						rankerParameters.typeOfRules, standardVCDRSACalculationMethod, 
						rankerParameters.satisfactionDegreesInPreferenceGraph == 0,
						optimizedRuleConsistencyMeasure);
				preferenceGraphGenerator.setFuzzySatisfactionDegreeCalculationMethod(
						rankerParameters.fuzzySatisfactionDegreeCalculationMethod);
			
				// generate preference graph
				previousCurrentTimeMillis = System.currentTimeMillis();
				rankerResults.preferenceGraph = preferenceGraphGenerator.generatePreferenceGraph();
				rankerResults.preferenceGraphCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
			}
			else
			{ 
				// rules constructed by VC-DomLEM are not available
				if (approach != 0)
				{
					// use related VC-DRSA rules to generate preference graph
					// preference graph for object x is not generated from potentially matching rules
					// that cover only those elements to which belongs consistency interval of s_h, but does not belong to any X_{h'}^\ge or X_{h'}^\le
					// when h \ne h'
					
					HashMap<Field, Double> VCDRSAObjectConsistencyMeasureUpwardThresholds = new HashMap<Field, Double>();
					HashMap<Field, Double> VCDRSAObjectConsistencyMeasureDownwardThresholds = new HashMap<Field, Double>();
					
					// Upward thresholds cover every class but the worst, and downward thresholds
					// cover every class but the best, because an upward union of the worst class
					// or a downward union of the best one contains all objects. For example, with
					// classes c0, c1, c2 the upward map gets c1 and c2 and the downward map gets
					// c0 and c1. With a single class both maps stay empty.
					Field[] basicClasses = rankerResults.unionContainer.getBasicClasses();  // in order from worst to best!
					int quantityOfBasicClasses = basicClasses.length;
					
					for (int i=quantityOfBasicClasses-1; i>0; i--)
						VCDRSAObjectConsistencyMeasureUpwardThresholds.put(basicClasses[i], rankerParameters.consistencyMeasureThreshold);
					for (int i=0; i<quantityOfBasicClasses-1; i++)
						VCDRSAObjectConsistencyMeasureDownwardThresholds.put(basicClasses[i], rankerParameters.consistencyMeasureThreshold);
					
					preferenceGraphGenerator = new PreferenceGraphGeneratorVirtualAllRules(rankerParameters.testInformationTable,
							evaluationDifference2PreferenceIntensityDegree, rankerResults.unionContainer, 
							standardVCDRSACalculationMethod, rankerParameters.satisfactionDegreesInPreferenceGraph == 0,
							rankerParameters.consistencyMeasure,
							VCDRSAObjectConsistencyMeasureUpwardThresholds, VCDRSAObjectConsistencyMeasureDownwardThresholds, negativeExamplesTreatment);
					preferenceGraphGenerator.setFuzzySatisfactionDegreeCalculationMethod(
							rankerParameters.fuzzySatisfactionDegreeCalculationMethod);	
					
					// generate preference graph
					previousCurrentTimeMillis = System.currentTimeMillis();
					rankerResults.preferenceGraph = preferenceGraphGenerator.generatePreferenceGraph();
					rankerResults.preferenceGraphCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
				}
				else
				{
					// use all rules potentially matching a given alternative to generate preference graph
					// (consider each elementary domination relation as one virtual rule)
					
					// set proper consistency measure to calculate
					int ruleConsistencyMeasure;
					// Maps the union consistency measure to the code used for rule consistency: 0
					// and 1 become 2, 2 becomes 3, and any other value becomes 1.
					switch (rankerParameters.consistencyMeasure)
					{
						case 0:
						case 1:
							ruleConsistencyMeasure = 2;
							break;
						case 2:
							ruleConsistencyMeasure = 3;
							break;
						default:
							ruleConsistencyMeasure = 1;
					}
					
					boolean findBestValueOfRuleConsistencyMeasure = 
						rankerParameters.satisfactionDegreesInPreferenceGraph == 0;
					// Searching for the best value of the rule consistency measure is turned off
					// for rule type 0 and when the mapped measure equals ROUGH_MEMBERSHIP, even if
					// satisfaction degrees ask for it.
					if (rankerParameters.typeOfRules == 0 || ruleConsistencyMeasure == RankerParameters.ROUGH_MEMBERSHIP)
						findBestValueOfRuleConsistencyMeasure = false;
					
					preferenceGraphGenerator = new PreferenceGraphGeneratorVirtualAllRules(rankerParameters.testInformationTable,
							evaluationDifference2PreferenceIntensityDegree, rankerResults.unionContainer,
							rankerParameters.typeOfRules, standardVCDRSACalculationMethod, findBestValueOfRuleConsistencyMeasure,
							ruleConsistencyMeasure);
					preferenceGraphGenerator.setFuzzySatisfactionDegreeCalculationMethod(
							rankerParameters.fuzzySatisfactionDegreeCalculationMethod);		
					
					// generate preference graph
					previousCurrentTimeMillis = System.currentTimeMillis();
					rankerResults.preferenceGraph = preferenceGraphGenerator.generatePreferenceGraph();
					rankerResults.preferenceGraphCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
				}
			}
		}

		if (startingStep <= RANKING_STEP && lastStep >= RANKING_STEP)
		{
			// ------------ Calculation of ranking ------------
		
			// prepare everything for preference graph exploitation
			PreferenceGraphExploiter preferenceGraphExploiter = null;
			PreferenceGraph modifiedPreferenceGraph = null;
			WeightsGenerator weightsGenerator = new WeightsGenerator();
			// Weights for "at least" unions use direction 0 and weights for "at most" unions use
			// direction 1, both built over the same basic classes.
			Hashtable<Field, Double> atLeastWeights = 
				weightsGenerator.generateWeights(rankerParameters.weightsType, 
						rankerResults.unionContainer.getBasicClasses(), 
						0, false);
			Hashtable<Field, Double> atMostWeights = 
				weightsGenerator.generateWeights(rankerParameters.weightsType, 
						rankerResults.unionContainer.getBasicClasses(), 
						1, false);
			
			// chosen method for ranking
			previousCurrentTimeMillis = System.currentTimeMillis();
			// A procedure number outside 0 to 7 matches no case and leaves rankerResults.ranking
			// as it was before this step.
			switch (rankerParameters.rankingProcedure)
			{
				case 0:
					// --------------------------------------------------------------------
					preferenceGraphExploiter = new PreferenceGraphWFNFS(
							atLeastWeights, atMostWeights);
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							rankerResults.preferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 1:
					// --------------------------------------------------------------------
					preferenceGraphExploiter = new RepeatedWFNFS(
							new PreferenceGraphWFNFS(atLeastWeights, atMostWeights));
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							rankerResults.preferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 2:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();						
					modifiedPreferenceGraph.calculateTransitiveClosure();
					preferenceGraphExploiter = new PreferenceGraphWFNFS(
							atLeastWeights, atMostWeights);
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 3:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();
					modifiedPreferenceGraph.calculateTransitiveClosure();
					preferenceGraphExploiter = new RepeatedWFNFS(
							new PreferenceGraphWFNFS(atLeastWeights, atMostWeights));
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
				
				case 4:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();
					// Asymmetric relations are kept before the closure is computed. Reversing the
					// order would build the closure from relations that are removed afterwards.
					modifiedPreferenceGraph.restrictToAsymmetricalRelations();
					modifiedPreferenceGraph.calculateTransitiveClosure();
					preferenceGraphExploiter = new PreferenceGraphWFNFS(
							atLeastWeights, atMostWeights);
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 5:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();
					modifiedPreferenceGraph.restrictToAsymmetricalRelations();
					modifiedPreferenceGraph.calculateTransitiveClosure();					
					preferenceGraphExploiter = new RepeatedWFNFS(
							new PreferenceGraphWFNFS(atLeastWeights, atMostWeights));
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 6:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();						
					// reduceRelations returns the graph that gets ranked, so its result has to be
					// assigned back.
					modifiedPreferenceGraph = modifiedPreferenceGraph.reduceRelations();
					preferenceGraphExploiter = new MinInFavor();
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
					
				case 7:
					// --------------------------------------------------------------------
					modifiedPreferenceGraph = (PreferenceGraph)rankerResults.preferenceGraph.clone();						
					modifiedPreferenceGraph = modifiedPreferenceGraph.reduceRelations();
					preferenceGraphExploiter = new RepeatedMinInFavor(new MinInFavor());
					rankerResults.ranking = preferenceGraphExploiter.generateRanking(
							modifiedPreferenceGraph);
					//--------------------------------------------------------------------
					break;
			}
			rankerResults.rankingCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
		}

		if (startingStep <= ERRORS_STEP && lastStep >= ERRORS_STEP)
		{
			// ------------ Calculation of errors ------------
			rankerResults.initializeErros();
			
			previousCurrentTimeMillis = System.currentTimeMillis();
			// This is a reference comparison. Errors against the preference information are
			// computed only when the test table is the same object as the learning table, and
			// otherwise they are set to NEGATIVE_INFINITY.
			if (rankerParameters.testInformationTable == rankerParameters.learningInformationTable)
			{
				// calculate errors of ranking wrt preference information only in the case of learning
				if (rankerParameters.useReferenceRanking())
				{
					RankingErrorCalculator rankingErrorCalculator = 
						new RankingErrorCalculator();
					rankingErrorCalculator.setErrorMeasure(rankerParameters.errorMeasure);
					// The same calculator is used twice. The first two errors keep correct
					// indifference relations and the next two ignore them, so the flag has to be
					// switched between the pairs in this order.
					rankingErrorCalculator.preserveCorrectIndifferenceRelation = true;
					rankerResults.errorWrtPreferenceInformation = rankingErrorCalculator.calculateRankingError(
							rankerParameters.referenceRanking, rankerResults.ranking);
					// When no pairs that cannot be preserved are given, NEGATIVE_INFINITY marks
					// the error as not computed rather than zero.
					if (rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation != null)
						rankerResults.errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = 
							rankingErrorCalculator.calculateRankingError(
									rankerParameters.referenceRanking, rankerResults.ranking, 
									rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation);
					else
						rankerResults.errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
					rankingErrorCalculator.preserveCorrectIndifferenceRelation = false;
					rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation = 
						rankingErrorCalculator.calculateRankingError(
								rankerParameters.referenceRanking, rankerResults.ranking);
					if (rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation != null)
						rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = 
							rankingErrorCalculator.calculateRankingError(
									rankerParameters.referenceRanking, rankerResults.ranking, 
									rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation);
					else
						rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
				}
				else
				{
					SScRankingErrorCalculator rankingErrorCalculator = 
						new SScRankingErrorCalculator();
					SScPairwiseComparisons correctPairwiseComparisons = 
						new SScPairwiseComparisons(rankerParameters.pairs, rankerParameters.preferences);
					rankerResults.errorWrtPreferenceInformation = rankingErrorCalculator.calculateRankingError(
							correctPairwiseComparisons, rankerResults.ranking);
					if (rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation != null)
						rankerResults.errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = 
							rankingErrorCalculator.calculateRankingError(
									correctPairwiseComparisons, rankerResults.ranking,
									rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation);
					else
						rankerResults.errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
					// calculation modified errors wrt preference information makes no sense in the case pairwise comparisons
					rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation = Double.NEGATIVE_INFINITY; 
					rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
				}
			}
			else
			{
				rankerResults.errorWrtPreferenceInformation = Double.NEGATIVE_INFINITY;
				rankerResults.errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
				rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation = Double.NEGATIVE_INFINITY; 
				rankerResults.errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
			}
			
			// get a decision attribute. Is it a global ranking?
			int decisionAttributeIndex = 
				MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(rankerParameters.testInformationTable);
			// The test table counts as a global ranking only if it has a decision attribute and
			// that attribute's preference type is not 0. Otherwise all four errors against the
			// true ranking are marked with NEGATIVE_INFINITY.
			if (decisionAttributeIndex >= 0 && rankerParameters.testInformationTable.getAttribute(decisionAttributeIndex).getPreferenceType() != Attribute.PRET_NONE)
			{
				// yes, it is a global ranking
				RankingErrorCalculator rankingErrorCalculator = 
					new RankingErrorCalculator();
				
				// calculate errors of ranking wrt available transitive global ranking
				rankingErrorCalculator.setErrorMeasure(rankerParameters.errorMeasure);
				SimpleRanking trueGlobalRanking = new SimpleRanking(rankerParameters.testInformationTable);
				// The flag is switched on and off in the same order as for the preference
				// information errors above.
				rankingErrorCalculator.preserveCorrectIndifferenceRelation = true;
				rankerResults.errorWrtTrueGlobalRanking = rankingErrorCalculator.calculateRankingError(
					trueGlobalRanking, rankerResults.ranking);
				if (rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation != null)
					rankerResults.errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved = 
						rankingErrorCalculator.calculateRankingError(trueGlobalRanking, rankerResults.ranking, 
								rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation);
				else
					rankerResults.errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;

				rankingErrorCalculator.preserveCorrectIndifferenceRelation = false;
				rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation = 
					rankingErrorCalculator.calculateRankingError(
							trueGlobalRanking, rankerResults.ranking);
				if (rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation != null)
					rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = 
						rankingErrorCalculator.calculateRankingError(
								trueGlobalRanking, rankerResults.ranking, 
								rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation);
				else
					rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
			}
			else
			{
				// no, this is not a global ranking 
				rankerResults.errorWrtTrueGlobalRanking = Double.NEGATIVE_INFINITY;
				rankerResults.errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
				rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation = Double.NEGATIVE_INFINITY; 
				rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = Double.NEGATIVE_INFINITY;
			}
			
			rankerResults.rankingErrorsCalculationTime = System.currentTimeMillis() - previousCurrentTimeMillis;
		}

		messages.add(infoMessagePrefix + "Finishing calculations.");
		restoreGlobalSettings();
		return rankerResults;
	}

	/**
	 * Gets the step that follows the given one (the last step is followed by itself).
	 * 
	 * @param step a step, from PCT_STEP to ERRORS_STEP
	 * @return the next step
	 * @throws InvalidValueException if the step number is incorrect
	 */
	public static int getNextStep(int step)
	{
		if (step < PCT_STEP || step > ERRORS_STEP)
			throw new InvalidValueException("Step is incorrect.");
		return step == ERRORS_STEP ? ERRORS_STEP : step + 1;
	}
	
	/**
	 * Performs the rules step with given rules instead of inducing them: the rules, bound to the
	 * learning PCT, become the results of this step, and the following steps can be run from PREFERENCE_GRAPH_STEP.
	 * 
	 * @param rulesContainer rules for the learning PCT
	 * @return the results of the calculations, or null when the earlier steps have not been performed
	 */
	public RankerResults runLoadedRulesStep(RulesContainer rulesContainer)
	{
		messages.clear();
		if (rankerResults == null || rankerResults.unionContainer == null)
		{
			messages.add(errorMessagePrefix + "Rules can not be used before the PCT and its approximations are calculated.");
			return null;
		}
		messages.add(infoMessagePrefix + "Using loaded rules.");
		rankerResults.rulesContainerExpected = true;
		// a rules file holds no table: the rules are bound to the learning PCT, for their statistics
		rankerResults.rulesContainer = new RulesContainer(rankerResults.learningPct, rulesContainer.getConsistencyLevel());
		for (Rule rule : rulesContainer.getRules())
			rankerResults.rulesContainer.storeRule(new Rule(rule.getType(), rule.getCharacteristicDecisionClassUsageTip(),
					rule.getCharacteristicDecisionClass(), rule.getConditionValidator(),
					new HashSet<Condition>(Arrays.asList(rule.getConditionsAsArray())),
					new HashSet<Condition>(Arrays.asList(rule.getDecisions())), rankerResults.learningPct, new int[0]));
		rankerResults.rulesCalculationTime = 0;
		// the measure that VC-DomLEM optimizes for the consistency measure in use
		if (rankerParameters.consistencyMeasure == RankerParameters.ROUGH_MEMBERSHIP)
			optimizedRuleConsistencyMeasure = 1;
		else
			optimizedRuleConsistencyMeasure = rankerParameters.consistencyMeasure == 2 ? 3 : 2;
		return rankerResults;
	}
	
	/**
	 * Runs ranker from a given step to the final step. It needs current ranker results from the previous steps
	 * if lower steps will be performed. If the ranker goes to calculations only from steps starting
	 * from initial step, then the old results from the previous steps are not compulsory.
	 * 
	 * @param startingStep first step of calculations
	 * @return the results of the calculations
	 * @throws NullPointerException if ranker results are not initialized and ranker does not start calculations from the very first step
	 * @throws InvalidValueException if a value of the starting step number is incorrect 
	 */
	public RankerResults run(int startingStep)
	{
		return run(startingStep, Ranker.ERRORS_STEP);
	}
	
	/**
	 * Runs ranker from a very first step to the final step. It needs current ranker results from the previous steps
	 * if lower steps will be performed. If the ranker goes to calculations only from steps starting
	 * from initial step, then the old results from the previous steps are not compulsory.
	 * 
	 * @return the results of the calculations
	 * @throws NullPointerException if ranker results are not initialized and ranker does not start calculations from the very first step
	 */
	public RankerResults run()
	{
		return run(Ranker.PCT_STEP);
	}
	
	/**
	 * Runs ranker after setting new parameters and clearing old results. The calculations are started from a very first step
	 * to the final step.
	 * 
	 * @param rankerParameters parameters for ranker
	 * @return the results of the calculations
	 */
	public RankerResults run(RankerParameters rankerParameters)
	{
		setRankerParameters(rankerParameters);
		return run();
	}
	
	/**
	 * Stores global settings in memory in snapshot and in attributes.
	 */ 
	private void storeGlobalSettings()
	{
		// make snapshot for all the parameter settings
		snapshot = Settings.getInstance().makeSnapshot();
		
		// remember settings that we need to restore after classification process
		allLearningObjectsAreReferenceObjectsOriginal = InformationTable2PCTConverter.allLearningObjectsAreReferenceObjects;
		// These static settings are saved separately from the Settings snapshot, and
		// restoreGlobalSettings writes each one back.
		standardVCDRSACalculationMethodOriginal = StandardUnion.getVCDRSACalculationMethod();
		dominanceForPairsOfOrdinalValuesOriginal = PairField.getDominanceCheckMethod();
		monotonicVCDRSAMeasureOriginal = MonotonicUnion.getMeasure();
	}
	
	/**
	 * Adjusts global settings.
	 */
	private void adjustGlobalSettings()
	{
		Settings.getInstance().setTypeOfFamilyOfCriteria(rankerParameters.typeOfFamilyOfCriteria);
		InformationTable2PCTConverter.allLearningObjectsAreReferenceObjects = rankerParameters.allLearningObjectsAreReferenceObjects;
		StandardUnion.setVCDRSACalculationMethod(standardVCDRSACalculationMethod);
		PairField.setDominanceCheckMethod(rankerParameters.dominanceForPairsOfOrdinalValues);		
		// Consistency measures other than 0, 1 and 2 leave the MonotonicUnion measure as it was
		// before the run.
		switch (rankerParameters.consistencyMeasure)
		{
			case 0:
				MonotonicUnion.setMeasure(0);
				break;
			case 1:
				MonotonicUnion.setMeasure(1);
				break;
			case 2:
				MonotonicUnion.setMeasure(2);
				break;
		}			
	}
	
	/**
	 * Restores global attributes from their snapshots.
	 */
	private void restoreGlobalSettings()
	{
		// restore all the parameter settings
		Settings.getInstance().restoreFromSnapshot(snapshot);
		
		// restore settings for classification process
		InformationTable2PCTConverter.allLearningObjectsAreReferenceObjects = 
			allLearningObjectsAreReferenceObjectsOriginal;
		StandardUnion.setVCDRSACalculationMethod(standardVCDRSACalculationMethodOriginal);
		PairField.setDominanceCheckMethod(dominanceForPairsOfOrdinalValuesOriginal);
		MonotonicUnion.setMeasure(monotonicVCDRSAMeasureOriginal);		
	}

	/**
	 * Uses <code>validateAndAdjust()</code> method for <code>rankerParameters</code> object and calls proper methods to store warning and
	 * error messages in ranker object.
	 * 
	 * @return <code>true</code> if no error occured in parameters
	 */
	private boolean validateAndAdjustRankerParameters()
	{
		messages.add(infoMessagePrefix + "Starting validation of parameters.");
		// When validation fails, every adjustment message is recorded as an error; when it
		// succeeds, they are recorded as information.
		boolean parametersValid = rankerParameters.validateAndAdjust();
		ArrayList<String> validateAndAdjustMessages = rankerParameters.getValidateAndAdjustMessages();
		if (!parametersValid)
		{
			for (int i=0; i<validateAndAdjustMessages.size(); i++)
			{
				messages.add(errorMessagePrefix + validateAndAdjustMessages.get(i));
			}
			messages.add(infoMessagePrefix + "Finishing validation of parameters.");
			return false;
		}
		else
		{
			for (int i=0; i<validateAndAdjustMessages.size(); i++)
				messages.add(infoMessagePrefix + validateAndAdjustMessages.get(i));
			messages.add(infoMessagePrefix + "Finishing validation of parameters.");
			return true;
		}
	}


	
}
