package pl.prirolio.put.cs.idss.jrs.classifiers;

import weka.core.Instances;

/**
 * Treatment of missing attribute values in a copy of a Weka data set: examples that have one are
 * removed, or each missing value is replaced by a known one (the mean of a numeric attribute, the
 * mode of a nominal one, computed on the data set).
 */
public class MissingValuesAction
{
	private Instances dataset;

	public MissingValuesAction(Instances dataset)
	{
		this.dataset = new Instances(dataset);
	}

	public void removeExamplesWithMissingValues()
	{
		for (int i = 0; i < dataset.numAttributes(); i++)
			dataset.deleteWithMissing(i);
	}

	public void addMissingValues()
	{
		for (int a = 0; a < dataset.numAttributes(); a++) {
			double meanOrMode = dataset.meanOrMode(a);
			for (int i = 0; i < dataset.numInstances(); i++)
				if (dataset.instance(i).isMissing(a))
					dataset.instance(i).setValue(a, meanOrMode);
		}
	}

	public Instances getDataset()
	{
		return dataset;
	}
}
