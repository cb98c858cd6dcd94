package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.IdentityHashMap;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * VC-DRSA classification by all rules that cover an object. For a class Cl_t, the covering rules
 * whose decision union contains Cl_t speak for it and the others against it:
 * score(t) = score+(t) - score-(t), where
 * score+(t) = |U (Cond(r) & Cl_t)|^2 / (|U Cond(r)| |Cl_t|) over the rules for t and
 * score-(t) = |U (Cond(r) & Cl(r))|^2 / (|U Cond(r)| |U Cl(r)|) over the rules against t;
 * Cond(r) are the learning objects covered by r and Cl(r) those of its decision union.
 */
public class AllRulesVCDRSAClassificationMethod extends RulesClassificationMethod
{
    /** Rule types taken into account (setRuleType). */
    public static final int ALL_RULES = 0, ONLY_CERTAIN_RULES = 1, ONLY_POSSIBLE_RULES = 2;

    protected MemoryContainer testMemoryContainer;
    protected int ruleType = ALL_RULES;
    /** Per rule: the learning objects covered ([0]) and those of its decision union ([1]). */
    private final IdentityHashMap<Rule, BitSet[]> ruleSets = new IdentityHashMap<Rule, BitSet[]>();

    public AllRulesVCDRSAClassificationMethod(MemoryContainer testMemoryContainer, RulesContainer rulesContainer)
    {
	this.testMemoryContainer = testMemoryContainer;
	this.rulesContainer = rulesContainer;
    }

    /** @param ruleType ALL_RULES, ONLY_CERTAIN_RULES or ONLY_POSSIBLE_RULES */
    public void setRuleType(int ruleType)
    {
	this.ruleType = ruleType;
    }

    public ClassificationResult classify(Example example)
    {
	ArrayList<BitSet[]> covering = new ArrayList<BitSet[]>();
	for (Rule rule : rulesContainer.getRules())
	    if ((ruleType == ALL_RULES || rule.getType() == (ruleType == ONLY_CERTAIN_RULES ? Rule.CERTAIN : Rule.POSSIBLE)) && rule.covers(example))
		covering.add(setsOf(rule));
	VCDRSAClassificationResult result = new VCDRSAClassificationResult();
	if (covering.isEmpty())
	    return result;
	MemoryContainer learning = rulesContainer.getLearningMemoryContainer();
	int decision = rulesContainer.getNumberOfUsedActiveDecisionAttribute();
	for (Field decisionClass : rulesContainer.getClasses())
	{
	    BitSet decisionClassSet = new BitSet();
	    for (int i = 0; i < learning.size(); i++)
		if (decisionClass.equals(learning.getExample(i).getField(decision)))
		    decisionClassSet.set(i);
	    BitSet forConditions = new BitSet(), forHits = new BitSet(), againstConditions = new BitSet(), againstHits = new BitSet(), againstClasses = new BitSet();
	    for (BitSet[] sets : covering)
	    {
		BitSet hits = (BitSet) sets[0].clone();
		if (!decisionClassSet.isEmpty() && sets[1].get(decisionClassSet.nextSetBit(0)))
		{
		    hits.and(decisionClassSet);
		    forConditions.or(sets[0]);
		    forHits.or(hits);
		}
		else
		{
		    hits.and(sets[1]);
		    againstConditions.or(sets[0]);
		    againstHits.or(hits);
		    againstClasses.or(sets[1]);
		}
	    }
	    result.setCertaintyForClass((SimpleField) decisionClass, score(forHits, forConditions, decisionClassSet) - score(againstHits, againstConditions, againstClasses));
	}
	return result;
    }

    /** |hits|^2 / (|conditions| |classes|), 0 when either is empty. */
    private static double score(BitSet hits, BitSet conditions, BitSet classes)
    {
	if (conditions.isEmpty() || classes.isEmpty())
	    return 0.0;
	return (double) hits.cardinality() * hits.cardinality() / ((double) conditions.cardinality() * classes.cardinality());
    }

    private BitSet[] setsOf(Rule rule)
    {
	BitSet[] sets = ruleSets.get(rule);
	if (sets == null)
	{
	    MemoryContainer learning = rulesContainer.getLearningMemoryContainer();
	    sets = new BitSet[] { new BitSet(), new BitSet() };
	    for (int i = 0; i < learning.size(); i++)
	    {
		Example learningExample = learning.getExample(i);
		sets[0].set(i, rule.covers(learningExample));
		sets[1].set(i, rule.decisionsFulfilledBy(learningExample));
	    }
	    ruleSets.put(rule, sets);
	}
	return sets;
    }
}
