package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.Map;

import pl.prirolio.put.cs.idss.jrs.types.Field;

public class MinInFavor implements PreferenceGraphExploiter {
	
	public SimpleRanking generateRanking(PreferenceGraph graph)  {
		// A null graph is rejected before any work starts, with an explicit message.
		if (graph == null) {
			throw new NullPointerException("Preference graph is null.");
		}
		// The preference in favour of x over y is f(x, y) - f(y, x), where f sums the at-least
		// degrees of the pair over the grades less the at-most ones; x is scored by its least
		// preference over another object.
		int n = graph.getNumberOfObjects();
		double[] scores = new double[n];
		for (int x = 0; x < n; x++) {
			scores[x] = n > 1 ? Double.POSITIVE_INFINITY : 0.0;
			for (int y = 0; y < n; y++)
				if (x != y)
					scores[x] = Math.min(scores[x], inFavor(graph, x, y) - inFavor(graph, y, x));
		}
		return new Ranking(scores);
	}

	private static double inFavor(PreferenceGraph graph, int x, int y) {
		return sum(graph.getAtLeastRelations(), x, y) - sum(graph.getAtMostRelations(), x, y);
	}

	private static double sum(Map<Field, double[][]> relations, int x, int y) {
		double sum = 0.0;
		for (double[][] relation : relations.values())
			sum += relation[x][y];
		return sum;
	}
}
