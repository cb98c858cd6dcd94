package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/** Results of classifying every object of a test container, in the order of its examples. */
public class ClassificationResultsContainer
{
    protected MemoryContainer testContainer;
    protected Classifier classifier;
    protected Vector<ClassificationResult> classificationResults = new Vector<ClassificationResult>();

    public ClassificationResultsContainer()
    {
    }

    /** Classifies all objects of the test container again, replacing earlier results. */
    public void classifyAllObjects()
    {
	classificationResults.clear();
	for (int i = 0; i < testContainer.size(); i++)
	    classificationResults.add(classifier.classify(testContainer.getExample(i)));
    }
}
