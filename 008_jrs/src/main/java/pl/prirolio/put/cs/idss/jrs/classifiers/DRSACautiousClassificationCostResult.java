/*
 * Reduces a DRSA result that holds an upward and a downward suggestion to one decision, the
 * greater of the two, and prints that decision.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class DRSACautiousClassificationCostResult extends DRSAClassificationResult implements ClassificationResult, ComplexClassificationResult
{
    public DRSACautiousClassificationCostResult()
    {
	super();
	this.upwardSuggestion = null;
	this.downwardSuggestion = null;
    }

    /**
     * Falls back to whichever side is set; with both set, compareTo picks the greater, so upward 3
     * and downward 1 give 3, and a tie returns upward.
     */
    public SimpleField getSuggestion()
    {
	if (upwardSuggestion == null && downwardSuggestion == null)
	    return null;
	else if (upwardSuggestion == null)
	    return downwardSuggestion;
	else if (downwardSuggestion == null)
	    return upwardSuggestion;
	else if (upwardSuggestion.compareTo(downwardSuggestion) == 0)
	    return upwardSuggestion;
	else if (upwardSuggestion.compareTo(downwardSuggestion) > 0)
	    return upwardSuggestion;
	return downwardSuggestion;
    }

    /**
     * Both sides start null, so this yields null, not an empty string, until a suggestion is set.
     */
    public String toString()
    {
	String string = null;
	SimpleField suggestion = getSuggestion();
	if (suggestion != null)
	    string = new String(suggestion.toString());

	return string;
    }
}
