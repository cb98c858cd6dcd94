/*
 * Extends commons-lang NumberUtils with comparisons that order NaN first or last, NaN-or-infinity
 * checks, and three-way compares for int and long.
 */
package pl.prirolio.put.util.lang;

@SuppressWarnings("deprecation")
public class NumberUtils extends org.apache.commons.lang.math.NumberUtils {

	public static int compareNaNLargest(double lhs, double rhs) {
		// The inherited compare treats NaN as greater than every other value, so NaN sorts last.
		return compare(lhs, rhs);
	}

	public static int compareNaNSmallest(double lhs, double rhs) {
		// Negating both inputs reverses the order of ordinary numbers while NaN stays largest, and
		// negating the result restores ascending order with NaN now smallest. For example, for 1
		// and 2, compare(-1, -2) is 1, so the result is -1.
		return -compare(-lhs, -rhs);
	}

	public static int compareNaNLargest(float lhs, float rhs) {
		return compare(lhs, rhs);
	}

	public static int compareNaNSmallest(float lhs, float rhs) {
		return -compare(-lhs, -rhs);
	}

	public static boolean isInaccurate(double value) {
		// Only NaN and the two infinities count as inaccurate; every finite value, including zero,
		// passes.
		if (Double.isNaN(value) || Double.isInfinite(value))
			return true;
		return false;
	}

	public static boolean isInaccurate(float value) {
		if (Float.isNaN(value) || Float.isInfinite(value))
			return true;
		return false;
	}

	public static int compare(int lhs, int rhs) {
		// Explicit comparisons avoid subtraction, which could overflow when the values are far
		// apart.
		return lhs > rhs ? 1 : (lhs < rhs ? -1 : 0);
	}

	public static int compare(long lhs, long rhs) {
		return lhs > rhs ? 1 : (lhs < rhs ? -1 : 0);
	}
}
