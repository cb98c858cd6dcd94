package pl.prirolio.put.cs.idss.jrs.classifiers.rule;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStrategy;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem.VCMLRule;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem.VCMLSelector;

import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;

/**
 * Scores an instance by the votes of rules that fully cover it. When none do, it can fall back to
 * partial matching. Scores are normalised into a class distribution.
 */
public class SimpleClassificationStrategy implements
		ClassificationStrategy {

	/**
	 * The set of rules forming the theory.
	 */
	private List<VCMLRule> rules = null;
	
	/**
	 * Dataset the algorithm's run on.
	 */
	private Instances m_Dataset;
	
	/**
	 * BitSet at index <b>idx</b> has the i-th bit set if the i-th instance has class <b>idx</b>.  
	 */
	private BitSet[] classes;
	
	/**
	 * Should partial matching (if there's no cover) be used?
	 */
	private boolean usePartialMatching = false;
	
	/**
	 * Partial matching strategy: 0 - class vectors weighted by cover,
	 * 1 - nearest rules, 2 - rule quality weighted by cover.
	 */
	private int classificationStrategy;

	/**
	 * Rule quality measure: 0 - AA quality, 1 - class vectors weighted by the number of selectors.
	 */
	private int ruleQualityMeasure;

	/**
	 * Minimum values of the attributes in the dataset.
	 */
	private double minValues[];
	
	/**
	 * Maximum values of the attributes in the dataset.
	 */
	private double maxValues[];

	public SimpleClassificationStrategy(Instances dataset, BitSet[] classes,
			List<VCMLRule> rules, boolean usePartialMatching,
			int classificationStrategy, int ruleQualityMeasure) {
		// The list is copied, so later changes to the caller's list leave this theory alone. A
		// null list throws inside addAll; the catch then leaves the theory empty.
		this.rules = new ArrayList<VCMLRule>();
		try {
			this.rules.addAll(rules);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.m_Dataset = dataset;
		this.classes = classes;
		this.usePartialMatching = usePartialMatching;
		
		this.classificationStrategy = classificationStrategy;
		this.ruleQualityMeasure = ruleQualityMeasure;
		
		// The per-attribute minimum and maximum scale how far a value lies outside a numeric
		// selector in calculateNearestRules. The dataset needs at least one instance, or sorted[0]
		// is out of range.
		minValues = new double[m_Dataset.numAttributes()];
		maxValues = new double[m_Dataset.numAttributes()];
		for (int i = 0; i < m_Dataset.numAttributes(); i++) {
			double[] attVals = m_Dataset.attributeToDoubleArray(i);
			int[] sorted = Utils.sort(attVals);

			int last = sorted.length - 1;
			while (last > 0 && Double.isNaN(attVals[sorted[last]]))
				last--;
			minValues[i] = attVals[sorted[0]];
			maxValues[i] = attVals[sorted[last]];
		}
	}

	/**
	 * Classifies the class of given instance.
	 * 
	 * @param instance
	 *            instance to be classified
	 * @return assigned class to the given instance, or -1 if none could be assigned
	 */
	@Override
	public double classifyInstance(Instance instance) throws Exception {
		double result = -1;

		double[] distribution = distributionForInstance(instance);

		// A zero-sum distribution means no rule voted, so -1 is returned instead of index 0.
		if (!Utils.eq(Utils.sum(distribution), 0))
			result = Utils.maxIndex(distribution);

		return result;
	}

	/**
	 * Voting of the rules covering the given instance.
	 * 
	 * @param instance
	 *            instance to be assigned
	 * @return a vector of probabilities for classes
	 */
	@Override
	public double[] distributionForInstance(Instance instance) throws Exception {
		double[] result = new double[m_Dataset.numClasses()];
		BitSet coveringRules = new BitSet(rules.size());

		for (int iRule = 0; iRule < rules.size(); iRule++) {
			// getCover equals numAttributes only when no selector fails, so this marks full cover.
			if (rules.get(iRule).getCover(instance) == instance.numAttributes())
				coveringRules.set(iRule);
		}

		// A single covering rule decides alone, with certainty.
		if (coveringRules.cardinality() == 1)
			result[rules.get(coveringRules.nextSetBit(0)).getSelectedClass()] = 1.0;
		else if (coveringRules.cardinality() > 1) {
			for (int iRule = 0; iRule < rules.size(); iRule++) {
				if (coveringRules.get(iRule)) {
					// and() changes its receiver, so the class bitset is cloned to keep it intact.
					BitSet coveredPositive = (BitSet) classes[rules.get(iRule)
							.getSelectedClass()].clone();
					coveredPositive.and(rules.get(iRule)
							.getCoveredInstances());

					// Measure 0 may add a negative vote, since log10 of a ratio below 1 is
					// negative. Measure 1 weighs the class vector by rule length. Any other value
					// adds nothing.
					if (ruleQualityMeasure == 0) {
						double quality = calculateAAQuality(iRule, coveredPositive
								.cardinality());

						result[rules.get(iRule).getSelectedClass()] += quality;
					} else if (ruleQualityMeasure == 1) {
						for (int j = 0; j < rules.get(iRule).getClassVector().length; j++) {
							double tempResult = rules.get(iRule).getClassVector()[j]
									* rules.get(iRule).getSelectors().size();
							result[j] += tempResult;
						}
					}
				}
			}
		} else if (coveringRules.cardinality() == 0 && usePartialMatching) {
			doPartialMatching(instance, result);
		}

		// Normalising is skipped on a zero sum to avoid dividing by zero.
		if (!Utils.eq(Utils.sum(result), 0))
			Utils.normalize(result, Math.abs(Utils.sum(result)));

		return result;
	}

	/**
	 * Calculate the quality for the <b>iRule</b> rule:
	 * log10((p + 0.5)(N - n(R) - n(K) + p + 0.5) / ((n(R) - p + 0.5)(n(K) - p + 0.5))),
	 * where p is the number of covered positive instances, N the number of instances,
	 * n(R) the number of instances covered by the rule and n(K) the size of the rule's class.
	 * 
	 * @param iRule
	 *            number of rule in {@link SimpleClassificationStrategy#rules
	 *            ruleset}
	 * @param coveredPositiveCardinality
	 *            number of instances of the rule's class covered by the rule
	 * @return rule's quality
	 */
	private double calculateAAQuality(int iRule, int coveredPositiveCardinality) {
		// Example: N=100, n(R)=10, p=8, n(K)=20. Numerator 8.5*78.5=667.25, denominator
		// 2.5*12.5=31.25, quality = log10(21.35) ≈ 1.33. The 0.5 terms keep both factors positive
		// when p equals n(R) or n(K).
		double quality;
		
		quality = Math
		.log10((coveredPositiveCardinality + 0.5)
				* (m_Dataset.numInstances()
						- rules.get(iRule).getCoveredInstances()
								.cardinality() - classes[rules
						.get(iRule).getSelectedClass()]
						.cardinality()
						+ coveredPositiveCardinality + 0.5)
				/ ((rules.get(iRule)
						.getCoveredInstances()
						.cardinality()
						- coveredPositiveCardinality + 0.5) 
						* (classes[rules.get(iRule)
						.getSelectedClass()]
						.cardinality() - coveredPositiveCardinality + 0.5)));
		return quality;
	}

	/**
	 * Partial matching
	 * @param instance instance to be assigned
	 * @param result here will be stored the class vector
	 * @see SimpleClassificationStrategy#calculateNearestRules(Instance, double[], int, BitSet)
	 */
	private void doPartialMatching(Instance instance,
			double[] result) {
		// Every rule votes here, not only the nearest ones. Strategy values other than 0, 1 and 2
		// add nothing.
		for (int iRule = 0; iRule < rules.size(); iRule++) {
			BitSet coveredPositive = (BitSet) classes[rules.get(iRule)
					.getSelectedClass()].clone();
			coveredPositive.and(rules.get(iRule).getCoveredInstances());

			if (classificationStrategy == 0) {
				for (int j = 0; j < rules.get(iRule).getClassVector().length; j++) {
					double tempResult = rules.get(iRule).getClassVector()[j]
							* rules.get(iRule).getCover(instance);
					result[j] += tempResult;
				}
			} else if (classificationStrategy == 2) {
				double quality;
				quality = calculateAAQuality(iRule, coveredPositive.cardinality());

				result[rules.get(iRule).getSelectedClass()] += quality
						* rules.get(iRule).getCover(instance)
						/ rules.get(iRule).getSelectors().size();
			} else if (classificationStrategy == 1) {
				calculateNearestRules(instance, result, iRule, coveredPositive);
			}
		}
	}

	/**
	 * Adds the vote of the <b>iRule</b> rule, based on its distance to the instance,
	 * for {@link SimpleClassificationStrategy#usePartialMatching partial matching}.
	 * 
	 * @param inst
	 *            instance to be assigned
	 * @param wspolczynnikiKlas
	 *            class vector
	 * @param iRule
	 *            number of rule in the ruleset
	 * @param coveredPositive
	 *            instances of the rule's class covered by the rule
	 */
	private void calculateNearestRules(Instance inst, double[] wspolczynnikiKlas,
			int iRule, BitSet coveredPositive) {
		// A selector the value meets adds 0. A numeric miss adds its squared gap scaled by the
		// distance from the threshold to the attribute's minimum or maximum. A nominal miss adds
		// 1.
		int numSelectors = rules.get(iRule).getSelectors().size();
		double Di = 0.0;
		BitSet selectorsInUse = new BitSet(numSelectors);

		for (int iSelector = 0; iSelector < rules.get(iRule).getSelectors()
				.size(); iSelector++) {
			if (!selectorsInUse.get(iSelector)) {
				int iAttr = rules.get(iRule)
						.getSelectors().get(iSelector)
						.getAttrNum();
				VCMLSelector firstSel = rules.get(iRule)
						.getSelectors().get(iSelector);

				if (m_Dataset.attribute(iAttr).isNominal()
						&& !firstSel.isCovered(inst.value(iAttr))) {
					Di += 1.0;
				}

				if (m_Dataset.attribute(iAttr).isNumeric()) {
					if (firstSel.isCovered(inst.value(iAttr))) {
						// a met selector is at distance 0
					} else {
						if (firstSel.getRelationType() == 4) {
							// Example: threshold 10, maximum 20, value 15 gives
							// ((15-10)/(20-10))^2 = 0.25.
							Di += Math.pow(((inst.value(iAttr) - firstSel
									.getValues().get(0)) / (maxValues[iAttr] - firstSel
									.getValues().get(0))),2);
						}

						if (firstSel.getRelationType() == 3) {
							Di += Math.pow((firstSel.getValues().get(0) - inst
									.value(iAttr))
									/ (firstSel.getValues().get(0) - minValues[iAttr]),2);
						}

						if (firstSel.getRelationType() == 7) {
							if (inst.value(iAttr) > firstSel.getValues().get(0)) {
								Di += Math.pow((inst.value(iAttr) - firstSel
										.getValues().get(1))
										/ (maxValues[iAttr] - firstSel
												.getValues().get(1)),2);
							} else {
								Di += Math.pow((firstSel.getValues().get(0) - inst
										.value(iAttr))
										/ (firstSel.getValues().get(0) - minValues[iAttr]),2);
							}
						}
					}
				}
			}
		}
		// Example: two selectors, one met (0) and one missed by 0.25. Di = sqrt(0.25)/2 = 0.25,
		// which is below 0.45 and adds 0.75 times the covered positives.
		Di = Math.sqrt(Di) / numSelectors;

		if (Di < 0.45)
			wspolczynnikiKlas[rules.get(iRule).getSelectedClass()] += (1 - Di)
					* coveredPositive.cardinality();
	}
}
