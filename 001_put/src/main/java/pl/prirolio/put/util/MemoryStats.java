/*
 * Prints the JVM's free, maximum and total memory to standard output in whole megabytes.
 */
package pl.prirolio.put.util;

public class MemoryStats {

	private static final int BYTES_IN_MB = 1048576;

	public static void printMemoryStats() {
		// This is integer division and truncates, so 1.9 MB prints as 1.
		System.out
				.println("free [MB] = " + Runtime.getRuntime().freeMemory()
						/ BYTES_IN_MB);
		System.out.println("max  [MB] = " + Runtime.getRuntime().maxMemory()
				/ BYTES_IN_MB);
		System.out.println("total[MB] = " + Runtime.getRuntime().totalMemory()
				/ BYTES_IN_MB);
	}
}
