/*
 * Exercises the math package with small hand-worked numbers: composed error estimators, p-norm
 * metrics, function chains, applying functions to copied or reused arrays, finite-difference
 * derivatives, and geographic distances with degree-minute conversion. Most results must match
 * within EPS; the geographic distances use 1e-6.
 */
package pl.prirolio.put.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import pl.prirolio.put.math.error.ComposedErrorEstimator;
import pl.prirolio.put.math.error.ComposedErrorEstimators;
import pl.prirolio.put.math.error.ErrorEstimator;
import pl.prirolio.put.math.error.RelativeErrorEstimator;
import pl.prirolio.put.math.function.ExponentialFunction;
import pl.prirolio.put.math.function.FunctionChain;
import pl.prirolio.put.math.function.FunctionUtils;
import pl.prirolio.put.math.function.InversionFunction;
import pl.prirolio.put.math.function.NegationFunction;
import pl.prirolio.put.math.function.PolynomialFunction;
import pl.prirolio.put.math.geo.Location;
import pl.prirolio.put.math.geo.LocationUtils;
import pl.prirolio.put.math.metric.ErrorBasedMetrics;
import pl.prirolio.put.math.numerical.Differentiation;

public class MathTest {

	private static final double EPS = 1e-9;

	@Test
	public void errorEstimators() {
		ErrorEstimator rms = ComposedErrorEstimators.createRootMeanSquareEstimator();
		rms.incrementAll(new double[] { 5, 1 }, new double[] { 3, 2 });
		// The differences are 2 and -1, so the squares 4 and 1 average 2.5, and the error is the
		// root of 2.5.
		assertEquals(Math.sqrt(2.5), rms.getError(), EPS);
		assertEquals(2, rms.getN());
		rms.clear();
		// Clearing leaves only this sample: a plain difference of 2 would give an RMS of 2, so the
		// expected 4 depends on the third argument.
		rms.increment(1, 3, 2.0);
		assertEquals(4, rms.getError(), EPS);

		ErrorEstimator relative = new RelativeErrorEstimator(ComposedErrorEstimators.createSumAbsEstimator());
		relative.incrementAll(new double[] { 4, 10 }, new double[] { 3, 15 });
		// The errors are taken relative to the first value: |4 - 3| / 4 = 0.25 and |10 - 15| / 10
		// = 0.5, summed.
		assertEquals(0.25 + 0.5, relative.getError(), EPS);

		ComposedErrorEstimator capped = ComposedErrorEstimators.createMaxAbsEstimator();
		ComposedErrorEstimators.limitateDifference(capped, 3);
		// The absolute differences are 5 and 1; their maximum, 5, is held to the limit of 3.
		capped.incrementAll(new double[] { 10, 0 }, new double[] { 5, 1 }, new double[] { 1, 1 });
		assertEquals(3, capped.getError(), EPS);
	}

	@Test(expected = RuntimeException.class)
	public void estimatorRefusesUnequalLengths() {
		// Arrays of lengths 2 and 3 cannot be paired.
		ComposedErrorEstimators.createMeanNopEstimator().incrementAll(new double[2], new double[3]);
	}

	@Test
	public void metrics() {
		double[] a = { 0, 0 }, b = { 3, -4 };
		// P1 is 3 + 4 = 7, P2 is 5, weights of 2 double P2 to 10, P-infinity is max(3, 4) = 4, and
		// P3 is the cube root of 27 + 64.
		assertEquals(7, ErrorBasedMetrics.createP1Metric().distance(a, b), EPS);
		assertEquals(5, ErrorBasedMetrics.createP2Metric().distance(a, b), EPS);
		assertEquals(10, ErrorBasedMetrics.createP2Metric(new double[] { 2, 2 }).distance(a, b), EPS);
		assertEquals(4, ErrorBasedMetrics.createPInfMetric().distance(a, b), EPS);
		assertEquals(Math.cbrt(91), ErrorBasedMetrics.createPnMetric(3).distance(a, b), EPS);
	}

	@Test
	public void functions() {
		// Coefficients run from the lowest power: 1 + 2·2 + 3·2² = 17.
		assertEquals(17, new PolynomialFunction(new double[] { 1, 2, 3 }).value(2), EPS);
		// The result is 3·2³ = 24.
		assertEquals(24, new PolynomialFunction(3, 3).value(2), EPS);
		// the first function of a chain runs first
		assertEquals(7, new FunctionChain(FunctionUtils.createMultiplicationFunction(2),
				FunctionUtils.createAdditionFunction(1)).value(3), EPS);
		// 2³ = 8, inverted to 0.125, then negated.
		assertEquals(-0.125, new FunctionChain(new ExponentialFunction(2), InversionFunction.INSTANCE,
				NegationFunction.INSTANCE).value(3), EPS);
		double[] args = { 15, -3, 4 };
		// Clamping to [0, 10] maps 15 to 10 and -3 to 0, and leaves 4 unchanged.
		assertArrayEquals(new double[] { 10, 0, 4 },
				FunctionUtils.applyFunction(args, FunctionUtils.createRangeConstrainedFunction(0, 10), true), EPS);
		// With true, the result is a new array and the input keeps its 15.
		assertEquals(15, args[0], EPS);
		// With false, the same array comes back and is overwritten in place.
		assertSame(args, FunctionUtils.applyFunction(args, FunctionUtils.createConstFunction(1), false));
		assertEquals(1, args[0], EPS);
	}

	@Test
	public void derivatives() {
		double[] f = { 0, 1, 4 };
		// Forward differences give 1 - 0 and 4 - 1, one value fewer than the samples.
		assertArrayEquals(new double[] { 1, 3 }, Differentiation.forwardDiverative(1, f), EPS);
		// The inner point gets (4 - 0) / 2 = 2; the two ends get the one-sided differences 1 and
		// 3.
		assertArrayEquals(new double[] { 1, 2, 3 }, Differentiation.centralDiverative(1, f), EPS);
		// Halving the step doubles every value.
		assertArrayEquals(new double[] { 2, 4, 6 }, Differentiation.centralDiverative(0.5, f), EPS);
	}

	@Test(expected = IllegalArgumentException.class)
	public void derivativeNeedsTwoSamples() {
		Differentiation.centralDiverative(1, new double[1]);
	}

	@Test
	public void geography() {
		// With this radius in kilometres, one degree along the equator is R·π/180.
		double earthRadius = 6378.388;
		assertEquals(earthRadius * Math.PI / 180, new Location(0, 0).distanceTo(new Location(0, 1)), 1e-6);
		// Arguments are latitude then longitude, so (0, 10) to the pole at (90, 0) is a quarter
		// circle, R·π/2.
		assertEquals(earthRadius * Math.PI / 2, LocationUtils.distance(0, 10, 90, 0), 1e-6);
		// With true, 52.30 reads as 52 degrees 30 minutes, which is 52.5.
		assertEquals(52.5, new Location(52.30, -16.30, true).getLatitude(), EPS);
		// getX gives the converted longitude, so -16.30 becomes -16.5.
		assertEquals(-16.5, new Location(52.30, -16.30, true).getX(), EPS);
		assertEquals(52.30, LocationUtils.degreesToDDD_MM(52.5), EPS);
		// The same two points, once in decimal degrees and once in degree-minute form, must give
		// one distance.
		assertEquals(LocationUtils.distance(52.5, 16.5, 52.25, 21.0),
				LocationUtils.distance(52.30, 16.30, 52.15, 21.0, true), 1e-6);
	}
}
