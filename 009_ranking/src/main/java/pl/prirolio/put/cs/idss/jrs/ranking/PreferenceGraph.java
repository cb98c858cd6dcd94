package pl.prirolio.put.cs.idss.jrs.ranking;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

/**
 * Valued preference graph over objects 0..n-1. For each grade (reference value of the
 * comprehensive preference, e.g. 0.0 for S and -1.0 for Sc) it stores the satisfaction degree of
 * the "at least" relation (x is preferred to y at least to that grade) and of the "at most"
 * relation (at most to that grade). A degree that was not set is 0.
 */
public class PreferenceGraph implements Cloneable {
	private final int numberOfObjects;
	private final boolean useAtLeastRelations;
	private final boolean useAtMostRelations;
	private LinkedHashMap<Field, double[][]> atLeastRelations = new LinkedHashMap<Field, double[][]>();
	private LinkedHashMap<Field, double[][]> atMostRelations = new LinkedHashMap<Field, double[][]>();

	public PreferenceGraph(int numberOfObjects, boolean useAtLeastRelations, boolean useAtMostRelations) {
		this.numberOfObjects = numberOfObjects;
		this.useAtLeastRelations = useAtLeastRelations;
		this.useAtMostRelations = useAtMostRelations;
	}

	public int getNumberOfObjects() {
		return numberOfObjects;
	}

	/** The at-least relations, grade by grade (empty when they are not used). */
	public Map<Field, double[][]> getAtLeastRelations() {
		return atLeastRelations;
	}

	/** The at-most relations, grade by grade (empty when they are not used). */
	public Map<Field, double[][]> getAtMostRelations() {
		return atMostRelations;
	}

	public void setAtLeastRelationSatisfactionDegree(int x, int y, Field grade, double degree) {
		if (useAtLeastRelations)
			relation(atLeastRelations, grade)[x][y] = degree;
	}

	public void setAtMostRelationSatisfactionDegree(int x, int y, Field grade, double degree) {
		if (useAtMostRelations)
			relation(atMostRelations, grade)[x][y] = degree;
	}

	private double[][] relation(LinkedHashMap<Field, double[][]> relations, Field grade) {
		double[][] relation = relations.get(grade);
		if (relation == null)
			relations.put(grade, relation = new double[numberOfObjects][numberOfObjects]);
		return relation;
	}

	/** Max-min transitive closure of every relation: R(x,z) >= min(R(x,y), R(y,z)). */
	public void calculateTransitiveClosure() {
		for (Map<Field, double[][]> relations : bothRelations())
			for (double[][] r : relations.values())
				for (int k = 0; k < numberOfObjects; k++)
					for (int i = 0; i < numberOfObjects; i++)
						for (int j = 0; j < numberOfObjects; j++)
							r[i][j] = Math.max(r[i][j], Math.min(r[i][k], r[k][j]));
	}

	/** Keeps the asymmetric part of every relation: P(x,y) = min(R(x,y), 1 - R(y,x)). */
	public void restrictToAsymmetricalRelations() {
		for (Map<Field, double[][]> relations : bothRelations())
			for (Map.Entry<Field, double[][]> entry : relations.entrySet()) {
				double[][] r = entry.getValue(), p = new double[numberOfObjects][numberOfObjects];
				for (int i = 0; i < numberOfObjects; i++)
					for (int j = 0; j < numberOfObjects; j++)
						p[i][j] = Math.min(r[i][j], 1.0 - r[j][i]);
				entry.setValue(p);
			}
	}

	/**
	 * One relation instead of two: the graph of at-least relations, where x is preferred to y at
	 * least to grade g to the degree min(S>=g(x,y), 1 - max over grades h below g of S<=h(x,y)),
	 * i.e. as far as no at-most relation below g speaks against it.
	 */
	public PreferenceGraph reduceRelations() {
		PreferenceGraph reduced = new PreferenceGraph(numberOfObjects, true, false);
		for (Map.Entry<Field, double[][]> atLeast : atLeastRelations.entrySet()) {
			double[][] r = reduced.relation(reduced.atLeastRelations, atLeast.getKey());
			for (int i = 0; i < numberOfObjects; i++)
				for (int j = 0; j < numberOfObjects; j++) {
					double against = 0.0;
					for (Map.Entry<Field, double[][]> atMost : atMostRelations.entrySet())
						if (atMost.getKey().compareTo_2(atLeast.getKey()) < 0)
							against = Math.max(against, atMost.getValue()[i][j]);
					r[i][j] = Math.min(atLeast.getValue()[i][j], 1.0 - against);
				}
		}
		return reduced;
	}

	/** The graph restricted to the given objects, renumbered 0..k-1 in the given order. */
	public PreferenceGraph getSubgraph(int[] objects) {
		PreferenceGraph subgraph = new PreferenceGraph(objects.length, useAtLeastRelations, useAtMostRelations);
		copy(atLeastRelations, subgraph.atLeastRelations, objects);
		copy(atMostRelations, subgraph.atMostRelations, objects);
		return subgraph;
	}

	private static void copy(Map<Field, double[][]> from, Map<Field, double[][]> to, int[] objects) {
		for (Map.Entry<Field, double[][]> entry : from.entrySet()) {
			double[][] r = new double[objects.length][objects.length];
			for (int i = 0; i < objects.length; i++)
				for (int j = 0; j < objects.length; j++)
					r[i][j] = entry.getValue()[objects[i]][objects[j]];
			to.put(entry.getKey(), r);
		}
	}

	@SuppressWarnings("unchecked")
	private Map<Field, double[][]>[] bothRelations() {
		return new Map[] { atLeastRelations, atMostRelations };
	}

	@Override
	public Object clone() {
		int[] all = new int[numberOfObjects];
		for (int i = 0; i < numberOfObjects; i++)
			all[i] = i;
		return getSubgraph(all);
	}

	/**
	 * Writes the graph in Graphviz DOT: a node per object (numbered from 1) and an arc per pair of
	 * different objects and relation with a positive degree, labelled "&gt;=grade: degree"
	 * (solid) or "&lt;=grade: degree" (dashed).
	 */
	public void writeDOTPreferenceGraph(String fileName) throws IOException {
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		try {
			out.println("digraph PreferenceGraph {");
			for (int i = 0; i < numberOfObjects; i++)
				out.println("  " + (i + 1) + ";");
			writeArcs(out, atLeastRelations, ">=", "");
			writeArcs(out, atMostRelations, "<=", ", style=dashed");
			out.println("}");
		} finally {
			out.close();
		}
	}

	private void writeArcs(PrintWriter out, Map<Field, double[][]> relations, String relation, String style) {
		int precision = Settings.getInstance().precision;
		for (Map.Entry<Field, double[][]> entry : relations.entrySet())
			for (int i = 0; i < numberOfObjects; i++)
				for (int j = 0; j < numberOfObjects; j++)
					if (i != j && entry.getValue()[i][j] > 0.0)
						out.println("  " + (i + 1) + " -> " + (j + 1) + " [label=\"" + relation + entry.getKey() + ": "
								+ (precision >= 0 ? DoubleRounding.round(entry.getValue()[i][j], precision) : entry.getValue()[i][j])
								+ "\"" + style + "];");
	}
}
