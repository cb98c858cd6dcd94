/*
 * Lets a strategy classify a Weka Instance as one value or as a distribution.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers;

import weka.core.Instance;

public interface ClassificationStrategy
{
	public double classifyInstance(Instance instance) throws Exception;

	public double[] distributionForInstance(Instance instance) throws Exception;
}
