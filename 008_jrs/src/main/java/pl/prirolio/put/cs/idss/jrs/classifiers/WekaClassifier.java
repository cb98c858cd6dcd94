package pl.prirolio.put.cs.idss.jrs.classifiers;

/**
 * A classifier that classifies by a Weka method.
 */
public class WekaClassifier extends Classifier
{
    public WekaClassifier(WekaClassificationMethod method, int decisionAttributeIndex)
    {
	super(method, decisionAttributeIndex);
    }
}
