package pl.prirolio.put.cs.idss.jrs.classifiers.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter;
import pl.prirolio.put.cs.idss.jrs.classifiers.MissingValuesAction;
import pl.prirolio.put.cs.idss.jrs.classifiers.ensembles.EnsembleClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.rule.VCModLEM;
import pl.prirolio.put.cs.idss.jrs.utilities.MersenneTwisterFast;

import weka.classifiers.Classifier;
import weka.classifiers.RandomizableSingleClassifierEnhancer;
import weka.core.AdditionalMeasureProducer;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Option;
import weka.core.SelectedTag;
import weka.core.Tag;
import weka.core.TechnicalInformation;
import weka.core.TechnicalInformationHandler;
import weka.core.Utils;
import weka.core.WeightedInstancesHandler;

/**
 * Class using importance voting in classifiers ensemble creation.<p>
 *
 * Options after -- are passed to the designated classifier.<p>
 */
public class IVotes extends RandomizableSingleClassifierEnhancer
  implements WeightedInstancesHandler,AdditionalMeasureProducer,TechnicalInformationHandler, ClassificationStatisticsPresenter {

  /** for serialization */
  private static final long serialVersionUID = -750678899907274832L;
  
  /** Constant representing learning example class in classification */
  private final static double LEARNING_EX = -2;
  
  /** Constant used for numeric answers summing during sum classification*/
  private final static int NUMERIC_KEY = -2;
  
  public int getTrainingSetSize() {
	  return m_TrainingSetSize;
  }

 /**
  * Size of each training set as a percentage of the whole training set.
  */
  public void setTrainingSetSize(int newTrainingSetSize) {

    m_TrainingSetSize = newTrainingSetSize;
  }
  
  public String trainingSetSizeTipText() {
  	  return "The size of each training set, as a percentage of " +
  	  	"the whole training set size.";
  }
  
  /**
   * Value used to smooth out of bag error.
   */
  private static double m_smoothFactor = 0.75;
  
  public static double getSmoothFactor() {
	  return m_smoothFactor;
  }

  public static void setSmoothFactor(double newSmoothFactor) {
	  
	  // m_smoothFactor is static, so this changes every IVotes in the JVM. Values in [0, 1] keep
	  // the smoothed error between the old and the raw one.
	  m_smoothFactor = newSmoothFactor;
  }
  
  public String smoothFactorTipText() {
	  
	  return "The value used to smooth out of bag error.";
  }
  
  /** Aggregation methods: 0 - sum, 1 - median, 2 - product. */
  public static final Tag [] TAGS_AGGREGATION_METHOD = {
  	  new Tag(0, "Sum method"),
	  new Tag(1, "Median method"),
	  new Tag(2, "Product method")
  };
  
  /** The aggregation method, median by default */
  private int aggregationMethod = 1;
  
  public String aggregationMethodTipText() {
	  	  return "Sets the method to use for aggreagting " +
	  	  	"classifiers answers.";
	  }

 /**
  * Aggregation method to use
  */
  public SelectedTag getAggregationMethod() {
  	
  	return new SelectedTag(aggregationMethod, TAGS_AGGREGATION_METHOD);
  }
 /**
  * Sets the method used to aggregate classifiers answers.
  */
  public void setAggregationMethod(SelectedTag newAggregationMethod) {
  	
	 // Tags are compared by array identity, so only a SelectedTag built on TAGS_AGGREGATION_METHOD
	 // is accepted; any other is ignored without error.
	 if (newAggregationMethod.getTags() == TAGS_AGGREGATION_METHOD) {
		 // Sets the method for this IVotes only.
		 aggregationMethod = newAggregationMethod.getSelectedTag().getID();
	 }	   
  }
  
  /** Classifiers built so far */
  private List<Classifier> m_Classifiers;
  
  /** Size of each training set - 50% by default */
  private int m_TrainingSetSize = 50;
  
  /** Whether the class attribute is nominal */
  private boolean nominal = false;
  
  /** Pseudo random generator used during classifier building */
  private MersenneTwisterFast random = null;
  
  /** Old out of bag error */
  private double oldError = Double.MAX_VALUE;
  
  /** New out of bag error */
  private double newError = Double.MIN_VALUE;
  
  /** Class value with max occurence in instances set */
  private double maxClass = 0;
  
  /** Strategy for treatment with missing values: 0 - remove, 1 - add missing values */
  private static int missingValuesAction = 1;
  
  /** BitSet with bag of random subset with ratio value of instances */
  private BitSet 		tempInBag = null;
  
  /** BitSet with bag of all built random subsets */
  private BitSet		oneInBag = null;
  
  /** List with ordinal numbers of instances in subset used for training */
  private List<Integer>	  eachBag = new ArrayList<Integer>();
  
  /** Classification statistics collector */
  protected EnsembleClassificationStatisticsCollector classificationStatisticsCollector = 
	  new EnsembleClassificationStatisticsCollector();
  
  /**
   * List of anwsers for each example from learning set
   *  from classifiers that were trained on subset of all examples, which 
   *  does not contain this each example. Needed to calculate out of bag
   *  estimate errors
   */
  private List<List<Double>> classificationAnswers = new ArrayList<List<Double>>();
  
  /**
   * Creates the ensemble with VCModLEM as the base classifier.
   */
  public IVotes() {
	  
    super();
    // VCModLEM is the default base classifier, matching defaultClassifierString.
    m_Classifier = new VCModLEM();
    m_Classifiers = new ArrayList<Classifier>();
  }
  
  /**
   * Builds subsequent classifiers based on the given set of instances by
   * using importance sampling method.
   *
   * @param data the training data to be used for building this classifier.
   * @exception Exception if the classifier can't be built successfully
   */
  public void buildClassifier(Instances data) throws Exception {

    Classifier classifier;
    Instances dataSubset;
    Instances tempSubset;
    
    int		  subsetSizeToBeObtained;
    
    // Throws an exception if member classifier is not set
    if (m_Classifier == null) {
      throw new Exception("A base classifier has not been specified!");
    }
    
    initializeFields(data);
    
    // Build first classifier with random subset chosen from data with
    // no attention on difficult instances
    classifier = Classifier.makeCopy(m_Classifier);
    // Percentage with integer division: 1000 instances at 50 give 500, and 15 instances at 10 give
    // 1.
    dataSubset = obtainRandomSubsetOfGivenSize(
    		data, (data.numInstances() * m_TrainingSetSize) / 100);
    classifier.buildClassifier(dataSubset);
	m_Classifiers.add(classifier);
	classificationStatisticsCollector.addClassifier();
	// Must run before the next subset is drawn, because that draw replaces tempInBag. Instances in
	// the first classifier's bag get LEARNING_EX instead of a prediction, so they stay out of
	// their own out-of-bag vote.
	classifyInstancesWithClassifier(data, classifier, tempInBag);
	dataSubset.delete();
	
	// Has to exist before the first call to generateSubsetWithDifficultExamples, which ORs into
	// it.
	oneInBag = new BitSet(data.numInstances());
	
	// Create random subset with bigger chance for difficult instances
	// to be chosen
	subsetSizeToBeObtained = (data.numInstances() * m_TrainingSetSize) / 100;
	// Each draw may lose some correctly classified instances, so drawing repeats until the
	// requested count is collected. A size of 0 skips the loop and leaves the subset empty.
	while (subsetSizeToBeObtained > 0) {
		tempSubset = generateSubsetWithDifficultExamples(data, subsetSizeToBeObtained);
		  for (int i = 0; i < tempSubset.numInstances(); i++) {
			  dataSubset.add(tempSubset.instance(i));
		  }
		  subsetSizeToBeObtained -= tempSubset.numInstances();
	  }
	// Calculate initial error
	newError = calculateOutOfBagError(oneInBag, data);
    
	// Create classifiers until the error stops decreasing
    while (newError < oldError) {
		classifier = Classifier.makeCopy(m_Classifier);
		classifier.buildClassifier(dataSubset);
		m_Classifiers.add(classifier);
		classificationStatisticsCollector.addClassifier();
		// Every classifier appends exactly one entry to each instance's answer list, which keeps
		// the lists aligned with m_Classifiers. Instances in oneInBag were in this classifier's
		// training subset and get LEARNING_EX.
		classifyInstancesWithClassifier(data, classifier, oneInBag);
		dataSubset.delete();
		// Cleared so that after the refill it marks only the bags of the subset for the next
		// classifier.
		oneInBag.clear();
		
		subsetSizeToBeObtained = (data.numInstances() * m_TrainingSetSize) / 100;
		while (subsetSizeToBeObtained > 0) {
			tempSubset = generateSubsetWithDifficultExamples(data, subsetSizeToBeObtained);
			for (int i = 0; i < tempSubset.numInstances(); i++) {
				dataSubset.add(tempSubset.instance(i));
			}
			subsetSizeToBeObtained -= tempSubset.numInstances();
		}
		oldError = newError;
		// Recalculate out of bag error
		newError = calculateOutOfBagError(oneInBag, data);
    }
  }
  
  private void classifyInstancesWithClassifier(Instances data,
  		Classifier classifier, BitSet inBag) throws Exception {
	  
	  for (int i = 0; i < data.numInstances(); i++) {
		  if (inBag.get(i) == true) {
			  classificationAnswers.get(i).add(LEARNING_EX);
		  }
		  else {
			  classificationAnswers.get(i).add(
					  classifier.classifyInstance(data.instance(i)));
		  }
	  }	  
  }
  
  private void initializeFields(Instances data){
	  
	  oldError = Double.MAX_VALUE;
	  newError = Double.MIN_VALUE;
	  
	  m_Classifiers.clear();
	  // One answer list per instance, indexed like data; each built classifier appends one entry
	  // to each list.
	  classificationAnswers.clear();
	  if (classificationAnswers.size() < data.numInstances()) {
		  for (int j = 0; j < data.numInstances(); j++) {
			  classificationAnswers.add(new ArrayList<Double>());
		  }
	  }
	  // Remove instance with missing class value
	  data.deleteWithMissingClass();
	  
	  // Remove instances with missing values
	  if (missingValuesAction == 0) {
		  MissingValuesAction mva = new MissingValuesAction(data);
		  mva.removeExamplesWithMissingValues();
		  data = mva.getDataset();
	  }
	  // Set values of missing attribute values
	  if (missingValuesAction == 1) {
		  MissingValuesAction mva = new MissingValuesAction(data);
		  mva.addMissingValues();
		  data = mva.getDataset();
	  }
	  
	  // nominal and maxClass are taken from the dataset produced by the missing-value step.
	  nominal = data.classAttribute().isNominal();
	  obtainMaxClass(data);
  }
  
  /**
   * Finds class with max occurence in given instances set
   * 
   * @param data given training set
   */
  private void obtainMaxClass(Instances data) {
	  double		maxOccurence;
	  Map<Double, Double> values = new HashMap<Double, Double>();
	  
	  for (int i = 0; i < data.numInstances(); i++) {
		  double classValue = data.instance(i).classValue();
	  
		  if (values.containsKey(classValue)) {
			  double occur = values.get(classValue);
			  values.remove(classValue);
			  occur += 1;
			  values.put(classValue, occur);
		  }
		  else {
			  values.put(classValue, new Double(1));
		  }
	  }
	  // Ties go to the first class reached in HashMap iteration order.
	  maxOccurence = -1;
	  for (Double classValue: values.keySet()) {
		  if (values.get(classValue) > maxOccurence) {
			  maxOccurence = values.get(classValue);
			  maxClass = classValue;
		  }
	  }
  }
  
  /**
   * Obtains given amount of instances from given dataset with attention to
   * difficult examples
   * 
   * @param data
   * @param subsetSizeToBeObtained - number of examples to be obtained from data
   * @return random subset of data with some of the correctly classified
   * 	instances removed
   */
  private Instances generateSubsetWithDifficultExamples(Instances data, 
		  int subsetSizeToBeObtained) {
	  
	  double 			prediction;
	  double 			probability;
	  Instances 		dataSubset = obtainRandomSubsetOfGivenSize(data, subsetSizeToBeObtained);
	  List<Integer>		instancesToBeDeleted = new ArrayList<Integer>();
	  
	  for (int i = 0; i < dataSubset.numInstances(); i++) {
		  // Uses votes from all classifiers built so far; these calls also feed the statistics
		  // collector.
		  prediction = classifyInstanceByClassifierEnsemble(dataSubset.instance(i), m_Classifiers);
		  // Right classification
		  if (prediction == dataSubset.instance(i).classValue()) {
			  // Calculate probability of right classification
			  if (newError < 0.5) {
				  // Chance of dropping a correctly classified instance from the subset. With error
				  // 0.2 it is 0.2 / 0.8 = 0.25; with error 0.6 the other branch gives 0.6 / 1.6 =
				  // 0.375.
				  probability = newError / (1 - newError);
			  } else {
				  probability = newError / (1 + newError);
			  }
			  // Generated random value is below probability value
			  if (random.nextDouble() < probability) {
				  instancesToBeDeleted.add(i);
			  }
		  }
	  }
	  for (int i = 0; i < instancesToBeDeleted.size(); i++) {
		  // Deletion positions were collected in ascending order, and each earlier delete shifts
		  // the later ones left by one, so the i-th position is reduced by i. For positions 2, 5
		  // and 7 the calls delete 2, 4 and 5.
		  dataSubset.delete(instancesToBeDeleted.get(i) - i);
		  // eachBag maps a position in the subset to the index of its source instance in data, so
		  // the unshifted position is used here. The resample draws with replacement, so clearing
		  // the bit drops that source index from the bag even if another copy of it stays in the
		  // subset.
		  tempInBag.set(eachBag.get(instancesToBeDeleted.get(i)), false);
	  }
	  // oneInBag collects the union of the bags of every subset drawn since it was last cleared.
	  // buildClassifier uses it both to mark training instances and to choose the instances for
	  // the error estimate.
	  oneInBag.or(tempInBag);
	  
	  return dataSubset;
  }
  
  /**
   * Obtains subset of given size with instances from data
   * contained in it
   * 
   * @param data
   * @param size - desired size of subset
   * @return subset of data of given size
   */
  private Instances obtainRandomSubsetOfGivenSize(Instances data,
		  int size) {
	  
	  Instances 			result = new Instances(data, size);
	  
	  // The first call seeds from m_Seed and every later call reseeds from the previous generator,
	  // so one seed fixes the whole sequence of subsets.
	  if (random == null) {
          random = new MersenneTwisterFast(m_Seed);
      }
      else {
    	  random = new MersenneTwisterFast(random.nextInt()); 
      }
	  result = resampleWithWeights(data, random); 
	  // The resample comes back in ascending source order, so it is shuffled before truncation;
	  // otherwise the first size entries would favour low indices. When size is not below the data
	  // size, the full resample of data.numInstances() entries is returned.
	  if (size < data.numInstances()) {
		    result = randomize(result, random);
		    result = new Instances(result, 0, size);
		    // Cut to the same length so eachBag stays aligned with result.
		    eachBag = eachBag.subList(0, size);
	  }
	  
	  // Rebuilt on every call; duplicates in eachBag collapse to a single bit.
	  tempInBag = new BitSet(data.numInstances());
	  for (Integer index: eachBag) {
		  tempInBag.set(index);
	  }
	  return result;
  }
  
  /**
   * Implementation of random subset construction using weights.
   * 
   * @param data
   * @param random
   */
  private Instances resampleWithWeights(Instances data, MersenneTwisterFast random) {
	  Instances result = data;
	  
    int size = result.numInstances();
    double[] weights = new double[result.numInstances()];
    for (int i = 0; i < weights.length; i++) {
      weights[i] = result.instance(i).weight();
    }

    Instances newData = new Instances(result, size);
	if (result.numInstances() == 0) {
		return newData;
	}
    double[] probabilities = new double[result.numInstances()];
    double sumProbs = 0;
    double sumOfWeights = Utils.sum(weights);
    for (int i = 0; i < result.numInstances(); i++) {
      sumProbs += random.nextDouble();
      probabilities[i] = sumProbs;
    }
    // Scales the cumulative random points so the last one equals the total weight. With points
    // ending at 2.0 and a total weight of 4.0, every point is divided by 0.5, that is, doubled.
    Utils.normalize(probabilities, sumProbs / sumOfWeights); 
    // Make sure that rounding errors don't mess things up
    probabilities[result.numInstances() - 1] = sumOfWeights;
    int k = 0; int l = 0;
    sumProbs = 0;
    eachBag.clear();
    // Walks the cumulative random points and the cumulative weights together. Each point goes to
    // the first instance whose running weight reaches it, so an instance is drawn roughly in
    // proportion to its weight, possibly several times or not at all. The output keeps ascending
    // source order.
    while ((k < result.numInstances()) && (l < result.numInstances())) {
      if (weights[l] < 0) {
        throw new IllegalArgumentException("Weights have to be positive.");
      }
      sumProbs += weights[l];
      while ((k < result.numInstances()) &&
             (probabilities[k] <= sumProbs)) { 
        newData.add(result.instance(l));
        // eachBag stays parallel to newData: entry k is the index in data of the k-th drawn
        // instance.
        eachBag.add(l);
        // Drawn copies get weight 1, since the weights were already spent on the draw.
        newData.instance(k).setWeight(1.0);
        k++;
      }
      l++;
    }
    
    result = newData;
    return result;
  }  
  /**
   * Randomizes data in given set
   * 
   * @param data
   * @param random
   * @return randomized version of data
   */
  private Instances randomize(Instances data, MersenneTwisterFast random) {
	  Instances result = data;
	  int j;
	  int temp;
	  // Fisher-Yates shuffle. eachBag is swapped in step so that position j still names the source
	  // index of the instance now at j.
	  for (j = result.numInstances() - 1; j > 0; j--) {
		  int index = random.nextInt(j + 1);
		  result.swap(j, index);
		  // List.set returns the previous element, so temp holds the old value at j for the swap.
		  temp = eachBag.set(j, eachBag.get(index));
		  eachBag.set(index, temp);
	  }
	  
	  return result;
  }  
  
  /**
   * Obtains final anwser from given classifier answers vector.
   * 
   * @param instance
   * @param classifiers
   * @return final anwser
   */
  private double classifyInstanceByClassifierEnsemble(Instance instance, 
		  List<Classifier> classifiers) {
	  double 				result = -1;
	  
	  try {
		  // Remember numeric answers count for each class of classification
		  Map<Double, Double> values = new HashMap<Double, Double>();
		  int answered = 0;
		  for(Classifier classifier: classifiers) {
			  double prediction = classifier.classifyInstance(instance);
			  // A base classifier answering -1 is counted as an unknown classification and gets no
			  // vote.
			  if (prediction != -1) {
				  // Increase number count for predicted value
				  if (nominal && values.containsKey(prediction)) {
					  double occur = values.get(prediction);
					  values.remove(prediction);
					  occur += 1;
					  values.put(prediction, occur);
				  }
				  // Set value to 1 for not yet existing class
				  else if (nominal && !values.containsKey(prediction)) {
					  values.put(prediction, new Double(1));
				  }
				  // Numeric classification
				  else if (!nominal && values.containsKey((double) NUMERIC_KEY)) {
					  double sum = values.get((double) NUMERIC_KEY);
					  values.remove((double) NUMERIC_KEY);
					  sum += prediction;
					  values.put(new Double(NUMERIC_KEY), sum);
				  }
				  else if (!nominal && !values.containsKey((double) NUMERIC_KEY)) {
					  values.put(new Double(NUMERIC_KEY), prediction);
				  }
				  answered++;
				  classificationStatisticsCollector.addSuggestion(prediction);
			  }
			  else {
				  classificationStatisticsCollector.addUnknownClassification();
			  }
		  }
		  if (nominal) {
			  double maxOccurence = -1;
			  for (Double classId: values.keySet()) {
				  // The strict comparison keeps the first class reached among ties, and HashMap
				  // iteration order decides which one that is.
				  if (values.get(classId) > maxOccurence) {
					  maxOccurence = values.get(classId);
					  result = classId;
				  }
			  }
			  // No classification
			  if (result == -1) {
				  // The most frequent training class answers when no classifier gave a usable
				  // vote.
				  result = maxClass;
			  }
		      return result;
		  }
		  else {
			  // Averaged over the classifiers that gave an answer. If none answered,
			  // the sum is absent, the unboxing throws and the catch leaves -1.
			  result = values.get((double) NUMERIC_KEY) / answered;
			  return result;
		  }
	  } catch (Exception e) {
		  System.out.println("Error while instance classification occurred.");
	  }
	  return result;
  }
  
  /**
   * Calculates out of bag error of built model
   * 
   * @param inBag
   * @param data
   * @return the smoothed error
   */
  private double calculateOutOfBagError(BitSet inBag, Instances data) {
	  
	  double 			prediction;
	  double			result = 0.0;
	  double 			outOfBagCount = 0.0;
	  double			weight;
	  List<Double>		answers;
	  
	  // Estimate error for each instance marked in the given bag
	  for (int i = inBag.nextSetBit(0); i >= 0; i = inBag.nextSetBit(i + 1)) {
		  answers = classificationAnswers.get(i);
		  prediction = obtainFinalPredictionFromAnwers(answers);
		  weight = data.instance(i).weight();
		  outOfBagCount += weight;
		  if (data.classAttribute().isNominal()) {
			  if (prediction != data.instance(i).classValue()) {
				  result += data.instance(i).weight();
			  }      
		  }
		  else {
			  result += StrictMath.abs(prediction - data.instance(i).classValue()) * data.instance(i).weight();
		  }
	  }
	  // With no instance in the bag the method returns 0 without smoothing.
	  if (outOfBagCount > 0){
		  result = (result / outOfBagCount);
		  // Smooth out newly calculated error
		  if(oldError < Double.MAX_VALUE) {
			  // Exponential smoothing. With factor 0.75, an old error of 0.4 and a raw error of
			  // 0.2, the result is 0.75 * 0.4 + 0.25 * 0.2 = 0.35.
			  result = m_smoothFactor * oldError + (1 - m_smoothFactor) * result;
		  } else {
			  // The first estimate after initializeFields is fixed at 1 instead of the raw error,
			  // giving the smoothing a starting point.
			  result = 1;
		  }
	  }
	  return result;
  }
  
  /**
   * Obtains final prediction from given vector of anwsers
   * 
   * @param answers
   * @return final prediction
   */
  private double obtainFinalPredictionFromAnwers(List<Double> answers) {
	  
	  double maxOccurence;
	  double result = -1;
	  int usable = 0;
	  Map<Double, Double> values = new HashMap<Double, Double>();
	  
	  for (Iterator<Double> iterator = answers.iterator(); iterator.hasNext();) {
		  Double prediction = iterator.next();
		  // -1 is a missing answer and LEARNING_EX marks a classifier that trained on this
		  // instance; both are left out of the vote.
		  if(prediction != -1 && prediction != LEARNING_EX) {
			  usable++;
			  // For each new prediction increase number of occurences
			  // for each nominal class
			  if (nominal && values.containsKey(prediction)) {
				  double occur = values.get(prediction);
				  values.remove(prediction);
				  occur += 1;
				  values.put(prediction, occur);
			  } 
			  // Set value to 1 for each class initially
			  else if (nominal && !values.containsKey(prediction)) {
				  values.put(prediction, new Double (1));
			  }
			  else if (!nominal && values.containsKey((double) NUMERIC_KEY)) {
				  double sum = values.get((double) NUMERIC_KEY);
				  values.remove((double) NUMERIC_KEY);
				  sum += prediction;
				  values.put(new Double(NUMERIC_KEY), sum);
			  }
			  else if (!nominal && !values.containsKey((double) NUMERIC_KEY)) {
				  values.put(new Double(NUMERIC_KEY), prediction);
			  }
		  }
	  }
	  if(nominal) {
		  maxOccurence = -1;
		  for (Double prediction: values.keySet()) {
			  if (values.get(prediction) > maxOccurence) {
				  maxOccurence = values.get(prediction);
				  result = prediction;
			  }
		  }
		  // For a nominal class with no usable answer the result stays -1, which matches no class
		  // value and so counts as an error.
		  return result;
	  }
	  else {
		  // The sum is divided by the usable answers only. A list with no usable
		  // numeric answer gives -1, as for a nominal class.
		  result = usable > 0 ? values.get((double) NUMERIC_KEY) / usable : -1;
		  return result;
	  }
  }
  
  
  /**
   * Classifies a given instance using the ensemble of built classifiers.
   *
   * @param instance the instance to be classified
   * @return the predicted class value
   */
  public double classifyInstance(Instance instance) {

	  return classifyInstanceByClassifierEnsemble(instance, m_Classifiers);
  }
  
  /**
   * Returns distribution for given case. Aggregation of vote probabilities is computed
   * by the aggregationMethod.
   */
  public double[] distributionForInstance(Instance instance) throws Exception {
  	  
	  double [] result = new double[instance.numClasses()];
	  
	  if(aggregationMethod == 0)
		  result = sumDistribution(instance);
	  else if(aggregationMethod == 1)
		  result = medianDistribution(instance);
	  else if(aggregationMethod == 2)
		  result = productDistribution(instance);
	  
	  return result;
  }
  
  /**
   * Calculates sums of each classes probabilities obtained while building classifiers.
   */
  private double[] sumDistribution(Instance instance) throws Exception {
  	
  double[] sums = new double[instance.numClasses()], newProbs;
  double		value;
  int			answered = 0;
    
    for (int j = 0; j < m_Classifiers.size(); j++) {
    	if(!instance.classAttribute().isNumeric()) {
    		newProbs =
    			m_Classifiers.get(j).distributionForInstance(instance);
    		for (int i = 0; i < newProbs.length; i++) {
    			sums[i] += newProbs[i];
    			classificationStatisticsCollector.addSuggestionAndStrength(i, newProbs[i]);
    		}
    	}
    	else {
    		value = m_Classifiers.get(j).classifyInstance(instance);
    		// Values of -1 or below count as unknown and stay out of the average below.
    		if(value > -1) {
    			sums[0] +=  m_Classifiers.get(j).classifyInstance(instance);
    			answered++;
    			classificationStatisticsCollector.addSuggestion(value);
    		}
    		else {
    			classificationStatisticsCollector.addUnknownClassification();
    		}
    	}
    }
    if (instance.classAttribute().isNumeric()) {
    	if (answered > 0) {
    		sums[0] /= answered;
    	}
    	return sums;
    } else if (Utils.eq(Utils.sum(sums), 0)) {
    	return sums;
    } else {
    	Utils.normalize(sums);
    	return sums;
    }
  }
  
  /**
   * Calculates products of each classes probabilities obtained while building classifiers.
   */
  private double[] productDistribution(Instance instance) throws Exception {
  	
  double[] products = new double[instance.numClasses()], newProbs;
    
    Arrays.fill(products, 1);
    for (int j = 0; j < m_Classifiers.size(); j++) {
    	newProbs = m_Classifiers.get(j).distributionForInstance(instance);
    	for (int i = 0; i < newProbs.length; i++) {
    		products[i] *= newProbs[i];
    		classificationStatisticsCollector.addSuggestionAndStrength(i, newProbs[i]);
    	}
    }
    if (!Utils.eq(Utils.sum(products), 0)) {
    	Utils.normalize(products);
    }
    return products;
  }
  
  /**
   * Obtains medians of each classes probabilities obtained while building classifiers.
   */
  private double[] medianDistribution(Instance instance) throws Exception { 
  	
	double[] medians = new double[instance.numClasses()];
	double 	 value;
	double[][] distribution = 
		new double[instance.numClasses()][m_Classifiers.size()];
	int x = 0;
	
	//collects probabilities from classifiers
    for (int j = 0; j < m_Classifiers.size(); j++) {
    	if(instance.classAttribute().isNumeric()) {
    		value = m_Classifiers.get(j).classifyInstance(instance); 
    		if (value != -1) {
    			distribution[0][x] = value;
    			x++;
    			classificationStatisticsCollector.addSuggestion(value);
    		}
    		else {
			  classificationStatisticsCollector.addUnknownClassification();
    		}
    		
    	} else {
    		// medians doubles as a buffer for the current classifier's distribution; it is
    		// overwritten with the medians below.
    		medians = m_Classifiers.get(j).distributionForInstance(instance);
    		// Classifiers returning an all-zero distribution are skipped, and x counts only those
    		// used, so every row holds the same number of votes.
    		if(!Utils.eq(Utils.sum(medians), 0)) {
    			// Sum probabilities
    			for (int i = 0; i < medians.length; i++) {
    				distribution[i][x] += medians[i];
    				classificationStatisticsCollector.addSuggestionAndStrength(i, medians[i]);
    			}
    			x++;
    		}	
        }
    }
    // Rows are trimmed to x so unused zero slots do not enter the median.
    if(x < m_Classifiers.size()) {
    	for(int i = 0; i < instance.numClasses(); i++) {
    		distribution[i] = Arrays.copyOf(distribution[i], x);
    	}
    }
    
	if(!instance.classAttribute().isNumeric()) {
		for(int i = 0; i < instance.numClasses(); i++) {
			Arrays.sort(distribution[i]);
			// Find median
			if(distribution[0].length > 0) {
				// Index length / 2 picks the middle of an odd count (5 gives 2) and the upper
				// middle of an even one (4 gives 2). Row 0 is checked because all rows are trimmed
				// to the same length.
				medians[i] = distribution[i][Math.round(distribution[i].length / 2)];
			}
			else {
				medians[i] = -1;
			}
		}
	} else {
		Arrays.sort(distribution[0]);
		if(distribution[0].length > 0) {
			medians[0] = distribution[0][Math.round(distribution[0].length / 2)];
		}
		else {
			medians[0] = -1;
		}
    }
	
    // For a nominal class with no votes every entry is -1, so normalizing gives a uniform
    // distribution, for example 1/3 each for three classes.
    if (!instance.classAttribute().isNumeric() && !Utils.eq(Utils.sum(medians), 0)) {
    	Utils.normalize(medians);                            
    }
    return medians;
  }
    
  /**
   * Returns an enumeration of the additional measure names
   *
   * @return an enumeration of the measure names
   */
  public Enumeration<String> enumerateMeasures() {
    Vector<String> newVector = new Vector<String>(1);
    newVector.addElement("measureOutOfBagError");
    return newVector.elements();
  }

  /**
   * Returns the value of the named measure
   *
   * @param additionalMeasureName the name of the measure to query for its value
   * @return the value of the named measure
   * @exception IllegalArgumentException if the named measure is not supported
   */
  public double getMeasure(String additionalMeasureName) {
    if (additionalMeasureName.equalsIgnoreCase("measureOutOfBagError")) {
      // newError holds the last smoothed out-of-bag estimate from buildClassifier.
      return newError;
    } else {
      throw new IllegalArgumentException(additionalMeasureName + 
                                         " not supported (IVotes)");
    }
  }

  /**
   * Returns an enumeration describing the available options.
   *
   * @return an enumeration of all the available options.
   */
  public Enumeration listOptions() {

    Vector<Option> newVector = new Vector<Option>(4);

    newVector.addElement(new Option(
	      "\tSize of each training set as a percentage of the whole " +        
	      "training set.\n\t(default 50)", "N", 1, 
	      "-N <num>"));

    newVector.addElement(new Option(
	      "\tValue of smooth factor in [0;1].\n\t(default 0.75)", "F", 1, 
	      "-F <num>"));
    
    newVector.addElement(new Option(
	      "\tAggreagetion method. Possible values are: Sum|Median|Product.\n\t(default is Median)", "A", 1, 
	      "-A Sum|Median|Product"));
    
    Enumeration enu = super.listOptions();
    while (enu.hasMoreElements()) {
      newVector.addElement((Option) enu.nextElement());
    }

    return newVector.elements();
  }


  /**
   * Parses a given list of options.
   *
   * @param options the list of options as an array of strings
   * @exception Exception if an option is not supported
   */
  public void setOptions(String[] options)
    throws Exception {
    
    String 				option;
    
    option = Utils.getOption('N', options);
    if (option.length() != 0) {
      setTrainingSetSize(Integer.parseInt(option));
    } else {
      // Without -N the size becomes 10, not the field's initial 50.
      setTrainingSetSize(10);
    }
    option = Utils.getOption('F', options);
    if (option.length() != 0) {
      setSmoothFactor(Double.parseDouble(option));
    } else {
      setSmoothFactor(0.75);
    }
    String value = Utils.getOption("A", options);
    // A missing or unknown -A value leaves the current method unchanged.
    if (value.length() != 0 && value.toLowerCase().equals("sum")) {
    	setAggregationMethod(new SelectedTag(0, TAGS_AGGREGATION_METHOD));
    }
    else if (value.length() != 0 && value.toLowerCase().equals("median")) {
    	setAggregationMethod(new SelectedTag(1, TAGS_AGGREGATION_METHOD));
    }
    else if (value.length() != 0 && value.toLowerCase().equals("product")) {
    	setAggregationMethod(new SelectedTag(2, TAGS_AGGREGATION_METHOD));
    }
    // This class's options are taken out of the array first, so only the rest reach the superclass
    // parser.
    super.setOptions(options);
  }

  /**
   * Gets the current settings of the classifier.
   *
   * @return the current setup
   */
  public String[] getOptions() {
    
    String[] superOptions = super.getOptions();
    // Six extra slots hold the three option pairs added here.
    String[] options = new String[superOptions.length + 6];

    int current = 0;
    options[current++] = "-N"; options[current++] = "" + getTrainingSetSize();
    options[current++] = "-F"; options[current++] = "" + getSmoothFactor();
    options[current++] = "-A"; options[current++] = getAggregationMethod().getSelectedTag().getReadable().split(" ")[0];

    // insert options from parent class
    System.arraycopy(superOptions, 0, options, current, 
		     superOptions.length);
    current += superOptions.length;
    
    // Fill up rest with empty strings
    while (current < options.length) {
      options[current++] = "";
    }
    return options;
  }

  /**
   * Returns description of the algorithm.
   * 
   * @return description of the algorithm
   */
  public String globalInfo() {
    return  "Class using importance voting in classifiers ensemble creation.For more information, "
    	+ "see\n\n"
    	+ getTechnicalInformation().toString();
  }
  
  /**
   * return a string describing this classifier.
   *
   * @return a description of the classifier suitable for
   * displaying in the explorer/experimenter gui
   */
  protected String defaultClassifierString() {

    return "pl.prirolio.put.cs.idss.jrs.classifiers.rule.VCModLEM";
  }

  /**
   * Returns an instance of a TechnicalInformation object, containing 
   * detailed information about the technical background of this class,
   * e.g., paper reference or book this class is based on.
   * 
   * @return the technical information about this class
   */
  public TechnicalInformation getTechnicalInformation() {
    TechnicalInformation        result;

    result = new TechnicalInformation(TechnicalInformation.Type.ARTICLE);
    result.setValue(TechnicalInformation.Field.AUTHOR, "Leo Breiman");
    result.setValue(TechnicalInformation.Field.YEAR, "1999");
    result.setValue(TechnicalInformation.Field.TITLE, "Pasting Small Votes for Classification in Large Databases and On-Line.");
    result.setValue(TechnicalInformation.Field.JOURNAL, "Machine Learning");
    result.setValue(TechnicalInformation.Field.VOLUME, "36");
    result.setValue(TechnicalInformation.Field.PAGES, "85-103");

    return result;
  }

  /**
   * Returns the revision string.
   * 
   * @return		the revision
   */
  public String getRevision() {
    return "Revision 1.0";
  }
  
/**
   * Main method for testing this class.
   *
   * @param argv should contain the following arguments:
   * -t training file [-T test file] [-c class index]
   */
  public static void main(String [] argv) {
    
    runClassifier(new IVotes(), argv);
  }
  
  /**
   * Generates the description of the classification statistics.
   *
   * @return the description of the classification statistics
   */
  public String classificationStatisticsToString() {
    return classificationStatisticsCollector.toString();
  }
  
  /**
   * Returns classification statistics collector.
   */
  public ClassificationStatisticsCollector getClassificationStatisticsCollector() {
    return classificationStatisticsCollector;
  }
}
