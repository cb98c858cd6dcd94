/*
 * Factory methods that build error-based metrics from the composed estimators named sum-abs,
 * root-sum-square and max-abs, plus a general p form. Each has an overload with weights that it
 * passes through, and a null weight array means unweighted.
 */
package pl.prirolio.put.math.metric;

import org.apache.commons.math3.stat.descriptive.summary.Sum;

import pl.prirolio.put.math.error.ComposedErrorEstimator;
import pl.prirolio.put.math.error.ComposedErrorEstimators;
import pl.prirolio.put.math.function.AbsFunction;
import pl.prirolio.put.math.function.Function;
import pl.prirolio.put.math.function.FunctionChain;
import pl.prirolio.put.math.function.PowerFunction;

public class ErrorBasedMetrics {

	public static Metric createP1Metric() {
		return createP1Metric(null);
	}

	public static Metric createP1Metric(double[] weights) {
		return new ErrorBasedMetric(
				ComposedErrorEstimators.createSumAbsEstimator(), weights);
	}

	public static Metric createP2Metric() {
		return createP2Metric(null);
	}

	public static Metric createP2Metric(double[] weights) {
		return new ErrorBasedMetric(
				ComposedErrorEstimators.createRootSumSquareEstimator(), weights);
	}

	public static Metric createPInfMetric() {
		return createPInfMetric(null);
	}

	public static Metric createPInfMetric(double[] weights) {
		return new ErrorBasedMetric(
				ComposedErrorEstimators.createMaxAbsEstimator(), weights);
	}

	public static Metric createPnMetric(double p) {
		return createPnMetric(p, null);
	}

	/**
	 * Assembles the p form from parts: a chain of absolute value and power p, a power 1/p and a
	 * commons-math Sum. A p of 0 makes 1.0 / p infinite.
	 */
	public static Metric createPnMetric(double p, double[] weights) {
		Function differenceFunction = new FunctionChain(AbsFunction.INSTANCE,
				new PowerFunction(p));
		return new ErrorBasedMetric(new ComposedErrorEstimator(differenceFunction,
				new PowerFunction(1.0 / p), new Sum()), weights);
	}
}
