package pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem;

import java.io.Serializable;
import java.util.BitSet;
import java.util.List;

import weka.core.Instance;
import weka.core.Instances;

/**
 * A conjunction of selectors that predicts selectedClass. classVector counts the covered instances
 * of each class.
 */
public class VCMLRule implements Serializable{
	private static final long serialVersionUID = 1298779928259618764L;

	private List<VCMLSelector> selectors;

	private int selectedClass;

	private BitSet coveredInstances;

	private Instances data;

	private boolean isUsed;
	
	/** Number of covered instances in each class. */
	private int classVector[];

	public VCMLRule() {
	}

	/**
	 * ANDs every selector's cover into a clone of the first. Needs at least one selector.
	 */
	public void getCover() {
		this.coveredInstances = (BitSet) selectors.get(0).getCoveredInstances()
				.clone();
		for (int i = 1; i < selectors.size(); i++)
			this.coveredInstances.and(selectors.get(i).getCoveredInstances());
	}

	/** 
	 * 
	 * @param instance
	 *            decision table instance to cover
	 * @return number of attributes of <b>instance</b> minus the number of
	 *         selectors that do not cover it
	 */
	public int getCover(Instance instance) {
		// Returns numAttributes minus the failing selectors, so full cover equals numAttributes.
		int coveredAttributes = instance.numAttributes();

		for (int i = 0; i < selectors.size(); i++) {
			if (!selectors.get(i).isCovered(
					instance.value(selectors.get(i).getAttrNum())))
				coveredAttributes--;
		}

		return coveredAttributes;
	}

	/**
	 * Check if the:
	 *   - rule contains a selector operating on the attribute attrNum
	 *   - value is inside this selector 
	 * @param attrNum index of the attribute
	 * @param value 
	 * @return true if we have selector for attribute attrNum and the value is inside it's range.
	 * False in the other case.
	 */
	public boolean isInside(int attrNum, double value) {
		if (selectors == null)
			return false;

		for (int i = 0; i < selectors.size(); i++) {
			if (selectors.get(i).getAttrNum() == attrNum
					&& selectors.get(i).isInside(value)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String toString() {
		if (selectors.size() == 0)
			return "There are no selectors";

		StringBuffer text = new StringBuffer();
		for (int i = 0; i < selectors.size(); i++) {
			text.append(selectors.get(i).toString(data));
			if (i + 1 < selectors.size())
				text.append("&");
		}

		text.append(" => ");
		text.append("(" + data.attribute(data.classIndex()).name() + " = "
				+ data.attribute(data.classIndex()).value(selectedClass) + ")");

		return text.toString();
	}

	/**
	 * Collapse / join two selectos, for the same attribute, if they are:
	 *   - first >= example[x] , and
	 *   - example[x] < second
	 * to equivalent one selector
	 */
	public void collapseNumericalSelectors() {
		VCMLSelector newSelector = null;
		VCMLSelector firstSel = null, secondSel = null;

		for (int i = 0; i < selectors.size(); i++) {
			firstSel = selectors.get(i);

			for (int k = i + 1; k < selectors.size(); k++) {
				secondSel = selectors.get(k);

				if (firstSel.getAttrNum() == secondSel.getAttrNum()) {
					// Codes 4 and 3 on the same attribute merge into code 7. The code-3 value
					// becomes the lower bound (values[0]) and the code-4 value the upper bound.
					if (firstSel.getRelationType() == 4
							&& secondSel.getRelationType() == 3) {
						newSelector = new VCMLSelector();
						newSelector.addToValues(secondSel.getValues().get(0));
						newSelector.addToValues(firstSel.getValues().get(0));
						newSelector.setRelationType(7);
						newSelector.setAttrNum(firstSel.getAttrNum());
						
						// The first selector's bitset is narrowed in place and shared with the new
						// selector.
						firstSel.getCoveredInstances()
								.and(secondSel.getCoveredInstances());
						newSelector.setCoveredInstances(firstSel.getCoveredInstances());

						selectors.remove(firstSel);
						selectors.remove(secondSel);
						selectors.add(newSelector);

						// i is decremented, because position i has to be examined again
						i--;
						break;
					} else if (firstSel.getRelationType() == 3
							&& secondSel.getRelationType() == 4) {
						newSelector = new VCMLSelector();
						newSelector.addToValues(firstSel.getValues().get(0));
						newSelector.addToValues(secondSel.getValues().get(0));
						newSelector.setRelationType(7);
						newSelector.setAttrNum(firstSel.getAttrNum());
						firstSel.getCoveredInstances()
								.and(secondSel.getCoveredInstances());
						newSelector.setCoveredInstances(firstSel.getCoveredInstances());

						selectors.remove(firstSel);
						selectors.remove(secondSel);
						selectors.add(newSelector);

						i--;
						break;
					}
				}
			}
		}
	}

	/**
	 *  Remove selectors, which:
	 *   1) are not used, or
	 *   2) join (and operator) selectors, until positive cover / (positive
	 *   cover + negative cover) < minimalPositiveCovering
	 * @param positiveExamples
	 * @param negativeExamples
	 * @param minimalPositiveCovering
	 */
	public void removeUnusedSelectors(BitSet positiveExamples,
			BitSet negativeExamples, double minimalPositiveCovering) {
		// Greedy front-to-back pruning. Selectors dropped earlier are excluded when the later ones
		// are checked.
		for (int i = 0; i < selectors.size(); i++)
			selectors.get(i).setUsed(true);

		for (int i = 0; i < selectors.size(); i++) {
			// instances covered by the used selectors other than the i-th one
			BitSet newCoveredInstances = new BitSet(selectors
					.get(0).getCoveredInstances().size());
			BitSet positiveCovered = (BitSet) positiveExamples.clone();

			newCoveredInstances.or(positiveExamples);
			newCoveredInstances.or(negativeExamples);

			for (int k = 0; k < selectors.size(); k++) {
				if (i != k && selectors.get(k).isUsed()) {
					newCoveredInstances
							.and(selectors.get(k).getCoveredInstances());
				}
			}
			positiveCovered.and(newCoveredInstances);

			// A selector goes if the remaining used selectors alone reach the threshold. An empty
			// remaining cover gives NaN and keeps it.
			if (((double) positiveCovered.cardinality() / newCoveredInstances
					.cardinality()) >= minimalPositiveCovering)
				selectors.get(i).setUsed(false);
		}

		// i is not advanced after a removal, because the next selector moves into position i.
		for (int i = 0; i != selectors.size();) {
			if (!selectors.get(i).isUsed()) {
				// removing selectors using "row number"
				selectors.remove(i);
			} else if (i != selectors.size()) {
				// if it's not the last element
				i++;
			}

		}
	}

	/**
	 * Returns the live list. collapseNumericalSelectors and removeUnusedSelectors change it in
	 * place.
	 */
	public List<VCMLSelector> getSelectors() {
		return selectors;
	}

	/**
	 * Stores the caller's list as is, so later changes on either side are shared.
	 */
	public void setSelectors(List<VCMLSelector> selectors) {
		this.selectors = selectors;
	}

	public void addToSelectors(VCMLSelector selector) {
		this.selectors.add(selector);
	}
	
	public int getSelectedClass() {
		return selectedClass;
	}

	public void setSelectedClass(int selectedClass) {
		this.selectedClass = selectedClass;
	}

	public BitSet getCoveredInstances() {
		return coveredInstances;
	}

	public void setCoveredInstances(BitSet coveredInstances) {
		this.coveredInstances = coveredInstances;
	}

	public Instances getData() {
		return data;
	}

	public void setData(Instances data) {
		this.data = data;
	}

	public boolean isUsed() {
		return isUsed;
	}

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	/**
	 * Needs data and coveredInstances set first. Example: classes[0]={0,2,5} and covered={2,3,5}
	 * give classVector[0]=2. classes.length must not exceed data.numClasses().
	 */
	public void setClassVector(BitSet[] classes){
		this.classVector = new int[data.numClasses()];
		
		for (int j = 0; j < classes.length; j++) {
			for (int i = 0; i < classes[j].length(); i++)
				if (classes[j].get(i) && this.coveredInstances.get(i))
					this.classVector[j]++;
		}
	}

	public int[] getClassVector() {
		return classVector;
	}
}
