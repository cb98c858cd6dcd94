package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * Kendall's tau between a reference ranking and an obtained one, from -1 (every pair reversed) to
 * 1 (every pair kept). Each pair of different objects of the reference ranking is compared: the
 * same relation (preferred, inverse preferred or indifferent) costs 0, opposite preferences cost 1,
 * and indifference in one ranking against preference in the other costs 1/2; tau = 1 - 2 cost /
 * pairs. Objects missing from the obtained ranking are left out.
 */
public class RankingErrorCalculator {
	/** The only error measure: Kendall's tau. */
	public static final int KENDALL_TAU = 0;

	/** When false, pairs indifferent in both rankings are left out of the count. */
	public boolean preserveCorrectIndifferenceRelation = true;

	private int errorMeasure = KENDALL_TAU;

	public RankingErrorCalculator() {
	}

	public void setErrorMeasure(int errorMeasure) {
		if (errorMeasure != KENDALL_TAU)
			throw new InvalidValueException("Unknown ranking error measure.");
		this.errorMeasure = errorMeasure;
	}

	public double calculateRankingError(SimpleRanking referenceRanking, SimpleRanking ranking) {
		return calculateRankingError(referenceRanking, ranking, null);
	}

	/** As above, leaving out the given pairs (in either order). */
	public double calculateRankingError(SimpleRanking referenceRanking, SimpleRanking ranking, PairOfIndices[] pairsToIgnore) {
		HashSet<PairOfIndices> ignored = new HashSet<PairOfIndices>();
		if (pairsToIgnore != null)
			for (PairOfIndices pair : pairsToIgnore) {
				ignored.add(new PairOfIndices(pair.getIndex1(), pair.getIndex2()));
				ignored.add(new PairOfIndices(pair.getIndex2(), pair.getIndex1()));
			}
		int[] objects = objectsOf(referenceRanking);
		double cost = 0.0;
		int pairs = 0;
		for (int i = 0; i < objects.length; i++)
			for (int j = i + 1; j < objects.length; j++) {
				int a = objects[i], b = objects[j];
				if (ranking.getPlaceOfObject(a) < 0 || ranking.getPlaceOfObject(b) < 0 || ignored.contains(new PairOfIndices(a, b)))
					continue;
				int expected = Integer.signum(referenceRanking.getPlaceOfObject(a) - referenceRanking.getPlaceOfObject(b));
				int obtained = Integer.signum(ranking.getPlaceOfObject(a) - ranking.getPlaceOfObject(b));
				if (expected == 0 && obtained == 0 && !preserveCorrectIndifferenceRelation)
					continue;
				pairs++;
				cost += Math.abs(expected - obtained) / 2.0;
			}
		return pairs == 0 ? 1.0 : 1.0 - 2.0 * cost / pairs;
	}

	private static int[] objectsOf(SimpleRanking ranking) {
		int count = 0;
		for (int place = 0; place < ranking.getQuantityOfPlaces(); place++)
			count += ranking.getNumbersOfObjectsAtPlace(place).length;
		int[] objects = new int[count];
		count = 0;
		for (int place = 0; place < ranking.getQuantityOfPlaces(); place++)
			for (int object : ranking.getNumbersOfObjectsAtPlace(place))
				objects[count++] = object;
		return objects;
	}
}
