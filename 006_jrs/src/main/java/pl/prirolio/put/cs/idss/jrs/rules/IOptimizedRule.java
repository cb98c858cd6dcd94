package pl.prirolio.put.cs.idss.jrs.rules;

import org.apache.xalan.xsltc.runtime.Hashtable;

/** A rule keeping its conditions by attribute number and its statistics for fast induction (OptRule). */
public interface IOptimizedRule
{
	RuleStatisticsOpt getStatisticsOpt();

	/** Attribute number to a Condition, or a Condition[] where the attribute has more than one. */
	Hashtable getConditionsOpt();
}
