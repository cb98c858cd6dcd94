/*
 * Trains an ensemble by bagging. A base classifier is cloned numberOfClassifiers times, each clone
 * is built on a weighted bootstrap sample drawn by Bagging, and the clones are combined by
 * majority voting. getWeights gives equal sample weights when no consistency measure is set.
 * Otherwise it gives consistency-based weights, computed on a decision-class or union container
 * chosen by the decision attribute's preference type and by the kind of measure. validate builds
 * one ensemble from the whole learning container and tests it on a given container, while
 * crossValidate repeats the build for each stratified fold and gathers statistics per fold. The
 * random generator, the current ensemble, the consistency measure and the results file name are
 * fields that both runs read and overwrite, so one run leaves them changed for the next call.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Random;

import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.RoughMembershipMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter;
import pl.prirolio.put.cs.idss.jrs.classifiers.Classifier;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.EnsembleClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.EnsembleClassificationStatisticsFoldCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.MajorityVotingMethod;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.RandomizableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.ensembles.Bagging;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.validators.CrossValidation;

public class BaggingWrapper implements ClassificationStatisticsPresenter {

	/**
	 * Source data for every bootstrap in validate and the data split into folds by crossValidate.
	 */
	protected RandomizableMemoryContainer learningMemoryContainer;

	/**
	 * Prototype that is cloned for each ensemble member; it is never built itself.
	 */
	protected SimpleClassifierWrapper baseClassifier;

	/**
	 * Members of the most recent ensemble; replaced on every run and set to null after each
	 * cross-validation fold.
	 */
	protected SimpleClassifierWrapper[] classifiers;

	protected Bagging bagging;

	/**
	 * Shared by validate and crossValidate; validate keeps an existing one, crossValidate replaces
	 * it in every fold.
	 */
	protected Random generator;

	/**
	 * When null, bootstrap weights are equal; otherwise it selects the consistency-based weighting
	 * in getWeights.
	 */
	protected ConsistencyMeasure consistencyMeasure;

	/**
	 * Ensemble size; validate and crossValidate throw unless it is positive.
	 */
	protected int numberOfClassifiers;

	/**
	 * Read only by the switch in crossValidate.
	 */
	int aggregationMethod = 0;

	/**
	 * Base path for output files; when null, nothing is written to disk.
	 */
	protected String resultsFileName;

	/**
	 * Created anew by each crossValidate run and null before the first one.
	 */
	protected EnsembleClassificationStatisticsFoldCollector classificationStatistics;

	/**
	 * Takes effect only when a consistency measure is set, because shiftWeights is applied inside
	 * that branch only.
	 */
	protected boolean inconsistencyVCBagging = false;

	/**
	 * Leaves every collaborator unset and the count at 0, so a run throws until a base classifier,
	 * learning container and bagging are present and the count is positive.
	 */
	public BaggingWrapper() {
		this.learningMemoryContainer = null;
		this.baseClassifier = null;
		this.classifiers = null;
		this.bagging = null;
		this.consistencyMeasure = null;
		this.numberOfClassifiers = 0;
		generator = null;
		aggregationMethod = 0;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer) {
		this();
		this.learningMemoryContainer = learningMemoryContainer;
	}

	/**
	 * Constructors that take a base classifier but no count set the ensemble size to 1.
	 */
	public BaggingWrapper(SimpleClassifierWrapper baseClassifier) {
		this();
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
	}

	/**
	 * Without a base classifier the count stays 0, so validate and crossValidate throw for this
	 * instance.
	 */
	public BaggingWrapper(Bagging bagging) {
		this();
		this.bagging = bagging;
	}

	public BaggingWrapper(Bagging bagging, Random generator) {
		this();
		this.bagging = bagging;
		this.generator = generator;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			Bagging bagging) {
		this(learningMemoryContainer);
		this.bagging = bagging;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			Bagging bagging, Random generator) {
		this(learningMemoryContainer);
		this.bagging = bagging;
		this.generator = generator;
	}

	public BaggingWrapper(SimpleClassifierWrapper baseClassifier,
			Bagging bagging) {
		this();
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
	}

	public BaggingWrapper(SimpleClassifierWrapper baseClassifier,
			Bagging bagging, Random generator) {
		this();
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
		this.generator = generator;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging,
			Random generator) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
		this.generator = generator;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging,
			ConsistencyMeasure consistencyMeasure) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
		this.consistencyMeasure = consistencyMeasure;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging,
			Random generator, ConsistencyMeasure consistencyMeasure) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = 1;
		this.bagging = bagging;
		this.generator = generator;
		this.consistencyMeasure = consistencyMeasure;
	}

	/**
	 * The count given here is used as is; 0 or a negative value makes both runs throw.
	 */
	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging,
			ConsistencyMeasure consistencyMeasure, int numberOfClassifiers) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = numberOfClassifiers;
		this.bagging = bagging;
		this.consistencyMeasure = consistencyMeasure;
	}

	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, Bagging bagging,
			Random generator, ConsistencyMeasure consistencyMeasure,
			int numberOfClassifiers) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = numberOfClassifiers;
		this.bagging = bagging;
		this.generator = generator;
		this.consistencyMeasure = consistencyMeasure;
	}

	/**
	 * The aggregation code is stored as given and read only by the switch in crossValidate.
	 */
	public BaggingWrapper(RandomizableMemoryContainer learningMemoryContainer,
			SimpleClassifierWrapper baseClassifier, int aggeregationMethod,
			Bagging bagging, Random generator,
			ConsistencyMeasure consistencyMeasure, int numberOfClassifiers) {
		this(learningMemoryContainer);
		this.baseClassifier = baseClassifier;
		this.numberOfClassifiers = numberOfClassifiers;
		this.bagging = bagging;
		this.generator = generator;
		this.consistencyMeasure = consistencyMeasure;
		this.aggregationMethod = aggeregationMethod;
	}

	protected double[] getWeights() {
		return getWeights(this.learningMemoryContainer);
	}

	/**
	 * Returns null when bagging or the container is missing, so resampling then gets no weights.
	 */
	protected double[] getWeights(MemoryContainer container) {
		double[] result = null;
		if ((bagging != null) && (container != null)) {
			if (consistencyMeasure == null) {
				result = bagging.getEqualWeights(container);

			} else {
				// A getNumHVDMObjects value of -1 selects plain VC weights and any other value
				// selects HVDM weights. In both branches a first decision attribute with no
				// preference order uses decision-class containers, and an ordered one uses union
				// containers.
				if (consistencyMeasure.getNumHVDMObjects() != -1) {
					// HVDM
					if (container
							.getAttribute(
									MemoryContainerDecisionsManager
											.getFirstDecisionAttributeIndex(container))
							.getPreferenceType() == Attribute.PRET_NONE) {
						// Rough membership measures get Standard containers; every other measure
						// gets Monotonic ones.
						if (consistencyMeasure instanceof RoughMembershipMeasure) {
							result = bagging.getHVDMVCWeights(
									new StandardDecisionClassContainer(container),
									consistencyMeasure);
						} else {
							result = bagging.getHVDMVCWeights(
									new MonotonicDecisionClassContainer(container),
									consistencyMeasure);
						}
					} else {
						if (consistencyMeasure instanceof RoughMembershipMeasure) {
							result = bagging.getHVDMVCWeights(new StandardUnionContainer(
									container), consistencyMeasure);
						} else {
							result = bagging.getHVDMVCWeights(
									new MonotonicUnionContainer(container),
									consistencyMeasure);
						}
					}
				} else {
					if (container
							.getAttribute(
									MemoryContainerDecisionsManager
											.getFirstDecisionAttributeIndex(container))
							.getPreferenceType() == Attribute.PRET_NONE) {
						if (consistencyMeasure instanceof RoughMembershipMeasure) {
							result = bagging.getVCWeights(
									new StandardDecisionClassContainer(container),
									consistencyMeasure);
						} else {
							result = bagging.getVCWeights(
									new MonotonicDecisionClassContainer(container),
									consistencyMeasure);
						}
					} else {
						if (consistencyMeasure instanceof RoughMembershipMeasure) {
							result = bagging.getVCWeights(new StandardUnionContainer(
									container), consistencyMeasure);
						} else {
							result = bagging.getVCWeights(new MonotonicUnionContainer(
									container), consistencyMeasure);
						}
					}
				}
				// Inverts the consistency weights so that less consistent objects get higher
				// sampling weight; see shiftWeights for the arithmetic.
				if (inconsistencyVCBagging) {
					result = shiftWeights(result);
				}
			}
		}
		return result;
	}

	public ClassificationResultsValidationContainer validate()
			throws UnknownValueException {
		// Tests on the learning data itself, with a time-based seed that matters only if no
		// generator exists yet.
		return validate(this.learningMemoryContainer, GregorianCalendar
				.getInstance().getTimeInMillis());
	}

	public ClassificationResultsValidationContainer validate(
			MemoryContainer test, long seed) throws UnknownValueException {
		ClassificationResultsValidationContainer result = null;
		// Every collaborator, the test data and a positive count are required; otherwise the else
		// branch throws instead of returning null.
		if ((baseClassifier != null) && (learningMemoryContainer != null)
				&& (test != null) && (bagging != null)
				&& (numberOfClassifiers > 0)) {
			try {
				MemoryContainer bootstrap;
				// with replacement
				boolean swr = true;
				// One flag per learning object; passed to each resampling and reset to all false
				// afterwards, so every bootstrap starts with no object marked.
				boolean[] sampled = new boolean[learningMemoryContainer.size()];

				Arrays.fill(sampled, false);
				// create a number generator

				if (generator == null) {
					// Created only when no generator was supplied or left by an earlier run. After
					// that the same generator continues and later seeds are ignored, so repeated
					// calls draw different bootstraps.
					generator = bagging.getRandomNumberGenerator(seed);
				}
				// compute weights (for bagging)
				double[] weights = getWeights();

				// Weights were computed once from the whole learning container and are reused
				// unchanged for every member here.
				this.classifiers = new SimpleClassifierWrapper[numberOfClassifiers];
				for (int i = 0; i < numberOfClassifiers; i++) {
					// create artificial training data set by resampling
					// learning data set
					// with Weighted Bootstrap Sampling
					bootstrap = bagging.resampleWithWeights(
							learningMemoryContainer, generator, swr, weights,
							sampled);
					// Each member is a separate clone, so building it does not touch the prototype
					// or the other members.
					this.classifiers[i] = (SimpleClassifierWrapper) baseClassifier
							.clone();
					// learning stage
					this.classifiers[i].build(bootstrap);
					// Clears the marks left by this resampling before the next member is sampled.
					Arrays.fill(sampled, false);
					// Saves each bootstrap as base_boot_i.isf; a failed save is printed and the
					// build continues.
					if (this.resultsFileName != null) {
						try {
							Transfer.saveSimpleIsf(new FileOutputStream(
									this.resultsFileName + "_boot_" + i
											+ ".isf"), bootstrap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Every member gets an equal vote in the final decision.
				EnsembleClassificationMethod finalMethod = new MajorityVotingMethod(
						this.classifiers);
				// Wraps the voting ensemble as a classifier on the first decision attribute and
				// evaluates it against the test container.
				result = new ClassificationResultsValidationContainer(
						new Classifier(
								finalMethod,
								MemoryContainerDecisionsManager
										.getFirstDecisionAttributeIndex(this.learningMemoryContainer)),
						this.learningMemoryContainer, test);
				// write results
				if (this.resultsFileName != null) {
					try {
						result.writeClassificationResults(this.resultsFileName
								+ ".cls");
						result.writeClassificationResultsRAW(this.resultsFileName
								+ ".raw");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Any failure while building or testing is only printed; if it happens before the
				// result container is created, null is returned.
				e.printStackTrace();
			}
		} else {
			// Reached when any precondition fails, including an unset test container or a count of
			// 0.
			throw new UnknownValueException(
					"Unknown classification method or not set test container");
		}
		return result;
	}

	public ClassificationResultsFoldValidationContainer crossValidate(int foldNo,
			long seed) throws UnknownValueException {
		// Runs with the consistency measure already stored, so the weighting scheme is unchanged.
		return crossValidate(foldNo, seed, this.consistencyMeasure);

	}

	/**
	 * Builds and crossvalidates classifier
	 * 
	 * @param foldNo
	 *            number of folds for crossvalidation
	 * @param seed
	 *            seed used for data set stratification
	 * @param m
	 *            consistency measure used for classification
	 * @return fold validation results
	 * @throws UnknownValueException
	 */
	public ClassificationResultsFoldValidationContainer crossValidate(int foldNo,
			long seed, ConsistencyMeasure m) {
		ClassificationResultsFoldValidationContainer result = null;
		if ((baseClassifier != null) && (learningMemoryContainer != null)
				&& (bagging != null) && (numberOfClassifiers > 0)
				&& (foldNo > 0)) {
			// Stores the measure in the field, so it also governs later validate calls and the
			// weight recomputation inside the fold loop.
			this.consistencyMeasure = m;
			// Kept so the base name can be restored after each fold and after a failure.
			String priorOutputFileName = resultsFileName;
			try {
				// with replacement
				boolean swr = true;

				// Folds are formed on the first decision attribute of the learning data.
				CrossValidation crossValidation = new CrossValidation(
						this.learningMemoryContainer,
						MemoryContainerDecisionsManager
								.getFirstDecisionAttributeIndex(this.learningMemoryContainer),
						foldNo);
				// The seed fixes the stratified split, so the same seed and data give the same
				// folds.
				crossValidation.stratify(crossValidation
						.getRandomNumberGenerator(seed));

				result = new ClassificationResultsFoldValidationContainer(
						this.learningMemoryContainer);
				// Statistics start empty for each cross-validation run, so earlier runs are not
				// mixed in.
				this.classificationStatistics = new EnsembleClassificationStatisticsFoldCollector();

				MemoryContainer test, train, bootstrap;
				boolean[] sampled;
				EnsembleClassificationMethod finalMethod = null;

				for (int fold = 0; fold < foldNo; fold++) {
					train = crossValidation.getTrainDataSet(fold);
					test = crossValidation.getTestDataSet(fold);
					// The fold index is appended to the base name for this fold only. The end
					// of the fold restores the base name, and that restore must come before the next fold.
					// Otherwise suffixes pile up, e.g. "res_0_1" instead of "res_1".
					if (this.resultsFileName != null) {
						this.resultsFileName = this.resultsFileName + "_"
								+ fold;
						try {
							// Saves the fold's training part as name_fold_l.isf and its test part
							// as name_fold_t.isf.
							Transfer.saveSimpleIsf(new FileOutputStream(
									this.resultsFileName + "_l.isf"), train);
							Transfer.saveSimpleIsf(new FileOutputStream(
									this.resultsFileName + "_t.isf"), test);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (SerialIOException e) {
							e.printStackTrace();
						}
					}
					// list of sampled elements
					sampled = new boolean[train.size()];
					Arrays.fill(sampled, false);
					// create a number generator
					generator = bagging.getRandomNumberGenerator(seed);
					// compute weights (for bagging)
					double[] weights = getWeights(train);

					// The generator was just re-created from the seed, so every fold draws from
					// the same random sequence and replaces any generator set earlier; weights
					// come from this fold's training part only.
					this.classifiers = new SimpleClassifierWrapper[numberOfClassifiers];
					for (int i = 0; i < numberOfClassifiers; i++) {
						// create artificial training data set by resampling
						// learning data set
						// with Weighted Bootstrap Sampling
						bootstrap = bagging.resampleWithWeights(train,
								generator, swr, weights, sampled);
						// A fresh clone per member and per fold, so no model carries over between
						// folds.
						this.classifiers[i] = (SimpleClassifierWrapper) baseClassifier
								.clone();
						// learning stage
						this.classifiers[i].build(bootstrap);
						// modify weights - with EVC values volume
						Arrays.fill(sampled, false);
						// With a measure whose getNumAttributes is not -1, weights are recomputed
						// from the training part before every following bootstrap; otherwise the
						// first weights are reused for all members.
						if ((consistencyMeasure != null)
								&& (consistencyMeasure.getNumAttributes() != -1)) {
							weights = getWeights(train);
						}
						if (this.resultsFileName != null) {
							try {
								Transfer.saveSimpleIsf(new FileOutputStream(
										this.resultsFileName + "_boot_" + i
												+ ".isf"), bootstrap);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Every branch, including the default, builds the same MajorityVotingMethod,
					// so the aggregation code does not change the result here.
					switch (this.aggregationMethod) {
					case 0:
						finalMethod = new MajorityVotingMethod(this.classifiers);
						break;
					case 1:
						finalMethod = new MajorityVotingMethod(this.classifiers);
						break;
					case 2:
						finalMethod = new MajorityVotingMethod(this.classifiers);
						break;
					default:
						finalMethod = new MajorityVotingMethod(this.classifiers);
						break;
					}

					// add fold
					result.addFold(
							new Classifier(
									finalMethod,
									MemoryContainerDecisionsManager
											.getFirstDecisionAttributeIndex(this.learningMemoryContainer)),
							test);
					// Runs only when the voting method collects statistics. It adds the ensemble
					// size and the test size, merges the collector into the run totals, and then
					// clears its counters, so this fold's counts are not merged again.
					if (finalMethod instanceof ClassificationStatisticsPresenter) {
						((ClassificationStatisticsPresenter) finalMethod)
								.getClassificationStatisticsCollector()
								.addNumberOfClassifiers(numberOfClassifiers);
						((ClassificationStatisticsPresenter) finalMethod)
								.getClassificationStatisticsCollector()
								.addNumberOfObjects(test.size());
						this.classificationStatistics
								.addStatistics(((ClassificationStatisticsPresenter) finalMethod)
										.getClassificationStatisticsCollector());
						((ClassificationStatisticsPresenter) finalMethod)
								.getClassificationStatisticsCollector()
								.clearCounters();
					}
					// Writes the results gathered up to this fold under the suffixed name, plus
					// the misclassification matrix of this fold alone.
					if (this.resultsFileName != null) {
						try {
							result.writeClassificationResults(this.resultsFileName
									+ ".cls");
							result.writeClassificationResultsRAW(this.resultsFileName
									+ ".raw");
							result.writeMisclassificationMatrix(fold,
									this.resultsFileName + ".mtx");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Restores the base name before the next fold appends its own index.
					this.resultsFileName = priorOutputFileName;
					// Empties the fold containers after their last use here.
					train.clear();
					test.clear();
					
					// Drops this fold's ensemble so it is not held until the next fold.
					this.classifiers = null;
				}
			} catch (Exception e) {
				// Restores the base name so the final writes below do not use a fold suffix left
				// by the failed fold.
				this.resultsFileName = priorOutputFileName;
				e.printStackTrace();
			}
			// write results
			if (this.resultsFileName != null) {
				// Writes the combined results of all folds under the base name, including an
				// overall misclassification matrix.
				try {
					result.writeClassificationResults(this.resultsFileName
							+ ".cls");
					result.writeClassificationResultsRAW(this.resultsFileName
							+ ".raw");
					result.writeMisclassificationMatrix(this.resultsFileName
							+ ".mtx");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			throw new UnknownValueException(
					"Unknown classification method or not set test container");
		}
		return result;
	}

	public String getResultsFileName() {
		return resultsFileName;
	}

	public void setResultsFileName(String resultsFileName) {
		this.resultsFileName = resultsFileName;
	}

	public void setBaggingRandomGenerator(Random generator) {
		this.generator = generator;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter
	 * #classificationStatisticsToString()
	 */
	@Override
	public String classificationStatisticsToString() {
		// Returns an empty string until crossValidate has created the collector.
		if (this.classificationStatistics == null) {
			return "";
		}
		return this.classificationStatistics.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter
	 * #getClassificationStatisticsCollector()
	 */
	@Override
	public ClassificationStatisticsCollector getClassificationStatisticsCollector() {
		// Null before the first crossValidate call.
		return this.classificationStatistics;
	}

	public boolean getInconsistencyVCBagging() {
		return this.inconsistencyVCBagging;
	}

	/**
	 * Affects only consistency-based weighting; with equal weights the flag is ignored.
	 */
	public void setInconsistencyVCBagging(boolean inconsistency) {
		this.inconsistencyVCBagging = inconsistency;
	}

	/**
	 * Maps each weight w to 1 - w + min, returning null for null input and an empty array for
	 * empty input. For example, {0.2, 0.5, 1.0} has min 0.2 and gives {1.0, 0.7, 0.2}, which
	 * reverses the order so the lowest input gets the highest output.
	 */
	protected double[] shiftWeights(double[] input) {
		double[] output = null;
		if (input != null) {
			output = new double[input.length];
			Arrays.fill(output, 0.0);
			// Starting at 1.0 caps min at 1.0: for {1.5, 2.0}, min stays 1.0 and the output is
			// {0.5, 0.0}.
			double min = 1.0;
			for (int i = 0; i < input.length; i++) {
				if (min > input[i]) {
					min = input[i];
				}
			}
			for (int i = 0; i < input.length; i++) {
				output[i] = 1.0 - input[i] + min;
			}

		} else {
			return output;
		}
		return output;
	}

}
