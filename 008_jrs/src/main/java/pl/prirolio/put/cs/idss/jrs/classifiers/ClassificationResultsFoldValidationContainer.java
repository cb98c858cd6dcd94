package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/**
 * Results of a cross-validation: each fold's test objects are classified when the fold is added
 * (with that fold's classifier), and kept with a copy of the fold, so the caller may reuse or
 * clear its containers. Class indices come from the decision values of the whole data set. The
 * results of all folds together read and write in the formats of
 * {@link ClassificationResultsValidationContainer}, the objects numbered in the order of the folds.
 */
public class ClassificationResultsFoldValidationContainer implements MisclassificationMatrixContainer
{
    protected MemoryContainer wholeData;
    protected ArrayList<ClassificationResultsValidationContainer> folds = new ArrayList<ClassificationResultsValidationContainer>();
    /** All folds' objects and results in one container. */
    protected ClassificationResultsValidationContainer allFolds;

    public ClassificationResultsFoldValidationContainer(MemoryContainer wholeData)
    {
	this.wholeData = wholeData;
	this.allFolds = new ClassificationResultsValidationContainer(null, wholeData, new MemoryContainer());
    }

    public void addFold(Classifier classifier, MemoryContainer testFold)
    {
	MemoryContainer copy = new MemoryContainer();
	try
	{
	    copy.setAttributes(testFold.getAttributes());
	    if (folds.isEmpty())
		allFolds.testContainer.setAttributes(testFold.getAttributes());
	    for (int i = 0; i < testFold.size(); i++)
	    {
		copy.addExample(testFold.getExample(i));
		allFolds.testContainer.addExample(testFold.getExample(i));
	    }
	}
	catch (ContainerFailureException exception)
	{
	    throw new IllegalStateException(exception.getMessage(), exception);
	}
	ClassificationResultsValidationContainer fold = new ClassificationResultsValidationContainer(classifier, wholeData, copy);
	fold.classifyAllObjects();
	folds.add(fold);
	allFolds.classifier = classifier;
	allFolds.classificationResults.addAll(fold.classificationResults);
    }

    /** The matrix summed over all folds. */
    public int[][] getMisclassificationMatrix()
    {
	return allFolds.getMisclassificationMatrix();
    }

    public void writeClassificationResults(String fileName) throws IOException
    {
	allFolds.writeClassificationResults(fileName);
    }

    public void writeClassificationResults(int fold, String fileName) throws IOException
    {
	folds.get(fold).writeClassificationResults(fileName);
    }

    public void writeClassificationResultsRAW(String fileName) throws IOException
    {
	allFolds.writeClassificationResultsRAW(fileName);
    }

    public void writeClassificationResultsRAW(int fold, String fileName) throws IOException
    {
	folds.get(fold).writeClassificationResultsRAW(fileName);
    }

    public void writeMisclassificationMatrix(String fileName) throws IOException
    {
	allFolds.writeMisclassificationMatrix(fileName);
    }

    public void writeMisclassificationMatrix(int fold, String fileName) throws IOException
    {
	folds.get(fold).writeMisclassificationMatrix(fileName);
    }

    public String toString()
    {
	return "\n=== " + folds.size() + "-fold cross-validation ===" + allFolds.toString();
    }
}
