/*
 * Declares a single comparison method whose result is a boxed Integer.
 */
package pl.prirolio.put.cs.idss.jrs.core;

public interface ComparableExt<T> {
		
	/**
	 * Returning Integer rather than int lets an implementation return null.
	 */
	Integer compareTo_2(T toCompare);		
		
}
