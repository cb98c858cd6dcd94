package pl.prirolio.put.cs.idss.jrs.test;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

/**
 * Class storing results of repeated cross-validations. This is a group class
 * for {@link CrossValidationFoldPaths} class, which itself
 * stores paths of a single fold of cross-validation, so it can be thought of that this
 * class simplifies handling of repeated cross-validations. This class also
 * writes data to files.
 * <p>
 * Cross-validation results are stored in a hash map with results of cross-validation no. {@code i + 1} stored
 * under the key of {@code i}, hence results of the first cross-validation
 * (cross-validation no.&nbsp;1) are stored under key of &quot;0&quot; and
 * results of the last cross-validation are stored under key of
 * &quot;<i>n</i>&nbsp;-&nbsp;1&quot;. The class keeps track of registered
 * (complete and incomplete) cross-validations, their seeds and paths of their folds.
 * <p>
 * {@link RepeatedCrossValidationResults#appendCrossValidationSeedToFile} method appends the seed used for the
 * particular cross-validation to a file, while {@link RepeatedCrossValidationResults#writePathAverages} method
 * overwrites a file with averages of cross-validation paths (averaged across folds, but not cross-validations).
 */
public class RepeatedCrossValidationResults {
	/**
	 * Set of indices of registered cross-validations, which stores both complete and incomplete (see
	 * {@link RepeatedCrossValidationResults#crossValidationIsComplete}) cross-validations.
	 * <p>
	 * Should be accessed through
	 * {@link RepeatedCrossValidationResults#registerCrossValidation},
	 * {@link RepeatedCrossValidationResults#crossValidationIsRegistered} and
	 * {@link RepeatedCrossValidationResults#getRegisteredCrossValidationsCount} methods.
	 */
	private HashSet<Integer> registeredCrossValidationIndices;
	/**
	 * Set of indices of registered incomplete cross-validations, which is subset of all
	 * {@link RepeatedCrossValidationResults#registeredCrossValidationIndices}. This set is possibly
	 * empty.
	 * <p>
	 * Should be accessed through {@link RepeatedCrossValidationResults#registerIncompleteCrossValidation} and
	 * {@link RepeatedCrossValidationResults#crossValidationIsComplete} methods.
	 */
	private HashSet<Integer> registeredIncompleteCrossValidationIndices;
	/**
	 * Hash map with seeds used for performing cross-validations.
	 * The key in the hash map consists of integers storing
	 * indices of cross-validations, from {@code 0} to
	 * (<i>n</i>&nbsp;-&nbsp;1). The values in the hash
	 * map are longs with seed for cross-validation specified
	 * by the key of hash map.
	 * <p>
	 * Should be accessed through {@link RepeatedCrossValidationResults#getCrossValidationSeed} and
	 * {@link RepeatedCrossValidationResults#setCrossValidationSeed} methods.
	 */
	private HashMap<Integer, Long> crossValidationSeeds;
	/**
	 * Hash map with paths of folds extracted during performing cross-validation. The key in the hash map consists
	 * of integers storing indices of cross-validations, from {@code 0} to (<i>n</i>&nbsp;-&nbsp;1). The values in
	 * the hash map are again hash maps. The keys in the later hash map are integers storing indices of a folds within
	 * a cross-validation, their values are {@link CrossValidationFoldPaths} objects, which actually store paths for
	 * the fold.
	 * <p>
	 * Should be accessed through {@link RepeatedCrossValidationResults#getCrossValidationFoldPaths} and
	 * {@link RepeatedCrossValidationResults#setCrossValidationFoldPaths} methods.
	 */
	private HashMap<Integer, HashMap<Integer, CrossValidationFoldPaths>> crossValidationFoldPaths;

	/**
	 * Constructs an object for storing {@link CrossValidationFoldPaths} objects for particular
	 * folds from the cross-validations.
	 */
	public RepeatedCrossValidationResults() {
		registeredCrossValidationIndices = new HashSet<Integer>();
		registeredIncompleteCrossValidationIndices = new HashSet<Integer>();
		crossValidationSeeds = new HashMap<Integer, Long>();
		crossValidationFoldPaths = new HashMap<Integer, HashMap<Integer, CrossValidationFoldPaths>>();
	}

	/**
	 * Registers the particular cross-validation, allowing its data to be set through
	 * {@code setCrossValidationSeed} and {@code setCrossValidationFoldPaths} methods and its seed to be written
	 * through {@code appendCrossValidationSeedToFile} method.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation to register.
	 */
	public void registerCrossValidation(int crossValidationIndex) {
		// Registering an index already present has no effect, since the set ignores duplicates.
		registeredCrossValidationIndices.add(crossValidationIndex);
	}

	/**
	 * Registers the particular cross-validation as incomplete, marking it as registered and not complete. This results
	 * in {@link RepeatedCrossValidationResults#crossValidationIsComplete} method returning <tt>false</tt> for it.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation to register as incomplete.
	 */
	public void registerIncompleteCrossValidation(int crossValidationIndex) {
		// Registering first keeps the incomplete set a subset of the registered set, which
		// writePathAverages relies on when sizing its array.
		registerCrossValidation(crossValidationIndex);
		registeredIncompleteCrossValidationIndices.add(crossValidationIndex);
	}

	/**
	 * Returns information if the particular cross-validation is registered. Returns flag for both complete and
	 * incomplete registered cross-validations.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation to check.
	 *
	 * @return <tt>true</tt> if the particular cross-validation is registered, <tt>false</tt> otherwise.
	 */
	public boolean crossValidationIsRegistered(int crossValidationIndex) {
		return registeredCrossValidationIndices.contains(crossValidationIndex);
	}

	/**
	 * Gets seed used for particular cross-validation.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation for which seed should be obtained.
	 *
	 * @return Seed used for cross-validation.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation is not registered or the seed for the cross-validation is not specified.
	 */
	public long getCrossValidationSeed(int crossValidationIndex) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		// The index is boxed once and reused for the containsKey and get lookups.
		Integer crossValidationIndexObject = crossValidationIndex;
		if (crossValidationSeeds.containsKey(crossValidationIndexObject)) {
			return crossValidationSeeds.get(crossValidationIndexObject);
		} else {
			throw new ValueNotFoundException("There is no seed stored for the cross-validation no. "
					+ crossValidationIndex);
		}
	}

	/**
	 * Sets seed to use for particular cross-validation.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation for which seed is set.
	 * @param seed
	 * 		Seed to use for particular cross-validation.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation no. {@code crossValidationIndex}
	 * 		is not yet registered.
	 */
	public void setCrossValidationSeed(int crossValidationIndex, long seed) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		// A later call for the same index replaces the earlier seed.
		crossValidationSeeds.put(crossValidationIndex, seed);
	}

	/**
	 * Returns {@link CrossValidationFoldPaths} object describing collection of paths stored in the particular fold of
	 * cross-validation.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation from which paths are obtained.
	 * @param foldIndex
	 * 		Index of fold from within cross-validation from which paths are obtained.
	 *
	 * @return Object describing collection of paths stored in the particular fold of
	 * cross-validation. If no such object exists, returns <tt>null</tt> value.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation no. {@code crossValidationIndex}
	 * 		is not yet registered.
	 */
	protected CrossValidationFoldPaths getCrossValidationFoldPaths(int crossValidationIndex, int foldIndex) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		Integer crossValidationIndexObject = crossValidationIndex;
		if (crossValidationFoldPaths.containsKey(crossValidationIndexObject)) {
			Integer foldIndexObject = foldIndex;
			if (crossValidationFoldPaths.get(crossValidationIndexObject).containsKey(foldIndexObject)) {
				return crossValidationFoldPaths.get(crossValidationIndexObject).get(foldIndexObject);
			}
		}

		// null covers both a cross-validation with no folds stored and a missing fold index.
		return null;
	}

	/**
	 * Sets {@link CrossValidationFoldPaths} object describing collection of paths stored in the particular fold of
	 * cross-validation.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation for which paths are set.
	 * @param foldIndex
	 * 		Index of fold from within cross-validation for which paths are set.
	 * @param crossValidationFoldPaths
	 * 		Paths from particular fold.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation no. {@code crossValidationIndex}
	 * 		is not yet registered.
	 */
	public void setCrossValidationFoldPaths(int crossValidationIndex, int foldIndex, CrossValidationFoldPaths crossValidationFoldPaths) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		Integer crossValidationIndexObject = crossValidationIndex;
		// The inner map for a cross-validation is created on its first fold. Setting the same fold
		// again replaces its paths.
		if (this.crossValidationFoldPaths.containsKey(crossValidationIndexObject)) {
			(this.crossValidationFoldPaths.get(crossValidationIndexObject)).put(foldIndex, crossValidationFoldPaths);
		} else {
			HashMap<Integer, CrossValidationFoldPaths> tempHashMap = new HashMap<Integer, CrossValidationFoldPaths>();
			tempHashMap.put(foldIndex, crossValidationFoldPaths);

			this.crossValidationFoldPaths.put(crossValidationIndexObject, tempHashMap);
		}
	}

	/**
	 * Returns number of registered cross-validations. Returns number for both complete and incomplete registered
	 * cross-validations.
	 *
	 * @return Number of registered cross-validations.
	 */
	public int getRegisteredCrossValidationsCount() {
		return registeredCrossValidationIndices.size();
	}

	/**
	 * Returns set with indices of registered cross-validations. Returned object is merely a reference to the original
	 * object, so it should not be changed through the reference.
	 *
	 * @return Indices of registered cross-validations.
	 */
	public HashSet<Integer> getRegisteredCrossValidationIndices() {
		// This returns the live set, so changes made through it bypass the registration rules.
		return registeredCrossValidationIndices;
	}

	/**
	 * Returns number of folds with paths set for the particular cross-validation or -1 if no fold paths are
	 * available.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation for which number of folds should be obtained.
	 *
	 * @return Number of folds used for the particular cross-validation.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation no. {@code crossValidationIndex}
	 * 		is not yet registered.
	 */
	public int getFoldsCount(int crossValidationIndex) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		Integer crossValidationIndexObject = crossValidationIndex;
		if (crossValidationFoldPaths.containsKey(crossValidationIndexObject)) {
			// This counts stored folds, not the highest fold index. Folds stored at {0, 2} give 2.
			return crossValidationFoldPaths.get(crossValidationIndexObject).size();
		} else {
			// The value -1 distinguishes a registered cross-validation with no fold paths stored
			// from one with folds.
			return -1;
		}
	}

	/**
	 * Gets number of paths used in cross-validations in repeated cross-validation calculations, taken from the
	 * first fold of the first registered cross-validation returned by the set iterator.
	 *
	 * @return Number of paths in each cross-validation or 0 if there is no registered cross-validation or its first
	 * fold has no paths set.
	 */
	public int getPathsCount() {
		int result = 0;

		if (registeredCrossValidationIndices.size() > 0) {
			Iterator<Integer> iterator = registeredCrossValidationIndices.iterator();
			// The "first" index is whichever one the HashSet iterator returns first, not
			// necessarily the lowest.
			Integer crossValidationIndexObject = iterator.next();

			// Only fold 0 is consulted. The result is 0 if that cross-validation has no fold 0
			// set.
			Integer foldIndexObject = 0;
			if (crossValidationFoldPaths.containsKey(crossValidationIndexObject) && crossValidationFoldPaths.get(crossValidationIndexObject).containsKey(foldIndexObject)) {
				result = (crossValidationFoldPaths.get(crossValidationIndexObject).get(foldIndexObject).getNumberOfPaths());
			}
		}

		return result;
	}

	/**
	 * Appends line with cross-validation seed to {@code filePath} file.
	 *
	 * @param filePath
	 * 		Path of the file to which data is appended. If the file exists, it is
	 * being reused and the entries are appended at the end of file, otherwise
	 * new file is created.
	 * @param crossValidationIndex
	 * 		Index of cross-validation for which seed should be saved.
	 * @throws java.io.IOException
	 * 		If there is a problem with creating or writing to the file.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * 		If the cross-validation no. {@code crossValidationIndex}
	 * 		is not yet registered or has no seed stored.
	 */
	public void appendCrossValidationSeedToFile(String filePath, int crossValidationIndex) throws IOException {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		PrintWriter out = null;
		try {
			// true opens the file in append mode, so repeated calls accumulate one line per call.
			out = new PrintWriter(new BufferedWriter(new FileWriter(filePath, true)));
		} catch (IOException exception) {
			// The cause is dropped, and only the file path is reported.
			throw new IOException("File " + filePath + " cannot be opened for write.");
		}

		try {
			StringBuilder stringBuilder = new StringBuilder();
			// The key is 1-based: index 0 is written as "seed_1=<seed>".
			stringBuilder.append("seed_").append(crossValidationIndex+1).append("=")
					.append(getCrossValidationSeed(crossValidationIndex));

			out.println(stringBuilder.toString());
		} finally {
			out.close();
		}
	}

	/**
	 * Writes the averages of paths in a destination CSV file defined by {@code filePath} in specific format.
	 * <p>
	 * The first row contains column headings. Each following row corresponds to a successive path and starts with
	 * its short description, taken from the first fold of the first complete cross-validation.
	 * <p>
	 * Columns correspond to pairs of consecutive cross-validations and errors, and values in them represent
	 * averages of errors for each path across particular cross-validation folds. Incomplete cross-validations are
	 * marked with question marks, and not registered cross-validations are left empty.
	 * <p>
	 * Output is rounded to {@link Settings#precision} decimal places if that value is not negative.
	 *
	 * @param filePath
	 * 		Path of the file to which data is written. If the file exists, it is overwritten, otherwise new file is
	 * 		created.
	 * @param numberOfAllCrossValidations
	 * 		The number of all cross-validations to be used for repeated cross-validations.
	 * @param lineOfHeadings
	 * 		Text written before lines of cross-validations averages values in file. If <tt>null</tt>, nothing is
	 * 		written before them.
	 * @return Returns {@code true} if the file was written, {@code false} if there is no registered complete
	 * 		cross-validation.
	 * @throws java.io.IOException
	 * 		If there is a problem with creating or writing to the file.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.InvalidValueException
	 * 		If number of registered cross-validations is greater than {@code numberOfAllCrossValidations}.
	 */
	public boolean writePathAverages(String filePath, int numberOfAllCrossValidations, String lineOfHeadings) throws IOException {

		// This compares counts only and does not check that each registered index is below
		// numberOfAllCrossValidations.
		if (getRegisteredCrossValidationsCount() > numberOfAllCrossValidations) {
			throw new InvalidValueException("Number of registered cross-validations is greater than"
					+ " the number of all cross-validations.");
		}

		PrintWriter out = null;

		// The incomplete set is always a subset of the registered set, because
		// registerIncompleteCrossValidation registers the index first, so this difference is the
		// number of complete cross-validations. If it is zero the method returns before any file
		// is opened, and an existing file is left as it was.
		int [] registeredCompleteCVIndices = new int [registeredCrossValidationIndices.size()-registeredIncompleteCrossValidationIndices.size()];
		if (registeredCompleteCVIndices.length == 0) {
			return false;
		}

		Iterator<Integer> iterator = registeredCrossValidationIndices.iterator();
		int index = 0;
		while (iterator.hasNext()) {
			Integer cvIndex = iterator.next();
			if (!registeredIncompleteCrossValidationIndices.contains(cvIndex)) {
				registeredCompleteCVIndices[index++] = cvIndex;
			}
		}

		// HashSet iteration order is unspecified, so sorting makes element 0 the lowest complete
		// index. For example, registered {0, 2, 3} with incomplete {2} gives the sorted array [0,
		// 3].
		Arrays.sort(registeredCompleteCVIndices);

		// Path count, error count, error names and path descriptions all come from fold 0 of the
		// lowest complete cross-validation. Every other complete cross-validation is assumed to
		// match them. That fold must be set and hold at least one path; otherwise the lookup
		// returns null or getPath(0) fails.
		int numberOfPaths = (getCrossValidationFoldPaths(registeredCompleteCVIndices[0], 0)).getNumberOfPaths();
		int numberOfErrors = (getCrossValidationFoldPaths(registeredCompleteCVIndices[0], 0)).getPath(0).getErrors().length;

		HashMap<Integer, double [][]> cvAvgPathErrorsList = new HashMap<Integer, double [][]>();

		// Only indices 0 to numberOfAllCrossValidations - 1 are averaged and written. The check
		// above compares counts only, so a registered index at or above that bound is silently
		// left out.
		for (int crossValidationIndex = 0; crossValidationIndex < numberOfAllCrossValidations; crossValidationIndex++) {
			if (crossValidationIsRegistered(crossValidationIndex) && crossValidationIsComplete(crossValidationIndex)) {
				// The divisor is the number of folds stored, and folds are read as indices 0 to
				// count - 1. Every complete cross-validation must have its folds stored under
				// consecutive indices starting at 0.
				int numberOfFolds = getFoldsCount(crossValidationIndex);

				double[][] cvAvgPathErrors = new double[numberOfPaths][numberOfErrors];

				for (int pathIndex = 0; pathIndex < numberOfPaths; pathIndex++) {
					for (int errorIndex = 0; errorIndex < numberOfErrors; errorIndex++) {
						cvAvgPathErrors[pathIndex][errorIndex] = 0;
					}
				}

				for (int foldIndex = 0; foldIndex < numberOfFolds; foldIndex++) {
					for (int pathIndex = 0; pathIndex < numberOfPaths; pathIndex++) {
						for (int errorIndex = 0; errorIndex < numberOfErrors; errorIndex++) {
							// Each fold must hold at least numberOfPaths paths, each with at least
							// numberOfErrors errors, in the same order as the reference fold.
							cvAvgPathErrors[pathIndex][errorIndex] += (getCrossValidationFoldPaths(crossValidationIndex, foldIndex)).getPath(pathIndex).getErrors()[errorIndex];
						}
					}
				}

				for (int pathIndex = 0; pathIndex < numberOfPaths; pathIndex++) {
					for (int errorIndex = 0; errorIndex < numberOfErrors; errorIndex++) {
						// Worked example: three folds with errors 0.1, 0.2 and 0.3 for one path
						// sum to 0.6, giving an average of 0.2.
						cvAvgPathErrors[pathIndex][errorIndex] /= numberOfFolds;
					}
				}

				cvAvgPathErrorsList.put(crossValidationIndex, cvAvgPathErrors);
			}
		}

		StringBuilder stringBuilder = new StringBuilder();
		String[] errorsNames = (getCrossValidationFoldPaths(registeredCompleteCVIndices[0], 0)).getPath(0).getErrorsNames();
		// When the reference path has no error names, generated names err-1, err-2, and so on are
		// used. When names are present, the array must have at least numberOfErrors entries.
		boolean useErrorsNames = (errorsNames != null);
		for (int crossValidationIndex = 0; crossValidationIndex < numberOfAllCrossValidations; crossValidationIndex++) {
			for (int errorIndex = 0; errorIndex < numberOfErrors; errorIndex++) {
				// Headings follow the pattern cv-<1-based index>/<error name>. For example, two
				// cross-validations and two unnamed errors give
				// "cv-1/err-1;cv-1/err-2;cv-2/err-1;cv-2/err-2".
				stringBuilder.append("cv-").append(crossValidationIndex + 1).append("/");
				if (useErrorsNames) {
					stringBuilder.append(errorsNames[errorIndex]);
				} else {
					stringBuilder.append("err-").append((errorIndex + 1));
				}

				if (errorIndex < numberOfErrors - 1) {
					stringBuilder.append(";");
				}
			}
			// A separator goes only between cross-validation groups, with none after the last.
			if (crossValidationIndex < numberOfAllCrossValidations - 1) {
				stringBuilder.append(";");
			}
		}

		stringBuilder.append(System.getProperty("line.separator"));


		boolean roundDecimals;
		int precision;

		// A negative precision turns rounding off, and values are then written with default double
		// formatting.
		if (Settings.getInstance().precision < 0) {
			roundDecimals = false;
			precision = 0;
		} else {
			roundDecimals = true;
			precision = Settings.getInstance().precision;
		}

		CrossValidationFoldPaths crossValidationFoldPaths = getCrossValidationFoldPaths(registeredCompleteCVIndices[0], 0);

		for (int pathIndex = 0; pathIndex < numberOfPaths; pathIndex++) {
			stringBuilder.append((crossValidationFoldPaths).getPath(pathIndex).getShortDescription());

			for (int crossValidationIndex = 0; crossValidationIndex < numberOfAllCrossValidations; crossValidationIndex++) {
				for (int errorIndex = 0; errorIndex < numberOfErrors; errorIndex++) {
					// Every value cell is preceded by ";" so the description stays the first cell.
					// An unregistered cross-validation yields empty cells and an incomplete one
					// yields "?", keeping each column aligned with its heading.
					if (crossValidationIsRegistered(crossValidationIndex)) {
						if (crossValidationIsComplete(crossValidationIndex)) {
							// An entry exists here for every registered complete index in range,
							// because the averaging loop above used the same condition.
							stringBuilder.append(";")
									.append((roundDecimals ? DoubleRounding.round(cvAvgPathErrorsList.get(crossValidationIndex)[pathIndex][errorIndex], precision) : cvAvgPathErrorsList.get(crossValidationIndex)[pathIndex][errorIndex]));
						} else {
							stringBuilder.append(";").append("?");
						}
					} else {
						stringBuilder.append(";");
					}
				}
			}

			stringBuilder.append(System.getProperty("line.separator"));
		}

		// The file is opened only after the whole content has been built, so an exception thrown
		// earlier leaves any existing file untouched. Passing false to FileWriter truncates the
		// file.
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(filePath, false)));

			if (lineOfHeadings != null) {
				// The text is written with print, not println, so it needs its own trailing line
				// separator to sit on a separate line.
				out.print(lineOfHeadings);
			}

			// The content already ends with a line separator, so println leaves an empty last
			// line.
			out.println(stringBuilder.toString());
		} catch (IOException exception) {
			// The original exception is replaced, keeping only the file path in the message.
			throw new IOException("File " + filePath + " cannot be opened for write.");
		} finally {
			if (out != null) {
				out.close();
			}
		}

		return true;
	}

	/**
	 * Gets information if the particular cross-validation is complete, i.e., information if
	 * {@code registerIncompleteCrossValidation} was not called for the particular cross-validation.
	 *
	 * @param crossValidationIndex
	 * 		Index of cross-validation to check.
	 *
	 * @return <tt>true</tt> if the particular cross-validation is complete, <tt>false</tt> otherwise.
	 * @throws pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException
	 * If {@code crossValidationIndex} is not registered.
	 */
	public boolean crossValidationIsComplete(int crossValidationIndex) {
		if (!crossValidationIsRegistered(crossValidationIndex)) {
			throw new ValueNotFoundException("Cross-validation no. " + crossValidationIndex + " is not registered.");
		}

		// Reached only for registered indices, so false here means the index was marked
		// incomplete.
		return !registeredIncompleteCrossValidationIndices.contains(crossValidationIndex);
	}
}
