/*
 * Numerical first derivatives of evenly spaced samples with step delta_x. Forward differences
 * return one value fewer than the input, while central differences keep the input length.
 */
package pl.prirolio.put.math.numerical;

public class Differentiation {

	public static double[] forwardDiverative(double delta_x, double[] f) {
		checkParams(delta_x, f);
		double[] f_dot = new double[f.length - 1];
		for (int i = 0; i < f_dot.length; i++)
			f_dot[i] = (f[i + 1] - f[i]) / delta_x;
		return f_dot;
	}

	public static double[] centralDiverative(double delta_x, double[] f) {
		checkParams(delta_x, f);
		double[] f_dot = new double[f.length];

		int last = f_dot.length - 1;
		// The endpoints lack a neighbour on one side, so they fall back to one-sided differences.
		// For example, f = {0, 1, 4} with delta_x 1 gives {1, 2, 3}.
		f_dot[0] = (f[1] - f[0]) / delta_x;
		f_dot[last] = (f[last] - f[last - 1]) / delta_x;

		double double_delta_x = 2 * delta_x;

		for (int i = 1; i < last; i++)
			f_dot[i] = (f[i + 1] - f[i - 1]) / double_delta_x;
		return f_dot;
	}

	private static void checkParams(double delta_x, double[] f) {
		// Both methods need a non-zero step and at least two samples; a null array throws
		// NullPointerException here.
		if (delta_x != 0 && f.length >= 2)
			return;
		throw new IllegalArgumentException();
	}
}
