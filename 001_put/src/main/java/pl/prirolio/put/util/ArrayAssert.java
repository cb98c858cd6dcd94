/*
 * Guards that throw an unchecked RuntimeException with the message "Unequal lengths" when two or
 * three double or int arrays differ in length.
 */
package pl.prirolio.put.util;

public class ArrayAssert {

	public static void assertEqualLengths(double[] f1, double[] f2) {
		if (f1.length != f2.length)
			throw new RuntimeException("Unequal lengths");
	}

	public static void assertEqualLengths(double[] f1, double[] f2, double[] f3) {
		// Comparing both other arrays against f1 is enough, because if each matches f1 then all
		// three agree.
		if (f1.length != f2.length || f1.length != f3.length)
			throw new RuntimeException("Unequal lengths");
	}

	public static void assertEqualLengths(int[] f1, int[] f2) {
		if (f1.length != f2.length)
			throw new RuntimeException("Unequal lengths");
	}

	public static void assertEqualLengths(int[] f1, int[] f2, int[] f3) {
		if (f1.length != f2.length || f1.length != f3.length)
			throw new RuntimeException("Unequal lengths");
	}
}
