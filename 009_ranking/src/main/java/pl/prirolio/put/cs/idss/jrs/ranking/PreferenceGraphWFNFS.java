package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.Hashtable;
import java.util.Map;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * Weighted fuzzy net flow score. The score of x sums, over the other objects y and the grades g,
 * w>=(g) (S>=g(x,y) - S>=g(y,x)) + w<=(g) (S<=g(y,x) - S<=g(x,y)): what x gains in the at-least
 * relations and loses in the at-most ones. A grade without a weight counts with weight 0; a null
 * table leaves its relations out. The higher the score, the better the place.
 */
public class PreferenceGraphWFNFS implements PreferenceGraphExploiter {
	private final Hashtable<Field, Double> atLeastWeights;
	private final Hashtable<Field, Double> atMostWeights;

	public PreferenceGraphWFNFS(Hashtable<Field, Double> atLeastWeights, Hashtable<Field, Double> atMostWeights) {
		if (atLeastWeights == null && atMostWeights == null)
			throw new NullPointerException("At least and at most weights for WFNFS are null.");
		this.atLeastWeights = atLeastWeights;
		this.atMostWeights = atMostWeights;
	}

	public SimpleRanking generateRanking(PreferenceGraph graph) {
		return new Ranking(calculateScores(graph));
	}

	public double[] calculateScores(PreferenceGraph graph) {
		double[] scores = new double[graph.getNumberOfObjects()];
		addFlows(scores, graph.getAtLeastRelations(), atLeastWeights, 1.0);
		addFlows(scores, graph.getAtMostRelations(), atMostWeights, -1.0);
		return scores;
	}

	private static void addFlows(double[] scores, Map<Field, double[][]> relations, Hashtable<Field, Double> weights, double sign) {
		if (weights == null)
			return;
		for (Map.Entry<Field, double[][]> entry : relations.entrySet()) {
			Double weight = weights.get(entry.getKey());
			if (weight == null)
				continue;
			double[][] r = entry.getValue();
			for (int x = 0; x < scores.length; x++)
				for (int y = 0; y < scores.length; y++)
					if (x != y)
						scores[x] += sign * weight * (r[x][y] - r[y][x]);
		}
	}
}
