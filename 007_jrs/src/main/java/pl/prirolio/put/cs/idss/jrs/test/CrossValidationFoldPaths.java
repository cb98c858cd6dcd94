/*
 * Collects one fold's calculation paths in the order they are added, so callers read them by index
 * from 0 to getNumberOfPaths minus one.
 */
package pl.prirolio.put.cs.idss.jrs.test;

import java.util.ArrayList;

/**
 * The calculation paths of one fold of a cross-validation.
 */
public class CrossValidationFoldPaths {
	private final ArrayList<CrossValidationFoldPath> paths = new ArrayList<CrossValidationFoldPath>();

	public void addPath(CrossValidationFoldPath path) {
		paths.add(path);
	}

	public int getNumberOfPaths() {
		return paths.size();
	}

	/**
	 * An index outside that range makes the list throw IndexOutOfBoundsException.
	 */
	public CrossValidationFoldPath getPath(int index) {
		return paths.get(index);
	}
}
