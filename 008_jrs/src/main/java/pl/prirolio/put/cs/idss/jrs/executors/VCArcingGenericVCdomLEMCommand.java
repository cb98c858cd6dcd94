package pl.prirolio.put.cs.idss.jrs.executors;

import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;

/**
 * Base of the commands that build a VC-arcing ensemble of VC-DomLEM classifiers. The defaults are
 * those of VCArcingWrapper (ArcFS, weighted voting without intervals) on one classifier and a sample
 * as large as the data.
 */
public abstract class VCArcingGenericVCdomLEMCommand extends GenericVCdomLEMCommand
{
	protected int percSize = 100;
	protected int numberOfClassifiers = 1;
	/** null: the ensemble's own (none: every consistency 1). */
	protected ConsistencyMeasure consistencyMeasure = null;
	/** Above 0: DRSA and VC-DRSA suggestions vote for each class they hold. */
	protected int weightedVotingIntervals = 0;
	/** -1: the ensemble's own; else VCArcingWrapper.SINGLE_DECISION ... NL_WEIGHTED_MULTIPLE_DECISIONS. */
	protected int vcarcingCalculationsMethod = -1;
	/** VCArcingWrapper.ARCFS or ARCXN. */
	protected int vcarcingVariety = 0;
	protected int vcarcingXnMisclassificationsStrength = 4;
}
