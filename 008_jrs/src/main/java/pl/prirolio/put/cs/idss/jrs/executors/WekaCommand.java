package pl.prirolio.put.cs.idss.jrs.executors;

import pl.prirolio.put.cs.idss.jrs.classifiers.WekaClassificationMethod;

import weka.core.Utils;

/**
 * Base of the commands that run a Weka classification method; they start from the VCdomLEM
 * command line like the rule commands, -t naming the Weka classifier. Its name also names the
 * logger to which the commands append their results.
 */
public abstract class WekaCommand extends GenericVCdomLEMCommand
{
	/** The Weka method; null until setClassificationMethod is called. */
	protected WekaClassificationMethod classificationMethod;
	/** Set when the votes are to be aggregated from the classifiers' distributions. */
	protected boolean useDistribution = false;

	/**
	 * The class name of a Weka classifier, followed by its options, e.g.
	 * "weka.classifiers.trees.J48 -M 1". On failure the trace is printed and the method is kept.
	 */
	@Override
	public void setClassificationMethod(String classificationMethod)
	{
		try
		{
			String[] options = Utils.splitOptions(classificationMethod);
			String name = options[0];
			options[0] = "";
			this.classificationMethod = new WekaClassificationMethod(weka.classifiers.Classifier.forName(name, options));
			this.describedClassificationMethod = classificationMethod;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public boolean isReady() throws UnsupportedOperationException
	{
		ready = false;
		if (inputFileName == null)
			throw new UnsupportedOperationException("No input file name was specified.");
		if (classificationMethod == null)
			throw new UnsupportedOperationException("No Weka classification method was given.");
		ready = true;
		return ready;
	}
}
