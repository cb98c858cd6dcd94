package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.SingleCondition;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 *         WFNFS class represents WFNFS algorithm for objects ranking. It
 *         scores objects using weighted confidences of "at least" and "at
 *         most" rules covering pairs of objects.
 */
public class WFNFS implements PreferenceStructureExploiter {

	/**
	 * If this flag is set to <code>true</code> and rules container does not
	 * contain list of all possible decisions, <code>NullPointerException</code>
	 * is thrown.
	 */
	public static boolean throwExceptionWhenAllPossibleComprehensivePreferenceGradesAreNotStoredInRulesContainer = true;

	/**
	 * This is type of rules which will be used to generate the ranking.
	 */
	protected int typeOfRules;

	/**
	 * This structure stores weights (significances) of each unique comprehensive
	 * preference degree stored in certain / possible rules of <b>at least
	 * type</b>. For example, if set of rules contain certain / possible rules
	 * with comprehensive preference degrees 1.0, 2.0, 3.0 and 4.0, then
	 * <code>atLeastWeights</code> must store weights for degrees 2.0, 3.0
	 * and 4.0.This is Hashtable with entries which contain keys with
	 * comprehensive preference degrees and values with corresponding weights in
	 * Double objects.
	 */
	protected Hashtable<Double, Double> atLeastWeights;

	/**
	 * This structure stores weights (significances) of each unique comprehensive
	 * preference degree stored in certain / possible rules of <b>at most
	 * type</b>. For example, if set of rules contain certain / possible rules
	 * with comprehensive preference degrees 1.0, 2.0, 3.0 and 4.0, then
	 * <code>atMostWeights</code> must store weights for degrees 1.0, 2.0
	 * and 3.0.This is Hashtable with entries which contain keys with
	 * comprehensive preference degrees and values with corresponding weights in
	 * Double objects.
	 */
	protected Hashtable<Double, Double> atMostWeights;

	/**
	 * Sets algorithm's parameters. At least <code>atLeastWeights</code> or
	 * <code>atMostWeights</code> must not be null.
	 * 
	 * @param atLeastWeights
	 *            Vector of weights for certain / possible rules of type "at
	 *            least".
	 * @param atMostWeights
	 *            Vector of weights for certain / possible rules of type "at
	 *            most".
	 * @param typeOfRules
	 *            Type of rules which will be used by the algorithm
	 *            (<code>0</code> or <code>1</code>).
	 */
	public WFNFS(Hashtable<Double, Double> atLeastWeights,
			Hashtable<Double, Double> atMostWeights, int typeOfRules) {
		// One of the two tables may be null; a null table switches off that kind of rule in
		// generateRanking.
		if ((atLeastWeights == null) && (atMostWeights == null))
			throw new NullPointerException(
					"At least and at most weights for WFNFS are null.");
		if ((atLeastWeights != null) && (atLeastWeights.size() == 0))
			throw new InvalidValueException("Set of at least weights is empty.");
		if ((atMostWeights != null) && (atMostWeights.size() == 0))
			throw new InvalidValueException("Set of at most weights is empty.");

		this.atLeastWeights = atLeastWeights;
		this.atMostWeights = atMostWeights;

		if ((typeOfRules == 0) || (typeOfRules == 1))
			this.typeOfRules = typeOfRules;
		else
			throw new InvalidValueException("Wrong type of rules.");
	}

	/**
	 * Generates ranking basing on preference structure stored in rules
	 * containers.
	 * 
	 * @param preferenceStructure
	 *            Preference structure stored in rules containers.
	 */
	public Ranking generateRanking(PreferenceStructure preferenceStructure) {
		// check preference structure and type of rules
		if (preferenceStructure == null)
			throw new NullPointerException("Preference structure is null.");
		// Rules of kind 3 are "at least" rules and kind 4 are "at most" rules, always taken for
		// typeOfRules.
		if (preferenceStructure.getRulesContainer() == null)
			throw new NullPointerException("Rules container is null.");

		// is it possible to use atLeast and atMost rules?
		boolean useAtLeastRules = (atLeastWeights != null);
		boolean useAtMostRules = (atMostWeights != null);

		// check if rules' container contains rules (kind 3 is "at least", kind 4 is "at most")
		boolean AtLeastRulesPresent = preferenceStructure
				.getRulesContainer().containsRules(this.typeOfRules, 3);
		boolean AtMostRulesPresent = preferenceStructure
				.getRulesContainer().containsRules(this.typeOfRules, 4);
		// find quantity of rules and throw appropriate exceptions
		int quantityOfAtLeastRules = preferenceStructure
				.getRulesContainer().getQuantityOfRules(this.typeOfRules, 3);
		int quantityOfAtMostRules = preferenceStructure
				.getRulesContainer().getQuantityOfRules(this.typeOfRules, 4);

		// Presence and non-emptiness are demanded only for the kinds whose weights were given.
		if (useAtLeastRules) {
			if (!AtLeastRulesPresent)
				throw new ValueNotFoundException(
						"Rules container stored in preference structure does not contain certain / possible rules of type at least.");
			if (quantityOfAtLeastRules == 0)
				throw new InvalidValueException(
						"List of certain / possible rules of type at least is empty.");
		}

		if (useAtMostRules) {
			if (!AtMostRulesPresent)
				throw new ValueNotFoundException(
						"Rules container stored in preference structure does not contain certain / possible rules of type at most.");
			if (quantityOfAtMostRules == 0)
				throw new InvalidValueException(
						"List of certain / possible rules of type at most is empty.");
		}

		// get the rules
		ArrayList<Rule> atLeastRules = preferenceStructure
				.getRulesContainer().getRules(this.typeOfRules, 3);
		ArrayList<Rule> atMostRules = preferenceStructure
				.getRulesContainer().getRules(this.typeOfRules, 4);

		// determine set of all possible grades of comprehensive preference
		double[] comprehensivePreferenceGrades = null;
		SimpleField[] decisionAttributeValues = preferenceStructure
				.getRulesContainer().getClasses();
		// The static flag decides between failing here and collecting the grades from the
		// decisions of the rules themselves.
		if (decisionAttributeValues == null)
			if (throwExceptionWhenAllPossibleComprehensivePreferenceGradesAreNotStoredInRulesContainer)
				throw new NullPointerException(
						"Rules' container does not contain the list of all possible grades of comprehensive preference.");
			else {
				int i, index;

				HashSet<Double> comprehensivePreferenceGradesHashSet = new HashSet<Double>();
				Rule rule;
				Iterator iterator;

				// Only the first decision of each rule is read, and the HashSet merges equal
				// grades, so each grade appears once.
				for (i = 0; i < quantityOfAtLeastRules; i++) {
					// read i'th rule of type "at least"
					rule = atLeastRules.get(i);

					comprehensivePreferenceGradesHashSet
							.add(new Double(
									((FloatField) (((SingleCondition) (rule
											.getDecisions()[0]))
											.getRelation().getReferenceValue()))
											.get()));
				}

				for (i = 0; i < quantityOfAtMostRules; i++) {
					// read i'th rule of type "at most"
					rule = atMostRules.get(i);

					comprehensivePreferenceGradesHashSet
							.add(new Double(
									((FloatField) (((SingleCondition) (rule
											.getDecisions()[0]))
											.getRelation().getReferenceValue()))
											.get()));
				}

				comprehensivePreferenceGrades = new double[comprehensivePreferenceGradesHashSet
						.size()];

				index = 0;

				iterator = comprehensivePreferenceGradesHashSet.iterator();

				while (iterator.hasNext())
					comprehensivePreferenceGrades[index++] = ((Double) iterator
							.next()).doubleValue();
			}
		else {
			comprehensivePreferenceGrades = new double[decisionAttributeValues.length];
			for (int i = 0; i < decisionAttributeValues.length; i++)
				comprehensivePreferenceGrades[i] = ((FloatField) decisionAttributeValues[i])
						.get();
		}

		// The split below relies on ascending order. Neither HashSet iteration nor the class list
		// is relied upon for order.
		Arrays.sort(comprehensivePreferenceGrades);

		// generate "at least" grades of comprehensive preference
		double[] atLeastGrades = null;
		if (useAtLeastRules) {
			// "At least" grades leave out the lowest grade and "at most" grades leave out the
			// highest. For example, grades {1, 2, 3, 4} give at least {2, 3, 4} and at most {1, 2,
			// 3}. With a single grade both arrays are empty and every pair adds 0.
			atLeastGrades = new double[comprehensivePreferenceGrades.length - 1];
			for (int i = 1; i < comprehensivePreferenceGrades.length; i++)
				atLeastGrades[i - 1] = comprehensivePreferenceGrades[i];
		}

		// generate "at most" grades of comprehensive preference
		double[] atMostGrades = null;
		if (useAtMostRules) {
			atMostGrades = new double[comprehensivePreferenceGrades.length - 1];
			for (int i = 0; i < comprehensivePreferenceGrades.length - 1; i++)
				atMostGrades[i] = comprehensivePreferenceGrades[i];
		}

		// Every grade used needs a weight; keys in the table beyond these are ignored. The lookup
		// uses Double equality, so keys must equal the grades exactly.
		if (useAtLeastRules) // now "atLeast" is initialized
			for (int i = 0; i < atLeastGrades.length; i++)
				if (!atLeastWeights
						.containsKey(new Double(atLeastGrades[i])))
					throw new ValueNotFoundException(
							"At least weight for comprehensive preference degree "
									+ atLeastGrades[i] + " was not found.");
		if (useAtMostRules) // now "atMost" is initialized
			for (int i = 0; i < atMostGrades.length; i++)
				if (!atMostWeights.containsKey(new Double(atMostGrades[i])))
					throw new ValueNotFoundException(
							"At most weight for comprehensive preference degree "
									+ atMostGrades[i] + " was not found.");

		MemoryContainer pct = preferenceStructure.getPct();
		int quantityOfPctRows = pct.size();
		int quantityOfObjects = preferenceStructure
				.getInformationTable().size();
		int pairOfNumbersIndex = PCTDetector
				.getIndexOfPairOfExamplesNumbers();

		// indices of PCT rows in which object numbers are in reversed order
		int[][] invertedPairsIndices = new int[quantityOfObjects][];
		// The array is triangular: row k has k slots, one for each smaller object number. Row 0
		// has none because no number is smaller than 0.
		invertedPairsIndices[0] = null;
		for (int i = 1; i < quantityOfObjects; i++)
			invertedPairsIndices[i] = new int[i];

		for (int i = 0; i < quantityOfPctRows; i++) {
			int objectNumber1 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getFirstElement()).get();
			int objectNumber2 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getSecondElement()).get();

			// Only rows (X, Y) with X > Y are indexed. Object numbers must lie below
			// quantityOfObjects, or the indexing throws.
			if (objectNumber1 > objectNumber2)
				invertedPairsIndices[objectNumber1][objectNumber2] = i;
		}

		/*
		 * D_{XY}^{WFNFS} = \mathop{\sum}_{d \in \Re } w^d \cdot (D_{XY}^{RS,KARG,d}
		 * - D_{YX}^{RS,KARG,d}) D_{XY}^{RS,KARG,d} = \mathop{\max}_{Z \in K^d,
		 * \int_{Z}{U_1} \supseteq \int_{X}{U_1}, \int_{Z}{U_2} \supseteq
		 * \int_{Y}{U_1}} D_{XY}^Z
		 * 
		 * S_{XY}^d(\emptyset) = 0.0 S_{XY}^d(d) = \mathop{\max}_{Z \in K_d^{\geq}
		 * \wedge \int_{X}{U_1} \supseteq \int_{Z}{U_1} \geq \int_{Y}{U_1}}
		 * D_{XY}^Z S_{XY}^{WFNFS}(d) = S_{XY}^{WFNFS}(next(d) + w^d \cdot
		 * (S_{XY}^d(d) - S_{XY}^d(next(d)))
		 * 
		 * D_{XY}^{WFNFS} = S_{XY}^{WFNFS}(min((\Re)) + w^{max(\Re)} \cdot
		 * S_{XY}^{max(\Re)}(max(\Re))
		 */

		double[] WFNFS = new double[quantityOfObjects];

		for (int i = 0; i < quantityOfObjects; i++)
			WFNFS[i] = 0.0;

		// XY is abbreviation of S_{XY}; YX is abbreviation of S_{YX}
		double[] XYAtLeastConfidences = (useAtLeastRules ? new double[atLeastGrades.length]
				: null);
		double[] YXAtLeastConfidences = (useAtLeastRules ? new double[atLeastGrades.length]
				: null);

		double[] XYAtMostConfidences = (useAtMostRules ? new double[atMostGrades.length]
				: null);
		double[] YXAtMostConfidences = (useAtMostRules ? new double[atMostGrades.length]
				: null);

		for (int i = 0; i < quantityOfPctRows; i++) {
			int objectNumber1 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getFirstElement()).get();
			int objectNumber2 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getSecondElement()).get();

			// each pair is processed once; its inverted row is found through
			// invertedPairsIndices
			if (objectNumber1 < objectNumber2) {
				double atLeastSum = 0.0;
				double atMostSum = 0.0;

				if (useAtLeastRules) { // if atLeast rules / inclusions exist
					// compute S_{XY}^d(d)
					XYAtLeastConfidences[atLeastGrades.length - 1] = getMaxConfidenceForCoveringRules(
							atLeastRules, pct.getExample(i),
							atLeastGrades[atLeastGrades.length - 1]);

					// compute S_{YX}^d(d)
					YXAtLeastConfidences[atLeastGrades.length - 1] = getMaxConfidenceForCoveringRules(
							atLeastRules, pct
									.getExample(invertedPairsIndices[objectNumber2][objectNumber1]),
							atLeastGrades[atLeastGrades.length - 1]);

					for (int j = atLeastGrades.length - 2; j >= 0; j--) {
						// compute S_{XY}^d(d)
						XYAtLeastConfidences[j] = Math.max(
								XYAtLeastConfidences[j + 1],
								getMaxConfidenceForCoveringRules(atLeastRules,
										pct.getExample(i), atLeastGrades[j]));

						// compute S_{YX}^d(d)
						YXAtLeastConfidences[j] = Math
								.max(
										YXAtLeastConfidences[j + 1],
										getMaxConfidenceForCoveringRules(
												atLeastRules,
												pct
														.getExample(invertedPairsIndices[objectNumber2][objectNumber1]),
												atLeastGrades[j]));
					}

					// compute \sum_{d \in (\Re)} {(w^{d} \cdot (S_{XY}^d(d) -
					// S_{YX}^d(d) ) )}
					for (int j = 0; j < atLeastGrades.length; j++)
						atLeastSum += (atLeastWeights.get(new Double(
								atLeastGrades[j])).doubleValue() * (XYAtLeastConfidences[j] - YXAtLeastConfidences[j]));
				}

				if (useAtMostRules) { // if atMost rules / inclusions exist
					// compute S_{XY}^d(d)
					XYAtMostConfidences[0] = getMaxConfidenceForCoveringRules(atMostRules, pct
							.getExample(i), atMostGrades[0]);

					// compute S_{YX}^d(d)
					YXAtMostConfidences[0] = getMaxConfidenceForCoveringRules(atMostRules, pct
							.getExample(invertedPairsIndices[objectNumber2][objectNumber1]),
							atMostGrades[0]);

					for (int j = 1; j < atMostGrades.length; j++) {
						// compute S_{XY}^d(d)
						XYAtMostConfidences[j] = Math.max(
								XYAtMostConfidences[j - 1],
								getMaxConfidenceForCoveringRules(atMostRules,
										pct.getExample(i), atMostGrades[j]));

						// compute S_{YX}^d(d)
						YXAtMostConfidences[j] = Math
								.max(
										YXAtMostConfidences[j - 1],
										getMaxConfidenceForCoveringRules(
												atMostRules,
												pct
														.getExample(invertedPairsIndices[objectNumber2][objectNumber1]),
												atMostGrades[j]));
					}

					// compute \sum_{d \in (\Re)} {(w^{d} \cdot (S_{XY}^d(d) -
					// S_{YX}^d(d) ) )}
					for (int j = 0; j < atMostGrades.length; j++)
						atMostSum += (atMostWeights.get(new Double(
								atMostGrades[j])).doubleValue() * (XYAtMostConfidences[j] - YXAtMostConfidences[j]));
				}

				// The "at most" difference enters with the opposite sign to the "at least"
				// difference.
				double differenceOfSums = atLeastSum - atMostSum;

				// Whatever X gains, Y loses, so the scores of all objects always sum to 0.0, up to
				// rounding. For example, a difference of 0.4 gives X +0.4 and Y -0.4.
				WFNFS[objectNumber1] += differenceOfSums;
				WFNFS[objectNumber2] -= differenceOfSums;
			}
		}

		return new Ranking(WFNFS);
	}

	/**
	 * Computes maximal confidence for a rules which covers given example.
	 * 
	 * @param rules
	 *            Set of rules among which maximal confidence is searched
	 *            for rules which covers given example.
	 * @param pctRow
	 *            Row in PCT containing given example.
	 * @param comprehensivePreferenceGrade
	 *            Decision for which the rule has to be satisfied.
	 */
	private double getMaxConfidenceForCoveringRules(ArrayList<Rule> rules, Example pctRow,
			double comprehensivePreferenceGrade) {
		// The result is 0.0 when no rule with this grade covers the row, so such a pair adds
		// nothing for this grade.
		double maxConfidence = 0.0;

		int quantityOfRules = rules.size();
		Rule rule;

		for (int i = 0; i < quantityOfRules; i++) {
			// read i'th rule
			rule = rules.get(i);

			// A rule's grade is the reference value of its first decision, and it must equal the
			// requested grade exactly as a double.
			if ((((FloatField) (((SingleCondition) rule.getDecisions()[0])
					.getRelation().getReferenceValue())).get() == comprehensivePreferenceGrade)
					&& rule.covers(pctRow))
				maxConfidence = Math.max(maxConfidence, rule
						.getRuleStatistics().getConfidence());
		}

		return maxConfidence;
	}
}
