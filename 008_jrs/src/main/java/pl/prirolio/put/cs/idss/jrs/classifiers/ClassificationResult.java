package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/** The outcome of classifying one example. */
public interface ClassificationResult
{
    /** The suggested decision, or null when there is none. */
    public SimpleField getSuggestion();

    public double getCertainty();
}
