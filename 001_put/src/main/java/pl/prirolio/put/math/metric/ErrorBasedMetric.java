/*
 * Measures the distance between two vectors by feeding them to an error estimator and returning
 * its error, weighted per element when a weight array is set.
 */
package pl.prirolio.put.math.metric;

import pl.prirolio.put.math.error.ErrorEstimator;

public class ErrorBasedMetric implements Metric {
	private ErrorEstimator estimator;
	private double[] weights;

	public ErrorBasedMetric(ErrorEstimator estimator) {
		this(estimator, null);
	}

	public ErrorBasedMetric(ErrorEstimator estimator, double[] weights) {
		this.estimator = estimator;
		this.weights = weights;
	}

	public double distance(double[] v1, double[] v2) {
		// The estimator keeps its state between calls, so it is reset before each distance;
		// otherwise the previous pair's error would add into this one.
		estimator.clear();
		if (weights != null)
			estimator.incrementAll(v1, v2, weights);
		else
			estimator.incrementAll(v1, v2);
		return estimator.getError();
	}

	public double[] getWeights() {
		return weights;
	}

	public void setWeights(double[] weights) {
		this.weights = weights;
 	}
}
