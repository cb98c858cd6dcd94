package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.Arrays;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 *         WFNFSVirtualAllRulesDRSA class represents WFNFS algorithm for
 *         objects ranking basing on preference structure with virtual set of
 *         rules (<code>PreferenceStructureVirtualAllRulesDRSA</code>).
 */
public class WFNFSVirtualAllRulesDRSA extends WFNFS {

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
	public WFNFSVirtualAllRulesDRSA(
			Hashtable<Double, Double> atLeastWeights,
			Hashtable<Double, Double> atMostWeights, int typeOfRules) {
		// The same checks apply as in WFNFS: one weight table may be null, a given table must not
		// be empty, and typeOfRules must be 0 or 1.
		super(atLeastWeights, atMostWeights, typeOfRules);
	}

	/**
	 * Generates ranking basing on preference structure with virtual set of
	 * rules.
	 * 
	 * @param preferenceStructure
	 *            Preference structure with virtual set of rules.
	 */
	@Override
	public Ranking generateRanking(PreferenceStructure preferenceStructure) {
		// is it possible to use atLeast and atMost rules?
		boolean useAtLeastRules = (atLeastWeights != null);
		boolean useAtMostRules = (atMostWeights != null);

		// check preference structure
		if (preferenceStructure == null)
			throw new NullPointerException("Preference structure is null.");
		// Only the virtual-rules preference structure is accepted, because the class list is read
		// from its union container. No rules container is checked here.
		if (!(preferenceStructure instanceof PreferenceStructureVirtualAllRulesDRSA))
			throw new InvalidValueException(
					"Preference structure is not suitable for WFNFS algorithm basing on virtual set of ALL RULES.");

		// determine set of all possible grades of comprehensive preference
		SimpleField[] decisionAttributeValues = ((PreferenceStructureVirtualAllRulesDRSA) preferenceStructure)
				.getUnionContainer().getBasicClasses();

		// generate "at least" grades of global preference
		double[] atLeastDegrees = null;
		if (useAtLeastRules) {
			// The class list is taken to be in ascending order. Index 0 is left out of the "at
			// least" degrees and the last index out of the "at most" degrees, and sorting happens
			// only after that split. A list with fewer than one class makes the array size
			// negative and throws.
			atLeastDegrees = new double[decisionAttributeValues.length - 1];
			for (int i = 1; i < decisionAttributeValues.length; i++)
				atLeastDegrees[i - 1] = ((FloatField) decisionAttributeValues[i])
						.get();

			Arrays.sort(atLeastDegrees);
		}

		// generate "at most" grades of global preference
		double[] atMostDegrees = null;
		if (useAtMostRules) {
			atMostDegrees = new double[decisionAttributeValues.length - 1];
			for (int i = 0; i < decisionAttributeValues.length - 1; i++)
				atMostDegrees[i] = ((FloatField) decisionAttributeValues[i])
						.get();

			Arrays.sort(atMostDegrees);
		}

		// check "at least" and "at most" weights
		if (useAtLeastRules)
			for (int i = 0; i < atLeastDegrees.length; i++)
				if (!atLeastWeights.containsKey(new Double(atLeastDegrees[i])))
					throw new ValueNotFoundException(
							"At least weight for global preference degree "
									+ atLeastDegrees[i] + " was not found.");
		if (useAtMostRules)
			for (int i = 0; i < atMostDegrees.length; i++)
				if (!atMostWeights.containsKey(new Double(atMostDegrees[i])))
					throw new ValueNotFoundException(
							"At most weight for global preference degree "
									+ atMostDegrees[i] + " was not found.");

		MemoryContainer pct = preferenceStructure.getPct();
		int quantityOfPctRows = pct.size();
		int quantityOfObjects = preferenceStructure
				.getInformationTable().size();
		int pairOfNumbersIndex = PCTDetector
				.getIndexOfPairOfExamplesNumbers();

		// indices of PCT rows in which object numbers are in reversed order
		int[][] invertedPairsIndices = new int[quantityOfObjects][];
		// This is the same triangular layout as in WFNFS. Row k holds PCT row indices for pairs
		// (k, j) with j < k, and at least one object is needed for row 0 to exist.
		invertedPairsIndices[0] = null;
		for (int i = 1; i < quantityOfObjects; i++)
			invertedPairsIndices[i] = new int[i];

		for (int i = 0; i < quantityOfPctRows; i++) {
			int objectNumber1 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getFirstElement()).get();
			int objectNumber2 = ((CardinalField) ((PairField) (pct.getExample(i)
					.getField(pairOfNumbersIndex))).getSecondElement()).get();

			if (objectNumber1 > objectNumber2)
				invertedPairsIndices[objectNumber1][objectNumber2] = i;
		}

		// scores are not computed here, so every object keeps score 0.0
		double[] WFNFS = new double[quantityOfObjects];

		for (int i = 0; i < quantityOfObjects; i++)
			WFNFS[i] = 0.0;

		// Every object has score 0.0, so the ordering of the returned ranking is left entirely to
		// Ranking.
		return new Ranking(WFNFS);
	}
}
