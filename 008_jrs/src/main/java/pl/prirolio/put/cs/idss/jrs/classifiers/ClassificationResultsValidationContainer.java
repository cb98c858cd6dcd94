package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Evaluates a classifier on a test container. Class indices come from the decision values found in
 * the training container, not the test one.
 */
public class ClassificationResultsValidationContainer extends ClassificationResultsContainer implements MisclassificationMatrixContainer
{
    protected MemoryContainer trainContainer;

    public ClassificationResultsValidationContainer()
    {
	super();
    }

    public ClassificationResultsValidationContainer(Classifier classifier, MemoryContainer trainContainer, MemoryContainer testContainer)
    {
	super();
	this.trainContainer = trainContainer;
	this.testContainer = testContainer;
	this.classifier = classifier;
	classificationResults = new Vector<ClassificationResult>();
    }

    /** This method is used to check what was results of classification compared to real decisions of test examples.
     *  Each element [i][j] of resultant 2D array is a counter of number of examples that really belonged to class i, but were classified to class j. */
    public int[][] getMisclassificationMatrix()
    {
	// Stays null when the test container is empty. toString then returns an empty string.
	int[][] misclassificationMatrix = null;
	if (testContainer.size() > 0)
	{
	    // Rows and columns follow the order of decision values in the training container. Test
	    // objects whose decision is not among them are never counted.
	    Field[] decisionsToCast = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());
	    SimpleField[] decisions = new SimpleField[decisionsToCast.length];
	    for (int i = 0; i < decisionsToCast.length; i++)
		decisions[i] = (SimpleField) decisionsToCast[i];

	    int numDecisions = decisions.length;

	    // Lookups depend on SimpleField equals and hashCode treating equal values as equal keys.
	    HashMap<SimpleField, Integer> sortedDecisionValues = new HashMap<SimpleField, Integer>(); // This maps field values to 
	    // internal index 0-(numDecisions-1).

	    for (int i = 0; i < numDecisions; i++)
	    {
		Integer index = new Integer(i);
		sortedDecisionValues.put(decisions[i], index);
	    }

	    // create structure
	    misclassificationMatrix = new int[numDecisions][numDecisions];
	    for (int i = 0; i < numDecisions; i++)
		Arrays.fill(misclassificationMatrix[i], 0);

	    // Reclassifies only when the result count differs from the test size. A list of the same
	    // length is reused as it is.
	    if (classificationResults.size() != testContainer.size())
		classifyAllObjects();

	    IntegerField unknownValue = new IntegerField();
	    unknownValue.setUnknown();

	    int indexSuggestion = -1;
	    int indexExample = -1;
	    // Result i is paired with test example i, so both must keep the same order.
	    for (int i = 0; i < classificationResults.size(); i++)
	    {
		ClassificationResult result = classificationResults.get(i);
		SimpleField suggestion = result.getSuggestion();

		// Example: with decisions [a, b], an object really of class b but classified as a adds 1
		// to [1][0].
		if (suggestion != unknownValue && sortedDecisionValues.containsKey(suggestion))
		{
		    Integer index = sortedDecisionValues.get(suggestion);
		    indexSuggestion = (index).intValue();
		}

		SimpleField exampleDecisionValue = (SimpleField) testContainer.getExample(i).getField(classifier.getDecisionAttributeIndex());
		if (exampleDecisionValue != unknownValue && sortedDecisionValues.containsKey(exampleDecisionValue))
		{
		    Integer index = sortedDecisionValues.get(exampleDecisionValue);
		    indexExample = (index).intValue();
		}

		// Objects with no index for either the suggestion or the real decision are skipped. The
		// matrix total can then be below the test size, and toString reports the gap as unknown.
		if (indexSuggestion != -1 && indexExample != -1)
		    misclassificationMatrix[indexExample][indexSuggestion] += 1;

		// Reset so an index found for the previous object never carries over.
		indexSuggestion = -1;
		indexExample = -1;
	    }
	}
	return misclassificationMatrix;
    }

    // This method is used to get number of correctly classified objects.
    // sum correctMatrixCounters
    public int getNumberCorrectlyClassified(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	int sum = 0;
	// Diagonal sum. Example: [[3,1],[2,4]] gives 7.
	for (int i = 0; i < numDecisions; i++)
	    sum += misclassificationMatrix[i][i];

	return sum;
    }

    // This method is used to get number of incorrectly classified objects.
    // sum incorrectMatrixCounters
    public int getNumberIncorrectlyClassified(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	int sum = 0;
	// Off-diagonal sum. Example: [[3,1],[2,4]] gives 3.
	for (int i = 0; i < numDecisions; i++)
	    for (int j = 0; j < numDecisions; j++)
		if (i != j)
		    sum += misclassificationMatrix[i][j];
	return sum;
    }

    // This method is used to get the True-Positive-Rate statistics.
    // correctMatrixCounters / objects in reference class
    public double[] getTruePositiveRate(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	double[] accuracy = new double[numDecisions];
	Arrays.fill(accuracy, 0.0);

	int sum = 0;
	// Diagonal over row total, per real class. Row 0 of [[3,1],[2,4]] gives 3/4 = 0.75. A class
	// with an empty row keeps 0.0.
	for (int i = 0; i < numDecisions; i++)
	{
	    sum = 0;
	    for (int j = 0; j < numDecisions; j++)
		sum += misclassificationMatrix[i][j];

	    if (sum > 0)
		accuracy[i] = (double) misclassificationMatrix[i][i] / sum;// its' importance: number of correctly classified instances for this class value / sum over all
	}

	return accuracy;
    }

    // This method is used to get the False-Positive-Rate statistics.
    // (num_objs_in_ref_class - correctMatrixCounters) / objects in reference class
    public double[] getFalsePositiveRate(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	double[] inaccuracy = new double[numDecisions];
	Arrays.fill(inaccuracy, 0.0);

	int sum = 0;
	// This is the share of real class i sent elsewhere, taken across the row. Row 0 of
	// [[3,1],[2,4]] gives 1/4 = 0.25.
	for (int i = 0; i < numDecisions; i++)
	{
	    sum = 0;
	    for (int j = 0; j < numDecisions; j++)
		if (i != j)
		    sum += misclassificationMatrix[i][j];

	    if (sum > 0)
		inaccuracy[i] = (double) sum / (sum + misclassificationMatrix[i][i]);// its' importance: number of incorrectly classified instances for this class value / sum over all
	}

	return inaccuracy;
    }

    // This method is used to get the Precision statistics.
    // correctMatrixCounters / total number of instances classified as class
    public double[] getPrecision(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	double[] precision = new double[numDecisions];
	Arrays.fill(precision, 0.0);

	int sum = 0;
	// Column total is the number of objects classified as class i. Column 0 of [[3,1],[2,4]] gives
	// 3/5 = 0.6.
	for (int i = 0; i < numDecisions; i++)
	{
	    sum = 0;
	    for (int j = 0; j < numDecisions; j++)
		sum += misclassificationMatrix[j][i];

	    if (sum > 0)
		precision[i] = (double) misclassificationMatrix[i][i] / sum;// its' importance: number of correctly classified instances for this class value / sum over all
	}

	return precision;
    }

    // This method is used to get the Root Mean Squared Error statistics.
    // Square root of the mean squared class distance over all counted objects
    public double getRMSE(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	double RMSE = 0.0;
	int sum = 0;
	// Errors are weighted by the distance between class indices, so the decision order affects the
	// result. Example: [[3,1],[2,4]] gives sqrt(3/10) ≈ 0.548.
	for (int i = 0; i < numDecisions; i++)
	{
	    for (int j = 0; j < numDecisions; j++)
	    {
		RMSE += (misclassificationMatrix[i][j] * Math.pow(i - j, 2));
		sum += misclassificationMatrix[i][j];
	    }
	}

	// sum counts only objects placed in the matrix. An all-zero matrix gives 0.0/0, which is NaN.
	RMSE /= sum;
	RMSE = Math.sqrt(RMSE);

	return RMSE;
    }

    // This method is used to get the Mean Absolute Error statistics.
    // Mean absolute class distance over all counted objects
    public double getMAE(int[][] misclassificationMatrix)
    {
	SimpleField[] Decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = Decisions.length;

	double MAE = 0.0;
	int sum = 0;
	// Counts are non-negative, so the abs equals count times |i-j|. Example: [[3,1],[2,4]] gives
	// 3/10 = 0.3.
	for (int i = 0; i < numDecisions; i++)
	{
	    for (int j = 0; j < numDecisions; j++)
	    {
		MAE += (double) Math.abs(misclassificationMatrix[i][j] * (i - j));
		sum += misclassificationMatrix[i][j];
	    }
	}

	// Same NaN result as RMSE when the matrix is all zero.
	MAE /= sum;

	return MAE;
    }

    // Writes the suggested decision of every test object to the given file.
    public void writeClassificationResults(String fileName) throws IOException
    {
	PrintWriter out = null;
	try
	{
	    // FileWriter truncates an existing file. The original exception is replaced by a generic
	    // message.
	    out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	}
	catch (IOException exception)
	{
	    throw new IOException("File can't be opened for write.");
	}

	int i;
	out.println("[CLASSIFICATION]");

	if (classificationResults.size() != testContainer.size())
	    classifyAllObjects();

	for (i = 0; i < classificationResults.size(); i++)
	{
	    out.println((i + 1) + ":");

	    // The cast assumes a DRSAMethod always yields DRSAClassificationResult objects. The first
	    // two suggestions are printed as a pair when they differ (the ends of an interval of classes).
	    if (classifier.getMethod() instanceof DRSAMethod)
	    {
		ArrayList<SimpleField> suggestions = ((DRSAClassificationResult) classificationResults.get(i)).getSuggestions();
		if (suggestions.size() > 1 && suggestions.get(0).compareTo(suggestions.get(1)) != 0)
		{
		    out.println("Decision: <" + suggestions.get(0).toString() + ", " + suggestions.get(1).toString() + ">");
		}
		else if (suggestions.size() > 0)
		{
		    out.println("Decision: " + suggestions.get(0).toString());
		}
		else
		{
		    out.println("Decision: ");
		}
	    }
	    else
	    {
		out.println("Decision: " + (classificationResults.get(i)).getSuggestion());
	    }
	    out.println();
	}
	out.close();
    }

    public void writeClassificationResultsRAW(String fileName) throws IOException
    {
	PrintWriter out = null;

	try
	{
	    out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	}
	catch (IOException exception)
	{
	    throw new IOException("File can't be opened for write.");
	}

	int i;

	if (classificationResults.size() != testContainer.size())
	    classifyAllObjects();

	// One line per object: 1-based number, suggestion, certainty, real decision, separated by
	// spaces.
	for (i = 0; i < classificationResults.size(); i++)
		if (classifier.getMethod() instanceof DRSAMethod)
			out.println((i + 1) + " " + (((DRSAClassificationResult) classificationResults.get(i)).getCautiousSuggestion()) + " " + (((DRSAClassificationResult) classificationResults.get(i)).getCertainty()) + " " + testContainer.getExample(i).getField(classifier.getDecisionAttributeIndex()));
		else
			out.println((i + 1) + " " + (classificationResults.get(i)).getSuggestion() + " " + (classificationResults.get(i)).getCertainty() + " " + testContainer.getExample(i).getField(classifier.getDecisionAttributeIndex()));

	out.close();
    }

    public void writeMisclassificationMatrix(String fileName) throws IOException
    {
	PrintWriter out = null;
	try
	{
	    out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	}
	catch (IOException exception)
	{
	    throw new IOException("File can't be opened for write.");
	}

	int[][] misclassificationMatrix = getMisclassificationMatrix();
	String string = new String();
	// One row per real class, with tab-separated counts and a trailing tab.
	if (misclassificationMatrix != null)
	for (int i = 0; i < misclassificationMatrix.length; i++)
	{
	    for (int j = 0; j < misclassificationMatrix[i].length; j++)
		string = string.concat(misclassificationMatrix[i][j] + "\t");
	    string = string.concat("\n");
	}
	out.print(string);
	out.close();
    }

    public String toString()
    {
	int[][] misclassificationMatrix = getMisclassificationMatrix();

	SimpleField[] decisions = MemoryContainerDecisionsManager.getDecisionAttributeValues(trainContainer, classifier.getDecisionAttributeIndex());

	int numDecisions = decisions.length;

	String string = new String();
	if (misclassificationMatrix != null)
	{
	    int correctlyClassified = getNumberCorrectlyClassified(misclassificationMatrix);
	    int incorrectlyClassified = getNumberIncorrectlyClassified(misclassificationMatrix);
	    double[] classificationAccuracy = getTruePositiveRate(misclassificationMatrix);
	    double[] falsePositive = getFalsePositiveRate(misclassificationMatrix);
	    double[] precision = getPrecision(misclassificationMatrix);

	    string = "\n\n=== Error on testing data ===\n\n";

	    // Percentages use the full test size, so correct, incorrect and unknown add up to 100%.
	    string = string.concat("Correctly Classified Instances\t" + (correctlyClassified)
		    + "\t" + (correctlyClassified * 100.0 / testContainer.size()) + "%\n");

	    string = string.concat("Incorrectly Classified Instances\t" + (incorrectlyClassified)
		    + "\t"
		    + (incorrectlyClassified * 100.0 / testContainer.size()) + "%\n");
	    // Unknown means test objects that were left out of the matrix.
	    string = string.concat("Unknown Classification Instances\t" + (testContainer.size() - correctlyClassified - incorrectlyClassified) + "\t" + ((testContainer.size() - correctlyClassified - incorrectlyClassified) * 100.0 / testContainer.size()) + "%\n");

	    string = string.concat("\n\n=== Detailed Accuracy By Class ===\n\n");

	    string = string.concat("TP Rate\tFP Rate\tPrecision\tClass\n");

	    for (int i = 0; i < numDecisions; i++)
	    {
		string = string.concat((classificationAccuracy[i]) + "\t" + (falsePositive[i]) + "\t" + (precision[i]) + "\t" + (decisions[i]) + "\n");
	    }

	    string = string.concat("\n\n=== Confusion matrix ===\n\n");
	    for (int i = 0; i < misclassificationMatrix.length; i++)
	    {
		for (int j = 0; j < misclassificationMatrix[i].length; j++)
		    string = string.concat(misclassificationMatrix[i][j] + "\t");
		string = string.concat("\n");
	    }

	    string = string.concat("\n");
	}

	return string;
    }

}
