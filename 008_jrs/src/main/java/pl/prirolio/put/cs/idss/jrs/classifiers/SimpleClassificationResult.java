/*
 * Holds a classification outcome fixed at construction; the getters return the stored values as
 * given, and WekaClassificationMethod builds one with a null suggestion and certainty 0 when Weka
 * predicts nothing.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/** A single suggestion with its certainty. */
public class SimpleClassificationResult implements ClassificationResult
{
    protected SimpleField suggestion;
    protected double certainty;

    public SimpleClassificationResult(SimpleField suggestion, double certainty)
    {
	this.suggestion = suggestion;
	this.certainty = certainty;
    }

    public SimpleField getSuggestion()
    {
	return suggestion;
    }

    public double getCertainty()
    {
	return certainty;
    }
}
