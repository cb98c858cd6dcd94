package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Results of repeated cross-validation: the misclassification matrix of each repetition (rows the
 * real classes, columns the suggested ones, in the order of the decision values given).
 */
public class RepeatedCrossValidationResultsContainer
{
    protected int numberOfObjects;
    protected SimpleField[] decisionValues;
    /** Null until a result is added. */
    protected ArrayList<int[][]> misclassificationMatrices;

    public RepeatedCrossValidationResultsContainer(int numberOfObjects, SimpleField[] decisionValues)
    {
	this.numberOfObjects = numberOfObjects;
	this.decisionValues = decisionValues;
    }

    public void addResultOfCrossValidation(ClassificationResultsFoldValidationContainer result)
    {
	if (misclassificationMatrices == null)
	    misclassificationMatrices = new ArrayList<int[][]>();
	misclassificationMatrices.add(result.getMisclassificationMatrix());
    }

    /** One matrix per repetition, or null when no result was added. */
    public ArrayList<int[][]> getMisclassificationMatrices()
    {
	return misclassificationMatrices;
    }

    /** Accuracy of each repetition, their mean and standard deviation, and the summed matrix. */
    public String toString()
    {
	if (misclassificationMatrices == null)
	    return "";
	StringBuilder string = new StringBuilder("\n\n=== Repeated cross-validation: " + misclassificationMatrices.size() + " repetitions ===\n\n");
	int[][] sum = new int[decisionValues.length][decisionValues.length];
	double[] accuracies = new double[misclassificationMatrices.size()];
	double mean = 0.0, variance = 0.0;
	for (int r = 0; r < accuracies.length; r++)
	{
	    int[][] matrix = misclassificationMatrices.get(r);
	    int correct = 0;
	    for (int i = 0; matrix != null && i < matrix.length; i++)
		for (int j = 0; j < matrix[i].length; j++)
		{
		    sum[i][j] += matrix[i][j];
		    correct += i == j ? matrix[i][j] : 0;
		}
	    accuracies[r] = correct * 100.0 / numberOfObjects;
	    mean += accuracies[r] / accuracies.length;
	    string.append("Repetition ").append(r + 1).append(": Correctly Classified Instances\t").append(correct).append("\t").append(accuracies[r]).append("%\n");
	}
	for (double accuracy : accuracies)
	    variance += (accuracy - mean) * (accuracy - mean) / accuracies.length;
	string.append("\nMean accuracy\t").append(mean).append("%\nStandard deviation\t").append(Math.sqrt(variance)).append("\n\n=== Summed confusion matrix ===\n\n");
	for (SimpleField decisionValue : decisionValues)
	    string.append(decisionValue).append("\t");
	string.append("<- classified as\n");
	for (int i = 0; i < sum.length; i++)
	{
	    for (int j = 0; j < sum[i].length; j++)
		string.append(sum[i][j]).append("\t");
	    string.append("| ").append(decisionValues[i]).append("\n");
	}
	return string.toString();
    }
}
