package pl.prirolio.put.cs.idss.jrs.classifiers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.imbalanced.CrossValidationLabelsExperiment;
import pl.prirolio.put.cs.idss.imbalanced.ImbalancedTest;
import pl.prirolio.put.cs.idss.jrs.classifiers.meta.IVotes;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.VCModLEM;
import pl.prirolio.put.cs.idss.jrs.filters.SWFilter;

import weka.core.Instance;
import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.instance.NonSparseToSparse;

/** Jobs W1-W3 on data/loans.arff: 14 applicants, rows 13 and 14 equal but with other decisions, row 7's debt unknown. */
public class WekaCommandLinesTest {

	private static final String TRAIN = "data/loans.arff";
	private static final String TEST = "data/loans-test.arff";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** VCModLEM keeps its settings in static fields, IVotes its smoothing factor; each is set back here. */
	@Before
	public void defaultSettings() throws Exception {
		new IVotes().setOptions(new String[] { "-A", "Median" });
		new VCModLEM().setOptions(new String[] { "-VCM", "standard", "-RT", "upper", "-FC", "1.0", "-SC", "Entropy",
				"-PC", "0", "-PT", "class", "-RQ", "Grzymala", "-CS", "nearest" });
	}

	/** What the main printed, runs of blanks made one. */
	private static String run(Consumer<String[]> main, String... args) {
		return ImbalancedTest.run(main, args).replaceAll(" +", " ");
	}

	private static Instances load(String path) throws Exception {
		Instances data = new Instances(new FileReader(path));
		data.setClassIndex(data.numAttributes() - 1);
		return data;
	}

	@Test
	public void vcModLemInducesRulesAndClassifiesTheTestFile() {
		String printed = run(VCModLEM::main, "-t", TRAIN, "-T", TEST);
		assertTrue(printed, printed.contains("Rule 1.(job is in: {none, temporary})&(income < 2350) => (decision = reject); [7, 7, 77.78%, 77.78%]"));
		assertTrue(printed, printed.contains("Rule 3.(income >= 1950)&(debt < 1200) => (decision = accept); [6, 6, 85.71%, 75%]"));
		assertTrue(printed, printed.contains("Number of rules: 4"));
		assertTrue(printed, printed.contains("=== Error on test data ===\n\nCorrectly Classified Instances 4 100 %"));
	}

	/** The pair 13/14 lies in the upper approximation of both classes and in no lower approximation. */
	@Test
	public void variableConsistencyRulesComeFromTheChosenApproximation() throws Exception {
		VCModLEM plain = new VCModLEM();
		plain.buildClassifier(load(TRAIN));
		VCModLEM upper = new VCModLEM();
		upper.setOptions(new String[] { "-VC" });
		upper.buildClassifier(load(TRAIN));
		assertEquals(plain.toString(), upper.toString());

		VCModLEM lower = new VCModLEM();
		lower.setOptions(new String[] { "-VC", "-RT", "lower" });
		Instances train = load(TRAIN);
		lower.buildClassifier(train);
		assertTrue(lower.toString(), lower.toString().startsWith("Rule 1.(income < 1950)&(debt >= 250) => (decision = reject)"));
		assertEquals(-1.0, lower.classifyInstance(train.instance(12)), 0.0);
	}

	/** A sparse row stores no zeros (income and debt given, none and reject not): the rules are those of the dense rows. */
	@Test
	public void variableConsistencyRulesOfSparseRows() throws Exception {
		Instances train = load(TRAIN);
		NonSparseToSparse toSparse = new NonSparseToSparse();
		toSparse.setInputFormat(train);
		Instances sparse = Filter.useFilter(train, toSparse);
		sparse.setClassIndex(sparse.numAttributes() - 1);
		VCModLEM lower = new VCModLEM();
		lower.setOptions(new String[] { "-VC", "-RT", "lower" });
		lower.buildClassifier(sparse);
		assertTrue(lower.toString(), lower.toString().startsWith("Rule 1.(income < 1950)&(debt >= 250) => (decision = reject)"));
	}

	/**
	 * (2200, 700, temporary) matches rule 1 (reject; covers 7 of class reject and the accepted twin) and rule 3 (accept;
	 * covers 2 of class reject and 6 of class accept), each with two conditions: votes 2*(7,2) + 2*(2,6) = (18, 16).
	 */
	@Test
	public void coveringRulesVoteWithTheirClassVectors() throws Exception {
		VCModLEM classifier = new VCModLEM();
		classifier.buildClassifier(load(TRAIN));
		Instance applicant = load(TEST).instance(2);
		assertArrayEquals(new double[] { 18.0 / 34, 16.0 / 34 }, classifier.distributionForInstance(applicant), 1e-9);
		assertEquals(0.0, classifier.classifyInstance(applicant), 0.0);
	}

	/**
	 * (1960, 300, temporary) meets no rule of the lower approximations. Rule 1 (reject) misses it by 10 of income alone;
	 * rule 3 (accept) misses its job and rule 4 (accept) 740 of income: the nearest rule decides.
	 */
	@Test
	public void partialMatchingTakesTheNearestRules() throws Exception {
		VCModLEM lower = new VCModLEM();
		lower.setOptions(new String[] { "-VC", "-RT", "lower", "-PM" });
		Instances train = load(TRAIN);
		lower.buildClassifier(train);
		Instance applicant = new Instance(1.0, new double[] { 1960, 300, 1, 0 });
		applicant.setDataset(train);
		assertEquals(0.0, lower.classifyInstance(applicant), 0.0);
	}

	@Test
	public void missingValuesAreRemovedOrReplacedByTheMean() throws Exception {
		MissingValuesAction removing = new MissingValuesAction(load(TRAIN));
		removing.removeExamplesWithMissingValues();
		assertEquals(13, removing.getDataset().numInstances());
		MissingValuesAction adding = new MissingValuesAction(load(TRAIN));
		adding.addMissingValues();
		assertEquals(10000.0 / 13, adding.getDataset().instance(6).value(1), 1e-9);
	}

	@Test
	public void iVotesEvaluatesAnEnsembleOfVcModLem() {
		String printed = run(IVotes::main, "-t", TRAIN, "-N", "50");
		assertTrue(printed, printed.contains("=== Error on training data ===\n\nCorrectly Classified Instances 12 85.7143 %"));
		assertTrue(printed, printed.contains("=== Stratified cross-validation ===\n\nCorrectly Classified Instances 10 71.4286 %"));
	}

	/** Members that disagree crisply give the product 0 for both classes; only rows 8, 9 and 12 get all votes for accept. */
	@Test
	public void iVotesMultipliesTheMembersProbabilities() {
		String printed = run(IVotes::main, "-t", TRAIN, "-N", "50", "-A", "Product");
		assertTrue(printed, printed.contains("=== Error on training data ===\n\nCorrectly Classified Instances 3 21.4286 %\nIncorrectly Classified Instances 0 0 %"));
	}

	/** The minor class accept is of interest: noisy rejects get weight 0, accepts near them more weight. */
	@Test
	public void swFilterWeighsTheRows() throws Exception {
		File out = tmp.newFile("out.arff");
		run(SWFilter::main, "-i", TRAIN, "-o", out.getPath());
		Instances filtered = new Instances(new FileReader(out));
		double[] weights = new double[filtered.numInstances()];
		for (int i = 0; i < weights.length; i++)
			weights[i] = filtered.instance(i).weight();
		assertArrayEquals(new double[] { 1, 1, 1, 0, 1, 0, 1, 1, 1, 3, 1, 1, 4, 0 }, weights, 0.0);
		assertEquals("S: 4 B: 4 R: 0 O: 0 loans IBk-K1 SWFilter 0.25 1.0 NaN NaN", run(CrossValidationLabelsExperiment::main,
				"-I", TRAIN, "-F", SWFilter.class.getName(), "-B", "weka.classifiers.lazy.IBk", "-X", "3", "-R", "2", "--", "-K", "1")
				.replace('\t', ' ').trim());
	}

	/** Five rows, K = 3: each row has four neighbours. All rejects have an accept majority among their three: noise. */
	@Test
	public void swFilterWorksOnTwoRowsMoreThanK() throws Exception {
		Instances small = new Instances(new StringReader("@relation s\n@attribute x numeric\n@attribute d {reject,accept}\n@data\n1,reject\n2,reject\n3,accept\n8,accept\n9,reject\n"));
		small.setClassIndex(1);
		assertArrayEquals(new double[] { 0, 0, 1, 1, 0 }, swWeights(small, "-K", "3"), 0.0);
	}

	private static double[] swWeights(Instances data, String... options) throws Exception {
		SWFilter filter = new SWFilter();
		filter.setOptions(options);
		filter.setInputFormat(data);
		Instances filtered = Filter.useFilter(data, filter);
		double[] weights = new double[filtered.numInstances()];
		for (int i = 0; i < weights.length; i++)
			weights[i] = filtered.instance(i).weight();
		return weights;
	}

	/** The rows above with the decision first: -C 1 names it, and the weights are the same. */
	@Test
	public void swFilterTakesTheDecisionNamedByC() throws Exception {
		Instances small = new Instances(new StringReader("@relation s\n@attribute d {reject,accept}\n@attribute x numeric\n@data\nreject,1\nreject,2\naccept,3\naccept,8\nreject,9\n"));
		assertArrayEquals(new double[] { 0, 0, 1, 1, 0 }, swWeights(small, "-K", "3", "-C", "1"), 0.0);
	}
}
