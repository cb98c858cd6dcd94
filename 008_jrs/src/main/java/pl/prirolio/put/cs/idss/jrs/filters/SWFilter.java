package pl.prirolio.put.cs.idss.jrs.filters;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import pl.prirolio.put.cs.idss.imbalanced.HVDMetric;

import weka.core.AttributeStats;
import weka.core.Capabilities;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Option;
import weka.core.OptionHandler;
import weka.core.Utils;
import weka.filters.Filter;

/**
 * Labels instances as safe or noisy with respect to a class of interest using their nearest neighbours, removes noisy
 * instances from reducable other classes and relabels or amplifies (by instance weight) instances of the class of
 * interest.
 */

public class SWFilter extends Filter implements OptionHandler {

	/** for serialization */
	private static final long serialVersionUID = -5850899501178623519L;

	/**
	 * Labels are bit sets: group (INTEREST 32 / OTHERS 16), state (SAFE 8 / NOISE 4), degree
	 * (CERTAIN 2 / POSSIBLE 1). They are combined with OR and tested with masks. For example,
	 * INTEREST|NOISE|CERTAIN is 38.
	 */
	static final int LABEL_DEFAULT = 0;

	static final int LABEL_INTEREST = 32;
	static final int LABEL_OTHERS = 16;

	static final int LABEL_SAFE = 8;

	static final int LABEL_NOISE = 4;
	static final int LABEL_CERTAIN = 2;
	static final int LABEL_POSSIBLE = 1;

	static final int LABEL_INTEREST_SAFE = LABEL_INTEREST | LABEL_SAFE;
	static final int LABEL_INTEREST_NOISE = LABEL_INTEREST | LABEL_NOISE;

	static final int LABEL_OTHERS_SAFE = LABEL_OTHERS | LABEL_SAFE;
	static final int LABEL_OTHERS_NOISE = LABEL_OTHERS | LABEL_NOISE;

	static final int LABEL_INTEREST_SAFE_CERTAIN = LABEL_INTEREST | LABEL_SAFE | LABEL_CERTAIN;
	static final int LABEL_INTEREST_SAFE_POSSIBLE = LABEL_INTEREST | LABEL_SAFE | LABEL_POSSIBLE;
	static final int LABEL_INTEREST_NOISE_CERTAIN = LABEL_INTEREST | LABEL_NOISE | LABEL_CERTAIN;
	static final int LABEL_INTEREST_NOISE_POSSIBLE = LABEL_INTEREST | LABEL_NOISE | LABEL_POSSIBLE;

	static final int LABEL_OTHERS_SAFE_CERTAIN = LABEL_OTHERS | LABEL_SAFE | LABEL_CERTAIN;
	static final int LABEL_OTHERS_SAFE_POSSIBLE = LABEL_OTHERS | LABEL_SAFE | LABEL_POSSIBLE;
	static final int LABEL_OTHERS_NOISE_CERTAIN = LABEL_OTHERS | LABEL_NOISE | LABEL_CERTAIN;
	static final int LABEL_OTHERS_NOISE_POSSIBLE = LABEL_OTHERS | LABEL_NOISE | LABEL_POSSIBLE;

	public static final int NUM_LABELS = 9;

	private int[] m_LabelCounts = new int[2 * LABEL_INTEREST];

	/**
	 * Ordered by distance value only. The base index is always the instance whose list holds the
	 * entry.
	 */
	private class Distance implements Comparable {
		int m_BaseIndex;
		int m_TargetIndex;
		double m_Value;

		private Distance(int baseIndex, int targetIndex, double distance) {
			m_BaseIndex = baseIndex;
			m_TargetIndex = targetIndex;
			m_Value = distance;
		}

		public int compareTo(Object o) {
			Distance other = (Distance) o;
			if (getValue() < other.getValue()) {
				return -1;
			} else if (getValue() > other.getValue()) {
				return +1;
			} else {
				return 0;
			}
		}

		double getValue() {
			return m_Value;
		}

		int getBaseIndex() {
			return m_BaseIndex;
		}

		int getTargetIndex() {
			return m_TargetIndex;
		}
	}

	/** Whether the first batch has already been filtered. */
	private boolean m_FirstBatchDone = false;

	private int m_ClassIndex;

	private int m_InterestIndex;

	private int m_NumNeighbours;

	private boolean m_AmplifyInterestStrong;

	private boolean m_AmplifyInterestWeak;

	private boolean m_RelabelOthers;

	private int m_Version;

	private int m_NumRelabeled;

	private int m_NumAmplified;

	{
		m_ClassIndex = -1;
		m_InterestIndex = 0;
		m_NumNeighbours = 3;
		m_AmplifyInterestStrong = true;
		m_AmplifyInterestWeak = false;
		m_RelabelOthers = false;
		m_Version = 2;
		m_NumRelabeled = 0;
		m_NumAmplified = 0;
	}

	/**
	 * Returns a string describing this filter.
	 * 
	 * @return a description of the filter suitable for displaying in the GUIChooser
	 */
	public String globalInfo() {
		return "Applies the Neighbourhood Cleaning Rule (NCR) to a dataset.";
	}

	/**
	 * Returns an enumeration describing the available options.
	 * 
	 * @return an enumeration of all the available options
	 */
	public Enumeration listOptions() {
		Vector options = new Vector(1);

		options.addElement(new Option(
				"\tThe index of the class of interest",
				"L",
				1,
				"-L <num> | first | last | minor | major"));
		options.addElement(new Option("\tNumber of nearest neighbours for kNN (default = 3)", "K", 1, "-K <num>"));
		options.addElement(new Option(
				"\tRemove all noisy objects from other classes without checking their numbers (default = no)",
				"D",
				0,
				"-D"));
		options.addElement(new Option(
				"\tPreserve noisy objects from the class of interest (default = yes)",
				"P",
				0,
				"-P"));
		options.addElement(new Option(
				"\tRelabel others objects around noisy (possible and certain noise) objects from the class of interest (default = no)",
				"R",
				0,
				"-R"));
		options.addElement(new Option(
				"\tAmplify possibly noisy (possible noise) objects from the class of interest (default = no)",
				"A",
				0,
				"-A"));

		return options.elements();
	}

	/**
	 * Parses a given list of options (-K, -C, -L, -R, -A, -S). If none of -R, -A and -S is given, -S is assumed.
	 * 
	 * @param options the list of options as an array of strings
	 * @throws Exception if an option is not supported
	 */
	public void setOptions(String[] options) throws Exception {
		String s;

		s = Utils.getOption('K', options);

		if (s.length() != 0) {
			setNumNeighbours(Integer.parseInt(s));
		} else {
			setNumNeighbours(3);
		}

		s = Utils.getOption('C', options);
		setClassIndex(Params.parseIndex(s, -1));
		s = Utils.getOption('L', options);
		setInterestIndex(Params.parseIndex(s, -2));

		setRelabelOthers(Utils.getFlag('R', options));
		setAmplifyInterestWeak(Utils.getFlag('A', options));
		setAmplifyInterestStrong(Utils.getFlag('S', options));

		// If no mode flag is given, strong amplification is used.
		if (!getRelabelOthers() && !getAmplifyInterestWeak() && !getAmplifyInterestStrong()) {
			setAmplifyInterestStrong(true);
		}

		// Re-applying the input format resets m_FirstBatchDone, so the new options take effect on
		// the next batch.
		if (getInputFormat() != null) {
			setInputFormat(getInputFormat());
		}
	}

	/**
	 * Gets the currently set options of this classifier.
	 * 
	 * @return an array of strings suitable for passing to setOptions
	 */
	public String[] getOptions() {
		// The three option pairs take six slots and at most three flags follow. Unused slots are
		// filled with empty strings.
		String[] options = new String[13];
		int o = 0;

		options[o++] = "-K";
		options[o++] = String.format("%d", getNumNeighbours());
		options[o++] = "-C";
		options[o++] = Params.indexToString(getClassIndex());
		options[o++] = "-L";
		options[o++] = Params.indexToString(getInterestIndex());

		if (getAmplifyInterestStrong()) {
			options[o++] = "-S";
		}

		if (getAmplifyInterestWeak()) {
			options[o++] = "-A";
		}

		if (getRelabelOthers()) {
			options[o++] = "-R";
		}

		while (o < options.length) {
			options[o++] = "";
		}

		return options;
	}

	/**
	 * Returns the tip text for this property.
	 * 
	 * @return tip text for this property suitable for displaying in the explorer/experimenter gui
	 */
	public String numNeighboursClassTipText() {
		return "Number of nearest neighbours.";
	}

	/**
	 * Returns the tip text for this property.
	 * 
	 * @return tip text for this property suitable for displaying in the explorer/experimenter gui
	 */
	public String interestIndexTipText() {
		return "Index of a class of interest.";
	}

	/**
	 * Returns the tip text for this property.
	 * 
	 * @return tip text for this property suitable for displaying in the explorer/experimenter gui
	 */
	public String classIndexTipText() {
		return "Index of a decision attribute";
	}

	/**
	 * Sets the format of the input instances.
	 * 
	 * @param instanceInfo an Instances object containing the input instance structure (any instances contained in the
	 *            object are ignored - only the structure is required).
	 * @return true if the outputFormat may be collected immediately
	 * @throws IllegalArgumentException if the class index is negative or points to a non-nominal attribute
	 * @throws Exception if the input format can't be set successfully
	 */
	public boolean setInputFormat(Instances instanceInfo) throws Exception {

		// The class attribute is the one given by the class index, or the last attribute when the
		// index is -1. The check below rejects it unless it is nominal.
		instanceInfo.setClassIndex((getClassIndex() >= 0) ? getClassIndex() : instanceInfo.numAttributes() - 1);
		if (instanceInfo.classIndex() < 0 || !instanceInfo.classAttribute().isNominal()) {
			throw new IllegalArgumentException("SWFilter requires nominal class");
		}
		super.setInputFormat(instanceInfo);
		setOutputFormat(instanceInfo);
		m_FirstBatchDone = false;
		return true;
	}

	/**
	 * Input an instance for filtering. Ordinarily the instance is processed and made available for output immediately.
	 * Some filters require all instances be read before producing output.
	 * 
	 * @param instance the input instance
	 * @return true if the filtered instance may now be collected with output().
	 * @throws IllegalStateException if no input structure has been defined
	 */
	public boolean input(Instance instance) {

		if (getInputFormat() == null) {
			throw new IllegalStateException("No input instance format defined");
		}
		if (m_NewBatch) {
			resetQueue();
			m_NewBatch = false;
		}
		// Only the first batch is buffered and filtered, at batchFinished. Later batches pass
		// through unchanged and are available at once.
		if (m_FirstBatchDone) {
			push(instance);
			return true;
		} else {
			bufferInput(instance);
			return false;
		}
	}

	/**
	 * Signifies that this batch of input to the filter is finished. If the filter requires all instances prior to
	 * filtering, output() may now be called to retrieve the filtered instances.
	 * 
	 * @return true if there are instances pending output
	 * @throws IllegalStateException if no input structure has been defined
	 */
	public boolean batchFinished() {

		if (getInputFormat() == null) {
			throw new IllegalStateException("No input instance format defined");
		}
		// Do the filtering
		if (!m_FirstBatchDone) {
			filter();
		}

		// Free memory
		flushInput();

		// The next input() call clears the output queue before more instances are taken.
		m_NewBatch = true;
		m_FirstBatchDone = true;
		return (numPendingOutput() != 0);
	}

	/**
	 * Main processing method.
	 * 
	 * @throws IllegalArgumentException if the index of a class of interest is too large
	 */
	private void filter() throws IllegalArgumentException {

		m_NumRelabeled = 0;
		m_NumAmplified = 0;

		Instances instances = getInputFormat();

		// Missing-class rows are deleted before counting, so class counts, instance indices and
		// neighbour lists refer only to labelled instances.
		instances.deleteWithMissingClass();
		AttributeStats stats = instances.attributeStats(instances.classIndex());

		int interestIndex = getInterestIndex();

		// if interest index is set to one of the special values compute the exact index
		// of a category of interest (-1 = last, -2 = minor, -3 = major)
		if (interestIndex == -1) {
			interestIndex = instances.numClasses() - 1;
		} else if (interestIndex == -2) {
			interestIndex = 0;
			for (int c = 1; c < instances.numClasses(); c++) {
				if (stats.nominalCounts[c] < stats.nominalCounts[interestIndex]) {
					interestIndex = c;
				}
			}
		} else if (interestIndex == -3) {
			interestIndex = 0;
			for (int c = 1; c < instances.numClasses(); c++) {
				if (stats.nominalCounts[c] > stats.nominalCounts[interestIndex]) {
					interestIndex = c;
				}
			}
		} else if (interestIndex >= instances.numClasses()) {
			// index is too large for the number of classes
			throw new IllegalArgumentException(String.format(
					"Invalid index of a class of interest (%d)",
					getInterestIndex()));
		}

		// which decision classes are reducable and which are not
		boolean[] reducable = new boolean[instances.numClasses()];
		for (int c = 0; c < instances.numClasses(); c++) {
			// A class is reducable when it has at least half as many instances as the class of
			// interest. The class of interest itself always qualifies, with a ratio of 1. With 40
			// interest instances, a class of 20 gives 0.5 and is reducable, while a class of 19 is
			// not. With zero interest instances, x/0 is Infinity (reducable) and 0/0 is NaN (not
			// reducable).
			reducable[c] = (double) stats.nominalCounts[c] / (double) stats.nominalCounts[interestIndex] >= 0.5;
		}

		int baseNumNeighbours = Math.min(getNumNeighbours(), Math.max(instances.numInstances() - 1, 0));
		// The extended neighbourhood is two larger than the base one, and both are capped by the
		// number of instances less one, the neighbours an instance has. With K=3 and 10 instances,
		// this gives 3 and 5. With K=3 and 4 instances, it gives 3 and 3.
		int extNumNeighbours = Math.min(baseNumNeighbours + 2, Math.max(instances.numInstances() - 1, 0));

		HVDMetric hvdm = new HVDMetric(instances);

		// calculate distances between samples and stores values
		Vector[] distances = new Vector[instances.numInstances()];

		for (int i = 0; i < distances.length; i++) {
			distances[i] = new Vector();
		}

		// Each pair is computed once and stored in both instances' lists. Every list holds n-1
		// entries and never the instance itself.
		for (int i = 0; i < instances.numInstances() - 1; i++) {
			for (int j = i + 1; j < instances.numInstances(); j++) {
				double d = hvdm.calculateDistance(i, j);

				distances[i].add(new Distance(i, j, d));
				distances[j].add(new Distance(j, i, d));
			}
		}

		// sort distance
		for (int i = 0; i < distances.length; i++) {
			// Collections.sort is stable, and each list was filled in ascending target index, so
			// equal distances keep the lower instance index nearer. This tie order decides which
			// neighbours fall inside the first K.
			Collections.sort(distances[i]);
		}

		// compute neighbours
		int neighbours[][] = new int[instances.numInstances()][extNumNeighbours];
		// Each row lists neighbour indices from nearest to farthest, and the instance itself is
		// never included.
		for (int i = 0; i < instances.numInstances(); i++) {
			for (int j = 0; j < extNumNeighbours; j++) {
				Distance dist = getDistance(distances, i, j);
				neighbours[i][j] = dist.getTargetIndex();
			}
		}

		// compute classifications
		int[] baseClassifications = classify(neighbours, baseNumNeighbours);
		// compute also extended (larger) classifications
		int[] extClassifications = classify(neighbours, extNumNeighbours);

		int[] numCopies = new int[instances.numInstances()];
		Arrays.fill(numCopies, 1);

		// cleaning labels
		int[] cleaningLabels = new int[instances.numInstances()];
		Arrays.fill(cleaningLabels, LABEL_DEFAULT);

		// labels all others objects as certain/possible safe/noise
		for (int i = 0; i < instances.numInstances(); i++) {

			int categoryIndex = getCategoryIndex(i);

			if (categoryIndex == interestIndex) {
				continue;
			}

			// get the number of others objects
			int numOthersTotal = 0;
			for (int j = 0; j < baseNumNeighbours; j++) {
				int k = neighbours[i][j];

				if (getCategoryIndex(k) != interestIndex) {
					numOthersTotal++;
				}
			}

			// An others instance is safe when its own class equals the base kNN majority. Safe is
			// certain only when none of its base neighbours belongs to the class of interest.
			// Noise is certain only when all of them do.
			if (categoryIndex == baseClassifications[i]) {
				cleaningLabels[i] = ((numOthersTotal == baseNumNeighbours) ? LABEL_OTHERS_SAFE_CERTAIN
						: LABEL_OTHERS_SAFE_POSSIBLE);
			} else {
				cleaningLabels[i] = (numOthersTotal == 0) ? LABEL_OTHERS_NOISE_CERTAIN : LABEL_OTHERS_NOISE_POSSIBLE;
			}
		}

		// labels all the interest objects as certain/possible safe/noise
		for (int i = 0; i < instances.numInstances(); i++) {

			int categoryIndex = getCategoryIndex(i);

			if (categoryIndex != interestIndex) {
				continue;
			}

			int numOthersTotal = 0;
			int numOthersNoise = 0;

			// count the number of all and the number of noisy others objects
			for (int j = 0; j < baseNumNeighbours; j++) {
				int k = neighbours[i][j];

				if (getCategoryIndex(k) != interestIndex) {
					numOthersTotal++;

					if ((cleaningLabels[k] == LABEL_OTHERS_NOISE_CERTAIN)
							|| (cleaningLabels[k] == LABEL_OTHERS_NOISE_POSSIBLE)) {
						numOthersNoise++;
					}
				}
			}

			if (categoryIndex == baseClassifications[i]) {
				// For a correctly classified interest instance, the label is certain safe when all
				// others neighbours are noisy, or when there are no others neighbours at all.
				cleaningLabels[i] = ((numOthersTotal == numOthersNoise) ? LABEL_INTEREST_SAFE_CERTAIN
						: LABEL_INTEREST_SAFE_POSSIBLE);
			} else {
				// For a misclassified interest instance, the label is possible noise when every
				// others neighbour is itself noisy, including when there are none. Otherwise it is
				// certain noise.
				cleaningLabels[i] = ((numOthersTotal == numOthersNoise) ? LABEL_INTEREST_NOISE_POSSIBLE
						: LABEL_INTEREST_NOISE_CERTAIN);
			}
		}

		Arrays.fill(m_LabelCounts, 0);
		for (int i = 0; i < instances.numInstances(); i++) {
			m_LabelCounts[cleaningLabels[i]]++;
		}

		// computes reduction (removal of instances)
		for (int i = 0; i < instances.numInstances(); i++) {
			// This mask matches both others-noise labels, and interest labels never carry the
			// OTHERS bit. Removal is expressed as weight 0, not by dropping the instance.
			if ((cleaningLabels[i] & LABEL_OTHERS_NOISE) == LABEL_OTHERS_NOISE) {
				numCopies[i] = (reducable[getCategoryIndex(i)]) ? 0 : 1;
			}
		}

		// compute amplification (adding new instances)
		if (getRelabelOthers()) {

			for (int i = 0; i < instances.numInstances(); i++) {
				if ((cleaningLabels[i] & (LABEL_INTEREST | LABEL_NOISE)) == (LABEL_INTEREST | LABEL_NOISE)) {
					for (int j = 0; j < baseNumNeighbours; j++) {
						int k = neighbours[i][j];

						// Relabelling writes to the buffered input, and getCategoryIndex reads
						// that same data. A relabelled neighbour then counts as the class of
						// interest, so no later noisy instance relabels or counts it again. Its
						// cleaning label stays OTHERS-NOISE, so amplify never counts it as a safe
						// neighbour.
						if ((getCategoryIndex(k) != interestIndex) && ((cleaningLabels[k] & LABEL_OTHERS_NOISE) == LABEL_OTHERS_NOISE)) {
							instances.instance(k).setClassValue(interestIndex);
							numCopies[k] = 1;

							m_NumRelabeled++;
						}
					}
				}

				// certain noise objects of the class of interest are also amplified
				if (cleaningLabels[i] == LABEL_INTEREST_NOISE_CERTAIN) {
					int a = amplify(i, neighbours, baseNumNeighbours, cleaningLabels);
					m_NumAmplified += a;
					numCopies[i] += a;
				}
			}

		} else if (getAmplifyInterestWeak()) {

			for (int i = 0; i < instances.numInstances(); i++) {
				if ((cleaningLabels[i] & (LABEL_INTEREST | LABEL_NOISE)) == (LABEL_INTEREST | LABEL_NOISE)) {
					int a = amplify(i, neighbours, baseNumNeighbours, cleaningLabels);
					m_NumAmplified += a;
					numCopies[i] += a;
				}
			}

		} else if (getAmplifyInterestStrong()) {

			for (int i = 0; i < instances.numInstances(); i++) {
				if (cleaningLabels[i] == LABEL_INTEREST_SAFE_POSSIBLE) {
					int a = amplify(i, neighbours, baseNumNeighbours, cleaningLabels);
					m_NumAmplified += a;
					numCopies[i] += a;
				} else if ((cleaningLabels[i] & (LABEL_INTEREST | LABEL_NOISE)) == (LABEL_INTEREST | LABEL_NOISE)) {

					// If the extended neighbourhood votes for the class of interest, weight is
					// added from the base K neighbours. Otherwise the wider ext neighbourhood is
					// used, so more others-safe neighbours can contribute.
					if (extClassifications[i] == interestIndex) {
						int a = amplify(i, neighbours, baseNumNeighbours, cleaningLabels);
						m_NumAmplified += a;
						numCopies[i] += a;
					} else {
						// noise misclassified also in the extended neighbourhood is amplified using that neighbourhood
						int a = amplify(i, neighbours, extNumNeighbours, cleaningLabels);
						m_NumAmplified += a;
						numCopies[i] += a;
					}
				}
			}
		}

		// create a copy of original datasets with specified number of copies of selected instances
		for (int i = 0; i < instances.numInstances(); i++) {
			// Every remaining input instance is pushed as a copy whose weight is its copy count.
			// The output therefore has as many instances as the input after missing-class rows are
			// deleted, and removed ones carry weight 0.
			Instance t = (Instance) instances.instance(i).copy();
			t.setWeight(numCopies[i]);
			push(t);
		}
	}

	/**
	 * Returns how many of the first numNeighbours neighbours of i are others-safe, either certain
	 * or possible. The count is capped at the row length. Neighbours labelled O-SC, C-SP, O-SP
	 * give 2, so the instance's weight goes from 1 to 3.
	 */
	public int amplify(int i, int[][] neighbours, int numNeighbours, int[] cleaningLabels) {

		int numCopies = 0;
		numNeighbours = Math.min(numNeighbours, neighbours[i].length);

		for (int j = 0; j < numNeighbours; j++) {
			int k = neighbours[i][j];

			if ((cleaningLabels[k] & (LABEL_OTHERS | LABEL_SAFE)) == (LABEL_OTHERS | LABEL_SAFE)) {
				numCopies++;
			}
		}

		return numCopies;
	}

	public int labelCounts(int label) {
		return m_LabelCounts[label];
	}

	private void logDistances(Vector[] distances) {
		try {
			PrintStream out = new PrintStream(new FileOutputStream("C:\\temp\\distances.txt"));

			for (int i = 0; i < distances.length; i++) {
				for (int j = 0; j < distances[i].size(); j++) {
					Distance dist = (Distance) distances[i].get(j);
					out.printf("%.4f\t", dist.getValue());
				}
				out.println();
			}

			out.close();

		} catch (FileNotFoundException ex) {
			ex.printStackTrace(System.err);
		}
	}

	private void logClassifications(int[] classifications, int[][] neighbours) {
		try {
			PrintStream out = new PrintStream(new FileOutputStream("C:\\temp\\classifications.txt"));

			Instances instances = getInputFormat();

			for (int i = 0; i < instances.numInstances(); i++) {
				out.printf(
						"[%d] %s | %s ->",
						i + 1,
						getCategoryValue(getCategoryIndex(i)),
						getCategoryValue(classifications[i]));

				for (int j = 0; j < neighbours[i].length; j++) {
					int k = neighbours[i][j];
					out.printf(" [%d] %s", k + 1, getCategoryValue(getCategoryIndex(k)));
				}
				out.println();
			}

			out.close();

		} catch (FileNotFoundException ex) {
			ex.printStackTrace(System.err);
		}
	}

	private void logCleaningLabels(int[] cleaningLabels, int[][] neighbours) {
		try {
			PrintStream out = new PrintStream(new FileOutputStream("C:\\Temp\\cleaning-labels.txt"));

			Instances instances = getInputFormat();

			for (int i = 0; i < instances.numInstances(); i++) {
				out.printf("%d. %s ->", i + 1, cleaningLabelToString(cleaningLabels[i]));

				for (int j = 0; j < neighbours[i].length; j++) {
					int k = neighbours[i][j];
					out.printf(" %s", cleaningLabelToString(cleaningLabels[k]));
				}
				out.println();
			}

			out.close();

		} catch (FileNotFoundException ex) {
			ex.printStackTrace(System.err);
		}
	}

	private void logCleaningLabelsCopies(int[] cleaningLabels, int[][] neighbours, int[] numCopies) {
		try {
			PrintStream out = new PrintStream(new FileOutputStream("C:\\Temp\\cleaning-labels-copies.txt"));

			Instances instances = getInputFormat();

			for (int i = 0; i < instances.numInstances(); i++) {
				out.printf("%d. [%d] %s ->", i + 1, numCopies[i], cleaningLabelToString(cleaningLabels[i]));

				for (int j = 0; j < neighbours[i].length; j++) {
					int k = neighbours[i][j];
					out.printf(" %s", cleaningLabelToString(cleaningLabels[k]));
				}

				out.println();
			}

			out.close();

		} catch (FileNotFoundException ex) {
			ex.printStackTrace(System.err);
		}
	}

	private int getCategoryIndex(int instanceIndex) {

		// The class value is read from the buffered input, so it reflects any relabelling already
		// done in filter().
		return (int) getInputFormat().instance(instanceIndex).classValue();
	}

	private String getCategoryValue(int categoryIndex) {

		return getInputFormat().classAttribute().value(categoryIndex);
	}

	public static String cleaningLabelToString(int label) {

		String s = "*";

		switch (label) {
			case LABEL_OTHERS_NOISE_POSSIBLE:
				s = "OTHERS-NOISE-POSSIBLE";
				break;
			case LABEL_OTHERS_NOISE_CERTAIN:
				s = "OTHERS-NOISE-CERTAIN";
				break;
			case LABEL_OTHERS_SAFE_POSSIBLE:
				s = "OTHERS-SAFE-POSSIBLE";
				break;
			case LABEL_OTHERS_SAFE_CERTAIN:
				s = "OTHERS-SAFE-CERTAIN";
				break;
			case LABEL_INTEREST_NOISE_POSSIBLE:
				s = "INTEREST-NOISE-POSSIBLE";
				break;
			case LABEL_INTEREST_NOISE_CERTAIN:
				s = "INTEREST-NOISE-CERTAIN";
				break;
			case LABEL_INTEREST_SAFE_POSSIBLE:
				s = "INTEREST-SAFE-POSSIBLE";
				break;
			case LABEL_INTEREST_SAFE_CERTAIN:
				s = "INTEREST-SAFE-CERTAIN";
				break;
		}

		return s;
	}

	public static String cleaningLabelToShortString(int label) {

		String s = "*";

		switch (label) {
			case LABEL_OTHERS_NOISE_POSSIBLE:
				s = "O-NP";
				break;
			case LABEL_OTHERS_NOISE_CERTAIN:
				s = "O-NC";
				break;
			case LABEL_OTHERS_SAFE_POSSIBLE:
				s = "O-SP";
				break;
			case LABEL_OTHERS_SAFE_CERTAIN:
				s = "O-SC";
				break;
			case LABEL_INTEREST_NOISE_POSSIBLE:
				s = "C-NP";
				break;
			case LABEL_INTEREST_NOISE_CERTAIN:
				s = "C-NC";
				break;
			case LABEL_INTEREST_SAFE_POSSIBLE:
				s = "C-SP";
				break;
			case LABEL_INTEREST_SAFE_CERTAIN:
				s = "C-SC";
				break;
		}

		return s;
	}

	private static Distance getDistance(Vector[] distances, int index1, int index2) {

		Distance dist = (Distance) distances[index1].get(index2);
		return dist;
	}

	/**
	 * Classifies each instance by the majority class among its nearest neighbours.
	 * 
	 * @param neighbours indices of nearest neighbours of each instance
	 * @param numNeighbours number of neighbours to use
	 * @return the class index assigned to each instance
	 */
	public int[] classify(int[][] neighbours, int numNeighbours) {

		Instances instances = getInputFormat();

		int[] classifications = new int[instances.numInstances()];
		int[] classFreqs = new int[instances.numClasses()];

		for (int i = 0; i < instances.numInstances(); i++) {
			Arrays.fill(classFreqs, 0);
			numNeighbours = Math.min(numNeighbours, neighbours[i].length);

			for (int j = 0; j < numNeighbours; j++) {
				classFreqs[getCategoryIndex(neighbours[i][j])]++;
			}

			// Ties in the neighbour vote go to the lowest class index. A class that no neighbour
			// has can still win when all frequencies are zero.
			int selected = 0;
			for (int c = 1; c < instances.numClasses(); c++) {
				if (classFreqs[c] > classFreqs[selected]) {
					selected = c;
				}
			}
			classifications[i] = selected;
		}

		return classifications;
	}

	public void setNumNeighbours(int numNeighbours) throws IllegalArgumentException {

		// At least one neighbour is required.
		if (numNeighbours <= 0) {
			throw new IllegalArgumentException(String.format("Invalid number of nearest neighbours (-K %d)", numNeighbours));
		}
		m_NumNeighbours = numNeighbours;
	}

	public void setClassIndex(int classIndex) throws IllegalArgumentException {

		// A value of -1 is accepted alongside non-negative indices.
		if (classIndex < -1) {
			throw new IllegalArgumentException(String.format("Invalid index of a decision attribute (-C %d)", classIndex));
		}
		m_ClassIndex = classIndex;
	}

	public void setInterestIndex(int interestIndex) throws IllegalArgumentException {

		// Accepts a non-negative class index or the special values -1 (last), -2 (minor) and -3
		// (major).
		if (!((interestIndex >= 0) || (interestIndex == -1)
				|| (interestIndex == -2) || (interestIndex == -3))) {
			throw new IllegalArgumentException(String.format("Invalid index of a class of interest (-L %d)", interestIndex));
		}
		m_InterestIndex = interestIndex;
	}

	public void setRelabelOthers(boolean relabelOthers) {
		m_RelabelOthers = relabelOthers;
	}

	public void setAmplifyInterestStrong(boolean amplifyStrong) {
		m_AmplifyInterestStrong = amplifyStrong;
	}

	public boolean getAmplifyInterestStrong() {
		return m_AmplifyInterestStrong;
	}

	public void setAmplifyInterestWeak(boolean amplifyWeak) {
		m_AmplifyInterestWeak = amplifyWeak;
	}

	public boolean getAmplifyInterestWeak() {
		return m_AmplifyInterestWeak;
	}

	public boolean getRelabelOthers() {
		return m_RelabelOthers;
	}

	public int getClassIndex() {
		return m_ClassIndex;
	}

	public int getInterestIndex() {
		return m_InterestIndex;
	}

	public int getNumNeighbours() {
		return m_NumNeighbours;
	}

	public int getVersion() {
		return m_Version;
	}

	public int getNumRelabeled() {
		return m_NumRelabeled;
	}

	public int getNumAmplified() {
		return m_NumAmplified;
	}

	/**
	 * Returns the Capabilities of this filter.
	 * 
	 * @return the capabilities of this object
	 * @see Capabilities
	 */
	public Capabilities getCapabilities() {
		Capabilities result = super.getCapabilities();

		result.enableAllAttributes();
		result.enable(Capabilities.Capability.MISSING_VALUES);

		result.enable(Capabilities.Capability.NOMINAL_CLASS);

		return result;
	}

	/**
	 * Main method for testing this class.
	 * 
	 * @param argv should contain arguments to the filter: use -h for help
	 */
	public static void main(String[] argv) {
		try {
			if (Utils.getFlag('b', argv)) {
				Filter.batchFilterFile(new SWFilter(), argv);
			} else {
				Filter.filterFile(new SWFilter(), argv);
			}
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			ex.printStackTrace(System.err);
		}
	}

	public String getRevision() {
		return "1.0";
	}
}
