/*
 * Contract for a distance between two double vectors whose weights can be read and replaced after
 * construction.
 */
package pl.prirolio.put.math.metric;

public interface Metric {
	double distance(double[] input1, double[] input2);

	double[] getWeights();

	void setWeights(double[] weights);
}
