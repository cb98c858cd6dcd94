package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * DRSA classification by the rules that cover an object. The covering "at least" rules give the
 * upward suggestion, the best of their classes (their unions intersect in the union of the best
 * one); the covering "at most" rules give the downward suggestion, the worst of their classes. The
 * object is assigned to the classes between the two; with none covering it, to no class. The
 * certainty is one over the number of those classes (0 when there are none).
 */
public class RulesDRSAClassificationMethod extends RulesClassificationMethod implements DRSAMethod
{
    public RulesDRSAClassificationMethod()
    {
    }

    public RulesDRSAClassificationMethod(RulesContainer rulesContainer)
    {
	this.rulesContainer = rulesContainer;
    }

    public ClassificationResult classify(Example example)
    {
	int preferenceType = getDecisionPreferenceType();
	// Classes are ordered from the worst to the best: ascending values unless the decision is a cost.
	int order = preferenceType == 2 ? -1 : 1;
	SimpleField upward = null, downward = null;
	for (Rule rule : rulesContainer.getRules())
	{
	    if (!rule.covers(example))
		continue;
	    SimpleField decisionClass = (SimpleField) rule.getCharacteristicDecisionClass();
	    if (rule.getCharacteristicDecisionClassUsageTip() == Rule.AT_LEAST)
	    {
		if (upward == null || order * decisionClass.compareTo(upward) > 0)
		    upward = decisionClass;
	    }
	    else if (rule.getCharacteristicDecisionClassUsageTip() == Rule.AT_MOST)
	    {
		if (downward == null || order * decisionClass.compareTo(downward) < 0)
		    downward = decisionClass;
	    }
	}
	DRSAClassificationResult result = preferenceType == 2 ? new DRSACautiousClassificationCostResult()
		: preferenceType == 1 ? new DRSACautiousClassificationGainResult() : new DRSAClassificationResult();
	result.upwardSuggestion = upward;
	result.downwardSuggestion = downward;
	int classes = classesBetween(upward, downward, order);
	result.setCertainty(classes == 0 ? 0.0 : 1.0 / classes);
	return result;
    }

    /**
     * The number of known classes the object may belong to: at least as good as the upward
     * suggestion and at most as good as the downward one (between the two when they conflict).
     */
    private int classesBetween(SimpleField upward, SimpleField downward, int order)
    {
	if (upward == null && downward == null)
	    return 0;
	if (upward != null && downward != null && order * upward.compareTo(downward) > 0)
	{
	    SimpleField swap = upward;
	    upward = downward;
	    downward = swap;
	}
	int count = 0;
	for (Field decisionClass : rulesContainer.getClasses())
	{
	    SimpleField value = (SimpleField) decisionClass;
	    if ((upward == null || order * value.compareTo(upward) >= 0) && (downward == null || order * value.compareTo(downward) <= 0))
		count++;
	}
	return Math.max(count, 1);
    }
}
