/*
 * Base for ensemble voting methods: it holds the wrapped classifiers handed over at construction
 * in a protected array for subclasses, and defines no classify logic of its own.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.wrappers.SimpleClassifierWrapper;

/**
 * Classification by the votes of an ensemble's built classifiers.
 */
public abstract class EnsembleClassificationMethod implements ClassificationMethod, Cloneable
{
	protected SimpleClassifierWrapper[] classifiers;

	public EnsembleClassificationMethod(SimpleClassifierWrapper[] classifiers)
	{
		this.classifiers = classifiers;
	}
}
