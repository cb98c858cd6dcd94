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
 * Classifies an instance by its fully covering rules, or by partial matching when none cover it
 * and partial matching is on.
 */
public class SimpleClassificationStrategy implements ClassificationStrategy {

	private List<VCMLRule> rules = null;
	private Instances m_Dataset;
	private BitSet classes[];
	private boolean usePartialMatching = false;
	
	/** Classification strategy used for partial matching - possible values:
	 *
	 *	0 voting based on class vector and rule coverage of the instance
	 *
	 *	1 voting of nearest rules based on distance to the instance
	 *
	 *	2 voting based on adjusted accuracy
	 */
	private int classificationStrategy;
	
	/**
	 * Possible values:
	 *
	 *	0 voting based on adjusted accuracy,
	 *
	 *	1 voting based on class vector and number of conditions in premise
	 */	 
	private int ruleQualityMeasure;
	
	private double [] minValues; //used for distance-based classification strategy
	private double [] maxValues; //used for distance-based classification strategy 

	/**
	 * Creates an object that can classify new instances
	 */
	public SimpleClassificationStrategy(Instances dataset, BitSet classes[], List<VCMLRule> rules, boolean usePartialMatching, 
			                        int classificationStrategy, int ruleQualityMeasure) {
		this.rules = new ArrayList<VCMLRule>();
		
		// If rules is null, addAll throws and the exception is only printed, so the list stays
		// empty and every instance gets an all-zero distribution.
		try {
		this.rules.addAll(rules);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
		this.m_Dataset = dataset;
		this.classes = classes;
		this.usePartialMatching = usePartialMatching;
		this.classificationStrategy = classificationStrategy;
		this.ruleQualityMeasure = ruleQualityMeasure;
		
		minValues = new double[m_Dataset.numAttributes()];
		maxValues = new double[m_Dataset.numAttributes()];
		
		// Per-attribute minimum and maximum from the training data, used to scale distances in
		// calculateNearestRules. This needs at least one instance, or sorted[0] fails.
		for (int i=0;i<m_Dataset.numAttributes();i++){
			double[] attVals = m_Dataset.attributeToDoubleArray(i);
			int[] sorted = weka.core.Utils.sort(attVals);
			int last = sorted.length-1;
			while (last > 0 && Double.isNaN(attVals[sorted[last]]))
				last--;
			minValues[i] = (attVals[sorted[0]]);
			maxValues[i] = (attVals[sorted[last]]);
		}
		
	}

	@Override
	public double classifyInstance(Instance instance) throws Exception {
		// Stays -1 when no rule casts a vote, so callers must handle a negative class index.
		double result = -1;
		
		double distribution[] = distributionForInstance(instance);
		
		if (!Utils.eq(Utils.sum(distribution), 0))
			result = (double) Utils.maxIndex(distribution);
		
		return result;
	}
	
	@Override
	public double[] distributionForInstance(Instance instance)
			throws Exception {
				
		double[] result = new double[m_Dataset.numClasses()];
		
		//sprawdz wszystkie reguly
		BitSet coveringRules = new BitSet(rules.size());
		
		for (int iRule = 0; iRule < rules.size(); iRule++)
		{
			// A rule covers the instance only when its cover count equals the number of
			// attributes.
			if (rules.get(iRule).getCover(instance) == instance.numAttributes()){
				coveringRules.set(iRule);				
			}
		}
		
		// A single covering rule gets the whole vote and no quality is computed.
		if (coveringRules.cardinality() == 1){
			result[(int)(rules.get(coveringRules.nextSetBit(0)).getSelectedClass())] = 1.0;
		} else if (coveringRules.cardinality() > 1){
			for (int iRule = 0; iRule < rules.size(); iRule++) //wez wszystkie reguly
			{
				if (coveringRules.get(iRule)){
					
					// pobierz pozytywy reguly
					BitSet coveredPositive = (BitSet) classes[(int) rules
							.get(iRule).getSelectedClass()].clone();
					coveredPositive
							.and(rules.get(iRule).getCoveredInstances());
					
					// Adjusted accuracy is a log10 value, so a weak rule can lower its class's
					// total.
					if (ruleQualityMeasure == 0){
						double quality = calculateAAQuality(iRule, coveredPositive.cardinality());
						result[(int) rules.get(iRule).getSelectedClass()] += quality;
					} else
						if (ruleQualityMeasure == 1){
							// Class vector weighted by premise length, so rules with more
							// selectors count more.
							for (int j=0;j<rules.get(iRule).getClassVector().length;j++){
								double tempResult = rules.get(iRule).getClassVector()[j]*rules.get(iRule).getSelectors().size();
								result[j] += tempResult;
							}
						}					
				}
			}			
		}	else if (coveringRules.cardinality() == 0 && usePartialMatching){
				
				doPartialMatching(instance, result);
			}
		
		// Normalizing is skipped for an all-zero sum, which Weka's normalize rejects.
		if (!Utils.eq(Utils.sum(result), 0)) {
			Utils.normalize(result, Math.abs(Utils.sum(result)));
		}
		
		return result;
	}

	/**
	 * Calculates adjusted accuracy rule quality measure
	 * @param iRule index of the rule
	 * @param coveredPositiveCardinality number of positive instances covered by the rule
	 * @return adjusted accuracy of the rule
	 */
	private double calculateAAQuality(int iRule, int coveredPositiveCardinality) {		
		
		// log10((p+0.5)(N-n-P+p+0.5) / ((n-p+0.5)(P-p+0.5))), with N instances, n covered, P in
		// class, p covered positives. N=100, n=10, P=40, p=8 gives log10(497.25/81.25), about
		// 0.79. The 0.5 terms keep the denominator non-zero.
		double quality = Math.log10((double)((double) coveredPositiveCardinality + 0.5)*(m_Dataset.numInstances()-(double)(rules
				.get(iRule).getCoveredInstances().cardinality())-(double)classes[(int) rules
				.get(iRule).getSelectedClass()].cardinality()+(double) coveredPositiveCardinality+0.5)/
				(((double)rules
						.get(iRule).getCoveredInstances().cardinality()-(double) coveredPositiveCardinality+0.5)*((double)classes[(int) rules
				.get(iRule).getSelectedClass()].cardinality()-(double)coveredPositiveCardinality+0.5)));
		
		return quality;
	}

	/**
	 * Applies partial matching to classify an instance
	 * @param instance instance to classify
	 * @param result class votes, updated in place
	 */
	private void doPartialMatching(Instance instance, double[] result) {	
		for (int iRule = 0; iRule < rules.size(); iRule++) //dopasowuj reguly niepelnymi dopasowaniami
		{
			// pobierz pozytywy reguly
			BitSet coveredPositive = (BitSet) classes[(int) rules.get(iRule)
					.getSelectedClass()].clone();
			coveredPositive.and(rules.get(iRule).getCoveredInstances());

			if (classificationStrategy == 0){
				for (int j=0;j<rules.get(iRule).getClassVector().length;j++){
					double tempResult = rules.get(iRule).getClassVector()[j]*rules.get(iRule).getCover(instance);
					result[j] += tempResult;
				}
			} else if (classificationStrategy == 2){
				
				double quality = calculateAAQuality(iRule, coveredPositive.cardinality());
				
				// Quality is scaled by the rule's cover count divided by its number of selectors.
				result[(int) rules.get(iRule).getSelectedClass()] += (quality * rules.get(iRule).getCover(instance) / rules
						.get(iRule).getSelectors().size());
			}else if (classificationStrategy == 1){
				calculateNearestRules(instance, result, iRule, coveredPositive);
			}
		}
	}
	
	/**
	 * Finds nearest, non-covering rules and uses them for voting
	 * @param inst instance to classify
	 * @param wspolczynnikiKlas class votes, updated in place
	 * @param iRule index of the rule
	 * @param coveredPositive positive instances covered by the rule
	 */
	private void calculateNearestRules(Instance inst, double[] wspolczynnikiKlas, int iRule, BitSet coveredPositive){
			
		// skoro nie jest to regula pelnego dopasowania na atrybutach warunkowych,
			// wska¿ odleg³oœæ
		
			int numSelectors = rules.get(iRule).getSelectors().size();
			
			// Each satisfied selector adds 0 and an unsatisfied nominal one 1. An unsatisfied
			// numeric selector adds the squared gap to its bound, divided by the span from that
			// bound to the attribute's min or max.
			double Di = 0;
			
			BitSet selectorsInUse = new BitSet(numSelectors); 
			
			for (int iSelector=0;iSelector<rules.get(iRule).getSelectors().size();iSelector++)
			{
				
			if (!selectorsInUse.get(iSelector))
			{
					int iAttr = rules.get(iRule).getSelectors().get(iSelector).getAttrNum();
							
					VCMLSelector firstSel = rules.get(iRule).getSelectors().get(iSelector);	
					if (m_Dataset.attribute(iAttr).isNominal()){
						if (!firstSel.isCovered(inst.value(iAttr))){
							Di += 1;
						}
					}
					if (m_Dataset.attribute(iAttr).isNumeric()){
														
						if (firstSel.isCovered(inst.value(iAttr))){
							// a satisfied selector is at distance 0
						} else{
							if (firstSel.getRelationType() == 4){
								Di += Math.pow(((double)inst.value(iAttr)-(double)firstSel.getValues().get(0))/((double)maxValues[iAttr]-(double)firstSel.getValues().get(0)), 2);
							}
							if (firstSel.getRelationType() == 3){
								Di += Math.pow(((double)firstSel.getValues().get(0)-(double)inst.value(iAttr))/
										((double)firstSel.getValues().get(0)-(double)minValues[iAttr]), 2);
							}
							if (firstSel.getRelationType() == 7){
								if (inst.value(iAttr) > (double) firstSel.getValues().get(0)){
									Di += Math.pow(((double)inst.value(iAttr)-(double)firstSel.getValues().get(1))/((double)maxValues[iAttr]-(double)firstSel.getValues().get(1)), 2);
								} else Di += Math.pow(((double)firstSel.getValues().get(0)-(double)inst.value(iAttr))/((double)firstSel.getValues().get(0)-(double)minValues[iAttr]), 2);
							}			
						}				
					}			
		}
	}
	// Two selectors, one satisfied (0) and one with gap 0.25: sqrt(0.25)/2 is 0.25. A rule
	// without selectors yields NaN and never votes.
	Di = (double)Math.sqrt(Di)/(double)numSelectors;	
	if (Di < 0.45){
	// The vote is weighted by how many positive training instances the rule covers.
	wspolczynnikiKlas[(int) rules.get(iRule).getSelectedClass()] += (1-(double)Di)*coveredPositive.cardinality();
	}		
	}
	
}
