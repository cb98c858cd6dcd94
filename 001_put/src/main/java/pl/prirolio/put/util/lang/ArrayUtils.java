/*
 * Extends commons-lang ArrayUtils with max and min over object arrays and in-place shuffles of
 * object and int arrays. min reuses max with a reversed comparator. The shuffles without an
 * explicit generator share one global uniform source.
 */
package pl.prirolio.put.util.lang;

import java.util.Comparator;

import org.apache.commons.collections.comparators.ComparableComparator;
import org.apache.commons.collections.comparators.ReverseComparator;

import pl.prirolio.put.util.random.RandomUtils;
import pl.prirolio.put.util.random.UniformRandom;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ArrayUtils extends org.apache.commons.lang.ArrayUtils {

	public static Object max(Object[] array) {
		return max(array, ComparableComparator.getInstance());
	}

	public static Object max(Object[] array, Comparator comparator) {
		// An empty array throws ArrayIndexOutOfBoundsException. On ties the earliest element wins,
		// since only a strictly greater one replaces the candidate.
		Object candidate = array[0];
		for (int i = 1; i < array.length; i++) {
			Object next = array[i];
			if (comparator.compare(next, candidate) > 0)
				candidate = next;
		}
		return candidate;
	}

	public static Object min(Object[] array) {
		return min(array, ComparableComparator.getInstance());
	}

	public static Object min(Object[] array, Comparator comparator) {
		// Reversing the order turns the largest element into the smallest, and ties still keep the
		// earliest element.
		return max(array, new ReverseComparator(comparator));
	}

	private static final UniformRandom uniform = RandomUtils.getGlobalUniform();

	public static void shuffle(Object[] array, UniformRandom uniform) {
		// Walking from the end, each position i swaps with an index r from nextInt(0, i), fixing
		// one slot per step; arrays of length 0 or 1 are left unchanged.
		for (int i = array.length - 1; i > 0; --i) {
			int r = uniform.nextInt(0, i);
			Object temp = array[r];
			array[r] = array[i];
			array[i] = temp;
		}
	}

	public static void shuffle(Object[] array) {
		shuffle(array, uniform);
	}

	public static void shuffle(int[] array, UniformRandom uniform) {
		for (int i = array.length - 1; i > 0; --i) {
			int r = uniform.nextInt(0, i);
			int temp = array[r];
			array[r] = array[i];
			array[i] = temp;
		}
	}

	public static void shuffle(int[] array) {
		shuffle(array, uniform);
	}
}
