package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;

/**
 * A classification method that works with decision rules. Commands create it by class name, and
 * the rule generator wrappers hand it the rules they induced.
 */
public abstract class RulesClassificationMethod implements ClassificationMethod
{
    protected RulesContainer rulesContainer;

    public RulesContainer getRulesContainer()
    {
	return rulesContainer;
    }

    public void setRulesContainer(RulesContainer rulesContainer)
    {
	this.rulesContainer = rulesContainer;
    }

    /** The decision attribute's preference type (0 none, 1 gain, 2 cost). */
    protected int getDecisionPreferenceType()
    {
	return rulesContainer.getLearningMemoryContainer().getAttribute(rulesContainer.getNumberOfUsedActiveDecisionAttribute()).getPreferenceType();
    }
}
