/*
 * Runs the command-line mains of a labelling filter and two experiments on a small ARFF file and
 * compares the exact text they print, and checks one distance of the HVDM metric on inline data.
 * The run helper captures standard output around a main, so each expected string is the
 * tab-separated output itself. LABELS is the line of counts per label that the filter and the
 * cross-validation print first.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.core.Instances;

public class ImbalancedTest {

	/**
	 * The path is relative, so the tests must run from the project directory.
	 */
	private static final String ARFF = "src/test/resources/imbalanced.arff";
	private static final String LABELS = "S: 6\tB: 3\tR: 2\tO: 1\t";
	/**
	 * Passed to the experiment by class name with -F.
	 */
	private static final String FILTER = LabellingFilter.class.getName();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs a main and returns what it printed on stdout. */
	public static String run(Consumer<String[]> main, String... args) {
		// The old stream is kept and put back in finally, so a main that throws does not leave
		// later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try {
			main.accept(args);
		} finally {
			System.setOut(out);
		}
		// The bytes are decoded with the platform charset, the same one the PrintStream used to
		// encode them.
		return buffer.toString();
	}

	@Test
	public void labellingFilterWritesEveryRowAndPrintsTheLabels() throws Exception {
		File out = tmp.newFile("out.arff");
		String printed = run(LabellingFilter::main, "-i", ARFF, "-o", out.getPath());
		// With -o the data goes to the file, and only the labels line goes to stdout.
		assertEquals(LABELS + System.lineSeparator(), printed);
		assertEquals(40, new Instances(new FileReader(out)).numInstances());
	}

	@Test
	public void labellingFilterPrintsPlainArffOnStdout() throws Exception {
		String printed = run(LabellingFilter::main, "-i", ARFF);
		// Without -o the whole ARFF is printed, and it must parse back to all 40 rows, so no
		// labels line may be mixed into it.
		assertEquals(40, new Instances(new StringReader(printed)).numInstances());
	}

	@Test
	public void filteringExperimentLabelsTheChosenClass() {
		// The options after -- go to the filter named by -F, here -L 2.
		assertEquals("imbalanced\tS: 19\tB: 9\tR: 0\tO: 0\t",
				run(FilteringExperiment::main, "-I", ARFF, "-F", FILTER, "--", "-L", "2"));
	}

	@Test
	public void crossValidationPrintsErrorRatesPerLabel() {
		// The options after -- reach the classifier given by -B, which shows up as IBk-K1 in the
		// printed line.
		assertEquals(LABELS + "imbalanced\tIBk-K1\tAllFilter\t0.0\t0.0\t0.0\t1.0" + System.lineSeparator(),
				run(CrossValidationLabelsExperiment::main, "-I", ARFF, "-F", "weka.filters.AllFilter",
						"-B", "weka.classifiers.lazy.IBk", "-R", "2", "--", "-K", "1"));
	}

	@Test
	public void aValueSeenOnlyInUnlabelledRowsKeepsTheDistanceFinite() throws Exception {
		Instances data = new Instances(new StringReader("@relation r\n@attribute colour {red,blue,green}\n"
				+ "@attribute class {min,maj}\n@data\nred,min\nblue,maj\ngreen,?\n"));
		// The class is the second attribute, and the third row's class is missing.
		data.setClassIndex(1);
		// red is all min, green has no labelled row: sqrt((1 - 0)^2 + (0 - 0)^2) = 1
		assertEquals(1.0, new HVDMetric(data).calculateDistance(0, 2), 1e-12);
	}

	@Test
	public void classGivenByIndexIsTheOneLabelled() throws Exception {
		// the same data with the class moved to the first attribute
		List<String> lines = Files.readAllLines(new File(ARFF).toPath()).stream()
				.filter(l -> !l.startsWith("@attribute class"))
				.map(l -> l.startsWith("@attribute x") ? "@attribute class {min,maj}\n" + l : l)
				.map(l -> l.matches("[0-9].*") ? l.replaceAll("(.*),(\\w+)$", "$2,$1") : l)
				.collect(Collectors.toList());
		// The rewritten lines declare the class just before attribute x and move each data row's
		// last value to the front, so -C 1 below names the first attribute as the class.
		File classFirst = tmp.newFile("classfirst.arff");
		Files.write(classFirst.toPath(), lines);
		// The @relation line is kept, so the name printed here, classfirst, comes from the file
		// name; labels and rates match the class-last run.
		assertEquals(LABELS + "classfirst\tIBk-K1\tAllFilter\t0.0\t0.0\t0.0\t1.0" + System.lineSeparator(),
				run(CrossValidationLabelsExperiment::main, "-I", classFirst.getPath(), "-C", "1",
						"-F", "weka.filters.AllFilter", "-B", "weka.classifiers.lazy.IBk", "-R", "2", "--", "-K", "1"));
	}
}
