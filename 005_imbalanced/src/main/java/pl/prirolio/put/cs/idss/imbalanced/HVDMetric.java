/*
 * Computes a heterogeneous distance between two instances of one data set. The constructor scans
 * the data once: for each nominal attribute it counts how often every value occurs with each
 * class, and for each numeric attribute it stores the standard deviation. calculateDistance then
 * sums a squared per-attribute distance over all non-class attributes, using those statistics, and
 * takes the square root. The statistics are not recomputed if the data set changes later.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import weka.core.Attribute;
import weka.core.Instance;
import weka.core.Instances;
import weka.experiment.Stats;

public class HVDMetric {

	private class ValueStats {
		double p_stdDev = 0;// standard deviation for continuous attributes
		/**
		 * Indexed [value][class]; the extra last column holds the value's total over all classes.
		 */
		int[][] p_counter = null;// value/class counter
		// for nominal attributes
	}

	/**
	 * One entry per attribute; the class attribute's slot stays null.
	 */
	private ValueStats[] p_valueStats = null;
	private Instances p_instances = null;

	public HVDMetric(Instances instances) {
		p_instances = instances;
		p_valueStats = new ValueStats[p_instances.numAttributes()];

		for (int a = 0; a < p_valueStats.length; a++) {
			if (a == instances.classIndex())
				continue;
			p_valueStats[a] = new ValueStats();

			Attribute attr = instances.attribute(a);
			if (attr.isNominal())
				p_valueStats[a].p_counter = new int[attr.numValues()][instances
						.numClasses() + 1];
			if (attr.isNominal()) {
				for (int i = 0; i < instances.numInstances(); i++) {
					Instance inst = instances.instance(i);
					// skip instances with missing value of the attribute or of
					// the class
					if (inst.classIsMissing() || inst.isMissing(a))
						continue;
					int v = (int) inst.value(a);
					// Rows with a missing class are skipped, so a value seen only with a missing
					// class keeps a total of 0.
					p_valueStats[a].p_counter[v][(int) inst.classValue()]++;
					p_valueStats[a].p_counter[v][instances.numClasses()]++;
				}
			} else if (attr.isNumeric()) {
				Stats stats = instances.attributeStats(a).numericStats;
				p_valueStats[a].p_stdDev = stats.stdDev;
			}
		}

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		Attribute classAttr = p_instances.classAttribute();
		for (int a = 0; a < p_instances.numAttributes(); a++) {
			if (a == p_instances.classIndex())
				continue;
			Attribute attr = p_instances.attribute(a);
			sb.append(String.format("\n%s\n", attr.name()));
			if (attr.isNominal()) {
				for (int v = 0; v < attr.numValues(); v++)
					sb.append(String.format("\t%s", attr.value(v)));
				sb.append("\n");
				for (int c = 0; c < p_instances.numClasses(); c++) {
					sb.append(String.format("%s\t", classAttr.value(c)));
					for (int v = 0; v < attr.numValues(); v++)
						sb.append(String.format("\t%d",
								p_valueStats[a].p_counter[v][c]));
					sb.append("\n");
				}
			} else if (attr.isNumeric())
				sb.append(String.format("stdDev = %f\n",
						p_valueStats[a].p_stdDev));
		}

		return sb.toString();
	}

	/**
	 * A missing value on either side adds the maximum of 1 for that attribute; attributes that are
	 * neither nominal nor numeric add 0.
	 */
	public double calculateDistance(int i1, int i2) {
		double d = 0;
		for (int a = 0; a < p_instances.numAttributes(); a++) {
			if (a == p_instances.classIndex())
				continue;

			// if any of examined values are missing, distance is equal to 1.
			if (p_instances.instance(i1).isMissing(a)
					|| p_instances.instance(i2).isMissing(a))
				d += 1;
			else
				d += calculateDistance(a, p_instances.instance(i1).value(a),
						p_instances.instance(i2).value(a));
		}
		return Math.sqrt(d);
	}

	private double calculateDistance(int a, double val1, double val2) {
		double d = 0;

		ValueStats valStats = p_valueStats[a];
		Attribute attr = p_instances.attribute(a);
		if (attr.isNominal()) {
			int v1 = (int) val1;
			int v2 = (int) val2;
			// A value with total 0 contributes a zero probability vector. With two classes, counts
			// [3,1] and [0,2] give distributions (0.75,0.25) and (0,1), so d is sqrt(1.125), about
			// 1.06, and 1.125 is returned.
			double num1 = valStats.p_counter[v1][p_instances.numClasses()];
			double num2 = valStats.p_counter[v2][p_instances.numClasses()];
			for (int c = 0; c < p_instances.numClasses(); c++) {
				d += Math.pow((num1 > 0 ? valStats.p_counter[v1][c] / num1 : 0)
						- (num2 > 0 ? valStats.p_counter[v2][c] / num2 : 0), 2.0);
			}
			d = Math.sqrt(d);
		} else if (attr.isNumeric()) {
			// The difference is scaled by four standard deviations and capped at 1: with stdDev 2,
			// values 1 and 5 give 0.5, returned as 0.25. A zero deviation falls back to 0 for
			// equal values and 1 otherwise.
			if (valStats.p_stdDev > 0)
				d = Math.min(1, Math.abs(val1 - val2) / (4 * valStats.p_stdDev));
			else
				d = (val1 != val2) ? 1 : 0;
		}
		// Returned squared so the caller can add the terms and take one root.
		return Math.pow(d, 2.0);
	}

}
