/*
 * Measures how often a classifier errs on instances of each label group under repeated stratified
 * cross-validation. The whole data set is first passed through LabellingFilter, and the labelled
 * copies it exposes are matched by value against each test instance. main splits the command line
 * at "--" markers into general, filter and classifier options, then loads and checks an ARFF file.
 * It builds the filter and classifier by class name and hands everything to evaluate, which prints
 * one tab-separated line of error rates in the order safe, border, rare, outlier.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;
import weka.filters.Filter;

public class CrossValidationLabelsExperiment {

	/**
	 * Counts run over all numTests repetitions of numFolds folds, so each instance is tested once
	 * per repetition. An instance whose label is 0 is counted in neither a total nor an error
	 * count. A group with no tested instances prints 0/0.0, which is NaN, and numTests of 0 gives
	 * NaN in every column.
	 */
	public static void evaluate(String fileDescr, String classifierDescr,
			String filterDescr, Instances data, Filter filter,
			Classifier classifier, int numFolds, int numTests)
			throws Exception {
		// Labels are computed on a copy of the full, unfiltered data before any fold split, so an
		// instance's label does not depend on the fold it lands in.
		Instances tmpInstances = new Instances(data);
		Filter tmpfilter = (Filter) Utils.forName(Filter.class,
				"pl.prirolio.put.cs.idss.imbalanced.LabellingFilter", null);
		tmpfilter.setInputFormat(tmpInstances);
		tmpInstances = Filter.useFilter(tmpInstances, tmpfilter);
		ArrayList<LabeledInstance> labelsList = ((LabellingFilter) tmpfilter)
				.getlabeledInstances();

		int i_outlier = 0, i_rare = 0, i_border = 0, i_safe = 0;
		int i_outlier_err = 0, i_rare_err = 0, i_border_err = 0, i_safe_err = 0;

		for (int t = 0; t < numTests; t++) {
			Instances copiedData = new Instances(data);
			// Seed t+1 makes each repetition reproducible and different from the others; the same
			// Random is then passed to trainCV, which uses it to shuffle the training fold.
			Random random = new Random(t + 1);
			copiedData.randomize(random);
			copiedData.stratify(numFolds);

			for (int f = 0; f < numFolds; f++) {

				// apply filter to learning data
				filter.setInputFormat(data);
				// setInputFormat is called again in every fold so the filter starts fresh before
				// this fold's training data goes through it; only training data is filtered, and
				// the test fold stays as it is.
				Instances rawLearnData = copiedData.trainCV(numFolds, f, random);
				Instances learnData = Filter.useFilter(rawLearnData, filter);

				// create testing set
				Instances testData = copiedData.testCV(numFolds, f);

				// construct classifier
				classifier.buildClassifier(learnData);

				// evaluation
				for (int i = 0; i < testData.numInstances(); i++) {
					Instance inst = testData.instance(i);
					// Linear scan of the label list for every test instance; the first exact match
					// wins.
					int label = getLabel(inst, labelsList);
					// label codes: 129 outlier, 130 rare, 132 border, 136 safe
					switch (label) {
					case 129:
						i_outlier++;
						break;
					case 130:
						i_rare++;
						break;
					case 132:
						i_border++;
						break;
					case 136:
						i_safe++;
						break;
					}
					// A misclassified instance also increments the error counter of its group, so
					// each ratio below is errors over tested instances of that group.
					if (classifier.classifyInstance(inst) != inst.classValue()) {
						switch (label) {
						case 129:
							i_outlier_err++;
							break;
						case 130:
							i_rare_err++;
							break;
						case 132:
							i_border_err++;
							break;
						case 136:
							i_safe_err++;
							break;
						}
					}
				}
			}
		}
		System.out
				.println(fileDescr
						+ "\t"
						+ classifierDescr
						+ "\t"
						+ filterDescr
						+ "\t"
						+ i_safe_err/(double)i_safe
						+ "\t"
						+ i_border_err/(double)i_border
						+ "\t"
						+ i_rare_err/(double)i_rare
						+ "\t"
						+ i_outlier_err/(double)i_outlier
						);
	}

	/**
	 * Concatenates without separators, so {"-K","3",""} gives "-K3"; empty padding entries add
	 * nothing.
	 */
	public static String optionsToString(String[] options) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < options.length; i++)
			sb.append(options[i]);
		return sb.toString();
	}

	/**
	 * Prints each matrix row on its own line, every cell preceded by a tab and shown with one
	 * decimal.
	 */
	public static void logConfusion(double[][] confusion) {
		for (int i = 0; i < confusion.length; i++) {
			for (int j = 0; j < confusion[i].length; j++)
				System.out.printf("\t%.1f", confusion[i][j]);
			System.out.println();
		}
	}

	public static void main(String[] args) {
		try {
			// split list of options into: list common for all, filter options
			// and classifier options
			int start1 = args.length;
			int start2 = args.length;
			// start1 ends at the first "--" and start2 at the last; both stay at args.length when
			// there is none. For -I d.arff -F X -- -K 3 -- -C 1, start1 is 4 and start2 is 7,
			// giving general options 0..3, filter options 5..6 and classifier options 8..9.
			for (int i = 0; i < args.length; i++) {
				if (args[i].equalsIgnoreCase("--")) {
					start2 = i;
					if (start1 == args.length)
						start1 = i;
				}
			}

			String[] generalOptions = new String[start1];
			Arrays.fill(generalOptions, "");
			for (int i = 0; i < start1; i++)
				generalOptions[i] = args[i];
			// Each array is one slot longer than needed and padded with empty strings; with no
			// "--" both hold one empty string, and with a single "--" everything after it goes to
			// the classifier.
			String[] filterOptions = new String[start2 - start1 + 1];
			Arrays.fill(filterOptions, "");
			for (int i = start1 + 1; i < start2; i++)
				filterOptions[i - start1 - 1] = args[i];
			String[] classifierOptions = new String[args.length - start2 + 1];
			Arrays.fill(classifierOptions, "");
			for (int i = start2 + 1; i < args.length; i++)
				classifierOptions[i - start2 - 1] = args[i];

			{
				// read data
				String fileName = Utils.getOption('I', generalOptions);
				if (fileName.length() == 0)
					throw new Exception(
							"Missing parameter: data file (-I filename)");
				FileReader reader = new FileReader(fileName);
				Instances data;
				try {
					data = new Instances(reader);
				} finally {
					// Closed in finally so the reader is released even when parsing fails.
					reader.close();
				}
				if (data.numInstances() == 0)
					throw new Exception("No instances in the data set");

				// read number of folds
				int numFolds = 10;
				String numFoldsString = Utils.getOption('X', generalOptions);
				if (!numFoldsString.isEmpty()) {
					numFolds = Integer.parseInt(numFoldsString);
					// Folds must lie between 1 and the number of instances; without -X the default
					// of 10 is kept.
					if (numFolds <= 0 || numFolds > data.numInstances())
						throw new Exception(String.format(
								"Invalid number of folds (-X %d)", numFolds));
				}
				// read number of tests
				int numTests = 5;
				String numTestsString = Utils.getOption('R', generalOptions);
				if (!numTestsString.isEmpty()) {
					numTests = Integer.parseInt(numTestsString);
					// Zero repetitions are accepted and leave every count at zero.
					if (numTests < 0)
						throw new Exception(String.format(
								"Invalid number of tests (-R %d", numTests));
				}
				// determine class
				int classIndex = Params.parseIndex(
						Utils.getOption('C', generalOptions), -1);
				// -1 selects the last attribute as the class; any other out-of-range index is
				// rejected.
				if (classIndex == -1)
					classIndex = data.numAttributes() - 1;
				else if (classIndex < 0 || classIndex >= data.numAttributes())
					throw new Exception(
							String.format(
									"Invalid index of a class attribute (-C %d)",
									classIndex));
				data.setClassIndex(classIndex);
				if (!data.classAttribute().isNominal())
					throw new Exception("Decision attribute is not nominal");

				// determine filter selection method
				String filterName = Utils.getOption("F", generalOptions);
				if (filterName.length() == 0)
					throw new Exception(
							"Missing paramter: filter (-F filter)");
				// Clones are passed because Weka's option parsing blanks out the entries it
				// consumes, and the untouched arrays are still needed for the description strings
				// given to evaluate.
				Filter filter = (Filter) Utils.forName(Filter.class, filterName,
						filterOptions.clone());

				// determine clasifier
				String classifierName = Utils.getOption("B", generalOptions);
				if (classifierName.length() == 0)
					throw new Exception(
							"Missing parameter: classifier (-B classifier)");
				Classifier classifier = (Classifier) Utils.forName(
						Classifier.class, classifierName,
						classifierOptions.clone());

				// The description is the bare file name without a trailing .arff, so
				// data/glass.arff becomes glass.
				String fileDescr = new File(fileName).getName();
				if (fileDescr.endsWith(".arff"))
					fileDescr = fileDescr.substring(0,
							fileDescr.length() - ".arff".length());
				evaluate(fileDescr, String.format("%s%s", classifier.getClass()
						.getSimpleName(), optionsToString(classifierOptions)),
						String.format("%s%s", filter.getClass()
								.getSimpleName(), optionsToString(filterOptions)),
						data, filter, classifier, numFolds, numTests);
			}
		} catch (Exception e) {
			// Any failure, bad arguments included, is reported as a stack trace on standard
			// output.
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Returns the label of the first stored instance equal in class and every attribute value, or
	 * 0 when none matches.
	 */
	private static int getLabel(Instance inst,
			ArrayList<LabeledInstance> labeledInstances) {
		for (int i = 0; i < labeledInstances.size(); i++) {
			if (sameInstances(labeledInstances.get(i).instance, inst))
				return labeledInstances.get(i).label;
		}
		return 0;
	}

	private static boolean sameInstances(Instance i1, Instance i2) {
		// Weka stores missing values as NaN and NaN never equals itself, so an instance with any
		// missing value never matches and gets label 0.
		if (i1.classValue()!=i2.classValue())
			return false;
		
		for (int i = 0; i < i1.numAttributes(); i++)
			if (i1.value(i) != i2.value(i))
				return false;
		
		return true;
	}

}
