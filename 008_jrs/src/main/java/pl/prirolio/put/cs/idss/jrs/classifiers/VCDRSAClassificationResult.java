package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Result of VC-DRSA classification: a score for each class (positive when the covering rules
 * support the class more than they speak against it). The suggestion is the class of the highest
 * score; there is none when no rule covers the object.
 */
public class VCDRSAClassificationResult implements ClassificationResult
{
    protected LinkedHashMap<SimpleField, Double> scores = new LinkedHashMap<SimpleField, Double>();

    public void setCertaintyForClass(SimpleField decisionClass, double score)
    {
	scores.put(decisionClass, score);
    }

    /** The score of the class; 0 for a class with no score. */
    public double getCertaintyForClass(SimpleField decisionClass)
    {
	Double score = scores.get(decisionClass);
	return score == null ? 0.0 : score;
    }

    public SimpleField getSuggestion()
    {
	SimpleField best = null;
	for (Map.Entry<SimpleField, Double> entry : scores.entrySet())
	    if (best == null || entry.getValue() > scores.get(best))
		best = entry.getKey();
	return best;
    }

    /** The score of the suggested class; 0 when there is none. */
    public double getCertainty()
    {
	SimpleField suggestion = getSuggestion();
	return suggestion == null ? 0.0 : scores.get(suggestion);
    }
}
