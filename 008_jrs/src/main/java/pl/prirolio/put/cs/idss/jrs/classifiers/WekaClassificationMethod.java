package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.WekaTransferableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;

/**
 * Classification by a Weka classifier built on a table of the same attributes as the objects it
 * classifies (see WekaTransferableMemoryContainer). The suggestion is the predicted decision value
 * (null when Weka predicts none); the certainty is its probability for a nominal decision, and 1
 * for a numeric one.
 */
public class WekaClassificationMethod implements ClassificationMethod
{
    protected weka.classifiers.Classifier classifier;

    public WekaClassificationMethod(weka.classifiers.Classifier classifier)
    {
	this.classifier = classifier;
    }

    public weka.classifiers.Classifier getClassifier()
    {
	return classifier;
    }

    public ClassificationResult classify(Example example)
    {
	try
	{
	    MemoryContainer table = new MemoryContainer();
	    table.setAttributes(example.getAttributes());
	    table.addExample(example);
	    Instances data = new WekaTransferableMemoryContainer(table).convertToInstances();
	    Instance instance = data.instance(0);
	    Attribute decision = example.getAttributes()[data.classIndex()];
	    SimpleField suggestion = null;
	    double certainty = 1.0;
	    if (decision.getInitialValue() instanceof EnumField)
	    {
		double[] distribution = classifier.distributionForInstance(instance);
		int index = Utils.maxIndex(distribution);
		certainty = distribution[index];
		if (certainty > 0)
		    suggestion = new EnumField(index, ((EnumField) decision.getInitialValue()).getDomain());
	    }
	    else
	    {
		double value = classifier.classifyInstance(instance);
		if (!Instance.isMissingValue(value))
		    suggestion = decision.getInitialValue() instanceof IntegerField ? new IntegerField((int) Math.round(value)) : new FloatField(value);
	    }
	    return new SimpleClassificationResult(suggestion, suggestion == null ? 0.0 : certainty);
	}
	catch (Exception ex)
	{
	    throw new IllegalStateException("Weka could not classify " + example + ": " + ex.getMessage(), ex);
	}
    }
}
