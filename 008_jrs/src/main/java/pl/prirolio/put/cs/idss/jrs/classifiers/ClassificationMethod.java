package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.types.Example;

/** A way of classifying one example, held by a {@link Classifier}. */
public interface ClassificationMethod
{
    public ClassificationResult classify(Example example);
}
