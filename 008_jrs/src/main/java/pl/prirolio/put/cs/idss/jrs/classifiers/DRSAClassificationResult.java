package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Result of classification by DRSA rules: the upward suggestion comes from the covering "at least"
 * rules, the downward one from the covering "at most" rules. Together they bound the classes the
 * object may belong to.
 */
public class DRSAClassificationResult implements ClassificationResult, ComplexClassificationResult
{
    protected SimpleField upwardSuggestion;
    protected SimpleField downwardSuggestion;
    protected double certainty;

    public DRSAClassificationResult()
    {
    }

    public DRSAClassificationResult(SimpleField upwardSuggestion, SimpleField downwardSuggestion, double certainty)
    {
	this.upwardSuggestion = upwardSuggestion;
	this.downwardSuggestion = downwardSuggestion;
	this.certainty = certainty;
    }

    /** The single class suggested; null when there is none or the two ends differ. */
    public SimpleField getSuggestion()
    {
	if (upwardSuggestion == null)
	    return downwardSuggestion;
	if (downwardSuggestion == null || upwardSuggestion.compareTo(downwardSuggestion) == 0)
	    return upwardSuggestion;
	return null;
    }

    /** The ends that are set: the upward suggestion first, then the downward one. */
    public ArrayList<SimpleField> getSuggestions()
    {
	ArrayList<SimpleField> suggestions = new ArrayList<SimpleField>();
	if (upwardSuggestion != null)
	    suggestions.add(upwardSuggestion);
	if (downwardSuggestion != null)
	    suggestions.add(downwardSuggestion);
	return suggestions;
    }

    /** The class, or the interval "&lt;lower,upper&gt;" of classes, the object is assigned to; "?" when none. */
    public String getCautiousSuggestion()
    {
	SimpleField suggestion = getSuggestion();
	if (suggestion != null)
	    return suggestion.toString();
	if (upwardSuggestion == null)
	    return "?";
	boolean ascending = upwardSuggestion.compareTo(downwardSuggestion) < 0;
	return "<" + (ascending ? upwardSuggestion : downwardSuggestion) + "," + (ascending ? downwardSuggestion : upwardSuggestion) + ">";
    }

    public double getCertainty()
    {
	return certainty;
    }

    public void setCertainty(double certainty)
    {
	this.certainty = certainty;
    }
}
