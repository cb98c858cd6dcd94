package pl.prirolio.put.cs.idss.jrs.wrappers;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;

/**
 * A base classifier of an ensemble: it learns from a table, then classifies objects. The ensembles
 * build clones of one prototype, each on its own sample.
 */
public interface SimpleClassifierWrapper extends Cloneable
{
	/** Learns the model (e.g. rules) from the table, replacing what was learnt before. */
	void build(MemoryContainer learningMemoryContainer) throws Exception;

	ClassificationResult classify(Example example);

	/** A copy with the same parameters that has learnt nothing yet. */
	Object clone();
}
