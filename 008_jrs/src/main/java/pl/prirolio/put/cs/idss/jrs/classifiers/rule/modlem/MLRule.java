package pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

import weka.core.Instance;
import weka.core.Instances;

/**
 * A conjunction of selectors that predicts selectedClass for the instances in data.
 */
public class MLRule implements Serializable {
	public Vector selectors;

	public int selectedClass;

	public BitSet coveredInstances;

	public Instances data;

	public boolean isUsed;

	public MLRule() {
	}

	/**
	 * ANDs every selector's cover into a clone of the first, so the first selector's bitset is
	 * unchanged. At least one selector is required.
	 */
	public void getCover() {
		this.coveredInstances = (BitSet) ((MLSelector) selectors.get(0)).coveredInstances
				.clone();
		for (int i = 1; i < selectors.size(); i++)
			this.coveredInstances
					.and(((MLSelector) selectors.get(i)).coveredInstances);
	}

	/** 
	 * 
	 * @param instance
	 *            decision table instance to cover
	 * @return number of attributes of <b>instance</b> minus the number of
	 *         selectors that do not cover it
	 */
	public int getCover(Instance instance) {
		// The count starts from all attributes and subtracts only failing selectors. It reaches
		// numAttributes only when every selector covers.
		int coveredAttributes = instance.numAttributes();

		for (int i = 0; i < selectors.size(); i++) {
			if (!((MLSelector) selectors.get(i))
					.isCovered(instance.value(((MLSelector) selectors.get(i)).attrNum)))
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
			if (((MLSelector) selectors.get(i)).attrNum == attrNum
					&& ((MLSelector) selectors.get(i)).isInside(value)) {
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
			text.append(((MLSelector) selectors.get(i)).toString(data));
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
		MLSelector newSelector = null;
		MLSelector firstSel = null, secondSel = null;

		for (int i = 0; i < selectors.size(); i++) {
			firstSel = (MLSelector) selectors.get(i);

			for (int k = i + 1; k < selectors.size(); k++) {
				secondSel = ((MLSelector) selectors.get(k));

				if (firstSel.attrNum == secondSel.attrNum) {
					// A Lesser x paired with a GreaterEqual y on the same attribute becomes
					// InScope [y, x). values hold the lower bound first, as isCovered expects.
					if (firstSel.relationType == MLSelector.Lesser
							&& secondSel.relationType == MLSelector.GreaterEqual) {
						newSelector = new MLSelector();
						newSelector.values.add(secondSel.values.firstElement());
						newSelector.values.add(firstSel.values.firstElement());
						newSelector.relationType = MLSelector.InScope;
						newSelector.attrNum = firstSel.attrNum;
						// The first selector's bitset is narrowed in place and then shared with
						// the new selector.
						firstSel.coveredInstances
								.and(secondSel.coveredInstances);
						newSelector.coveredInstances = firstSel.coveredInstances;

						// Vector.remove(Object) uses equals, which MLSelector leaves as identity.
						// The merged selector goes to the end of the list.
						selectors.remove(firstSel);
						selectors.remove(secondSel);
						selectors.add(newSelector);

						// i is decremented, because position i has to be examined again
						i--;
						break;
					} else if (firstSel.relationType == MLSelector.GreaterEqual
							&& secondSel.relationType == MLSelector.Lesser) {
						newSelector = new MLSelector();
						newSelector.values.add(firstSel.values.firstElement());
						newSelector.values.add(secondSel.values.firstElement());
						newSelector.relationType = MLSelector.InScope;
						newSelector.attrNum = firstSel.attrNum;
						firstSel.coveredInstances
								.and(secondSel.coveredInstances);
						newSelector.coveredInstances = firstSel.coveredInstances;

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
		// Selectors are checked greedily from front to back. One dropped earlier no longer counts
		// when the later ones are checked.
		for (int i = 0; i < selectors.size(); i++)
			((MLSelector) selectors.elementAt(i)).isUsed = true;

		for (int i = 0; i < selectors.size(); i++) {
			// instances covered by the used selectors other than the i-th one
			BitSet newCoveredInstances = new BitSet(((MLSelector) selectors
					.elementAt(0)).coveredInstances.size());
			BitSet positiveCovered = (BitSet) positiveExamples.clone();

			// With no other used selector, the rest of the rule covers all instances.
			newCoveredInstances.or(positiveExamples);
			newCoveredInstances.or(negativeExamples);

			for (int k = 0; k < selectors.size(); k++) {
				if (i != k && ((MLSelector) selectors.elementAt(k)).isUsed) {
					newCoveredInstances
							.and(((MLSelector) selectors.elementAt(k)).coveredInstances);
				}
			}
			positiveCovered.and(newCoveredInstances);

			// A selector is dropped if the other used selectors alone reach the required share of
			// positives. If they cover nothing, 0/0 is NaN, the test is false, and the selector is
			// kept.
			if (((double) positiveCovered.cardinality() / newCoveredInstances
					.cardinality()) >= minimalPositiveCovering)
				((MLSelector) selectors.elementAt(i)).isUsed = false;
		}

		// After a removal, i is not advanced, because the next selector has moved into position i.
		for (int i = 0; i != selectors.size();) {
			if (!((MLSelector) selectors.elementAt(i)).isUsed) {
				// removing selectors using "row number"
				selectors.remove(i);
			} else if (i != selectors.size()) {
				// if it's not the last element
				i++;
			}
		}
	}
}
