/*
 * Learns a set of if-then classification rules from Weka Instances by sequential covering, and
 * then classifies new instances with that rule set. buildClassifier copies and cleans the data,
 * and generateApproximation fills one BitSet of positive instances per class. For each class,
 * rules are grown one selector at a time by findBestSelector, which calls the nominal or numerical
 * search over possibleSelectors while the shared bitsets m_S and m_G shrink to the current rule's
 * cover. Redundant and weak rules are then dropped by removeUnusedRules and optional post-pruning.
 * Classification builds a SimpleClassificationStrategy from m_Dataset, classes and rules, so
 * buildClassifier must run first.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers.rule;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.approximations.DecisionClass;
import pl.prirolio.put.cs.idss.jrs.approximations.DecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStrategy;
import pl.prirolio.put.cs.idss.jrs.classifiers.MissingValuesAction;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem.VCMLRule;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem.VCMLSelector;
import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InstancesConverter;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.filters.SWFilter;

import weka.classifiers.Classifier;
import weka.core.Capabilities;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Option;
import weka.core.SelectedTag;
import weka.core.Tag;
import weka.core.UnsupportedAttributeTypeException;
import weka.core.UnsupportedClassTypeException;
import weka.core.Utils;
import weka.filters.Filter;

/**
 * Every BitSet here is indexed by an instance's position in m_Dataset, so classes, selector covers
 * and rule covers are only meaningful for the dataset held after buildClassifier. All options
 * except filterImbalancedInstances are static, so every instance of the class in one JVM shares
 * them.
 */
public class VCModLEM extends Classifier {
	private static final long serialVersionUID = 8590359744129851008L;
	// description of the classifier
	public String globalInfo() {
		return ("Class for building and using a MODLEM rule set for classification. Can deal with nominal and numerical attributes. Can deal with missing values. Can do pruning.");
	};

	// attributes
	public static int iFold = 0;
	
	// forward pruning coefficient
	private static double forwardPrunningCoefficient = 1.0;

	public String forwardPrunningCoefficientTipText() {
		return "The coefficient used for forward-pruning rules";
	}

	public double getForwardPrunningCoefficient() {
		return forwardPrunningCoefficient;
	}

	/**
	 * The coefficient plays two roles: during rule growth it is the threshold on the share of
	 * still-uncovered positives in a rule's cover, and with variable consistency on it is passed
	 * to the approximations (as is for the standard measure, as 1 minus it for the monotonic one).
	 */
	public void setForwardPrunningCoefficient(double newForwardPrunningCoefficient) {
		forwardPrunningCoefficient = newForwardPrunningCoefficient;
	}

	// should we use post-prunning
	private static boolean usePostPrunning = false;

	public String usePostPrunningTipText() {
		return "Should we use post pruning? If this value is set to true then we use post pruning.";
	}

	public boolean getUsePostPrunning() {
		return usePostPrunning;
	}

	public void setUsePostPrunning(boolean newUsePostPrunning) {
		usePostPrunning = newUsePostPrunning;
	}
	
	// should we use partial matching
	private static boolean usePartialMatching = false;

	public String usePartialMatchingTipText() {
		return "Should we use partial matching? If this value is set to true then we use partial matching.";
	}

	public boolean getUsePartialMatching() {
		return usePartialMatching;
	}

	public void setUsePartialMatching(boolean newUsePartialMatching) {
		usePartialMatching = newUsePartialMatching;
	}
	
	
	
	// should we post-prune only the greater classes
	private static boolean postPrunningOnlyGreaterClasses = false;
	
	public String postPrunningOnlyGreaterClassesTipText() {
		return "Should we prune only big classes? If this value is set to true then we prune only rules from half classes (From the greater)";
	}
	
	public boolean getPostPrunningOnlyGreaterClasses() {
		return postPrunningOnlyGreaterClasses;
	}
	
	public void setPostPrunningOnlyGreaterClasses(boolean newPostPrunningOnlyGreaterClasses) {
		// When true, post-pruning in buildClassifier only touches a class whose size ranks in the
		// upper half of the sorted class sizes; other classes keep all their rules.
		postPrunningOnlyGreaterClasses = newPostPrunningOnlyGreaterClasses;
	}

	
	
	
	// should we use variable consitency
	private static boolean useVariableConsitency = false;

	public String useVariableConsitencyTipText() {
		return "Should we use variable consitency? If this value is set to true then we use variable consitency.";
	}

	public boolean getUseVariableConsitency() {
		return useVariableConsitency;
	}

	public void setUseVariableConsitency(boolean newUseVariableConsitency) {
		// Switches generateApproximation from duplicate-based class sets to the decision class
		// containers of the approximations package.
		useVariableConsitency = newUseVariableConsitency;
	}

	// post-prunning coefficient
	private static double postPrunningCoefficient = 0.0;

	public String postPrunningCoefficientTipText() {
		return "The coefficient used for post-pruning rules. During experiments the most effective value was 0.35";
	}

	public double getPostPrunningCoefficient() {
		return postPrunningCoefficient;
	}

	public void setPostPrunningCoefficient(double newPostPrunningCoefficient) {
		// With post-pruning type 1 a rule is dropped when its covered positives divided by the
		// class's average per-rule cover fall below this value; with type 0 when its covered
		// positives fall below this value times the number of instances, e.g. 0.35 with 200
		// instances drops rules covering fewer than 70 positives.
		postPrunningCoefficient = newPostPrunningCoefficient;
	}

	
	
	// selection criterion Entropy, Laplace or Grzymala
	public static final Tag[] TAGS_SELECTION_CRITERION = {
		new Tag(0, "Entropy measure"),
		new Tag(1, "Laplace accuracy"),
		new Tag(2, "Grzymala measure")};

	/**
	 * Criterion 0 is an entropy where lower is better; criteria 1 and 2 are scores where higher is
	 * better, which is why getWorstEval, getBestEval and IsBetterEval all branch on this value.
	 */
	private static int selectionCriterion = 0;

	public String selectionCriterionTipText() {
		return "Sets the method to use for finding the best selector.";
	}

	public SelectedTag getSelectionCriterion() {
		return new SelectedTag(selectionCriterion, TAGS_SELECTION_CRITERION);
	}

	public void setSelectionCriterion(SelectedTag newSelectionCriterion) {
		// The tag array is compared by reference, so only a SelectedTag built on this exact array
		// is accepted; any other is silently ignored and the old value stays.
		if (newSelectionCriterion.getTags() == TAGS_SELECTION_CRITERION) {
			selectionCriterion = newSelectionCriterion.getSelectedTag().getID();
		}
	}

	
	
	// rules type 
	public static final Tag[] TAGS_RULES_TYPE = {
		new Tag(0, "possible rules"),
		new Tag(1, "cetrain rules")};

	/**
	 * Type 0 makes an instance that shares all condition values with an instance of another class
	 * positive for both classes; type 1 removes such conflicting instances from their classes.
	 */
	private static int rulesType = 0;

	public String rulesTypeTipText() {
		return "Sets the type of generated rules.\n" +
				"Possible rules are generated from upper aproximation.\n" +
				"And certain rules are generated from lower aproximation.\n";
	}

	public SelectedTag getRulesType() {
		return new SelectedTag(rulesType, TAGS_RULES_TYPE);
	}

	public void setRulesType(SelectedTag newRulesType) {
		if (newRulesType.getTags() == TAGS_RULES_TYPE) {
			rulesType = newRulesType.getSelectedTag().getID();
		}
	}
	
	// vc measure 
	public static final Tag[] TAGS_VCMEASURE_TYPE = {
		new Tag(0, "standard measure"),
		new Tag(1, "monotonic measure")};

	/**
	 * 0 selects StandardDecisionClassContainer and 1 MonotonicDecisionClassContainer in
	 * generateApproximation; the value only matters when variable consistency is on.
	 */
	private static int vcMeasure = 0;

	public String vcMeasureTipText() {
		return "Sets the vc measure to be used.\n" +
				"Standard measure uses rough membership measure.\n" +
				"Monotonic measure uses epsilon measure of consistency.\n";
	}

	public SelectedTag getVcMeasure() {
		return new SelectedTag(vcMeasure, TAGS_VCMEASURE_TYPE);
	}

	public void setVcMeasure(SelectedTag newVcMeasure) {
		if (newVcMeasure.getTags() == TAGS_VCMEASURE_TYPE) {
			vcMeasure = newVcMeasure.getSelectedTag().getID();
		}
	}
	
	
	// clasification strategy
	public static final Tag[] TAGS_CLASSIFICATION_STRATEGY = {
		new Tag(0, "Grzymala approach"),
		new Tag(1, "Nearest rules"),
		new Tag(2, "Anjun Ann quality approach")};

	/**
	 * The ID is passed unchanged as an int to SimpleClassificationStrategy on every classify call.
	 */
	private static int classificationStrategy = 1;

	public String classificationStrategyTipText() {
		return "Sets the type of Classification Strategy.";
	}

	public SelectedTag getClassificationStrategy() {
		return new SelectedTag(classificationStrategy, TAGS_CLASSIFICATION_STRATEGY);
	}

	public void setClassificationStrategy(SelectedTag newClassificationStrategy) {
		if (newClassificationStrategy.getTags() == TAGS_CLASSIFICATION_STRATEGY) {
			classificationStrategy = newClassificationStrategy.getSelectedTag().getID();
		}
	}
	

	// post-pruning type
	public static final Tag[] TAGS_POST_PRUNING_TYPE = {
		new Tag(0, "Mielcarek approach"),
		new Tag(1, "Class depending approach")};

	private static int postPruningType = 1;

	public String postPruningTypeTipText() {
		return "Sets the type of post-pruning generated rules.";
	}

	public SelectedTag getPostPruningType() {
		return new SelectedTag(postPruningType, TAGS_POST_PRUNING_TYPE);
	}

	public void setPostPruningType(SelectedTag newPostPruningType) {
		if (newPostPruningType.getTags() == TAGS_POST_PRUNING_TYPE) {
			postPruningType = newPostPruningType.getSelectedTag().getID();
		}
	}
	
	// rule quality measure
	public static final Tag[] TAGS_RULE_QUALITY = {
		new Tag(0, "Ainji Ann rule quality measure"),
		new Tag(1, "Grzymala rule quality measure")};

	/**
	 * Like classificationStrategy, this ID is only forwarded to SimpleClassificationStrategy.
	 */
	private static int ruleQualityMeasure = 1;

	public String ruleQualityMeasureTipText() {
		return "Sets the type of rule quality measure.";
	}

	public SelectedTag getRuleQualityMeasure() {
		return new SelectedTag(ruleQualityMeasure, TAGS_RULE_QUALITY);
	}

	public void setRuleQualityMeasure(SelectedTag newRuleQualityMeasure) {
		if (newRuleQualityMeasure.getTags() == TAGS_RULE_QUALITY) {
			ruleQualityMeasure = newRuleQualityMeasure.getSelectedTag().getID();
		}
	}
	
	// filter for imbalanced instances and variables connected with missing values handling
	private SWFilter m_Filter = new SWFilter();
	private final static int removingExamples = 1;
	private final static int conversionToKnownValues = 2;
	/**
	 * Nothing in this class assigns this field after its declaration, so buildClassifier takes the
	 * addMissingValues branch.
	 */
	private static int missingValuesAction = conversionToKnownValues; 
	
	// internal variables
	private List rules = null;

	// for collpasing selectors
	private List collapsedSelectorsInUse;
	
	// for memorizing the classes
	private BitSet[] classes;

	// m_G - set of uncovered positive instances
	private BitSet m_G;
	// m_S - set of instances not covered by previous rules and covered
	// by the selectors of the rule currently built
	private BitSet m_S;

	// instances belong to class C
	private BitSet m_positive;
	// instances which don't belong to class C
	private BitSet m_negative;
	// for each class - cover the set of rules
	private BitSet m_coveredBySetOfRules;

	// dataset to compute from
	protected Instances m_Dataset;

	// structure containing all possible selectors for all attributes
	private List possibleSelectors;

	/**
	 * Rebuilt on every classifyInstance and distributionForInstance call, so it always reflects
	 * the current rules.
	 */
	private ClassificationStrategy scs = null;
	
	/**
	 * Unlike the other options this flag is per object, not static.
	 */
	private boolean filterImbalancedInstances = false;
	
	public boolean isFilterImbalancedInstances() {
		return filterImbalancedInstances;
	}

	public void setFilterImbalancedInstances(boolean filterImbalancedInstances) {
		this.filterImbalancedInstances = filterImbalancedInstances;
	}

	// get the worst possible evaluation of selector
	public double getWorstEval() {

		// Callers test a selector's eval against this value with == to recognise that no usable
		// selector was found.
		if (selectionCriterion == 0) {
			return (Double.MAX_VALUE);
		} else {
			return (0);
		}
	}

	// get the best possible evaluation of selector
	public double getBestEval() {

		// Under criterion 2 an eval counts covered uncovered positives, so the best possible value
		// is the current size of m_S and changes as the rule narrows m_S; reaching the returned
		// value lets the searches stop early.
		if (selectionCriterion == 0) {
			return (0);
		} else {
			if (selectionCriterion == 2) {
				return (m_S.cardinality());
			}else {
				return (1);
			}			
		}

	}

	// for given two evaluations, return true if the first
	// one is better than the second
	public boolean IsBetterEval(double eval1, double eval2) {

		// Comparison is strict, so equal evals are never better; callers handle ties separately.
		if (selectionCriterion == 0) {
			if (eval1 < eval2) {
				return (true);
			}
			return (false);
		}
		if (eval1 > eval2) {
			return (true);
		}
		return (false);
	}

	// get the evaluation of the given instances under the given selector
	public double Eval(BitSet subSet1, BitSet subSet2) {

		if (selectionCriterion == 0) {
			return (EvalEntropy(subSet1, subSet2));
		}
		return (EvalLaplace(subSet1, subSet2));
	}

	// get the Laplace accuracy of the given instances under the given selector
	public double EvalLaplace(BitSet subSet1, BitSet subSet2) {
		double eval1;
		double eval2;

		// A split with an empty side gets the worst eval, so a condition covering all or none of
		// the instances never wins.
		if ((subSet1.cardinality() == 0) || (subSet2.cardinality() == 0)) {
			return (getWorstEval());
		}
		BitSet subSet1inM_S = (BitSet) subSet1.clone();
		subSet1inM_S.and(m_S);
		BitSet coveredPositive = (BitSet) subSet1.clone();
		coveredPositive.and(m_positive);
		coveredPositive.and(m_S);
		BitSet subSet2inM_S = (BitSet) subSet2.clone();
		subSet2inM_S.and(m_S);
		BitSet unCoveredPositive = (BitSet) subSet2.clone();
		unCoveredPositive.and(m_positive);
		unCoveredPositive.and(m_S);
		
		// Each side's accuracy is (positives in m_S + 1) / (instances in m_S + 2); e.g. a side
		// with 6 instances in m_S, 4 of them positive, scores 5/8 = 0.625, and the better of the
		// two sides is returned.
		eval1 = ((double) coveredPositive.cardinality() + 1.0) / ((double) subSet1inM_S.cardinality() + 2.0); // for multiple covering
		eval2 = ((double) unCoveredPositive.cardinality() + 1.0) / ((double) subSet2inM_S.cardinality() + 2.0); // for multiple covering

		if (eval1 > eval2) {
			return (eval1);
		}
		return (eval2);
	}

	// get the entropy of the given instances under the given selector
	public double EvalEntropy(BitSet subSet1, BitSet subSet2) {
		double eval1, eval2;
		double entropy;
		int pos1, neg1, pos2, neg2;
		BitSet posBitSet1, posBitSet2, negBitSet1, negBitSet2;

		int count1 = subSet1.cardinality();
		int count2 = subSet2.cardinality();

		// Either side empty means the condition does not split the instances, so it gets the worst
		// eval.
		if ((count1 == 0) || (count2 == 0)) {
			return (getWorstEval());
		}

		int totalCount = count1 + count2;
		entropy = 0.0;

		if (count1 > 0) {
			posBitSet1 = (BitSet) subSet1.clone();
			posBitSet1.and(m_positive);
			posBitSet1.and(m_S);
			pos1 = posBitSet1.cardinality();
			negBitSet1 = (BitSet) subSet1.clone();
			negBitSet1.and(m_negative);
			negBitSet1.and(m_S);
			neg1 = negBitSet1.cardinality();
			eval1 = ((double) count1 / (double) totalCount) * GetEntropy((double) pos1 / (double) count1,
			  (double) neg1 / (double) count1);
		} else {
			return (Double.MAX_VALUE);
		}

		eval2 = 0.0;
		if (count2 > 0) {
			posBitSet2 = (BitSet) subSet2.clone();
			posBitSet2.and(m_positive);
			posBitSet2.and(m_S);
			pos2 = posBitSet2.cardinality();
			negBitSet2 = (BitSet) subSet2.clone();
			negBitSet2.and(m_negative);
			negBitSet2.and(m_S);
			neg2 = negBitSet2.cardinality();
			eval2 = ((double) count2 / (double) totalCount) * GetEntropy((double) pos2 / (double) count2,
			  (double) neg2 / (double) count2);
		} else {
			return (Double.MAX_VALUE);
		}
		entropy = eval1 + eval2;
		return (entropy);
	}

	// for given probabilities of negative and positive classes get the entropy
	double GetEntropy(double prob1, double prob2) {

		// Zero probabilities are skipped so the 0 * log2(0) term counts as 0 instead of producing
		// NaN.
		double entropy = 0.0;

		if (prob1 != 0.0) {
			entropy = entropy + (-prob1 * Utils.log2(prob1));
		}
		if (prob2 != 0.0) {
			entropy = entropy + (-prob2 * Utils.log2(prob2));
		}
		return (entropy);
	}

	// find the best nominal selector
	public VCMLSelector findBestNominalSelector(int iSelectors) {
		// find the best selector
		VCMLSelector best = new VCMLSelector();
		// Works in two phases on the selectors of one attribute: first picks the strictly best
		// single-value selector among those not used, then keeps extending a copy of it with
		// further values of the same attribute while the eval improves. best refers to the list
		// element itself until the extension phase, which works on clones.
		best.setEval(getWorstEval());
		VCMLSelector current;
		for (int iSel = 0; iSel < ((List) possibleSelectors.get(iSelectors)).size(); iSel++) {
			current = (VCMLSelector) ((List) this.possibleSelectors.get(iSelectors)).get(iSel);
			if (current != null && !current.isUsed()) {
				BitSet S1;
				BitSet S2;
				boolean isBetterEval = false;

				current.setEval(getWorstEval());
				// S1 is what the selector covers inside m_S, S2 is the rest of m_S; setting bits 0
				// to numInstances and then removing S1 builds the complement.
				S1 = (BitSet) current.getCoveredInstances().clone();
				S1.and(m_S);
				S2 = new BitSet(current.getCoveredInstances().size());
				S2.set(0, m_Dataset.numInstances(), true);
				S2.andNot(S1);
				S2.and(m_S);

				if (selectionCriterion == 0) {					
					current.setEval(Eval(S1, S2));
					isBetterEval = IsBetterEval(current.getEval(), best.getEval());
				}
				if (selectionCriterion == 1) {
					BitSet coveredPositive = (BitSet) S1.clone();
					coveredPositive.and(m_positive);
					// Criterion 1 scores (covered positives + 1) / (covered in m_S + number of
					// classes); e.g. 3 positives among 5 covered with 2 classes gives 4/7 = 0.571.
					current.setEval(((double) coveredPositive.cardinality() + 1.0) / ((double) S1.cardinality() + (double) m_Dataset.numClasses()));
					isBetterEval = IsBetterEval(current.getEval(), best.getEval());
				}
				if (selectionCriterion == 2) {
					BitSet coveredPositive = (BitSet) S1.clone();
					coveredPositive.and(m_G);
					// Criterion 2 scores the count of still-uncovered positives (m_G) the selector
					// covers.
					current.setEval(coveredPositive.cardinality());
					isBetterEval = IsBetterEval(current.getEval(), best.getEval());
				}				
				
				if (isBetterEval) {
					best = current;

					if (best.getEval() == getBestEval()) {
						// exit when max eval
						return (best);
					}
				}
			}
		}
		// A best without values means no candidate was chosen, so it returns with the worst eval
		// and no extension is tried.
		if (best.getValues().size() == 0) {
			return (best);
		}
		// extend the best selector with further values of the same attribute
		// as long as the evaluation improves
		boolean wasBetterEval = true;
		// Each pass tries adding one value not yet inside the selector. Under criterion 0 a
		// candidate must beat the best extension found so far in this pass; under criteria 1 and 2
		// it only has to beat the selector from the previous pass, so the last improving candidate
		// in list order is kept. The loop ends when a pass finds no improvement.
		while (wasBetterEval) {
			VCMLSelector bestExtendedSel = (VCMLSelector) best.clone();
			wasBetterEval = false;
			VCMLSelector currentToAdd = null;
			for (int iSel = 0; iSel < ((List) possibleSelectors.get(iSelectors)).size(); iSel++) {  
				boolean isBetterEval = false;
				VCMLSelector extendedSel = (VCMLSelector) best.clone();
				currentToAdd = (VCMLSelector) (((List) this.possibleSelectors.get(iSelectors)).get(iSel));
				if (!currentToAdd.isUsed() && !extendedSel.isInside(currentToAdd.getValues().get(0))) {
					// Relation type 6 marks a multi-value selector; buildClassifier records such
					// selectors in collapsedSelectorsInUse when they join a rule.
					extendedSel.setRelationType(6); //include inside flag
					extendedSel.addToValues(currentToAdd.getValues().get(0));
					// The extended selector's cover is the union of the covers of all its values.
					extendedSel.getCoveredInstances().or(currentToAdd.getCoveredInstances());
					
					// avoid adding selectors equal to existing ones
					for (int iCollSel=0; iCollSel<collapsedSelectorsInUse.size(); iCollSel++) {
						VCMLSelector collSelInUse = (VCMLSelector)collapsedSelectorsInUse.get(iCollSel);
						// If the extension equals, by attribute and values in the same order, a
						// multi-value selector already in the current rule, the search stops and
						// returns the unextended best.
						if (collSelInUse.getAttrNum()==extendedSel.getAttrNum() && collSelInUse.getValues().size()==extendedSel.getValues().size()) {
							boolean areEqual = true;
							for (int iVal=0; iVal<collSelInUse.getValues().size(); iVal++) {
								if (collSelInUse.getValues().get(iVal).doubleValue()!=extendedSel.getValues().get(iVal).doubleValue()) {
									areEqual = false;
								}
							}
							if (areEqual) {
								return (best);
							}
						}
					}
					
					// get S1, S2, for covering all instances (S1) or not (S2)
					BitSet S1 = (BitSet) extendedSel.getCoveredInstances().clone();
					S1.and(m_S);
					BitSet S2 = new BitSet(extendedSel.getCoveredInstances().size());
					S2.set(0, m_Dataset.numInstances(), true);
					S2.andNot(S1);
					S2.and(m_S);
					BitSet testing = (BitSet)S1.clone();
					testing.and(this.m_G);
					
					if (selectionCriterion == 0) {
						extendedSel.setEval(Eval(S1, S2));
						isBetterEval = IsBetterEval(extendedSel.getEval(), bestExtendedSel.getEval());
					}
					if (selectionCriterion == 1) {
						BitSet coveredPositive = (BitSet) S1.clone();
						coveredPositive.and(m_positive);
						extendedSel.setEval(((double) coveredPositive.cardinality() + 1.0) / ((double) S1.cardinality() + (double) m_Dataset.numClasses()));
						isBetterEval = IsBetterEval(extendedSel.getEval(), best.getEval());
					}
					if (selectionCriterion == 2) {
						BitSet coveredPositive = (BitSet) S1.clone();
						coveredPositive.and(m_G);
						extendedSel.setEval(coveredPositive.cardinality());
						// if all instances covered worst eval
						if (S1.cardinality()==m_S.cardinality()) {
							extendedSel.setEval(getWorstEval());
						}
						isBetterEval = IsBetterEval(extendedSel.getEval(), best.getEval());
					}				
										
					if (isBetterEval) {
						bestExtendedSel = extendedSel;
						wasBetterEval = true;
					}					
				}
			}
			if (wasBetterEval) {
				best = bestExtendedSel;
			}
		}
		return (best);
	}

	// find the best numerical selector
	public VCMLSelector findBestNumericalSelector(int iSelectors) {
		// find the best selector
		int current1Cardinality, current2Cardinality;
		// Candidates come in pairs (iSel, iSel + 1) built from the same cut point by
		// generateNumericalSelectors, whose two covers together make up the instances of m_S at
		// generation time. A pair is looked at if at least one side is unused, but only an unused
		// side can become best.
		VCMLSelector best = new VCMLSelector();
		best.setEval(getWorstEval());
		// best starts with an empty cover so the tie-breaks below, which compare cover sizes, have
		// something to compare against.
		best.setCoveredInstances(new BitSet());
		VCMLSelector current1, current2;
		// Stepping by 2 relies on the list holding whole pairs, which generateNumericalSelectors
		// keeps by always adding two selectors per cut.
		for (int iSel = 0; iSel < ((List) this.possibleSelectors.get(iSelectors)).size(); iSel = iSel + 2) {
			// check all pairs = not null and at least one not used
			current1 = (VCMLSelector) (((List) this.possibleSelectors.get(iSelectors)).get(iSel));
			current2 = (VCMLSelector) (((List) this.possibleSelectors.get(iSelectors)).get(iSel + 1));
			if (current1!=null && current2!=null && (!current1.isUsed() || !current2.isUsed())) {		
				BitSet S1;
				BitSet S2;
				boolean isBetterEval = false;

				current1.setEval(getWorstEval());
				S1 = (BitSet) current1.getCoveredInstances().clone();
				S1.and(m_S);
				current1Cardinality = S1.cardinality();
				S2 = (BitSet) current2.getCoveredInstances().clone();
				S2.and(m_S);
				current2Cardinality = S2.cardinality();
				if (selectionCriterion == 0) {					
					// Both sides of a cut describe the same split, so they share one entropy
					// value.
					current1.setEval(Eval(S1, S2));
					current2.setEval(current1.getEval());
					isBetterEval = IsBetterEval(current1.getEval(), best.getEval());
					boolean isEqualEval = false;
					if (current1.getEval() == best.getEval()) {
						isEqualEval = true;// can be better
					}
					// After scoring, the side counts are recomputed on m_G; the side covering more
					// uncovered positives is the one offered as best, with ties going to the first
					// side.
					S1.and(m_G);	// for covering only staying to cover
					current1Cardinality = S1.cardinality();
					S2.and(m_G);	// for covering only staying to cover
					current2Cardinality = S2.cardinality();
					
					if (isBetterEval) {
						if (current1Cardinality>=current2Cardinality) {
							if (!current1.isUsed()) {
								best = current1;// eval better as condition
							}
						} else {
							if (!current2.isUsed()) {
								best = current2;// eval better as condition
							}
						}
					}
					// On an entropy tie with best, the chosen side wins only if its whole cover is
					// smaller than best's, preferring more specific conditions.
					if (isEqualEval) {
						if (current1Cardinality>=current2Cardinality) {
							if (current1.getCoveredInstances().cardinality()<best.getCoveredInstances().cardinality()) {
								if (!current1.isUsed()) {
									best = current1;// eval equal more better than best
								}
							}
						} else {
							if (current2.getCoveredInstances().cardinality()<best.getCoveredInstances().cardinality()) {
								if (!current2.isUsed()) {
									best = current2;// eval equal more better than best
								}
							}						
						}
					}
				}
				// Under criterion 2 each side is scored by the uncovered positives it covers
				// inside m_S; the higher-scoring side competes, and on a tie with best it wins
				// only if it covers fewer instances of m_S.
				if (selectionCriterion == 2) {
					BitSet coveredPositive = (BitSet) S1.clone();
					coveredPositive.and(m_G);
					BitSet unCoveredPositive = (BitSet) S2.clone();
					unCoveredPositive.and(m_G);
					current1.setEval(coveredPositive.cardinality());
					current2.setEval(unCoveredPositive.cardinality());
					if (IsBetterEval(current1.getEval(), current2.getEval())) {
						if (current1.getEval() == best.getEval()) {
							BitSet bestCard = (BitSet) best.getCoveredInstances().clone();
							bestCard.and(this.m_S);
							if (S1.cardinality() < bestCard.cardinality()) {
								if (!current1.isUsed()) {
									best = current1;// eval equal more better than best
								}
							}
						}
						if (IsBetterEval(current1.getEval(), best.getEval())) {
							if (!current1.isUsed()) {
								best = current1;// eval better as condition
							}
						}
					} else {
						if (current2.getEval() == best.getEval()) {
							BitSet bestCard = (BitSet) best.getCoveredInstances().clone();
							bestCard.and(this.m_S);
							if (S2.cardinality() < bestCard.cardinality()) {
								if (!current2.isUsed()) {
									best = current2;// eval equal more better than best
								}
							}
						}

						if (IsBetterEval(current2.getEval(), best.getEval())) {
							if (!current2.isUsed()) {
								best = current2;// eval better as condition
							}
						}						
					}								
				}
				
				// Under criterion 1 each side scores (uncovered positives covered + 1) / (side
				// size in m_S + number of classes), e.g. 3 of 4 with 2 classes gives 4/6 = 0.667.
				// Unlike the other criteria, a tie with best is won by the side with the larger
				// whole cover.
				if (selectionCriterion == 1) {
					BitSet coveredPositive = (BitSet) S1.clone();
					coveredPositive.and(m_G);
					BitSet unCoveredPositive = (BitSet) S2.clone();
					unCoveredPositive.and(m_G);
					current1.setEval(((double) coveredPositive.cardinality() + 1.0) / ((double) current1Cardinality + (double) m_Dataset.numClasses()));
					current2.setEval(((double) unCoveredPositive.cardinality() + 1.0) / ((double) current2Cardinality + (double) m_Dataset.numClasses()));
					if (IsBetterEval(current1.getEval(), current2.getEval())) {
						if (current1.getEval() == best.getEval()) {
							if (current1.getCoveredInstances().cardinality() > best.getCoveredInstances().cardinality()) {
								if (!current1.isUsed()) {
									best = current1;// eval equal more better than best
								}
							}
						}
						if (IsBetterEval(current1.getEval(), best.getEval())) {
							if (!current1.isUsed()) {
								best = current1;// eval better as condition
							}
						}
					} else {
						if (current2.getEval() == best.getEval()) {
							if (current2.getCoveredInstances().cardinality() > best.getCoveredInstances().cardinality()) {
								if (!current2.isUsed()) {
									best = current2;// eval equal more better than best
								}
							}
						}
						if (IsBetterEval(current2.getEval(), best.getEval())) {
							if (!current2.isUsed()) {
								best = current2;// eval better as condition
							}
						}						
					}			
				}
				// A side reaching the best possible eval ends the scan at once.
				if (best.getEval() == getBestEval()) {
					return (best);
				}
			}
		}
		
		return (best);
	}

	// find the best selector
	public VCMLSelector findBestSelector() {
		// find the best selector
		VCMLSelector best = new VCMLSelector();
		VCMLSelector current;
		VCMLSelector pBestCurrent = null;
		best.setEval(getWorstEval());
		for (int iSelectors = 0; iSelectors < this.possibleSelectors.size(); iSelectors++) {
			if (((List) this.possibleSelectors.get(iSelectors)).size() > 0) {
				// Indexes of possibleSelectors do not match attribute numbers because the class
				// attribute is skipped, so the attribute is read from the list's first selector.
				int attrNum = ((VCMLSelector) ((List) this.possibleSelectors.get(iSelectors)).get(0)).getAttrNum();
				if (m_Dataset.attribute(attrNum).isNumeric()) {
					current = findBestNumericalSelector(iSelectors);
				} else
					current = findBestNominalSelector(iSelectors);
				
				// An attribute whose search returned the worst eval has no useful condition and is
				// ignored.
				if (current != null && current.getEval() != getWorstEval()) {
					if (current.getEval() == best.getEval()) {
						BitSet currentOnS = (BitSet) current.getCoveredInstances().clone();
						currentOnS.and(this.m_S);
						BitSet bestOnS = (BitSet) best.getCoveredInstances().clone();
						bestOnS.and(this.m_S);
						if (currentOnS.cardinality() < bestOnS.cardinality()) {
							pBestCurrent = current;
							best.setEval(current.getEval());
							List tempList = new ArrayList();
							tempList.addAll(current.getValues());
							best.setValues(tempList);
							best.setRelationType(current.getRelationType());
							best.setCoveredInstances((BitSet) current.getCoveredInstances().clone());
							best.setAttrNum(current.getAttrNum());
							if (best.getEval() == getBestEval()) {
								pBestCurrent.setUsed(true);
								updateSelectorsAfterSelector(pBestCurrent); // to mark all covered selectors
								return (best);
							}
						}
					}
					if (IsBetterEval(current.getEval(), best.getEval())) {
						pBestCurrent = current;
						best.setEval(current.getEval());
						List tempList = new ArrayList();
						tempList.addAll(current.getValues());
						best.setValues(tempList);
						best.setRelationType(current.getRelationType());
						best.setCoveredInstances((BitSet) current.getCoveredInstances().clone());
						best.setAttrNum(current.getAttrNum());
						// Reaching the best possible eval makes checking the remaining attributes
						// pointless.
						if (best.getEval() == getBestEval()) {													
							pBestCurrent.setUsed(true);
							pBestCurrent.setUsed(true);
							updateSelectorsAfterSelector(pBestCurrent); // to mark all covered selectors
							return (best);
						}
					}
				}				
			}
		}
		if (pBestCurrent!=null) {
			pBestCurrent.setUsed(true);
			updateSelectorsAfterSelector(pBestCurrent); // to mark all covered selectors
		}
		return (best);
	}
	

	// generate all nominal selectors for the given attribute
	public void generateNominalSelectors(int attrNum) {
		// Creates one equality selector per attribute value, covering the instances of m_S whose
		// value, cast to int, is that value's index. Values covering nothing are dropped, so the
		// list can be shorter than numValues or empty; it is still appended so every non-class
		// attribute keeps one entry in possibleSelectors.
		List selectors = new ArrayList();
		for (int iValue = 0; iValue < m_Dataset.attribute(attrNum).numValues(); iValue++) {
			VCMLSelector newSelector = new VCMLSelector();
			newSelector.setRelationType(1);
			newSelector.setAttrNum(attrNum);
			newSelector.addToValues(new Double(iValue));
			newSelector.setCoveredInstances(new BitSet(m_Dataset.numInstances()));
			for (int iInstance = 0; iInstance < m_Dataset.numInstances(); iInstance++) {
				if (m_S.get(iInstance) && newSelector.isCovered((int) m_Dataset.instance(iInstance).value(attrNum))) {
					newSelector.getCoveredInstances().set(iInstance);
				}
			}

			if (newSelector.getCoveredInstances().cardinality() > 0) {
				selectors.add(newSelector);
			}
		}
		possibleSelectors.add(selectors);
	}

	// generate all numerical selectors for the given attribute
	public void generateNumericalSelectors(int attrNum) {
		// get all values from dataset
		List selectors = new ArrayList();
		// Utils.sort returns instance indexes in ascending value order, so neighbouring distinct
		// values are visited in turn and one cut is placed at each midpoint. Example: values 1, 1,
		// 3, 7 give cuts at 2 and 5 and four selectors. The list is thus ordered by ascending cut,
		// with the type 4 selector at even and the type 3 selector at odd positions.
		double[] attVals = m_Dataset.attributeToDoubleArray(attrNum);
		int[] sorted = Utils.sort(attVals);
		double currentValue;
		double lastValue = 0;
		double selValue;
		for (int i = 0; i < sorted.length; i++) {
			currentValue = attVals[sorted[i]];

			if (i == 0) {
				lastValue = currentValue;
			}
			if (currentValue != lastValue) {
				// cut point between two neighbouring values
				selValue = (currentValue + lastValue) / 2.0;
				VCMLSelector newSelector1 = new VCMLSelector();
				VCMLSelector newSelector2 = new VCMLSelector();
				newSelector1.setRelationType(4);
				newSelector2.setRelationType(3);
				newSelector1.setAttrNum(attrNum);
				newSelector2.setAttrNum(attrNum);
				newSelector1.addToValues(new Double(selValue));
				newSelector2.addToValues(new Double(selValue));
				newSelector1.setCoveredInstances(new BitSet(m_Dataset.numInstances()));
				newSelector2.setCoveredInstances(new BitSet(m_Dataset.numInstances()));
				for (int iInstance = 0; iInstance < m_Dataset.numInstances(); iInstance++) {					
					// Each instance of m_S goes to exactly one selector of the pair: newSelector2
					// gets whatever newSelector1 does not cover.
					if (m_S.get(iInstance)) {
						if (newSelector1.isCovered(m_Dataset.instance(iInstance).value(attrNum))) {
							newSelector1.getCoveredInstances().set(iInstance);
						}else {
							newSelector2.getCoveredInstances().set(iInstance);						
						}
					}
				}
				selectors.add(newSelector1);
				selectors.add(newSelector2);
			}
			lastValue = currentValue;
		}
		possibleSelectors.add(selectors);
	}

	// generate selectors for all condition attributes
	public void generateSelectors() {
		// get new basic selectors
		if (possibleSelectors == null) {
			possibleSelectors = new ArrayList();
		}
		possibleSelectors.clear();
		for (int attr = 0; attr < m_Dataset.numAttributes(); attr++) {
			if (attr != m_Dataset.classIndex()) {
				if (m_Dataset.attribute(attr).isNumeric()) {
					generateNumericalSelectors(attr);
				} else {
					generateNominalSelectors(attr);
				}
			}
		}
	}
	
	// code for marking covered selectors by rule	
	public void updateSelectorsAfterRule() {
		// At the start of each rule all usage flags are recomputed: a selector is available again
		// exactly when its cover still meets an uncovered positive in m_G.
		for (int iAttr=0; iAttr<possibleSelectors.size(); iAttr++) {
			for (int iSel=0; iSel<((List)possibleSelectors.get(iAttr)).size(); iSel++) {
				if (((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iSel))).getCoveredInstances().intersects(this.m_G)) {
					((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iSel))).setUsed(false);
				} else {
					((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iSel))).setUsed(true);
				}				
			}			
		}
	}
	
	/**
	 * Called after a selector is chosen. For a numerical selector found by reference in the lists,
	 * type 4 marks it and every second entry after it used (the type 4 sides of later cuts), and
	 * type 3 marks the odd positions from 1 up to it. Then every selector whose cover misses m_G
	 * is marked used. Since the match is by reference, the copy that buildClassifier passes only
	 * triggers the m_G pass.
	 */
	public void updateSelectorsAfterSelector(VCMLSelector lastBest) {	
		
				for (int iAttr=0; iAttr<possibleSelectors.size(); iAttr++) {
					for (int iSel=0; iSel<((List)possibleSelectors.get(iAttr)).size(); iSel++) {
						if (m_Dataset.attribute(lastBest.getAttrNum()).isNumeric() && lastBest==((VCMLSelector)(((List)this.possibleSelectors.get(iAttr)).get(iSel)))) {
							if (lastBest.getRelationType()==4) {
								// deactivate selectors from iSel to the end of the attribute with step 2
								for (int iRSel=iSel; iRSel<((List)possibleSelectors.get(iAttr)).size(); iRSel=iRSel+2) {
									((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iRSel))).setUsed(true);
								}
							}
							if (lastBest.getRelationType()==3) {
								// deactivate selectors from 1 to iSel with step 2
								// start index of left value is 1
								for (int iLSel=1; iLSel<=iSel; iLSel=iLSel+2) {
									((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iLSel))).setUsed(true);
								}
							}
						}
						if (!((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iSel))).getCoveredInstances().intersects(this.m_G)) {
							((VCMLSelector)(((List)possibleSelectors.get(iAttr)).get(iSel))).setUsed(true);
						}				
					}			
				}
			}
	//end of code for marking covered selectors by rule
	
	// check whether two instances have equal values on all condition attributes
	public boolean areTwoInstancesEqual(int firstInstance, int secondInstance) {
		// Compares every non-class attribute with !=, so under Java semantics two missing (NaN)
		// values count as different.
		boolean returnValue = true;
		for (int iAttr=0; iAttr<m_Dataset.numAttributes(); iAttr++) {
			if (iAttr!=m_Dataset.classIndex()) {
				if (this.m_Dataset.instance(firstInstance).value(iAttr)!=this.m_Dataset.instance(secondInstance).value(iAttr)) {
					returnValue = false;
				}
			}
		}	
		return returnValue;
	}
	
	// generate classes sets
	public void generateApproximation() {
		// Fills classes[c] with the instances treated as positive for class c. Without variable
		// consistency, rule type 0 adds to each class every instance indiscernible from one of its
		// members, and type 1 removes such conflicting pairs. Example for type 1: instances 3
		// (class A) and 8 (class B) with equal conditions are cleared from A and B in the pass for
		// A, re-added and cleared again in the pass for B, so neither remains.
		classes = new BitSet[this.m_Dataset.numClasses()];
		for (int iClass=0; iClass<this.m_Dataset.numClasses(); iClass++) {
			classes[iClass] = new BitSet(this.m_Dataset.numInstances());
		}
		if (!this.useVariableConsitency) {
			for (int currentClassValue = 0; currentClassValue < m_Dataset.numClasses(); currentClassValue++) {
				for (int iInstance = 0; iInstance < this.m_Dataset.numInstances(); iInstance++) {
					if (this.m_Dataset.instance(iInstance).classValue()==currentClassValue) {
						classes[currentClassValue].set(iInstance);
					}
				}
			}
			
			// add repeated instances
			if (this.rulesType==0) {
				for (int currentClassValue = 0; currentClassValue < m_Dataset.numClasses(); currentClassValue++) {
					for (int iInstance = 0; iInstance < this.m_Dataset.numInstances(); iInstance++) {
						if (this.m_Dataset.instance(iInstance).classValue()==currentClassValue) {
							classes[currentClassValue].set(iInstance);
							for (int instanceToCheck=0; instanceToCheck<this.m_Dataset.numInstances(); instanceToCheck++) {
								if (!classes[currentClassValue].get(instanceToCheck) && areTwoInstancesEqual(iInstance, instanceToCheck)) {
									classes[currentClassValue].set(instanceToCheck, true);
									classes[(int)this.m_Dataset.instance(instanceToCheck).classValue()].set(iInstance, true);
								}
							}
						}
					}
				}
			}
			// remove repeated instances (with different class value)
			if (this.rulesType==1) {
				for (int currentClassValue = 0; currentClassValue < m_Dataset.numClasses(); currentClassValue++) {
					for (int iInstance = 0; iInstance < this.m_Dataset.numInstances(); iInstance++) {
						if (this.m_Dataset.instance(iInstance).classValue()==currentClassValue) {
							classes[currentClassValue].set(iInstance);
							for (int instanceToCheck=0; instanceToCheck<this.m_Dataset.numInstances(); instanceToCheck++) {
								if (!classes[currentClassValue].get(instanceToCheck) && areTwoInstancesEqual(iInstance, instanceToCheck)) {
									classes[currentClassValue].set(iInstance, false);
									classes[(int)this.m_Dataset.instance(instanceToCheck).classValue()].set(instanceToCheck, false);
								}
							}
						}
					}
				}
			}		
		} else {
			// using variable consistency rough sets methods
			// create memory container
			try {
				MemoryContainer mc = InstancesConverter.convertInstancesToMemoryContainer(m_Dataset);
				// construct decision class container
				DecisionClassContainer dcc = null;
				// The i-th decision class of the container is written into classes[i], so its
				// decision classes are taken to follow the Weka class value order.
				if (this.vcMeasure==0) {
					dcc = new StandardDecisionClassContainer(mc);
				} else {
					if (this.vcMeasure==1) {
						dcc = new MonotonicDecisionClassContainer(mc);											
					} 
				}				
				// iterate over decision classes 
				for (int i=0; i<dcc.getDecisionClasses().length; i++) {
					DecisionClass dc = (DecisionClass) dcc.getDecisionClasses()[i];
					if (this.rulesType==1) {
						// get lower approximation
						int[] lowerIdxs = null;
						if (this.vcMeasure==0) {
							// The standard measure takes the coefficient directly, the monotonic
							// measure takes 1 minus it; with the default 1.0 the monotonic measure
							// receives 0.0.
							lowerIdxs = dc.getLowerApproximation(this.forwardPrunningCoefficient);	
						} else if (this.vcMeasure==1) {
							lowerIdxs = dc.getLowerApproximation(1.0 - this.forwardPrunningCoefficient);							
						}
						// do proper machings
						for (int j=0; j<lowerIdxs.length; j++) {
							classes[i].set(lowerIdxs[j]);
						}
					} else if (this.rulesType==0) {
						// approximation for possible rules
						int[] upperIdxs = null;
						if (this.vcMeasure==0) {
							upperIdxs = dc.getUpperApproximation(this.forwardPrunningCoefficient);
						} else if (this.vcMeasure==1) {
							upperIdxs = dc.getUpperApproximation(1.0 - this.forwardPrunningCoefficient);
						}
						// do proper maching
						for (int j=0; j<upperIdxs.length; j++) {
							classes[i].set(upperIdxs[j]);
						}
					}					
				}
				
			} catch (ContainerFailureException e) {
				// On failure only a message is printed; classes stays as allocated and empty, so
				// buildClassifier finds no positives and builds no rules.
				System.err.println("ContainerFailureException occured while converting from Instances object.");
			}			
		}
	}
	
	// get the class of the given instance
	public double classifyInstance(Instance instance) throws Exception {
		// A new strategy is made from the learned state on every call, so buildClassifier must
		// have run before.
		scs = new SimpleClassificationStrategy(this.m_Dataset, this.classes, this.rules, usePartialMatching, classificationStrategy, ruleQualityMeasure);
		return (scs.classifyInstance(instance));
	}
	
	// get the class distribution of the given instance
	public double[] distributionForInstance(Instance instance) throws Exception {
		scs = new SimpleClassificationStrategy(this.m_Dataset, this.classes, this.rules, usePartialMatching, classificationStrategy, ruleQualityMeasure);
		return (scs.distributionForInstance(instance));
	}
	
	// call to remove rules that are not needed to classify the examples covered by them
	// the classValue is the class that has been classified in order to create
	// these new rules
	public void removeUnusedRules(BitSet positiveExamples, BitSet negativeExamples, int classValue) {
		// Marks every rule used, then, in list order, unmarks a rule of classValue when the rules
		// of that class still marked, other than itself, cover together as many instances as there
		// are positives. Example: positives {1,2,3}, rules R1 {1,2}, R2 {2,3}, R3 {1,3}: R1 goes,
		// because R2 and R3 cover 3; R2 stays, because R3 alone covers 2; R3 stays likewise.
		int i;
		if (this.rules==null) {
			return;
		}
		BitSet newCoveredInstances;
		for (i = 0; i < rules.size(); i++) {
			((VCMLRule) rules.get(i)).setUsed(true);
		}
		for (i = 0; i < rules.size(); i++) {
			if (((VCMLRule) rules.get(i)).getSelectedClass() == classValue) {
				newCoveredInstances = new BitSet(((VCMLRule)rules.get(0)).getCoveredInstances().size());
				for (int k = 0; k < rules.size(); k++) {
					if (((VCMLRule)rules.get(k)).getSelectedClass() == classValue) {
						if (i!=k) {
							if (((VCMLRule)rules.get(k)).isUsed()) {
								newCoveredInstances.or(((VCMLRule)rules.get(k)).getCoveredInstances());
							}
						}
					}
				}
				if ((positiveExamples.cardinality()) == newCoveredInstances.cardinality()) {
					((VCMLRule) rules.get(i)).setUsed(false);
				}
			}
		}
		i = 0;
		// Removal without advancing i lets the element that shifted into position i be checked
		// next.
		while (i != rules.size()) {
			if (!((VCMLRule) rules.get(i)).isUsed()) {
				rules.remove(i);
			} else {
				if (i != rules.size()) {
					i++;
				}
			}
		}
	}
	
	// filters imbalanced instances: instances with zero weight are removed,
	// instances with greater weight are copied
	private void filterInstances(Instances input) throws Exception {
		// Runs SWFilter and mirrors its per-instance weights onto input: weight 0 deletes the
		// instance at the tracked position, and weight w > 1 appends copies while the copy counter
		// stays below w, e.g. w = 3 adds 2. instanceCounter moves back after each deletion so it
		// stays aligned with the filter output's order.
		m_Filter.setInputFormat(input);
		Instances insts = Filter.useFilter(input, m_Filter);		
		int instanceCounter = -1;
		for (int index = 0; index < insts.numInstances(); index++){
			instanceCounter++;			
			if (insts.instance(index).weight()==0){
				input.delete(instanceCounter);
				instanceCounter--;
			} else if(insts.instance(index).weight()>1){									
				for (int copies = 1; copies < insts.instance(index).weight(); copies++){					
					input.add(insts.instance(index));
				}
			}
		}
	}

	// build the classifier = construct a set of rules
	public void buildClassifier(Instances dataset) throws Exception {
		// Works on a copy, so the caller's dataset is not changed by class-index setting, instance
		// deletion or filtering.
		m_Dataset = new Instances(dataset);
		if (m_Dataset.classIndex() < 0) {
			m_Dataset.setClassIndex(m_Dataset.numAttributes() - 1);
		}
		if (m_Dataset.checkForStringAttributes()) {
			throw new UnsupportedAttributeTypeException("Cannot handle string attributes!"); 
		}
		if (m_Dataset.classAttribute().isNumeric()) {
			throw new UnsupportedClassTypeException("Can't handle a numeric class!");
		}

		// leave only instances with not missing class attribute
		rules = null; // overwrite generated rules
		m_Dataset.deleteWithMissingClass();
		
		// missing values handling
		if (missingValuesAction==removingExamples) {
			MissingValuesAction mva = new MissingValuesAction(this.m_Dataset);
			mva.removeExamplesWithMissingValues();
			m_Dataset = mva.getDataset();
		}
		if (missingValuesAction==conversionToKnownValues) {
			MissingValuesAction mva = new MissingValuesAction(this.m_Dataset);
			mva.addMissingValues();
			m_Dataset = mva.getDataset();
		}
		// filter imbalanced instances
		if (this.filterImbalancedInstances) {
			filterInstances(this.m_Dataset);
		}
		// uses variable consistency rough sets methods or repeated instances removal
		// to obtain approximation instances
		this.generateApproximation();		
		// generate rules for each class
		for (int currentClassValue = 0; currentClassValue < m_Dataset.numClasses(); currentClassValue++) {
			// Per class: m_S starts as all instances, m_G and m_positive as classes[c], and
			// m_negative as the rest; positives come from classes, so under rule type 0 an
			// instance can be positive for several classes.
			m_G = new BitSet(m_Dataset.numInstances());
			m_S = new BitSet(m_Dataset.numInstances()); 
			m_positive = new BitSet(m_Dataset.numInstances());
			m_negative = new BitSet(m_Dataset.numInstances());			
			
			// in the begining all are positive and S 
			m_S.set(0, m_Dataset.numInstances(), true);
			for (int iInstance = 0; iInstance < m_Dataset.numInstances(); iInstance++) {
					if (classes[currentClassValue].get(iInstance)) {
						m_G.set(iInstance);	
						m_positive.set(iInstance);
					} else {
						m_negative.set(iInstance);					
					}				
			}
			
			generateSelectors();

			m_coveredBySetOfRules = new BitSet(m_Dataset.numInstances());			
			boolean addRules = true;
			// Each pass builds one rule: selectors are added until the rule covers no negatives or
			// the uncovered positives it still covers make up at least the forward coefficient of
			// its cover. Example: coefficient 0.8, a cover of 10 instances holding 8 instances of
			// m_G stops growth. The class's loop ends when every positive is covered or no
			// selector can be found.
			while ((m_G.cardinality() > 0) && addRules) {
				// reactivate selectors which still cover uncovered positive instances
				updateSelectorsAfterRule();
				collapsedSelectorsInUse = new ArrayList();
				
				VCMLRule currentRule = new VCMLRule();
				currentRule.setSelectedClass(currentClassValue);
				currentRule.setData(dataset);
				VCMLSelector best;
				boolean extendRule;
				boolean exit=false;
				
				extendRule=true;
				do {					
					best = findBestSelector();
					if (currentRule.getSelectors() == null) {
						currentRule.setSelectors(new ArrayList());
					}
					// No usable selector is left; the selectors gathered so far still form a rule,
					// which is kept below before the loop for this class ends.
					if (best.getEval() == this.getWorstEval()) {
						exit=true;
						break;
					}
					if (best.getRelationType()==6) {
						collapsedSelectorsInUse.add(best.clone());
					}
					
					currentRule.addToSelectors(best);
					// get conjunction covered instances
					currentRule.getCover();
					// Narrowing m_S and m_G to the new selector's cover makes later evaluations
					// look only at instances the rule covers so far.
					m_S.and(best.getCoveredInstances()); // consider only covered instances
					m_G.and(best.getCoveredInstances()); // consider only covered instances
					// Needed in addition to the call inside findBestSelector because m_G has just
					// shrunk, so more selectors may now miss it.
					updateSelectorsAfterSelector(best); // to mark all covered selectors
					if (((double)m_G.cardinality()/(double)currentRule.getCoveredInstances().cardinality())>=forwardPrunningCoefficient) {
						extendRule = false;
					}
				} while ((currentRule.getCoveredInstances().intersects(m_negative) && extendRule));
				
				// A rule without any selector would cover everything, so it is not added.
				if (currentRule.getSelectors().size()==0)
					break;
				
				// prune redundant selectors
				currentRule.removeUnusedSelectors( m_positive, m_negative, forwardPrunningCoefficient);
				// collapse numerical selectors into one
				currentRule.collapseNumericalSelectors();
				// Pruning and collapsing change the selectors, so the cover and class vector are
				// computed again.
				if (currentRule.getSelectors().size() > 0) {
					currentRule.getCover();
					currentRule.setClassVector(classes);
				}
				if (rules == null) {
					rules = new ArrayList();
				}
				rules.add(currentRule);

				// no selector could be found - the last rule is kept and the loop ends
				if (exit) {
					break;
				}
				// data for the creation of the next rule
				m_coveredBySetOfRules.or(currentRule.getCoveredInstances());
				// The next rule sees only instances not covered by any rule of this class so far,
				// negatives included, and m_G becomes the positives still uncovered.
				m_S.set(0, m_Dataset.numInstances(), true);
				m_S.andNot(m_coveredBySetOfRules);
				m_G = (BitSet)m_positive.clone();
				m_G.andNot(m_coveredBySetOfRules);
			}
			
			// remove rules covered by set of rules
			for (int iInstance = 0; iInstance < m_Dataset.numInstances(); iInstance++) {
					if (classes[currentClassValue].get(iInstance)) {
						m_positive.set(iInstance);
					} else {
						m_negative.set(iInstance);					
					}				
			}
			removeUnusedRules( m_positive,  m_negative, currentClassValue);			
			
			// post-prunning
			if (usePostPrunning == true) { 
				// sort classes by cardinality
				double[] classCard = new double[m_Dataset.numClasses()];
				for (int i=0; i<m_Dataset.numClasses(); i++) {
					classCard[i] = classes[i].cardinality();
				}
				int[] sorted = Utils.sort(classCard);
				// check whether the current class is in the greater half
				boolean minimizeCurrentClass = false;
				for (int i=m_Dataset.numClasses()/2; i<m_Dataset.numClasses(); i++) {					
				    if (sorted[i]==currentClassValue) {
				    	minimizeCurrentClass = true;
				    }
				}
				
				// The average number of positives covered per rule of this class is the reference
				// strength for type 1 pruning.
				int numRules=0;
				int totalCovered = 0;
				for (int i=0; i<rules.size(); i++) {
					if (((VCMLRule)rules.get(i)).getSelectedClass()==currentClassValue) {
						numRules++;
						BitSet coveredInstances = (BitSet)m_positive.clone();
						coveredInstances.and(((VCMLRule)rules.get(i)).getCoveredInstances());
						totalCovered+=coveredInstances.cardinality();
					}
				}
				// The file is opened in append mode in the working directory for each class, and a
				// value is written only when iFold is 0.
				FileWriter writer1 = new FileWriter("Srednie sily.txt", true);
				double averageStrenght = ((double)totalCovered)/((double)numRules);
				if (iFold==0) {
					writer1.write(averageStrenght + "\n");
				}
				int i=0;

				//iterate over rules and delete these which cover slightly instances
				if ((minimizeCurrentClass==true) || (postPrunningOnlyGreaterClasses==false)) {
					while (i != rules.size()) {
						BitSet coveredInstances = (BitSet)m_positive.clone();
						coveredInstances.and(((VCMLRule)rules.get(i)).getCoveredInstances());
						double minimalCovered = postPrunningCoefficient*m_Dataset.numInstances();
						// && binds tighter than ||, so a rule of this class is removed when its
						// ratio to the average is below the coefficient under type 1, or its
						// positive cover is below the minimal count under type 0. Example: average
						// 20, coefficient 0.35, a rule covering 6 positives gives 0.3 and is
						// removed under type 1.
						if (( ((VCMLRule) rules.get(i)).getSelectedClass() == currentClassValue ) && ((coveredInstances.cardinality()/averageStrenght<postPrunningCoefficient) && postPruningType==1 || coveredInstances.cardinality()<minimalCovered && postPruningType == 0)) {
							rules.remove(i);
						} else {
		
							if (i != rules.size()) {
								i++;
							}
						}
					}
				}
				writer1.close();
			}
		}
		// iFold is static and cycles through 0 to 10, so the post-pruning log line is written on
		// one build in eleven across all instances.
		if (iFold==10) {
			iFold=0;
		} else {
			iFold++;
		}
	}

	// produce the text output of the ruleset
	public String toString() {
		// Each rule line ends with [positives covered from its class, total instances covered,
		// percentage of its class covered, percentage of covered class memberships belonging to
		// its class]. Example: class of 50, rule covering 12 of them and 3 of another class gives
		// [12, 15, 24.00%, 80.00%]. Instances in several class sets count once per set in
		// totalCovered. Requires rules to exist.
		int countConditions = 0;
		StringBuffer text = new StringBuffer();
		for (int iRule = 0; iRule < rules.size(); iRule++) {
			text.append("Rule " + (iRule+1) + ".");
			text.append(((VCMLRule) rules.get(iRule)).toString());
			int totalCovered = 0;
			BitSet[] coveredClasses = new BitSet[m_Dataset.numClasses()];
			for (int iClass=0; iClass < m_Dataset.numClasses(); iClass++) {
				coveredClasses[iClass] = (BitSet)classes[iClass].clone();
				coveredClasses[iClass].and(((VCMLRule) rules.get(iRule)).getCoveredInstances());
				totalCovered+=coveredClasses[iClass].cardinality();
			}
			// calculate percentages and display
			double percentageCoveredFromGivenClass = ((double)coveredClasses[((VCMLRule) rules.get(iRule)).getSelectedClass()].cardinality() / 
			       (double)classes[((VCMLRule) rules.get(iRule)).getSelectedClass()].cardinality())*100.0;
			double percentageCoveredInCurrentClass = ((double)coveredClasses[((VCMLRule) rules.get(iRule)).getSelectedClass()].cardinality() / 
			       (double)totalCovered)*100.0;
			text.append("; [" + coveredClasses[((VCMLRule) rules.get(iRule)).getSelectedClass()].cardinality() + ", " + ((VCMLRule) rules.get(iRule)).getCoveredInstances().cardinality() + ", " 
					+ Utils.doubleToString(percentageCoveredFromGivenClass, 2) + "%" + ", " + Utils.doubleToString(percentageCoveredInCurrentClass, 2) + "%" + "]" + "\n");
			countConditions+=((VCMLRule) rules.get(iRule)).getSelectors().size();
		}
		text.append("\nNumber of rules: " + rules.size() + "\n");
		text.append("Number of conditions: " + countConditions + "\n");
		return (text.toString());
	}

	public String getRevision() {
		return ("Revision 1.0");
	}

	// all options connected with this classifier
	public Enumeration listOptions() {
		// Lists the thirteen own options, then those of the filter and of the superclass.
		Vector newVector = new Vector(13);

		newVector.addElement(new Option("\tWhether to use variable consistency while calculating approximations.\n\t(default is false)", "VC", 0, "-VC"));
		newVector.addElement(new Option("\tVariable consistency measure. Possible values are: standard|monotonic\n\t(default is standard)", "VCM",  1, "-VCM standard|monotonic"));
		newVector.addElement(new Option("\tRules types obtained from different approximations. Possible values are: upper|lower.\n\t(default is upper)", "RT",  1, "-RT upper|lower"));
		newVector.addElement(new Option("\tForward pruning coefficient. Possible values are between 0.0 and 1.0.This value is also variable consistency factor.\n\t(default is 1.0)", "FC", 1, "-FC <num>"));
		newVector.addElement(new Option("\tSelection criterion. Possible values are: Entropy|Laplace|Grzymala.\n\t(default is Entropy)", "SC", 1, "-SC Entropy|Laplace|Grzymala"));
		newVector.addElement(new Option("\tWhether to use post pruning.\n\t(default is false)", "PP", 0, "-PP"));
		newVector.addElement(new Option("\tPost pruning coefficient. Possible values are between 0.0 and 1.0.\n\t(default is 0.0)", "PC", 1, "-PC <num>"));
		newVector.addElement(new Option("\tWhether to post prune only greater classes.\n\t(default is false)", "G", 0, "-G"));
		newVector.addElement(new Option("\tType of post prunning. Possible values are: mielcarek|class.\n\t(default is class)", "PT", 1, "-PT mielcarek|class"));
		newVector.addElement(new Option("\tRule quality measure. Possible values are: AA|Grzymala.\n\t(default is Grzymala)", "RQ", 1, "-RQ AA|Grzymala"));		
		newVector.addElement(new Option("\tWhether to use partial matching.\n\t(default is false)", "PM", 0, "-PM"));		
		newVector.addElement(new Option("\tStrategy used while classification process. Possible values are: grzymala|nearest|AA. \n\t(default is nearest)", "CS", 1, "-CS grzymala|nearest|AA"));
		newVector.addElement(new Option("\tWhether to filter imbalanced instances.\n\t(default is false)", "F", 0, "-F"));		
		
		// add options from filter
		Enumeration	enu = m_Filter.listOptions();
		while (enu.hasMoreElements()) {
			newVector.addElement((Option)enu.nextElement());
		}
		// add options from super class
		enu = super.listOptions();
		while (enu.hasMoreElements()) {
			newVector.addElement((Option)enu.nextElement());
		}		
		return newVector.elements();
	}

	public void setOptions(String[] options) throws Exception {
		// Flags absent from options set their option back to false; values not matching a known
		// name are ignored, and matching is case-insensitive.
		setUseVariableConsitency(Utils.getFlag("VC", options));
		
		String value = Utils.getOption("VCM", options);
		if ((value.length() != 0)) {
			if (value.toLowerCase().equals("standard")) {
				setVcMeasure(new SelectedTag(0, TAGS_VCMEASURE_TYPE));
			} else if (value.toLowerCase().equals("monotonic")) {
				setVcMeasure(new SelectedTag(1, TAGS_VCMEASURE_TYPE));				
			}			
		}
		
		value = Utils.getOption("RT", options);
		if ((value.length() != 0)) {
			if (value.toLowerCase().equals("upper")) {
				setRulesType(new SelectedTag(0, TAGS_RULES_TYPE));
			} else if (value.toLowerCase().equals("lower")) {
				setRulesType(new SelectedTag(1, TAGS_RULES_TYPE));				
			}			
		}
		
		value = Utils.getOption("FC", options);
		if (value.length() != 0) {
			setForwardPrunningCoefficient(Double.parseDouble(value));
		}
		
		value = Utils.getOption("SC", options);
		if ((value.length() != 0) && (value.toLowerCase().equals("entropy"))) {
			setSelectionCriterion(new SelectedTag(0, TAGS_SELECTION_CRITERION));
		} else
			if ((value.length() != 0) && (value.toLowerCase().equals("laplace"))) {
				setSelectionCriterion(new SelectedTag(1, TAGS_SELECTION_CRITERION));
			} else
				if ((value.length() != 0) && (value.toLowerCase().equals("grzymala"))) {
					setSelectionCriterion(new SelectedTag(2, TAGS_SELECTION_CRITERION));
				}
		
		setUsePostPrunning(Utils.getFlag("PP", options));
		
		value = Utils.getOption("PC", options);
		if (value.length() != 0) {
			setPostPrunningCoefficient(Double.parseDouble(value));
		}
		
		setPostPrunningOnlyGreaterClasses(Utils.getFlag('G', options));

		value = Utils.getOption("PT", options);
		if ((value.length() != 0) && (value.toLowerCase().equals("class"))) {
			setPostPruningType(new SelectedTag(1, TAGS_POST_PRUNING_TYPE));		
		} else if ((value.length() != 0) && (value.toLowerCase().equals("mielcarek"))) {
			setPostPruningType(new SelectedTag(0, TAGS_POST_PRUNING_TYPE));
		}
		
		value = Utils.getOption("RQ", options);
		if ((value.length() != 0) && (value.toLowerCase().equals("aa"))) {
			setRuleQualityMeasure(new SelectedTag(0, TAGS_RULE_QUALITY));		
		} else if ((value.length() != 0) && (value.toLowerCase().equals("grzymala"))) {
			setRuleQualityMeasure(new SelectedTag(1, TAGS_RULE_QUALITY));
		}
		
		setUsePartialMatching(Utils.getFlag("PM", options));

		value = Utils.getOption("CS", options);
		if ((value.length() != 0) && (value.toLowerCase().equals("nearest"))) {
			setClassificationStrategy(new SelectedTag(1, TAGS_CLASSIFICATION_STRATEGY));
		} else if ((value.length() != 0) && (value.toLowerCase().equals("grzymala"))) {
			setClassificationStrategy(new SelectedTag(0, TAGS_CLASSIFICATION_STRATEGY));		
		} else if ((value.length() != 0) && (value.toLowerCase().equals("aa"))) {
			setClassificationStrategy(new SelectedTag(2, TAGS_CLASSIFICATION_STRATEGY));
		}
		
		setFilterImbalancedInstances(Utils.getFlag("F", options));
		
		// set options of filter and superclass
		m_Filter.setOptions(options);
		super.setOptions(options);
	}

	// options currently in use
	public String[] getOptions() {
		String[] superOptions = super.getOptions();
		String[] filterOptions = m_Filter.getOptions();
		// The 26 slots hold the thirteen own option names, each followed by its value, flags
		// included as true or false; superclass options come next and filter options last.
		String[] options = new String[filterOptions.length + superOptions.length + 26];
		int current = 0;

		// own options
		options[current++] = "-VC";
		options[current++] = "" + getUseVariableConsitency();
		options[current++] = "-VCM";
		options[current++] = getVcMeasure().toString();
		options[current++] = "-RT";
		options[current++] = getRulesType().toString();
		options[current++] = "-FC";
		options[current++] = "" + getForwardPrunningCoefficient();
		options[current++] = "-SC";
		options[current++] = getSelectionCriterion().toString();
		options[current++] = "-PP";
		options[current++] = "" + getUsePostPrunning();
		options[current++] = "-PC";
		options[current++] = "" + getPostPrunningCoefficient();
		options[current++] = "-G";
		options[current++] = "" + getPostPrunningOnlyGreaterClasses();		
		options[current++] = "-PT";
		options[current++] = getPostPruningType().toString();
		options[current++] = "-RQ";
		options[current++] = getRuleQualityMeasure().toString();	
		options[current++] = "-PM";
		options[current++] = "" + getUsePartialMatching();
		options[current++] = "-CS";
		options[current++] = getClassificationStrategy().toString();
		options[current++] = "-F";
		options[current++] = "" + isFilterImbalancedInstances();  		
		// options for super class
		System.arraycopy(superOptions, 0, options, current, superOptions.length);
		current += superOptions.length;
		
		// options for filter
		System.arraycopy(filterOptions, 0, options, current, filterOptions.length);		
		return (options);
	}

	public Capabilities getCapabilities() {
		// Starts from the superclass capabilities, clears all attribute and class support, then
		// enables nominal and numeric attributes, missing values, nominal classes and missing
		// class values, which buildClassifier deletes itself.
		Capabilities result = super.getCapabilities();

		// attributes
		result.disableAllAttributes();
		result.disableAllAttributeDependencies();
		result.disableAllClasses();
		result.disableAllClassDependencies();
		
		result.disable(Capabilities.Capability.MISSING_VALUES);
		result.disable(Capabilities.Capability.MISSING_CLASS_VALUES);
		result.disable(Capabilities.Capability.NO_CLASS);

		result.enable(Capabilities.Capability.NOMINAL_ATTRIBUTES);
		result.enable(Capabilities.Capability.NUMERIC_ATTRIBUTES);
		result.enable(Capabilities.Capability.MISSING_VALUES);

		// class
		result.enable(Capabilities.Capability.NOMINAL_CLASS);
		result.enable(Capabilities.Capability.MISSING_CLASS_VALUES);
		
		// instances
		result.setMinimumNumberInstances(0);
		return (result);
	}

	// main method for testing this class
	public static void main(String[] args) {
		// runClassifier is Weka's standard command-line entry that parses args and trains or
		// evaluates the classifier.
		runClassifier(new VCModLEM(), args);
	}
}
