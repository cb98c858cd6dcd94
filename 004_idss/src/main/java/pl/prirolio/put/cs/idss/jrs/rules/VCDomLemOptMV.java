package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * VC-DomLEM of {@link VCDomLemOpt} for tables with missing values: a condition is made of a known
 * value only. An unknown value of an example fulfils no condition, as in VCDomLemOpt; this agrees
 * with the dominance cones, where an object's own unknown value puts no constraint on its cone.
 */
public class VCDomLemOptMV extends VCDomLemOpt
{
  /** A condition on an unknown value is not offered to the search; it returns false. */
  protected boolean evaluateConditionAndUpdateBestConditionIfNeeded(Rule rule, Condition condition)
  {
    if (condition != null && condition.getReferenceValue().isUnknown() != Field.KNOWN)
    {
      return false;
    }
    return super.evaluateConditionAndUpdateBestConditionIfNeeded(rule, condition);
  }
}
