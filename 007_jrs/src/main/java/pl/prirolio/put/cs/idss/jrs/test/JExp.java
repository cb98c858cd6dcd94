package pl.prirolio.put.cs.idss.jrs.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.TreeSet;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.output.OM;

/**
 * Base of experiments with repeated cross-validation over data sets, driven by a properties file
 * (.expdef). Keys read here (a value ends at "#"; lists are comma-separated):
 * <ul>
 * <li><code>dataSetsPaths</code> (required): ISF files of the data sets;</li>
 * <li><code>numFolds</code> (required), <code>numCrossValidations</code> (1);</li>
 * <li><code>crossValidationIndices</code>, <code>foldIndices</code>: numbers (from 1) of the
 * cross-validations and folds to run, single numbers or ranges a-b (all);</li>
 * <li><code>useSeeds</code> (false: new seeds, else read from the .seed file),
 * <code>useInverseMode</code> (false: learn on the test part of a fold and test on the rest),
 * <code>writeDataSets</code>, <code>writeRankings</code>, <code>writeErrors</code>,
 * <code>stopAfterGeneratingDataSets</code> (false), <code>precision</code> (-1: no rounding).</li>
 * </ul>
 */
public abstract class JExp {
	protected Properties properties;
	protected Properties experimentStateProperties = null;
	protected Properties seedsProperties = null;
	protected String experimentDirectoryName = null;
	protected String experimentDefinitionFile = null;
	protected String backupDirectoryPathPrefix = "";

	protected String[] dataSetsPaths;
	protected int numFolds;
	protected int numCrossValidations = 1;
	/** Indices (from 0) of the cross-validations and folds to run. */
	protected HashSet<Integer> crossValidationIndices;
	protected HashSet<Integer> foldIndices;
	protected boolean useSeeds = false;
	protected boolean useInverseMode = false;
	protected boolean writeDataSets = false;
	protected boolean writeRankings = false;
	protected boolean writeErrors = false;
	protected boolean stopAfterGeneratingDataSets = false;
	protected int precision = -1;

	private Settings snapshot;

	public JExp(Properties properties) {
		this.properties = properties;
	}

	/** Reads the keys above; false (with a message) when a required one is missing or wrong. */
	protected boolean readParameters() {
		if ((dataSetsPaths = readParameterValues("dataSetsPaths")) == null)
			return false;
		try {
			numFolds = readInteger("numFolds", -1);
			numCrossValidations = readInteger("numCrossValidations", 1);
			precision = readInteger("precision", -1);
		} catch (NumberFormatException exception) {
			OM.println("[ERROR] " + exception.getMessage());
			return false;
		}
		if (numFolds < 2 || numCrossValidations < 1) {
			OM.println("[ERROR] numFolds must be given and at least 2, numCrossValidations at least 1.");
			return false;
		}
		if ((crossValidationIndices = readIndices("crossValidationIndices", numCrossValidations)) == null
				|| (foldIndices = readIndices("foldIndices", numFolds)) == null)
			return false;
		useSeeds = readBoolean("useSeeds", useSeeds);
		useInverseMode = readBoolean("useInverseMode", useInverseMode);
		writeDataSets = readBoolean("writeDataSets", writeDataSets);
		writeRankings = readBoolean("writeRankings", writeRankings);
		writeErrors = readBoolean("writeErrors", writeErrors);
		stopAfterGeneratingDataSets = readBoolean("stopAfterGeneratingDataSets", stopAfterGeneratingDataSets);
		return true;
	}

	private int readInteger(String key, int defaultValue) {
		if (!properties.containsKey(key))
			return defaultValue;
		String value = deleteTrailingWhiteSpacesAndComment(properties.getProperty(key)).trim();
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException exception) {
			throw new NumberFormatException("Value " + value + " of " + key + " is not an integer number.");
		}
	}

	private boolean readBoolean(String key, boolean defaultValue) {
		if (!properties.containsKey(key))
			return defaultValue;
		String value = deleteTrailingWhiteSpacesAndComment(properties.getProperty(key)).trim().toLowerCase();
		if (value.equals("true") || value.equals("false"))
			return value.equals("true");
		OM.println(key + " should be 'true' or 'false'. Leaving default value " + defaultValue + ".");
		return defaultValue;
	}

	/** Numbers from 1 to count as indices from 0; all when the key is missing; null when wrong. */
	private HashSet<Integer> readIndices(String key, int count) {
		HashSet<Integer> indices = new HashSet<Integer>();
		String[] values = properties.containsKey(key) ? readParameterValues(key) : new String[] { "1-" + count };
		if (values == null)
			return null;
		try {
			for (String value : values) {
				String[] range = value.split("-");
				int first = Integer.parseInt(range[0].trim()), last = Integer.parseInt(range[range.length - 1].trim());
				if (range.length > 2 || first < 1 || last > count || first > last)
					throw new NumberFormatException();
				for (int i = first; i <= last; i++)
					indices.add(i - 1);
			}
		} catch (NumberFormatException exception) {
			OM.println("[ERROR] Value of " + key + " should list numbers or ranges a-b from 1 to " + count + ".");
			return null;
		}
		return indices;
	}

	/** The comma-separated values of the key, trimmed; null (with a message) when none are given. */
	protected String[] readParameterValues(String key) {
		String value = properties.getProperty(key);
		if (value == null || deleteTrailingWhiteSpacesAndComment(value).trim().length() == 0) {
			OM.println("[ERROR] Value of " + key + " parameter is not given.");
			return null;
		}
		String[] values = deleteTrailingWhiteSpacesAndComment(value).split(",");
		for (int i = 0; i < values.length; i++)
			values[i] = values[i].trim();
		return values;
	}

	/** Cuts the value at its first "#" together with the blanks before it. */
	protected String deleteTrailingWhiteSpacesAndComment(String value) {
		return value == null ? null : value.replaceFirst("[ \t]*#.*", "");
	}

	/** Loads the properties of the file into the given object and closes the file, also when loading fails. */
	protected static void loadProperties(Properties properties, String path) throws IOException {
		FileInputStream inputStream = new FileInputStream(path);
		try {
			properties.load(inputStream);
		} finally {
			inputStream.close();
		}
	}

	protected void assureDirectoryExists(String path) {
		File directory = new File(path);
		if (!directory.isDirectory() && !directory.mkdirs())
			OM.println("[WARNING] Directory " + path + " cannot be created.");
	}

	/** A CSV field ended by ";". */
	protected void addCSVField(StringBuilder line, String field) {
		line.append(field).append(';');
	}

	protected void addEmptyCSVField(StringBuilder line) {
		line.append(';');
	}

	/** The values joined by "-", for file names. */
	protected CharSequence stringArray2Txt(String[] values) {
		return String.join("-", values);
	}

	/** The indices as numbers from 1, ascending, joined by ",", for file names. */
	protected CharSequence indices2Txt(HashSet<Integer> indices) {
		StringBuilder text = new StringBuilder();
		for (Integer index : new TreeSet<Integer>(indices))
			text.append(text.length() > 0 ? "," : "").append(index + 1);
		return text;
	}

	protected void storeGlobalSettings() {
		snapshot = Settings.getInstance().makeSnapshot();
	}

	protected void restoreGlobalSettings() {
		Settings.getInstance().restoreFromSnapshot(snapshot);
	}
}
