package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Random;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntityContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.RoughMembershipMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.Classifier;
import pl.prirolio.put.cs.idss.jrs.classifiers.DRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.VCDRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.WeightedVotingMethod;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.RandomizableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.ensembles.Bagging;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.validators.CrossValidation;

/**
 * Wrapper framework for bagging with VC-Arcing extension.
 */
public class VCArcingWrapper {
    
    /**
     * Specifies type of Vapnik-Chervonenkis Bounds calculation method as single VC bound for single decision.
     * beta_t = (1 - epsilon_t) / epsilon_t
     */
    public static final int SINGLE_DECISION = 0;
    /**
     * Specifies type of Vapnik-Chervonenkis Bounds calculation method as multiple VC bound for multiple decisions (when more than one decision is suggested).
     */
    public static final int MULTIPLE_DECISIONS = 1;
    /**
     * Specifies type of Vapnik-Chervonenkis Bounds calculation method as weighted multiple VC bounds for multiple decisions (wMCR).
     * A correct but imprecise suggestion is weighted by its interval length divided by the number of decision classes.
     */
    public static final int WEIGHTED_MULTIPLE_DECISIONS = 2;
    /**
     * Specifies type of Vapnik-Chervonenkis Bounds calculation method as no-linear weighted multiple VC bounds for multiple decisions (NLwMCR).
     * NLwMCR = wMCR^6
     */
    public static final int NL_WEIGHTED_MULTIPLE_DECISIONS = 4;
    /**
     * Specifies type of VC-Arcing procedure as AdaBoost-like schema, called ArcFS type
     * beta_t = (1 - epsilon_t) / epsilon_t
     */
    public static final int ARCFS = 0;
    /**
     * Specifies type of VC-Arcing procedure as AdaBoost-like schema, called ArcXn type
     * p_n = 1 + u_n^s / sum(1 + u_j^s) * g_n, s - strength of misclassifications, u - number of misclassifications, g - consistency
     */
    public static final int ARCXN = 1;
    
    /**
     * Learning container.
     */
    protected RandomizableMemoryContainer learningMemoryContainer;
    /**
     * Base classifier object.
     */
    protected SimpleClassifierWrapper baseClassifier;
    /**
     * Array of base classifiers used to classify cases from given test container.
     */
    protected SimpleClassifierWrapper[] classifiers;
    /**
     * Bagging procedure object, which implements bagging algorithm.
     */
    protected Bagging bagging;
    /**
     * Size of bag in percentage points.
     */
    protected int bagSizePercent;
    /**
     * Generator which will be used to generate pseudo-random values, used for bootstrap construction.
     */
    protected Random generator;
    /**
     * Number of classifiers used to classify cases from given test container.
     */
    protected int numberOfClassifiers;
    /**
     * Results file name.
     */
        protected String resultsFileName;
        
        /**
         * Consistency measure used to weight the examples when updating their sampling weights.
         */
        protected ConsistencyMeasure consistencyMeasure;
        
        /**
         *  Intervals setting for Weighted Voting Method.
         */
        protected int weightedVotingIntervals = 0;
        
        /**
         *  Type of calculation method for Vapnik-Chervonenkis Bounds.
         */
        protected int vcarcingCalculationsMethod = 0;
        
        /**
         *  Type of VC-Arcing procedure, allowed values: ArcFS or ArcXn.
         */
        protected int vcarcingVariety = 0;
        
        /**
         *  Strength to transform number of misclassifications.
         */
        protected int vcarcingXnMisclassificationsStrength = 4;
        
        /**
         *  List of decision classes.
         */
        protected SimpleField[] decisionClassesList;
        
        /**
     * Class constructor.
     */
    public VCArcingWrapper() {
        learningMemoryContainer = null;
        baseClassifier = null;
        classifiers = null;
        bagging = null;
        // The default bag is the full size of the learning container.
        bagSizePercent = 100;
        numberOfClassifiers = 0;
        generator = null;
    }
    
    /**
     * Class constructor.
     * @param memoryContainer     MemoryContainer object, which represents input dataset.
     */
    public VCArcingWrapper (RandomizableMemoryContainer memoryContainer) {
        this();
        learningMemoryContainer = memoryContainer;
        // Decision values are read once here. Later changes to the container's decision values are
        // not seen.
        this.decisionClassesList = MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer);
    }
    
    /**
     * Class constructor.
     * @param memoryContainer           MemoryContainer object, which represents input dataset.
     * @param baseClassifier            SimpleClassifierWrapper object, which represents base classifier for ensemble.
     * @param bagging                   Bagging object, which represents sampling procedure for train bootstraps.
     * @param generator                 Random object used for bootstrap sampling.
     * @param numberOfClassifiers       Number of classifiers in ensemble.
     * @param bagSizePercent            Size of bag (bootstrap) in percentage points.
     */
    public VCArcingWrapper (RandomizableMemoryContainer memoryContainer, SimpleClassifierWrapper baseClassifier, Bagging bagging, Random generator, int numberOfClassifiers, int bagSizePercent) {
        this(memoryContainer);
        this.baseClassifier = baseClassifier;
        // This check runs after this(memoryContainer) has already stored the container and read
        // its decision values.
        if (numberOfClassifiers <= 0) throw new IllegalArgumentException("Number of classifiers must be larger than 0");
        this.numberOfClassifiers = numberOfClassifiers;
        this.bagging = bagging;
        this.generator = generator;
        this.bagSizePercent = bagSizePercent;
        this.decisionClassesList = MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer);
    }
    
    /**
     * Method, which performs training stage and validation stage on the learning container.
     * @return                ClassificationResultsValidationContainer object with classification results from classifiers stored in this wrapper.
     * @throws UnknownValueException
     */
    public ClassificationResultsValidationContainer validate ()  throws UnknownValueException {
        // The seed comes from the current time. It has effect only if no generator has been set.
        return validate(learningMemoryContainer, GregorianCalendar.getInstance().getTimeInMillis());
    }
        
    /**
     * Method, which performs training stage and validation stage for given test container.
     * @param testMemoryContainer         MemoryContainer, which represents test sample for algorithms executed on ensemble classifier.
     * @param seed                        Seed value for generator.
     * @return                            ClassificationResultsValidationContainer object with classification results from ensemble on given test container.
     * @throws UnknownValueException
     */
    public ClassificationResultsValidationContainer validate (MemoryContainer testMemoryContainer, long seed)  throws UnknownValueException {
                ClassificationResultsValidationContainer result = null;
        // All of these must be set. Otherwise UnknownValueException is thrown and nothing is
        // built.
        if (baseClassifier != null && learningMemoryContainer != null && bagging != null && numberOfClassifiers > 0) {
                            Classifier ensemble;
                            // Any variety other than ARCFS builds an ArcXn ensemble.
                            if (vcarcingVariety == ARCFS) ensemble = buildFS(learningMemoryContainer, seed);
                            else ensemble = buildXn(learningMemoryContainer, seed);
                            result = new ClassificationResultsValidationContainer(ensemble, learningMemoryContainer, testMemoryContainer);
                            // Write failures are printed, and the result is still returned.
                            if (resultsFileName != null) {
                                    try {
                                            result.writeClassificationResults(resultsFileName + ".cls");
                                            result.writeClassificationResultsRAW(resultsFileName + ".raw");
                                    }
                                    catch (IOException e) {e.printStackTrace();}
                            }
                return result;
        }
        else throw new UnknownValueException("Unknown classification method or not set test container");
    }
    
    /**
         * Calculates consistency of each example; all are 1 when no consistency measure is set.
         * @param examples              Examples to evaluate.
         * @param consistencyMeasure    Consistency measure to use.
         * @return                      Array of consistencies, one per example.
         */
        public double[] getConsistencies(MemoryContainer examples, ConsistencyMeasure consistencyMeasure) {
        ApproximatedEntityContainer approximatedEntityContainer=null;
            double[] consistencies = new double[examples.size()];
            // When no measure is stored on the wrapper, every consistency is 1 and the weight
            // updates depend only on errors.
            if (this.consistencyMeasure != null) {
                // Preference type 0 on the first decision attribute selects decision class
                // containers. Any other value selects union containers.
                if (examples.getAttribute(MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(examples)).getPreferenceType() == Attribute.PRET_NONE) {
                    // RoughMembershipMeasure is evaluated on standard containers, and any other
                    // measure on monotonic ones.
                    if (consistencyMeasure instanceof RoughMembershipMeasure) {
                        approximatedEntityContainer = new StandardDecisionClassContainer(examples);
                        for (int i=0; i < examples.size(); i++) {
                            consistencies[i] = consistencyMeasure.getConsistency((StandardDecisionClassContainer) approximatedEntityContainer, i);
                        }
                    }
                    else {
                        approximatedEntityContainer = new MonotonicDecisionClassContainer(examples);
                        for (int i=0; i < examples.size(); i++) {
                            consistencies[i] = consistencyMeasure.getConsistency((MonotonicDecisionClassContainer) approximatedEntityContainer, i);
                        }
                    }
                }
                else {
                    if (consistencyMeasure instanceof RoughMembershipMeasure) {
                        approximatedEntityContainer = new StandardUnionContainer(examples);
                        for (int i=0; i < examples.size(); i++) {
                            consistencies[i] = consistencyMeasure.getConsistency((StandardUnionContainer) approximatedEntityContainer, i);
                        }
                    }
                    else {
                        approximatedEntityContainer = new MonotonicUnionContainer(examples);
                        for (int i=0; i < examples.size(); i++) {
                            consistencies[i] = consistencyMeasure.getConsistency((MonotonicUnionContainer) approximatedEntityContainer, i);
                        }
                    }
                }
            }
            else {
                Arrays.fill(consistencies, 1.);
            }
            return consistencies;
        }
		
    /**
     * Method, which performs ArcXn training stage for given train container.
     * @param trainMemoryContainer        MemoryContainer, representing learning dataset.
     * @param seed                        Seed value for generator.
     * @return                            Returns prototype of models for instance of VC-Arcing wrapper.
     */
    public Classifier buildXn (MemoryContainer trainMemoryContainer, long seed) {
        Classifier ensemble = null;
        try {
            // The same flag array goes to every resampling round of this build. It is created
            // afresh on each build call.
            boolean[] sampled = new boolean[trainMemoryContainer.size()];
            Arrays.fill(sampled, false);
            double[] consistencies = this.getConsistencies(trainMemoryContainer, this.consistencyMeasure);
            double sum, weightsSum;
            int i, j, decisionFieldNum;
            decisionFieldNum = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(trainMemoryContainer);
            // A generator is created from the seed only when none is set. Once set, it is kept, so
            // later builds and cross-validation folds continue the same random stream instead of
            // reseeding.
            if (generator == null) generator = bagging.getRandomNumberGenerator(seed);
            // ArcXn members all vote with weight 1. Only the sampling weights change between
            // rounds.
            double[] votingWeights = new double[numberOfClassifiers];
            Arrays.fill(votingWeights, 1.);
            double[] weights = new double[trainMemoryContainer.size()];
            Arrays.fill(weights, 1. / (double) trainMemoryContainer.size());
            double[] misclassifications = new double[trainMemoryContainer.size()];
            Arrays.fill(misclassifications, 0.);
            // Each build replaces the member array from any previous build.
            classifiers = new SimpleClassifierWrapper[numberOfClassifiers];
            for (i=0; i < numberOfClassifiers; i++) {
                // Bag size is set again before every resampling.
                bagging.setBagSizePercent(bagSizePercent);
                MemoryContainer bootstrap = bagging.resampleWithWeights(trainMemoryContainer, generator, true, weights, sampled);
                // Each member is a clone built on its own bootstrap. baseClassifier itself is
                // never built.
                classifiers[i] = (SimpleClassifierWrapper) baseClassifier.clone();
                classifiers[i].build(bootstrap);
                ClassificationResult[] classificationResult = new ClassificationResult[trainMemoryContainer.size()];
                sum = 0.;
                for (j=0; j < trainMemoryContainer.size(); j++) {
                    classificationResult[j] = classifiers[i].classify(trainMemoryContainer.getExample(j));
                    // A method value outside the four constants adds no misclassifications, so all
                    // weights stay equal.
                    if (vcarcingCalculationsMethod == SINGLE_DECISION) {
                        // A null suggestion counts as a misclassification.
                        if (classificationResult[j].getSuggestion() == null || !classificationResult[j].getSuggestion().equals(trainMemoryContainer.getExample(j).getField(decisionFieldNum))) {
                            misclassifications[j] += 1.;
                        }
                    } else if (vcarcingCalculationsMethod == MULTIPLE_DECISIONS) {
                        if (!resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            misclassifications[j] += 1.;
                        }
                    } else if (vcarcingCalculationsMethod == WEIGHTED_MULTIPLE_DECISIONS) {
                        if (resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            // A correct interval still adds its share of all classes. Example: an
                            // interval of 2 out of 4 classes adds 0.5, and an exact single-class
                            // hit adds 0.25.
                            misclassifications[j] += intervalLength(classificationResult[j], decisionClassesList)  / (double) decisionClassesList.length;
                        } else
                            misclassifications[j] += 1.;
                    } else if (vcarcingCalculationsMethod == NL_WEIGHTED_MULTIPLE_DECISIONS) {
                        if (resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            // The same share is raised to the sixth power, so a correct but wide
                            // interval costs much less. Example: 0.5^6 = 0.015625.
                            misclassifications[j] += Math.pow(intervalLength(classificationResult[j], decisionClassesList) / (double) decisionClassesList.length, 6.);
                        } else
                            misclassifications[j] += 1.;
                    }
                    
                    // The sum uses counts that already include this round's errors, and it must be
                    // complete before the weights below are recomputed.
                    sum += (1 + Math.pow(misclassifications[j], vcarcingXnMisclassificationsStrength));
                }
                weightsSum = 0.;
                for (j=0; j < weights.length; j++) {
                    // ArcXn sampling weight is 1 + (u^s / sum) * g, where sum is the total of 1 +
                    // u^s over all examples. Example with s = 4, counts u = 0, 1, 2 and g = 1: sum
                    // = 1 + 2 + 17 = 20, so the weights are 1, 1.05 and 1.8, or about 0.26, 0.27
                    // and 0.47 after normalising.
                    weights[j] = 1 + (Math.pow(misclassifications[j], vcarcingXnMisclassificationsStrength) / sum) * consistencies[j] ;
                    weightsSum += weights[j];
                }
                for (j=0; j < weights.length; j++) {
                    weights[j] = weights[j] / weightsSum;
                }
            }
            WeightedVotingMethod weightedVotingMethod = new WeightedVotingMethod(classifiers, votingWeights, decisionClassesList);
            // The interval setting is passed only when it is positive. Otherwise
            // WeightedVotingMethod keeps its own setting.
            if (this.weightedVotingIntervals > 0) weightedVotingMethod.setIntervalsSetting(this.weightedVotingIntervals);
            // The decision attribute index comes from the stored learning container, also when
            // building on a cross-validation fold.
            ensemble = new Classifier(weightedVotingMethod, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer));
            return ensemble;
        }
        catch (Exception ex) {throw new RuntimeException(ex);}
    }
	
    /**
     * Method, which performs ArcFS training stage for given train container.
     * @param trainMemoryContainer        MemoryContainer, representing learning dataset.
     * @param seed                        Seed value for generator.
     * @return                            Returns prototype of models for instance of VC-Arcing wrapper.
     */
    public Classifier buildFS (MemoryContainer trainMemoryContainer, long seed) {
        Classifier ensemble = null;
        try {
            boolean[] sampled = new boolean[trainMemoryContainer.size()];
            Arrays.fill(sampled, false);
            double[] beta = new double[numberOfClassifiers];
            double[] consistencies = this.getConsistencies(trainMemoryContainer, this.consistencyMeasure);
            double epsilon, sum;
            int i, j, decisionFieldNum;
            decisionFieldNum = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(trainMemoryContainer);
            if (generator == null) generator = bagging.getRandomNumberGenerator(seed);
            double[] weights = new double[trainMemoryContainer.size()];
            Arrays.fill(weights, 1. / (double) trainMemoryContainer.size());
            classifiers = new SimpleClassifierWrapper[numberOfClassifiers];
            for (i=0; i < numberOfClassifiers; i++) {
                bagging.setBagSizePercent(bagSizePercent);
                MemoryContainer bootstrap = bagging.resampleWithWeights(trainMemoryContainer, generator, true, weights, sampled);
                classifiers[i] = (SimpleClassifierWrapper) baseClassifier.clone();
                classifiers[i].build(bootstrap);
                epsilon = 0.;
                ClassificationResult[] classificationResult = new ClassificationResult[trainMemoryContainer.size()];
                for (j=0; j < trainMemoryContainer.size(); j++) {
                    classificationResult[j] = classifiers[i].classify(trainMemoryContainer.getExample(j));
                    // For every method other than SINGLE_DECISION, epsilon counts only examples
                    // whose true class lies outside the suggestion. Interval width affects only
                    // the weight update below.
                    if (vcarcingCalculationsMethod <= SINGLE_DECISION) {
                        if (classificationResult[j].getSuggestion() == null || !classificationResult[j].getSuggestion().equals(trainMemoryContainer.getExample(j).getField(decisionFieldNum))) {
                            epsilon += weights[j];
                        }
                    }
                    else {
                        if (vcarcingCalculationsMethod > SINGLE_DECISION && !resultContains((SimpleField)trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) epsilon += weights[j];
                    }
                }
                // Epsilon is a weighted error over weights that sum to 1. Example: epsilon = 0.2
                // gives beta = 0.8 / 0.2 = 4. A member without errors counts as missing the
                // lightest example, so that its beta stays finite.
                if (epsilon == 0.) {
                    epsilon = 1.;
                    for (j=0; j < weights.length; j++) epsilon = Math.min(epsilon, weights[j]);
                }
                beta[i] = (1 - epsilon) / epsilon;
                sum = 0.;
                for (j=0; j < weights.length; j++) {
                    // Weights are increased additively, and only for missed or imprecise examples.
                    // Example: a missed example with weight 0.1, beta 4 and consistency 1 becomes
                    // 4.1 before normalising. Correctly classified examples keep their old weight
                    // until normalisation.
                    if (vcarcingCalculationsMethod == SINGLE_DECISION) {
                        if (classificationResult[j].getSuggestion() == null || !classificationResult[j].getSuggestion().equals(trainMemoryContainer.getExample(j).getField(decisionFieldNum)))
                            weights[j] += beta[i] * consistencies[j];
                    } else if (vcarcingCalculationsMethod == MULTIPLE_DECISIONS) {
                        if (!resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            weights[j] += beta[i] * consistencies[j];
                        }
                    } else if (vcarcingCalculationsMethod == WEIGHTED_MULTIPLE_DECISIONS) {
                        if (resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            // A correct interval adds beta scaled by its share of all classes.
                            // Example: 2 of 4 classes adds beta * g * 0.5.
                            weights[j] += beta[i] * consistencies[j] *(intervalLength(classificationResult[j], decisionClassesList)  / (double) decisionClassesList.length) ;
                        } else
                            weights[j] += beta[i] * consistencies[j];
                    } else if (vcarcingCalculationsMethod == NL_WEIGHTED_MULTIPLE_DECISIONS) {
                        if (resultContains((SimpleField) trainMemoryContainer.getExample(j).getField(decisionFieldNum), classificationResult[j])) {
                            weights[j] += beta[i] * consistencies[j] *Math.pow(intervalLength(classificationResult[j], decisionClassesList) / (double) decisionClassesList.length, 6.);
                        } else
                            weights[j] += beta[i] * consistencies[j];
                    }
                    // Every example is added into sum, so after the division below the weights sum
                    // to 1 again for the next round's epsilon.
                    sum += weights[j];
                }
                for (j=0; j < weights.length; j++) {
                    weights[j] = weights[j] / sum;
                }
            }
            // Each member votes with the beta of its own round, in the same order as classifiers.
            WeightedVotingMethod weightedVotingMethod = new WeightedVotingMethod(classifiers, beta, decisionClassesList);
            if (this.weightedVotingIntervals > 0) weightedVotingMethod.setIntervalsSetting(this.weightedVotingIntervals);
            ensemble = new Classifier(weightedVotingMethod, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer));
            return ensemble;
        }
        catch (Exception ex) {throw new RuntimeException(ex);}
    }
    
        /**
         * Method to check if given decision is in classification results.
         * @param field       Decision to look for.
         * @param result      Classification result.
         * @return            True if the result contains the decision.
         */
        public static boolean resultContains(SimpleField field, ClassificationResult result) {
                // Calls the overload for the concrete result type. A plain result with a null
                // suggestion never contains the decision.
                if (result instanceof DRSAClassificationResult) return resultContains(field, (DRSAClassificationResult) result);
                else if (result instanceof VCDRSAClassificationResult) return resultContains(field, (VCDRSAClassificationResult)result);
                else if (result.getSuggestion() != null) return result.getSuggestion().equals(field);
                else return false;
        }
        
        /**
         * Method to check if given decision is in the interval suggested by a DRSA classification result.
         * @param field       Decision to look for.
         * @param result      Classification result.
         * @return            True if the result contains the decision.
         */
        private static boolean resultContains(SimpleField field, DRSAClassificationResult result) {
                // No suggestions means no decision is contained. A single suggestion must equal
                // the field exactly.
                if (result.getSuggestions().size() < 1) return false;
                else if (result.getSuggestions().size() == 1) return result.getSuggestion().equals(field);
                else if (result.getSuggestions().size() > 1) {
                        // Only the first two suggestions are read, as the two ends of the
                        // interval. Whichever order they come in, the field must lie between them,
                        // with both ends included.
                        if (result.getSuggestions().get(0).compareTo(result.getSuggestions().get(1)) > 0) {
                                if (field.compareTo(result.getSuggestions().get(0)) <= 0 && field.compareTo(result.getSuggestions().get(1)) >= 0) return true;
                                else return false;
                        } else {
                                if (field.compareTo(result.getSuggestions().get(0)) >= 0 && field.compareTo(result.getSuggestions().get(1)) <= 0) return true;
                                else return false;
                        }
                } else return false;
        }
        
        /**
         * Method to check if given decision has positive certainty in a VC-DRSA classification result.
         * @param field       Decision to look for.
         * @param result      Classification result.
         * @return            True if the result contains the decision.
         */
        private static boolean resultContains(SimpleField field, VCDRSAClassificationResult result) {
                // For VC-DRSA results, any class with positive certainty counts as contained, so
                // several classes can match at once.
                if (result.getCertaintyForClass(field) > 0.) return true;
                else return false;
        }
        
        /**
         * Method to get value of interval length.
         * @param result                  Classification result.
         * @param decisionClassesList     List of decision classes.
         * @return                        Interval length.
         */
        public static double intervalLength(ClassificationResult result, SimpleField[] decisionClassesList) {
                // Any result that is not a DRSAClassificationResult is cast to
                // VCDRSAClassificationResult, so other result types fail with ClassCastException.
                if (result instanceof DRSAClassificationResult) return (double)intervalLength((DRSAClassificationResult) result, decisionClassesList);
                else return intervalLength((VCDRSAClassificationResult) result, decisionClassesList);
        }
        
        /**
         * Method to get number of decision classes covered by the interval suggested by a DRSA classification result.
         * @param result                  Classification result.
         * @param decisionClassesList     List of decision classes.
         * @return                        Interval length.
         */
        private static int intervalLength(DRSAClassificationResult result, SimpleField[] decisionClassesList) {
        int j, k;
        int length = 0;
                        if (result.getSuggestions().size() == 2) {
                                // Two suggestions may arrive in either order, so asc picks which
                                // one is the lower end. Counting then follows the order of
                                // decisionClassesList, starting at the entry equal to the lower
                                // end and including the entry equal to the upper end. Example:
                                // with list [a, b, c, d] and suggestions (c, b), counting starts
                                // at b and stops at c, giving 2.
                                boolean asc = result.getSuggestions().get(0).compareTo(result.getSuggestions().get(1)) < 0;
                                for (j=0; j < decisionClassesList.length; j++) {
                                        if (decisionClassesList[j].equals(result.getSuggestions().get(asc ? 0 : 1))) {
                                                for (k=j; k < decisionClassesList.length; k++) {
                                                        length++;
                                                        if (decisionClassesList[k].equals(result.getSuggestions().get(asc ? 1 : 0))) {
                                                                return length;
                                                        }
                                                }
                                                // The lower end was found but the upper end was
                                                // never met after it, so the count runs to the end
                                                // of decisionClassesList.
                                                return length;
                                        }
                                }
                                // Neither suggestion matched the lower end in decisionClassesList,
                                // so the interval length is 0.
                                return length;
                        }
                        else {
                                // Any suggestion count other than two falls here: 1 when
                                // getSuggestion() is non-null, otherwise 0.
                                if (result.getSuggestion() != null) {
                                        return 1;
                                } else {
                                        return 0;
                                }
                        }
        }
        
        /**
         * Method to get kurtosis-based spread of certainties of a VC-DRSA classification result.
         * @param result                  Classification result.
         * @param decisionClassesList     List of decision classes.
         * @return                        Interval length.
         */
        private static double intervalLength(VCDRSAClassificationResult result, SimpleField[] decisionClassesList) {
                double avg = 0.;
                double sum2, sum4;
                sum2 = sum4 = 0.;
                for (int j=0; j < decisionClassesList.length; j++) avg += result.getCertaintyForClass(decisionClassesList[j]);
                avg /= decisionClassesList.length;
                for (int j=0; j < decisionClassesList.length; j++) {
                        sum2 += Math.pow(result.getCertaintyForClass(decisionClassesList[j]) - avg, 2.);
                        sum4 += Math.pow(result.getCertaintyForClass(decisionClassesList[j]) - avg, 4.);
                }
                // The spread is sum4 / sum2^2, computed from squared and fourth-power deviations
                // around the mean certainty. Example with three classes and certainties 1, 0, 0:
                // the mean is 1/3, sum2 = 4/9 + 1/9 + 1/9 = 2/3, and sum4 = 16/81 + 1/81 + 1/81 =
                // 2/9, so the result is (2/9) / (4/9) = 0.5. When all certainties are equal, both
                // sums are 0 and the result is NaN.
                double kurtosis = sum4 / Math.pow((Math.sqrt(sum2)), 4.);
                return kurtosis;
        }
        
    /**
     * Method, which performs n-fold cross validation stage for stored learning container
     * @param n       Number of folds.
     * @param seed    Seed value for generator.
     * @return        Classification results of all folds.
     * @throws UnknownValueException
     */
    public ClassificationResultsFoldValidationContainer crossValidate (int n, long seed) throws UnknownValueException {
        // The base name is saved so each fold can add its own suffix.
        String priorResultsFileName = resultsFileName;
                ClassificationResultsFoldValidationContainer result = null;
        // The number of folds must be positive, along with the same settings that validate
        // requires.
        if (baseClassifier != null && learningMemoryContainer != null && bagging != null && numberOfClassifiers > 0 && n > 0) {
            try {
                CrossValidation crossValidation = new CrossValidation(learningMemoryContainer, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer), n);
                // Folds are stratified with a generator made from the seed, separate from the
                // bagging generator.
                crossValidation.stratify(crossValidation.getRandomNumberGenerator(seed));
                result = new ClassificationResultsFoldValidationContainer(learningMemoryContainer);
                MemoryContainer train = null, test = null;
                for (int i=0; i < n; i++ ) {
                    System.out.println("  Fold #" + i);
                    train = crossValidation.getTrainDataSet(i);
                    test = crossValidation.getTestDataSet(i);
                    if (resultsFileName != null) {
                            // Example: with base name "res", fold 2 writes res_2_l.isf,
                            // res_2_t.isf, res_2.cls, res_2.raw and res_2.mtx.
                            resultsFileName += "_" + i;
                            try {
                                Transfer.saveSimpleIsf(new FileOutputStream(resultsFileName + "_l.isf"), train);
                                Transfer.saveSimpleIsf(new FileOutputStream(resultsFileName + "_t.isf"), test);
                            }
                            catch (IOException e) {e.printStackTrace();}
                            catch (SerialIOException e) {e.printStackTrace();}
                    }
                                    Classifier ensemble;
                                    if (vcarcingVariety == ARCFS) ensemble = buildFS(train, seed);
                                    else ensemble = buildXn(train, seed);
                    result.addFold(ensemble, test);
                    if (resultsFileName != null) {
                        try {
                            // After each fold, the results gathered so far are written under that
                            // fold's name, together with that fold's misclassification matrix.
                            result.writeClassificationResults(resultsFileName + ".cls");
                            result.writeClassificationResultsRAW(resultsFileName + ".raw");
                            result.writeMisclassificationMatrix(i, resultsFileName + ".mtx");
                        }
                        catch (IOException e) {e.printStackTrace();}
                    }
                                    // Restoring the base name stops suffixes from piling up across
                                    // folds, such as "res_0_1".
                                    resultsFileName = priorResultsFileName;
                    train.clear();
                    test.clear();
                }
            }
            catch (Exception ex) {resultsFileName = priorResultsFileName; throw new RuntimeException(ex);}
            // The final files use the base name and hold the results of all folds.
            if (resultsFileName != null) {
                try {
                    result.writeClassificationResults(resultsFileName + ".cls");
                    result.writeClassificationResultsRAW(resultsFileName + ".raw");
                    result.writeMisclassificationMatrix(resultsFileName + ".mtx");
                }
                catch (IOException e) {e.printStackTrace();}
            }
        return result;
        }
        else throw new UnknownValueException("Unknown classification method or not set test container");
    }
    
    /**
     * Method, which returns current output results file name, which stores classification results for each test container.
     * @return                        String containing current name of file with results.
     */
    public String getResultsFileName () {
        return resultsFileName;
    }
    
    /**
     * Method, which sets new output results file name, which stores classification results for each test container.
     * @param resultsFileName         String containing new name of file with results.
     */
    public void setResultsFileName (String resultsFileName) {
        this.resultsFileName = resultsFileName;
    }
    
    /**
     * Method, which sets new RandomGenerator instance.
     * @param generator         Random object.
     */
    public void setBaggingRandomGenerator(Random generator) {
        this.generator = generator;
    }
        
        /**
         * Sets new consistency measure.
         * @param consistencyMeasure      Consistency measure.
         */
        public void setConsistencyMeasure(ConsistencyMeasure consistencyMeasure) {
                this.consistencyMeasure = consistencyMeasure;
        }
    
    /**
         * Returns used consistency measure.
         * @return        Consistency measure.
         */
        public ConsistencyMeasure getConsistencyMeasure() {
                return this.consistencyMeasure;
        }
    
    /**
         * Sets intervals setting for Weighted Voting Method.
         * @param weightedVotingIntervals     Intervals setting.
         */
        public void setWeightedVotingIntervals(int weightedVotingIntervals) {
                this.weightedVotingIntervals = weightedVotingIntervals;
        }
    
    /**
         * Returns intervals setting for Weighted Voting Method.
         * @return        Intervals setting.
         */
        public int getWeightedVotingIntervals() {
                return this.weightedVotingIntervals;
        }
        /**
         * Sets type of calculations method for Vapnik-Chervonenkis Bounds.
         * @param vcarcingCalculationsMethod      Calculations method.
         */
        public void setVCArcingCalculationsMethod(int vcarcingCalculationsMethod) {
                this.vcarcingCalculationsMethod = vcarcingCalculationsMethod;
        }
        
    /**
         * Returns type of calculations method for VC-Arcing procedure.
         * @return        Calculations method.
         */
        public int getVCArcingCalculationsMethod() {
                return this.vcarcingCalculationsMethod;
        }
        
        /**
         * Sets variety of VC-Arcing procedure.
         * @param vcarcingVariety     Variety of VC-Arcing procedure.
         */
        public void setVCArcingVariety(int vcarcingVariety) {
                this.vcarcingVariety = vcarcingVariety;
        }
        
    /**
         * Returns variety of VC-Arcing procedure.
         * @return        Variety of VC-Arcing procedure.
         */
        public int getVCArcingVariety() {
                return this.vcarcingVariety;
        }
        /**
         * Sets strength of misclassifications to transform VC-Arcing procedure.
         * @param vcarcingXnMisclassificationsStrength    Strength of misclassifications.
         */
        public void setVCArcingXnMisclassificationsStrength(int vcarcingXnMisclassificationsStrength) {
                this.vcarcingXnMisclassificationsStrength = vcarcingXnMisclassificationsStrength;
        }
        
    /**
         * Returns strength of misclassifications to transform VC-Arcing procedure.
         * @return        Strength of misclassifications.
         */
        public int getVCArcingXnMisclassificationsStrength() {
                return this.vcarcingXnMisclassificationsStrength;
        }
        
}
