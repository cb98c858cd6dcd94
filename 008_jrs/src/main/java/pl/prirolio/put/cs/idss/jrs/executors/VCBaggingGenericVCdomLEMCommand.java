package pl.prirolio.put.cs.idss.jrs.executors;

import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;

/**
 * Base of the commands that build a VC-bagging ensemble of VC-DomLEM classifiers. The defaults are
 * those of VCBaggingWekaCommand: one classifier on a sample as large as the data, no consistency
 * measure (plain bagging: equal weights), no feature ensemble.
 */
public abstract class VCBaggingGenericVCdomLEMCommand extends GenericVCdomLEMCommand
{
	/** Weighs the objects for sampling; null: equal weights. */
	protected ConsistencyMeasure consistencyMeasure = null;
	protected int numberOfClassifiers = 1;
	/** Size of a bootstrap sample, in percent of the data. */
	protected int percSize = 100;
	/** 0 none, 1 the logarithm of the number of attributes, 2 perSizeFeatureEnsemble percent of them. */
	protected int featureEnsembleType = 0;
	protected double perSizeFeatureEnsemble = 100;
}
