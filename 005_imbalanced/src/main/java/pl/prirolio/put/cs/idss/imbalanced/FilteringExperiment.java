/*
 * Runs one Weka filter over an ARFF data set named on the command line. main takes general options
 * before the first "--" and filter options after the last one, dropping anything between two
 * markers. It loads and checks the data, picks the class attribute, builds the filter by class
 * name and calls evaluate, which prints the file description and a tab before applying the filter.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

import weka.core.Instances;
import weka.core.Utils;
import weka.filters.Filter;

public class FilteringExperiment {

	public static void evaluate(String fileDescr, String filterDescr,
			Instances data, Filter filter) throws Exception {
		filter.setInputFormat(data);
		// The tab is printed without a newline, so whatever is printed next on standard output
		// continues the same line.
		System.out.print(fileDescr + "\t");
		data = Filter.useFilter(data, filter);
	}

	public static String optionsToString(String[] options) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < options.length; i++)
			sb.append(options[i]);
		return sb.toString();
	}

	public static void main(String[] args) {
		try {
			// split list of options into: list common for all and filter
			// options (following the last "--")
			int start1 = args.length;
			int start2 = args.length;
			// For -I d.arff -F X -- a -- -K 2, start1 is 4 and start2 is 6, so the first four
			// arguments are general options, the filter gets -K 2, and a is ignored.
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
			String[] filterOptions = new String[args.length - start2 + 1];
			Arrays.fill(filterOptions, "");
			for (int i = start2 + 1; i < args.length; i++)
				filterOptions[i - start2 - 1] = args[i];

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
					reader.close();
				}
				if (data.numInstances() == 0)
					throw new Exception("No instances in the data set");

				// determine class
				int classIndex = Params.parseIndex(
						Utils.getOption('C', generalOptions), -1);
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
							"Missing parameter: filter (-F filter)");
				// A clone is passed because option parsing blanks out consumed entries, and the
				// untouched filterOptions are still needed for the description string.
				Filter filter = (Filter) Utils.forName(Filter.class, filterName,
						filterOptions.clone());

				String fileDescr = new File(fileName).getName();
				if (fileDescr.endsWith(".arff"))
					fileDescr = fileDescr.substring(0,
							fileDescr.length() - ".arff".length());
				evaluate(fileDescr, String.format("%s%s", filter.getClass()
						.getSimpleName(), optionsToString(filterOptions)), data,
						filter);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
