/*
 * Checks array helpers (shuffle, toPrimitive, max and min with ties), NaN-aware and signed number
 * comparisons, the equal-length assertion, and the tab-separated, locale-aware
 * FormattedStringBuilder.
 */
package pl.prirolio.put.util.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Random;

import org.junit.Test;

import pl.prirolio.put.util.ArrayAssert;
import pl.prirolio.put.util.random.UniformRandom;

public class LangTest {

	@Test
	public void shuffleKeepsTheElements() {
		Integer[] objects = new Integer[20];
		int[] ints = new int[20];
		for (int i = 0; i < 20; i++)
			objects[i] = ints[i] = i;
		int[] sorted = ints.clone();
		ArrayUtils.shuffle(objects);
		// The seed 1 makes this shuffle repeatable, so the assertion that it moved something holds
		// on every run. Sorting both arrays back to 0..19 shows each shuffle is a permutation.
		ArrayUtils.shuffle(ints, new UniformRandom(new Random(1)));
		assertFalse(Arrays.equals(sorted, ints));
		Arrays.sort(objects);
		Arrays.sort(ints);
		assertArrayEquals(sorted, ints);
		assertArrayEquals(sorted, ArrayUtils.toPrimitive(objects));
	}

	@Test
	public void maxAndMinKeepTheEarliestOfEqualElements() {
		assertEquals(7, ArrayUtils.max(new Integer[] { 3, 7, 1, 7 }));
		assertEquals(1, ArrayUtils.min(new Integer[] { 3, 7, 1, 7 }));
		Comparator<String> byLength = Comparator.comparingInt(String::length);
		String[] words = { "bb", "aa", "c", "d" };
		// Both of length 2, bb wins the tie over aa as the earlier one; likewise c beats d for
		// min.
		assertEquals("bb", ArrayUtils.max(words, byLength));
		assertEquals("c", ArrayUtils.min(words, byLength));
	}

	@Test
	public void numberComparisons() {
		assertTrue(NumberUtils.compareNaNSmallest(Double.NaN, -1e300) < 0);
		assertTrue(NumberUtils.compareNaNLargest(Double.NaN, 1e300) > 0);
		// -0.0 orders below 0.0, and NaN sits below -1e300 or above 1e300 depending on the method.
		assertTrue(NumberUtils.compareNaNSmallest(-0.0, 0.0) < 0);
		assertTrue(NumberUtils.compareNaNSmallest(Float.NaN, 1f) < 0);
		// Comparing Integer.MIN_VALUE with 1 must come out negative, which a subtraction would
		// overflow.
		assertTrue(NumberUtils.compare(Integer.MIN_VALUE, 1) < 0);
		assertTrue(NumberUtils.compare(Long.MAX_VALUE, -1L) > 0);
		assertTrue(NumberUtils.isInaccurate(Double.POSITIVE_INFINITY));
		assertFalse(NumberUtils.isInaccurate(1.5f));
	}

	@Test(expected = RuntimeException.class)
	public void unequalLengthsAreRefused() {
		ArrayAssert.assertEqualLengths(new int[2], new int[2], new int[3]);
	}

	@Test
	public void formattedLinesAreTabSeparated() throws Exception {
		FormattedStringBuilder b = new FormattedStringBuilder(Locale.US);
		// Trace: 12345.6 gives 1.235E4 and the longs 10000000 and -1000000 give 1.000E7 and
		// -1.000E6, while the boxed 42 stays 42. ("ab", 1) gives ab padded to seven characters,
		// and %.1f rounds 0.25 half up to 0.3. endLine adds the line separator after the last tab.
		b.append("a").append(12345.6).append(10000000L).append(-1000000L).append((Object) 42).append("ab", 1)
				.appendf("%.1f", 0.25).endLine();
		assertEquals("a\t1.235E4\t1.000E7\t-1.000E6\t42\tab     \t0.3\t" + System.lineSeparator(), b.toString());
		StringWriter w = new StringWriter();
		// flush hands the text to the writer and leaves the builder empty.
		b.flush(w);
		assertEquals("", b.toString());
		// The German locale uses a comma as the decimal separator, so 1.5 becomes 1,500E0.
		assertEquals("1,500E0\t", new FormattedStringBuilder(Locale.GERMANY).append(1.5).toString());
	}
}
