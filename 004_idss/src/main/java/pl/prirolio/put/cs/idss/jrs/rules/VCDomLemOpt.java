/*
 * Induces decision rules from rough-set approximations by greedy sequential covering.
 * generateRules checks its parameters and, for each approximated entity, works out the positive
 * examples and the negative examples a rule may cover, then hands them to
 * generateRulesForPositiveExamples, which picks one of two induction loops. Both loops grow a rule
 * one condition at a time, scoring candidates through
 * evaluateConditionAndUpdateBestConditionIfNeeded until ruleIsGoodEnough accepts the rule, then
 * prune its conditions and finally drop redundant rules. The best candidate, the coverage or
 * rule-count limits and a flag that skips repeated validation are static fields, so every instance
 * shares them and the limit setters act on all later runs.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import org.apache.xalan.xsltc.runtime.Hashtable;

import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.JmafDominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;

/**
 * The class has no per-instance fields: every field below is static, so configuration made through
 * any instance's setters or public flags applies to every instance.
 */
public class VCDomLemOpt
{ 
  /** All rules generated for positive examples are selected from distinct conditions of one object considered at the moment. More precisely, all 
   *  new conditions conditions are based on the same object. No combination of distinct conditions is performed.
   */
  public final static int CHOOSE_CONDITIONS_FROM_ONE_OBJECT = 0;
  
  /**
   * Conditions of one rule may come from different donor examples. After each chosen condition,
   * only donors that fulfil it stay candidates for the next one;
   * generateMixRulesForPositiveExamples implements this. Validation rejects any value other than
   * these two constants.
   */
  public final static int MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS = 1; 
  
  /** The above constants define the method of choosing conditions of the rule. They can be used for parameter "conditionsSelectionMethod" in the methods 
   *  "generateRules" and "generateRulesForPositiveExamples".
   */
  
  // methodologies
  
  protected final static int IRSA= 2;
  /**
   * Together with IRSA above, these are internal methodology codes that
   * generateRulesForPositiveExamples picks from the usage tip and the required confidence and
   * passes to both induction loops. Local boolean variables in generateRules and
   * generateRulesForPositiveExamples use the same names and shadow them, which is why the
   * assignment there qualifies them with the class name.
   */
  protected final static int VCIRSA= 3;
  protected final static int DRSA= 4;
  protected final static int VCDRSA= 5; 
  
  /**
   * Values 6 to 9 do not collide with the selection or methodology codes. generateRules turns the
   * chosen treatment into a set of negative example numbers that a rule may cover, and
   * ruleIsGoodEnough checks that set.
   */
  public final static int COVER_NONE_OF_NEGATIVE_EXAMPLES= 6;
  public final static int COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES= 7;
  public final static int COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES= 8;
  public final static int COVER_ANY_NEGATIVE_EXAMPLES= 9;
 
  /** The above constants define the way of covering of negative examples by the rules induced for positive examples. They are 
   *  used for parameter "negativeExamplesTreatment" in the method "generateRules".
   *  For IRSA and DRSA approaches only COVER_NONE_OF_NEGATIVE_EXAMPLES is accepted, for VC-IRSA and VC-DRSA approaches only the other ones.
   *  Otherwise InvalidValueException is thrown.
   */

  /** If it is "true", a rule without any condition is never considered good enough. */
  public static boolean eachRuleMustHaveAtLeastOneCondition= false;
  
  /** Constant value is given for deletion of redundant conditions.
   *  If it is "true", redundant conditions are deleted after each rule induction
   */ 
  public static boolean deleteRedundantConditions= true;
  
  /** Constant value is given for deletion of redundant rules.
   *  If it is "true", redundant rules are deleted after rules' induction
   */
  public static boolean deleteRedundantRules= true;
  
  /** Allows deleting not minimal rules
   */
  public static boolean deleteNotMinimalRules= true;
  
  /** Taking into account the confidence during minimality test is allowed
   */
  public static boolean checkConfidenceDuringMinimalityTest= true;
  
  /** All different positive examples are considered as conditions' donors for IRSA and VC-IRSA methodologies, and for DRSA methodology
   *  if the constant takes value "true". Otherwise border examples are considered as conditions' donors.
   */ 
  public static boolean considerAllDifferentPositiveExamplesForDRSA= true;
    
  /**
   * Best candidate found so far in the current search for one condition. It is set to null before
   * each search and written only through saveBestCondition, together with its confidence and
   * support.
   */
  protected static Condition bestCondition= null;
  
  /**
   * Confidence the rule would have with bestCondition added; the first key when candidates are
   * compared.
   */
  protected static double bestConditionConfidence;
  
  /**
   * Support the rule would have with bestCondition added; it breaks ties between candidates of
   * equal confidence.
   */
  protected static int bestConditionSupport;
  
  /**
   * Per-entity share of positive examples that must be covered before induction for that entity
   * stops; index i belongs to approximated entity i in generateRules. Null means no such limit,
   * and it may not be set together with maxQuantitiesOfRulesForPositiveExamples.
   */
  protected static double[] minRatesOfCoveredPositiveExamples= null;
  
  /**
   * Single-value counterpart of the per-entity rates, read only when
   * generateRulesForPositiveExamples is called directly; -1 means unset.
   */
  protected static double minRateOfCoveredPositiveExamples= -1;
  
  /**
   * Per-entity cap on the number of rules induced for positive examples, indexed like the
   * approximated entities; null means no cap.
   */
  protected static int[] maxQuantitiesOfRulesForPositiveExamples= null;
  
  /**
   * Single-value cap, used only for direct calls of generateRulesForPositiveExamples; -1 means
   * unset.
   */
  protected static int maxQuantityOfRulesForPositiveExamples= -1;
  
  /**
   * Effective rate and cap for the entity being processed, copied from the arrays or the single
   * values before each induction run. -1 disables the matching stop condition, and at most one of
   * the two is set.
   */
  protected static double localMinRateOfCoveredPositiveExamples= -1;
  protected static int localMaxQuantityOfRulesForPositiveExamples= -1;
  
  /**
   * generateRules sets this just before it delegates and clears it in a finally block. While it is
   * set, generateRulesForPositiveExamples skips the validation already done and keeps the local
   * limits generateRules prepared instead of overwriting them.
   */
  protected static boolean generateRulesCalledFirst= false;
  
  
  /**
   * Validates every input, then for each approximated entity classifies the case as IRSA, VC-IRSA,
   * DRSA or VC-DRSA, gathers decisions and positive examples for the requested rule type, induces
   * rules and appends them to one list. When the minimality test applies, a new rule is kept only
   * if no rule already accepted, from earlier entities or earlier in the same chunk, makes it
   * non-minimal. Bad input raises InvalidValueException, NullPointerException or
   * InvalidTypeException.
   */
  public ArrayList generateRules(ApproximatedEntity[] approximatedEnities, double[] consistencyLevels, ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
                                 ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer,
                                 int conditionsSelectionMethod, int negativeExamplesTreatment)
  {
    ////// PROLOG ///////
    if (approximatedEnities == null)
    {
      throw new NullPointerException("Array with approximated entities can't be null.");
    }
    if (approximatedEnities.length == 0)
    {
      throw new InvalidValueException("Array with approximated entities can't be empty.");
    }
    if (consistencyLevels == null)
    {
      throw new NullPointerException("Array with consistency levels can't be null.");
    }
    if (consistencyLevels.length != approximatedEnities.length)
    {
      throw new InvalidValueException("Number of consistency levels is different than number of approximated entities.");  
    }
    // Each level is both the consistency threshold used for the approximations and the minimal
    // confidence required of that entity's rules, hence the [0, 1] range.
    for (int i= 0; i < consistencyLevels.length; i++)
    {
      if (consistencyLevels[i] < 0 || consistencyLevels[i] > 1)
      {
        throw new InvalidValueException("Consistency level must belong to [0, 1] range.");
      }
    }
    if (approximatedEntityDecisionsPredictor == null)
    {
      throw new NullPointerException("Approximated entity decisions predictor cannot be null.");
    }
    // The type selects where positive examples come from, as the switch below shows: 0 the lower
    // approximation, 1 the upper approximation, 2 the boundary.
    if (type != 0 && type != 1 && type != 2)
    {
      throw new InvalidValueException("Wrong type of the rules.");
    }
    // Below, tip 5 is treated as the IRSA family and tips 3 and 4 as the DRSA family.
    if (characteristicDecisionClassUsageTip != 3 &&
        characteristicDecisionClassUsageTip != 4 &&
        characteristicDecisionClassUsageTip != 5)
    {
      throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rules.");
    }
    if (conditionValidator == null)
    {
      throw new NullPointerException("Condition validator can't be null.");
    }
    if (learningMemoryContainer == null)
    {
      throw new NullPointerException("Learning memory container can't be null.");
    }
    // getAttrCount may throw InvalidOperationException; that case is reported with the same
    // message as a container without attributes.
    try
    {
      if (learningMemoryContainer.getAttrCount() == 0)
      {
        throw new InvalidValueException("Learning memory container doesn't have any attribute.");
      }
    }
    catch(InvalidOperationException ioe)
    {
      throw new InvalidValueException("Learning memory container doesn't have any attribute.");
    }
    if (learningMemoryContainer.size() == 0)
    {
      throw new InvalidValueException("Learning memory container doesn't have any example.");
    }
    // This is an identity comparison: every entity must be built on this very container object,
    // because example numbers are used as indices into it.
    for (int i= 0; i < approximatedEnities.length; i++)
    {
      if (approximatedEnities[i].getMemoryContainer() != learningMemoryContainer)
      {
        throw new InvalidValueException("Approximated entity number " + i + " is not defined for learning memory container.");
      }
    }
    if (conditionsSelectionMethod != CHOOSE_CONDITIONS_FROM_ONE_OBJECT && conditionsSelectionMethod != MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS)
    {
      throw new InvalidValueException("Wrong method of selection of conditions for single decision rule.");
    }
    if (negativeExamplesTreatment != COVER_NONE_OF_NEGATIVE_EXAMPLES &&
        negativeExamplesTreatment != COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES &&
        negativeExamplesTreatment != COVER_ANY_NEGATIVE_EXAMPLES &&
        negativeExamplesTreatment != COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES)
    {
      throw new InvalidValueException("Invalid value of negative examples treatment.");
    }
    // The two per-entity limits exclude each other, and whichever is set needs exactly one entry
    // per approximated entity.
    if (minRatesOfCoveredPositiveExamples != null && maxQuantitiesOfRulesForPositiveExamples != null)
    {
      throw new InvalidValueException("Minimal rates of covered positive examples and maximal quantities of rules are set at the same time.");
    }
    if (minRatesOfCoveredPositiveExamples != null && minRatesOfCoveredPositiveExamples.length != approximatedEnities.length)
    {
      throw new InvalidValueException("Number of minimal rates of covered positive examples is different than number of approximated entities.");  
    }
    if (maxQuantitiesOfRulesForPositiveExamples != null && maxQuantitiesOfRulesForPositiveExamples.length != approximatedEnities.length)
    {
      throw new InvalidValueException("Number of maximal quantities of rules is different than number of approximated entities.");  
    }

    // allRules grows across entities and is also the reference set for the minimality test of
    // every later chunk.
    ArrayList allRules= new ArrayList();
    ArrayList rulesChunk= null;
    
    HashSet decisions= null;
    int[] numbersOfPositiveExamples = null;
    HashSet numbersOfPermittedNegativeCoveredExamples= null;
    for (int i= 0; i < approximatedEnities.length; i++)
    {    
      // Exactly one flag is true for each entity. Example: tip 5 with level 1 gives IRSA and with
      // 0.8 gives VCIRSA; tip 3 or 4 with level 1 gives DRSA and with 0.8 gives VCDRSA.
      boolean IRSA= (characteristicDecisionClassUsageTip == 5 && consistencyLevels[i] == 1);
      boolean VCIRSA= (characteristicDecisionClassUsageTip == 5 && consistencyLevels[i] < 1);
      boolean DRSA= (characteristicDecisionClassUsageTip != 5 && consistencyLevels[i] == 1);
      boolean VCDRSA= (characteristicDecisionClassUsageTip != 5 && consistencyLevels[i] < 1);

      // Accepted combinations are IRSA with any type, DRSA with type 0 or 1, and VC-IRSA or
      // VC-DRSA only with type 0. For example, tip 4 with level 1 and type 2 is rejected here.
      if (!IRSA && !(VCIRSA && type == 0) && 
          !(DRSA && type != 2) &&
          !(VCDRSA && type == 0))
      {
        throw new InvalidValueException("Unsupported combination of (type, usage tip for characteristic decision class, level of consistency) parameters' values for VC-DOMLEM algorithm.");
      }
      // The negative treatment must match the level: a level of 1 requires
      // COVER_NONE_OF_NEGATIVE_EXAMPLES, and a level below 1 requires one of the other three
      // values.
      if (negativeExamplesTreatment == COVER_NONE_OF_NEGATIVE_EXAMPLES && !IRSA && !DRSA)
      {
        throw new InvalidValueException("None of negative examples may be covered only for IRSA and DRSA approaches.");
      }
      if (negativeExamplesTreatment != COVER_NONE_OF_NEGATIVE_EXAMPLES && !VCIRSA && !VCDRSA)
      {
        throw new InvalidValueException("Negative examples may be covered only for VC-IRSA and VC-DRSA approaches.");
      }

      // The minimality test against accepted rules runs for IRSA boundary rules and for every DRSA
      // and VC-DRSA run, and only while deleteNotMinimalRules is on. Other IRSA types and VC-IRSA
      // are appended without it.
      boolean checkMinimality= false;
      if (deleteNotMinimalRules)
      {
        if ((IRSA && type == 2) || DRSA || VCDRSA)
        {
          checkMinimality= true;
        }
      }
      
      // The consistency level also serves as the confidence a rule must reach before it stops
      // growing.
      double requiredMinimalConfidence= consistencyLevels[i];      
      
      // The characteristic class is passed as a SimpleField to every OptRule built for this
      // entity.
      SimpleField characteristicDecisionClass= (SimpleField) approximatedEnities[i].getCharacteristicDecisionClass();      
      
      switch (type)
      {
	      // Only the lower-approximation case builds a set of permitted negatives. This matches
	      // the earlier check that the VC approaches accept type 0 only.
	      case 0:
	        decisions= approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromLowerApproximation(approximatedEnities[i]);
	        numbersOfPositiveExamples= approximatedEnities[i].getLowerApproximation(consistencyLevels[i]);
	        if ((VCIRSA || VCDRSA) && (negativeExamplesTreatment == COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES))
	        {
	          // Only the inconsistent examples of the extended lower approximation may be covered
	          // as negatives.
	          numbersOfPermittedNegativeCoveredExamples= approximatedEnities[i].getInconsistentExamplesForExtendedLowerApproximation(consistencyLevels[i]);
	        }
	        else if ((VCIRSA || VCDRSA) && (negativeExamplesTreatment == COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES))
	        {
	          // Boundary-region examples are added to the same set, widening what a rule may
	          // cover. COVER_ANY_NEGATIVE_EXAMPLES builds no set here, so ruleIsGoodEnough then
	          // judges by confidence alone.
	          numbersOfPermittedNegativeCoveredExamples= approximatedEnities[i].getInconsistentExamplesForExtendedLowerApproximation(consistencyLevels[i]);
	          numbersOfPermittedNegativeCoveredExamples.addAll(approximatedEnities[i].getBNDRegionExamples(consistencyLevels[i]));
	        }
	        break;
	      case 1:
	        decisions= approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromUpperApproximation(approximatedEnities[i]);
	        numbersOfPositiveExamples= approximatedEnities[i].getUpperApproximation(consistencyLevels[i]);
	        break;
	      case 2:
	        decisions= approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromBoundary(approximatedEnities[i]);
	        numbersOfPositiveExamples= approximatedEnities[i].getBoundary(consistencyLevels[i]);
	        break;
      }
            
      // generate rules
      
      if (minRatesOfCoveredPositiveExamples != null)
      {
        // The per-entity limits are copied into the local fields the induction loops read. When
        // neither array is set, both stay -1 and induction goes on until every donor is covered.
        localMinRateOfCoveredPositiveExamples= minRatesOfCoveredPositiveExamples[i];
        localMaxQuantityOfRulesForPositiveExamples= -1;
      }
      else if (maxQuantitiesOfRulesForPositiveExamples != null)
      {
        localMinRateOfCoveredPositiveExamples= -1;
        localMaxQuantityOfRulesForPositiveExamples= maxQuantitiesOfRulesForPositiveExamples[i];   
      }
      else
      {
        localMinRateOfCoveredPositiveExamples= -1;
        localMaxQuantityOfRulesForPositiveExamples= -1;
      }
      
      // The flag tells generateRulesForPositiveExamples to skip validation and keep the local
      // limits just set. The finally block clears it even when induction throws, so a later direct
      // call validates again.
      generateRulesCalledFirst= true;
      
      try
      {
        rulesChunk= generateRulesForPositiveExamples(type, characteristicDecisionClassUsageTip, characteristicDecisionClass,
                                                    conditionValidator, decisions, learningMemoryContainer, numbersOfPositiveExamples, requiredMinimalConfidence,
                                                    conditionsSelectionMethod, numbersOfPermittedNegativeCoveredExamples);
      }
      catch (InvalidValueException ive)
      {
        throw ive;
      }
      catch (NullPointerException npe)
      {
        throw npe;
      }
      catch (InvalidTypeException ite)
      {
        throw ite;
      } 
      finally
      {
        generateRulesCalledFirst= false;
      }
      
      // check rules' minimality against the rules already accepted
      int newRuleChunkQuantity= rulesChunk.size();
      
      // Rules of the chunk are tested one by one against allRules, which already holds the rules
      // of this chunk accepted a moment earlier. A later rule in the chunk can therefore be
      // rejected because of an earlier one.
      if (checkMinimality)
      {
      for (int j= 0; j < newRuleChunkQuantity; j++)
      {
        if (ruleIsMinimal((Rule)rulesChunk.get(j), allRules))
        {
          allRules.add(rulesChunk.get(j));
        }
      }
      }
      else 
      {
        // Without the minimality test, every rule of the chunk is kept, in induction order.
        for (int j= 0; j < newRuleChunkQuantity; j++)
        {
          allRules.add(rulesChunk.get(j));
        }
      }
    }
    
    return allRules;
  }
  
  
  // Single consistency level for all approximated entities variant
  public ArrayList generateRules(ApproximatedEntity[] approximatedEnities, double consistencyLevel, ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
      ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer,
      int conditionsSelectionMethod, int negativeExamplesTreatment)
  {
    // Convenience variant: the single level is copied into an array as long as the entity array,
    // so validation and per-entity work are those of the array variant. The null check must come
    // first because the array length is needed to build that array.
    if (approximatedEnities == null)
    {
      throw new NullPointerException("Array with approximated entities can't be null.");
    }
    double[] consistencyLevels= new double[approximatedEnities.length];
    Arrays.fill(consistencyLevels, consistencyLevel);

    ArrayList allRules= generateRules(approximatedEnities, consistencyLevels, approximatedEntityDecisionsPredictor, type, characteristicDecisionClassUsageTip,
                                      conditionValidator, learningMemoryContainer,
                                      conditionsSelectionMethod, negativeExamplesTreatment);
    return allRules;
  }

  
  /**
   * Decides whether a rule may stop growing. While eachRuleMustHaveAtLeastOneCondition is on, a
   * rule with no effective condition is rejected, where a single condition that is temporarily
   * deleted counts as none. Otherwise confidence must reach the required minimum, and then the
   * permitted set decides: null allows any negative coverage, an empty set allows none, and a
   * non-empty set must contain every covered negative example number.
   */
  protected boolean ruleIsGoodEnough(Rule rule, double requiredMinimalConfidence, HashSet numbersOfPermittedNegativeCoveredExamples)
  {
    boolean ruleIsGoodEnough;
    if (eachRuleMustHaveAtLeastOneCondition &&
        (rule.getQuantityOfConditions() == 0 || (rule.getQuantityOfConditions() == 1 && rule.getTemporarilyDeletedCondition() != null)))
    {
      return false;
    }
    // Example: with 0.8 required and a confidence of 0.75, the rule fails here whatever negatives
    // it covers.
    if (((IOptimizedRule)rule).getStatisticsOpt().getConfidence() >= requiredMinimalConfidence)
    {
      if (numbersOfPermittedNegativeCoveredExamples != null &&
          numbersOfPermittedNegativeCoveredExamples.size() > 0)
      {
        // Example: with permitted {3, 8}, covered negatives [3, 5] fail because 5 is not in the
        // set, while [8] passes.
        int[] numbersOfNegativeCoveredExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfNegativeCoveredExamples();
        int k;
        boolean notPermittedNegativeCoveredExampleFound= false;           
        for (k= 0; k < numbersOfNegativeCoveredExamples.length; k++)
        {
          // The set is probed with Integer objects, so contains matches only if the set holds
          // Integer elements.
          if (!numbersOfPermittedNegativeCoveredExamples.contains(new Integer(numbersOfNegativeCoveredExamples[k])))
          {
            notPermittedNegativeCoveredExampleFound= true;
            break;
          }
        }
        if (!notPermittedNegativeCoveredExampleFound)
        {
          ruleIsGoodEnough= true;
        }
        else
        {
          ruleIsGoodEnough= false;
        }
      }
      else if (numbersOfPermittedNegativeCoveredExamples != null &&
               numbersOfPermittedNegativeCoveredExamples.size() == 0)
      {
        if (((IOptimizedRule)rule).getStatisticsOpt().getQuantityOfNegativeCoveredExamples() > 0)
        {
          ruleIsGoodEnough= false;
        }
        else
        {
          ruleIsGoodEnough= true;
        }
      }
      else
      {
        ruleIsGoodEnough= true;
      }
    }
    else
    {
      ruleIsGoodEnough= false;
    }
    return ruleIsGoodEnough;
  }
  
  
  /**
   * Sequential covering in which one rule may combine conditions from several donors. Each outer
   * pass starts from an OptRule without conditions and keeps adding the best condition built from
   * any donor that still fulfils the conditions chosen so far, until ruleIsGoodEnough accepts. It
   * then prunes the rule and removes its supporting examples from the donors not yet covered. The
   * loop ends when no donor is left or a coverage or rule-count limit is reached; redundant rules
   * may then be removed.
   */
  protected ArrayList generateMixRulesForPositiveExamples(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass,
                                                          ConditionValidator conditionValidator, HashSet decisions, MemoryContainer learningMemoryContainer,
                                                          int[] numbersOfPositiveExamples, double requiredMinimalConfidence, 
                                                          int methodology, HashSet numbersOfPermittedNegativeCoveredExamples)
  { 
    Rule rule;  
    ArrayList rules= new ArrayList();
    TIntArrayList numbersOfAllPotentialConditionsDonors;
    // Donors are all distinct positive examples for IRSA, for VC-IRSA and, while
    // considerAllDifferentPositiveExamplesForDRSA is on, for DRSA. Otherwise, including every
    // VC-DRSA run, only distinct border examples are donors.
    if (( methodology == DRSA && considerAllDifferentPositiveExamplesForDRSA) ||
        methodology == IRSA || methodology == VCIRSA)
    {
      numbersOfAllPotentialConditionsDonors= findAllDifferentExamples(numbersOfPositiveExamples, learningMemoryContainer);
    }
    else
    {
      numbersOfAllPotentialConditionsDonors= findAllDifferentBorderExamples(numbersOfPositiveExamples, learningMemoryContainer, characteristicDecisionClassUsageTip);
    }
    // The full donor list is kept for deleteRedundantRules, while the clone shrinks as rules cover
    // donors.
    TIntArrayList numbersOfNotCoveredPotentialConditionsDonors= (TIntArrayList)numbersOfAllPotentialConditionsDonors.clone();
    TIntArrayList numbersOfAllActiveConditionalAttributes= new TIntArrayList();
                   
    // Only active attributes of condition kind take part in conditions.
    for (int i= 0; i < learningMemoryContainer.getAttrCount(); i++)
    {
      if (learningMemoryContainer.getAttribute(i).getActive() &&
          learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
      {
        numbersOfAllActiveConditionalAttributes.add(i);
      }
    }
    
    int quantityOfAllActiveConditionalAttributes= numbersOfAllActiveConditionalAttributes.size();
    
    Condition condition= null;
    int indexOfPotentialConditionsDonor= 0;
    AttributeInfoManager attributeInfoManager= new AttributeInfoManager(learningMemoryContainer);
    int learningMemoryContainerSize= learningMemoryContainer.size();
    int[] numbersOfSupportingExamples= null;
    int[] numbersOfCoveredExamples= null;
    
    // Identity array 0 to size-1: a rule without conditions covers every example of the container.
    int[] initialNumbersOfCoveredExamples= new int[learningMemoryContainerSize];
    for (int i= 0; i < learningMemoryContainerSize; i++) initialNumbersOfCoveredExamples[i]= i;
    
    // Collects the supporting examples of all rules so far; only the coverage and rule-count stop
    // conditions and the final redundancy step use it.
    TIntHashSet numbersOfCoveredPositiveExamplesHashSet= new TIntHashSet();
    
    while (numbersOfNotCoveredPotentialConditionsDonors.size() > 0)
    {
      // Statistics of the empty rule are set by hand: support is the number of positives, coverage
      // is the whole container, and confidence follows from the two. Example: 30 positives in a
      // container of 120 examples give getConfidence(30, 120).
      rule= new OptRule(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, decisions, learningMemoryContainer,
                        numbersOfPositiveExamples);
      RuleStatisticsOpt ruleStatistics= ((IOptimizedRule)rule).getStatisticsOpt();
      ruleStatistics.setSupport(numbersOfPositiveExamples.length);
      ruleStatistics.setQuantityOfCoveredExamples(learningMemoryContainerSize);
      ruleStatistics.setConfidence(ruleStatistics.getConfidence(numbersOfPositiveExamples.length, learningMemoryContainerSize));
      ruleStatistics.setNumbersOfSupportingExamples(numbersOfPositiveExamples);
      ruleStatistics.setNumbersOfCoveredExamples(initialNumbersOfCoveredExamples);
      
      boolean continueRuleInduction;
      // A rule that is already good enough without any condition is accepted as it is, for
      // instance with required confidence 0, no permitted set and
      // eachRuleMustHaveAtLeastOneCondition off.
      if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples)) continueRuleInduction= false;
      else continueRuleInduction= true;
      // Donors for this rule start as every donor not yet covered, and the list narrows after each
      // chosen condition.
      TIntArrayList numbersOfConsideredPotentialConditionsDonors= (TIntArrayList)numbersOfNotCoveredPotentialConditionsDonors.clone();
      
      while (continueRuleInduction)
      {
        // Resetting makes the first valid candidate the best one in
        // evaluateConditionAndUpdateBestConditionIfNeeded.
        bestCondition= null;
        int quantityOfConsideredPotentialConditionsDonors= numbersOfConsideredPotentialConditionsDonors.size();
        
        // consider each active conditional attribute
        for (int j= 0; j < quantityOfAllActiveConditionalAttributes; j++)
        {
          int numberOfAttribute= numbersOfAllActiveConditionalAttributes.get(j);
          // Per-attribute caches of values already tried, so donors sharing a value do not produce
          // the same candidate twice. Pair attributes are keyed by the first element, with a set
          // of second elements already seen.
          HashSet uniqueValuesForCurrentAttribute= new HashSet();
          Hashtable uniquePairsForCurrentAttribute= new Hashtable();
          Field attributeInitialValue= learningMemoryContainer.getAttribute(numberOfAttribute).getInitialValue();

          for (int i= 0; i < quantityOfConsideredPotentialConditionsDonors; i++)// EVALUATION
          {
            int numberOfExample= numbersOfConsideredPotentialConditionsDonors.get(i);
            // each distinct value (or pair of values) is evaluated only once
            if (attributeInitialValue instanceof SimpleField)
            {
              if (attributeInitialValue instanceof IntegerField ||attributeInitialValue instanceof CardinalField) 
              {
                // Boxing gives the HashSet value equality, so a value 3 seen from one donor makes
                // the next donor with 3 skip to the following donor.
                Integer integerValue= new Integer(((IntegerField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get());
                if (uniqueValuesForCurrentAttribute.contains(integerValue)) continue;
                uniqueValuesForCurrentAttribute.add(integerValue);
              }
              else if (attributeInitialValue instanceof FloatField) 
              {
                Double doubleValue= new Double(((FloatField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get());
                if (uniqueValuesForCurrentAttribute.contains(doubleValue)) continue;
                uniqueValuesForCurrentAttribute.add(doubleValue);
              }
              else if (attributeInitialValue instanceof StringField || attributeInitialValue instanceof EnumField)
              {
                String stringValue;
                if (attributeInitialValue instanceof StringField) stringValue= ((StringField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get();
                else stringValue= ((EnumField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getName();
                if (uniqueValuesForCurrentAttribute.contains(stringValue)) continue;
                uniqueValuesForCurrentAttribute.add(stringValue);
              }
            }
            else // attributeInitialValue instanceof PairField
            {
              Class pairFieldAttributeInnerType= ((PairField)attributeInitialValue).getInnerType();
              if (pairFieldAttributeInnerType == IntegerField.class || pairFieldAttributeInnerType == CardinalField.class) 
              {
                Integer integerValue= new Integer(((IntegerField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get());
                Integer integerValue2= new Integer(((IntegerField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get());
                // Example: pairs (1,2), (1,3) and (1,2) from three donors. The first creates key 1
                // with {2}, the second adds 3, and the third is skipped.
                if (uniquePairsForCurrentAttribute.containsKey(integerValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(integerValue)).contains(integerValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(integerValue)).add(integerValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(integerValue2);
                  uniquePairsForCurrentAttribute.put(integerValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == FloatField.class) 
              {
                Double doubleValue= new Double(((FloatField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get());
                Double doubleValue2= new Double(((FloatField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get());
                if (uniquePairsForCurrentAttribute.containsKey(doubleValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(doubleValue)).contains(doubleValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(doubleValue)).add(doubleValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(doubleValue2);
                  uniquePairsForCurrentAttribute.put(doubleValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == StringField.class) 
              {
                String stringValue= ((StringField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get();
                String stringValue2= ((StringField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get();
                if (uniquePairsForCurrentAttribute.containsKey(stringValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).contains(stringValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).add(stringValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(stringValue2);
                  uniquePairsForCurrentAttribute.put(stringValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == EnumField.class) 
              {
                String stringValue= ((EnumField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).getName();
                String stringValue2= ((EnumField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).getName();
                if (uniquePairsForCurrentAttribute.containsKey(stringValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).contains(stringValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).add(stringValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(stringValue2);
                  uniquePairsForCurrentAttribute.put(stringValue, setOfSecondPairsElements);
                }
              }
            }                
            
            // create condition from the value of the example
            if (learningMemoryContainer.getAttribute(numberOfAttribute).getPreferenceType() != Attribute.PRET_NONE)
            {
              switch (characteristicDecisionClassUsageTip)
              {
                case 3:
                  if (attributeInitialValue instanceof SimpleField)
                  {
                    condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 0);
                  }
                  else // attributeInitialValue instanceof PairField
                  {
                    condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 0);
                  }
                  break;
                case 4:
                  if (attributeInitialValue instanceof SimpleField)
                  {
                    condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 2);
                  }
                  else // attributeInitialValue instanceof PairField
                  {
                    condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 1);
                  }
                   
                  break;
              }
            }
            else // attribute without preference
            {
              // Attributes without a preference always use mode 4 for single and mode 2 for pair
              // conditions, whatever the usage tip.
              if (attributeInitialValue instanceof SimpleField)
              {
                condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 4);
              }
              else // attributeInitialValue instanceof PairField
              {
                condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 2);
              }
            }
            
            // A condition already in the rule would not change it, so only new ones are scored.
            if (!rule.containsCondition(condition))
            {
              evaluateConditionAndUpdateBestConditionIfNeeded(rule, condition);
            }
          }
          
        }
        
        // adding the best condition to the rule
        int quantityOfCoveredExamples= ruleStatistics.getQuantityOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        // Coverage and supporting examples are computed for the would-be rule before addCondition.
        // They are then stored together with the support and confidence cached when bestCondition
        // was chosen, which updates the statistics without a full recount.
        numbersOfSupportingExamples= ruleStatistics.getNumbersOfSupportingExamplesAssumingThatConditionIsAddedToRule(bestCondition);        
        numbersOfCoveredExamples= ruleStatistics.getNumbersOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        rule.addCondition(bestCondition);
        ruleStatistics.setSupport(bestConditionSupport);
        ruleStatistics.setQuantityOfCoveredExamples(quantityOfCoveredExamples);
        ruleStatistics.setConfidence(bestConditionConfidence);
        ruleStatistics.setNumbersOfSupportingExamples(numbersOfSupportingExamples);
        ruleStatistics.setNumbersOfCoveredExamples(numbersOfCoveredExamples);
        
        // continueRuleInduction only ever turns false here, so the rule keeps growing until it is
        // accepted.
        if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples)) continueRuleInduction= false;
        
        // keep only the donors fulfilling the chosen condition
        boolean continueCheck;
        // Donors are filtered only while the rule still needs conditions: a donor that fails the
        // new condition cannot supply further conditions consistent with the rule. Example: for
        // donors [4, 9, 12] where only 9 fails, the list becomes [4, 12]. After a removal the
        // index is not advanced, so the element that slid into that position is not skipped.
        if (continueRuleInduction)
        {
          continueCheck= true;
          indexOfPotentialConditionsDonor= 0;
          do
          {
            if (!continueCheck) break;
            int numberOfExample= numbersOfConsideredPotentialConditionsDonors.get(indexOfPotentialConditionsDonor);
            if (!bestCondition.fulfilledBy(learningMemoryContainer.getExample(numberOfExample)))
            {
              numbersOfConsideredPotentialConditionsDonors.remove(indexOfPotentialConditionsDonor);
            }
            else indexOfPotentialConditionsDonor++;
          }
          while (indexOfPotentialConditionsDonor < numbersOfConsideredPotentialConditionsDonors.size());
        }
      }
      
      
      // Pruning happens before the rule is stored and before its supporting examples are read
      // below.
      if (deleteRedundantConditions) deleteRedundantConditions(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples);
      
      rules.add(rule);
                  
      // Removing supporting examples of generated rule
      int[] supportingExamples= ruleStatistics.getNumbersOfSupportingExamples();      
      // Supporting examples go into a hash set so that each donor test below is a constant-time
      // lookup.
      TIntHashSet supportingExamplesHashSet = new TIntHashSet();
      for (int i= 0; i < supportingExamples.length; i++) supportingExamplesHashSet.add(supportingExamples[i]);
      boolean continueCheck= true;
      indexOfPotentialConditionsDonor= 0;      
      // Drops every not-yet-covered donor that the new rule supports. After a removal the same
      // index is checked again because the list has shifted left, and the loop stops once the
      // index reaches the end. Example: donors [2, 5, 7] with support {2, 7} leave [5].
      while (continueCheck)
      {
        if (supportingExamplesHashSet.contains(numbersOfNotCoveredPotentialConditionsDonors.get(indexOfPotentialConditionsDonor)))
        {
          numbersOfNotCoveredPotentialConditionsDonors.remove(indexOfPotentialConditionsDonor);
        }
        else
        {
          indexOfPotentialConditionsDonor++;
        }
        if (indexOfPotentialConditionsDonor >= numbersOfNotCoveredPotentialConditionsDonors.size())
        {
          break;
        }
      }
      
      // STOP CONDITION  -  till covering minimal rate of positive examples or reaching maximal quantity of rules
      if (localMinRateOfCoveredPositiveExamples != -1)
      {
        // The share is measured over the positive examples, not the donors. Example: a rate of 0.5
        // with 10 positives stops as soon as the rules so far support 5 distinct positives.
        numbersOfCoveredPositiveExamplesHashSet.addAll(supportingExamplesHashSet.toArray());
        if ((double)numbersOfCoveredPositiveExamplesHashSet.size() / numbersOfPositiveExamples.length >= localMinRateOfCoveredPositiveExamples) break;
      }
      else if (localMaxQuantityOfRulesForPositiveExamples != -1)
      {
        // With a rule cap the covered set is still collected, because deleteRedundantRules later
        // needs the examples actually covered. Example: a cap of 3 stops right after the third
        // rule.
        numbersOfCoveredPositiveExamplesHashSet.addAll(supportingExamplesHashSet.toArray());
        if (rules.size() >= localMaxQuantityOfRulesForPositiveExamples) break;
      }
    }
    
    // With a limit the rules need not cover every donor, so redundancy is judged only against the
    // positives actually supported, sorted into a list. Without a limit, every donor must remain
    // covered.
    if (deleteRedundantRules)
    {
      if (localMinRateOfCoveredPositiveExamples != -1 || localMaxQuantityOfRulesForPositiveExamples != -1)
      {
        int[] numbersOfCoveredPositiveExamples= new int[numbersOfCoveredPositiveExamplesHashSet.size()];
        int index= 0;
        TIntArrayList numbersOfCoveredPositiveExamplesArrayList= new TIntArrayList();
        TIntIterator iterator= numbersOfCoveredPositiveExamplesHashSet.iterator();
        while (iterator.hasNext())
        {
          numbersOfCoveredPositiveExamples[index++]= iterator.next();
        }
        Arrays.sort(numbersOfCoveredPositiveExamples);
        for (int i= 0; i < numbersOfCoveredPositiveExamples.length; i++)
        {
          numbersOfCoveredPositiveExamplesArrayList.add(numbersOfCoveredPositiveExamples[i]);
        }        
        deleteRedundantRules(rules, numbersOfCoveredPositiveExamplesArrayList);
      }
      else
      {
        deleteRedundantRules(rules, numbersOfAllPotentialConditionsDonors);
      }
    }  
    return rules;
  }
  
  /**
   * Sequential covering in which every condition of a rule comes from one base object. The first
   * condition is the best over every attribute and every remaining candidate, and its donor
   * becomes the base object. Each later condition is the best one built from that object's value
   * on an attribute not used yet, so each attribute adds at most one condition. Acceptance,
   * pruning, removal of supported candidates, stop conditions and the final redundancy step follow
   * the mixing variant.
   */
  protected ArrayList generateRobustRulesForPositiveExamples(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass,
                                                             ConditionValidator conditionValidator, HashSet decisions, MemoryContainer learningMemoryContainer,
                                                             int[] numbersOfPositiveExamples, double requiredMinimalConfidence, 
                                                             int methodology, HashSet numbersOfPermittedNegativeCoveredExamples)
  { 
    Rule rule;  
    ArrayList rules= new ArrayList();
                  
    TIntArrayList numbersOfAllCandidatesForBaseObjects;
    // Candidate base objects are chosen by the same rule as the donors in
    // generateMixRulesForPositiveExamples.
    if (( methodology == DRSA && considerAllDifferentPositiveExamplesForDRSA) ||
        methodology == IRSA || methodology == VCIRSA)
    {
      numbersOfAllCandidatesForBaseObjects= findAllDifferentExamples(numbersOfPositiveExamples, learningMemoryContainer);
    }
    else
    {
      numbersOfAllCandidatesForBaseObjects= findAllDifferentBorderExamples(numbersOfPositiveExamples, learningMemoryContainer, characteristicDecisionClassUsageTip);
    }
    TIntArrayList numbersOfCandidatesForBaseObjects= (TIntArrayList)numbersOfAllCandidatesForBaseObjects.clone();
    
    TIntArrayList numbersOfAllActiveConditionalAttributes= new TIntArrayList();
                   
    for (int i= 0; i < learningMemoryContainer.getAttrCount(); i++)
    {
      if (learningMemoryContainer.getAttribute(i).getActive() &&
          learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
      {
        numbersOfAllActiveConditionalAttributes.add(i);
      }
    }
    
    Condition condition= null;
    int numberOfBaseObject;
    int indexOfUsedActiveConditionalAttribute;
    AttributeInfoManager attributeInfoManager= new AttributeInfoManager(learningMemoryContainer);
    int learningMemoryContainerSize= learningMemoryContainer.size();
    int[] numbersOfSupportingExamples= null;
    int[] numbersOfCoveredExamples= null;
    int[] initialNumbersOfCoveredExamples= new int[learningMemoryContainerSize];
    for (int i= 0; i < learningMemoryContainerSize; i++) initialNumbersOfCoveredExamples[i]= i;
    
    TIntHashSet numbersOfCoveredPositiveExamplesHashSet= new TIntHashSet();
    
    while (numbersOfCandidatesForBaseObjects.size() > 0)
    {
      // Each rule starts with every active condition attribute available again.
      TIntArrayList numbersOfNotUsedActiveConditionalAttributes= (TIntArrayList)numbersOfAllActiveConditionalAttributes.clone();
      
      // -1 marks that no base object and no attribute have been chosen yet for this rule.
      numberOfBaseObject= -1;
      indexOfUsedActiveConditionalAttribute= -1;
      bestCondition= null;
      rule= new OptRule(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, decisions, 
                        learningMemoryContainer, numbersOfPositiveExamples);
      // Initial statistics match the mixing variant: the whole container is covered and support
      // equals the number of positives.
      rule.getRuleStatistics().setSupport(numbersOfPositiveExamples.length);
      rule.getRuleStatistics().setQuantityOfCoveredExamples(learningMemoryContainerSize);
      rule.getRuleStatistics().setConfidence(((IOptimizedRule)rule).getStatisticsOpt().getConfidence(numbersOfPositiveExamples.length, learningMemoryContainerSize));
      rule.getRuleStatistics().setNumbersOfSupportingExamples(numbersOfPositiveExamples);
      rule.getRuleStatistics().setNumbersOfCoveredExamples(initialNumbersOfCoveredExamples);
      boolean continueRuleInduction;
      if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples)) continueRuleInduction= false;
      else continueRuleInduction= true;
      
      int numberOfAttribute, numberOfExample;
      
      // the first condition is the best one among all candidates; its donor becomes the base object of the rule
      if (continueRuleInduction)
      {
        // The first-condition search scans every unused attribute over every candidate and skips
        // repeated values as in the mixing variant. The evaluator returns true only when it
        // replaces the best, so the last true result names the donor and attribute of the best
        // condition.
        for (int j= 0; j < numbersOfNotUsedActiveConditionalAttributes.size(); j++)
        {
          numberOfAttribute= numbersOfNotUsedActiveConditionalAttributes.get(j);
        
          HashSet uniqueValuesForCurrentAttribute= new HashSet();
          Hashtable uniquePairsForCurrentAttribute= new Hashtable();
          Field attributeInitialValue= learningMemoryContainer.getAttribute(numberOfAttribute).getInitialValue();
          for (int i= 0; i < numbersOfCandidatesForBaseObjects.size(); i++)
          {
            numberOfExample= numbersOfCandidatesForBaseObjects.get(i);
            
            if (attributeInitialValue instanceof SimpleField)
            {
              if (attributeInitialValue instanceof IntegerField ||attributeInitialValue instanceof CardinalField) 
              {
                Integer integerValue= new Integer(((IntegerField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get());
                if (uniqueValuesForCurrentAttribute.contains(integerValue)) continue;
                uniqueValuesForCurrentAttribute.add(integerValue);
              }
              else if (attributeInitialValue instanceof FloatField) 
              {
                Double doubleValue= new Double(((FloatField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get());
                if (uniqueValuesForCurrentAttribute.contains(doubleValue)) continue;
                uniqueValuesForCurrentAttribute.add(doubleValue);
              }
              else if (attributeInitialValue instanceof StringField || attributeInitialValue instanceof EnumField)
              {
                String stringValue;
                if (attributeInitialValue instanceof StringField) stringValue= ((StringField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).get();
                else stringValue= ((EnumField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getName();
                if (uniqueValuesForCurrentAttribute.contains(stringValue)) continue;
                uniqueValuesForCurrentAttribute.add(stringValue);
              }
            }
            else // attributeInitialValue instanceof PairField
            {
              Class pairFieldAttributeInnerType= ((PairField)attributeInitialValue).getInnerType();
              if (pairFieldAttributeInnerType == IntegerField.class || pairFieldAttributeInnerType == CardinalField.class) 
              {
                Integer integerValue= new Integer(((IntegerField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get());
                Integer integerValue2= new Integer(((IntegerField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get());
                if (uniquePairsForCurrentAttribute.containsKey(integerValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(integerValue)).contains(integerValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(integerValue)).add(integerValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(integerValue2);
                  uniquePairsForCurrentAttribute.put(integerValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == FloatField.class) 
              {
                Double doubleValue= new Double(((FloatField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get());
                Double doubleValue2= new Double(((FloatField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get());
                if (uniquePairsForCurrentAttribute.containsKey(doubleValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(doubleValue)).contains(doubleValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(doubleValue)).add(doubleValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(doubleValue2);
                  uniquePairsForCurrentAttribute.put(doubleValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == StringField.class) 
              {
                String stringValue= ((StringField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).get();
                String stringValue2= ((StringField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).get();
                if (uniquePairsForCurrentAttribute.containsKey(stringValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).contains(stringValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).add(stringValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(stringValue2);
                  uniquePairsForCurrentAttribute.put(stringValue, setOfSecondPairsElements);
                }
              }
              else if (pairFieldAttributeInnerType == EnumField.class) 
              {
                String stringValue= ((EnumField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getFirstElement()).getName();
                String stringValue2= ((EnumField)((PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute)).getSecondElement()).getName();
                if (uniquePairsForCurrentAttribute.containsKey(stringValue))
                {
                  if (((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).contains(stringValue2)) continue;
                  ((HashSet)uniquePairsForCurrentAttribute.get(stringValue)).add(stringValue2);
                }
                else
                {
                  HashSet setOfSecondPairsElements= new HashSet();
                  setOfSecondPairsElements.add(stringValue2);
                  uniquePairsForCurrentAttribute.put(stringValue, setOfSecondPairsElements);
                }
              }
            }
            
            if (learningMemoryContainer.getAttribute(numberOfAttribute).getPreferenceType() != Attribute.PRET_NONE)
            {
              switch (characteristicDecisionClassUsageTip)
              {
                case 3:
                  if (attributeInitialValue instanceof SimpleField)
                  {
                    condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 0);
                  }
                  else // attributeInitialValue instanceof PairField
                  {
                    condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 0);
                  }
                  break;
                  case 4:
                  if (attributeInitialValue instanceof SimpleField)
                  {
                    condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 2);
                  }
                  else // attributeInitialValue instanceof PairField
                  {
                    condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 1);
                  }
                  break;
              }
            }
            else // attribute without preference
            {
              if (attributeInitialValue instanceof SimpleField)
              {
                condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 4);
              }
              else // attributeInitialValue instanceof PairField
              {
                condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfExample).getField(numberOfAttribute), 2);
              }
            } 
            
            // Example: candidates 4 and then 9 on attribute index 0 both improve the best, then 4
            // on index 1 does not. The base object is 9 and index 0 is marked as used.
            if (evaluateConditionAndUpdateBestConditionIfNeeded(rule, condition))
            {
              indexOfUsedActiveConditionalAttribute= j;
              numberOfBaseObject= numberOfExample;
            }
          }
        }
        
        int quantityOfCoveredExamples= ((IOptimizedRule)rule).getStatisticsOpt().getQuantityOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        numbersOfSupportingExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfSupportingExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        numbersOfCoveredExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        rule.addCondition(bestCondition);
        ((IOptimizedRule)rule).getStatisticsOpt().setSupport(bestConditionSupport);
        ((IOptimizedRule)rule).getStatisticsOpt().setQuantityOfCoveredExamples(quantityOfCoveredExamples);
        ((IOptimizedRule)rule).getStatisticsOpt().setConfidence(bestConditionConfidence);
        ((IOptimizedRule)rule).getStatisticsOpt().setNumbersOfSupportingExamples(numbersOfSupportingExamples);
        ((IOptimizedRule)rule).getStatisticsOpt().setNumbersOfCoveredExamples(numbersOfCoveredExamples);
      
        // Removal is by position in the unused list, so the j recorded above must refer to this
        // same list, which the scan leaves unchanged.
        numbersOfNotUsedActiveConditionalAttributes.remove(indexOfUsedActiveConditionalAttribute);
        
        if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples)) continueRuleInduction= false;
      }
          
      // further conditions are taken from the base object only
      int quantityOfCoveredExamples;
      // Further conditions come only from the base object, one candidate per unused attribute. No
      // value cache is needed because each attribute yields exactly one value.
      while (continueRuleInduction)
      {
        indexOfUsedActiveConditionalAttribute= -1;
        bestCondition= null;
        for (int j= 0; j < numbersOfNotUsedActiveConditionalAttributes.size(); j++)
        {
          numberOfAttribute= numbersOfNotUsedActiveConditionalAttributes.get(j);
          Field attributeInitialValue= learningMemoryContainer.getAttribute(numberOfAttribute).getInitialValue();
              
          if (learningMemoryContainer.getAttribute(numberOfAttribute).getPreferenceType() != Attribute.PRET_NONE)
          {
            switch (characteristicDecisionClassUsageTip)
            {
              case 3:
                if (attributeInitialValue instanceof SimpleField)
                {
                  condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 0);
                }
                else // attributeInitialValue instanceof PairField
                {
                  condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 0);
                }
                break;
              case 4:
                if (attributeInitialValue instanceof SimpleField)
                {
                  condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 2);
                }
                else // attributeInitialValue instanceof PairField
                {
                  condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 1);
                }
                
                break;
            }
          }
          else // attribute without preference
          {
            if (attributeInitialValue instanceof SimpleField)
            {
              condition= SingleCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (SimpleField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 4);
            }
            else // attributeInitialValue instanceof PairField
            {
              condition= PairCondition.create(attributeInfoManager.getAttributeInfo(numberOfAttribute), (PairField)learningMemoryContainer.getExample(numberOfBaseObject).getField(numberOfAttribute), 2);
            }
          }          

          // This keeps the position of the last improvement, which is the attribute of the chosen
          // condition.
          if (evaluateConditionAndUpdateBestConditionIfNeeded(rule, condition))
          {
            indexOfUsedActiveConditionalAttribute= j;
          }
        }
          
        quantityOfCoveredExamples= ((IOptimizedRule)rule).getStatisticsOpt().getQuantityOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        numbersOfSupportingExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfSupportingExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        numbersOfCoveredExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfCoveredExamplesAssumingThatConditionIsAddedToRule(bestCondition);
        rule.addCondition(bestCondition);
        ((IOptimizedRule)rule).getStatisticsOpt().setSupport(bestConditionSupport);
        ((IOptimizedRule)rule).getStatisticsOpt().setQuantityOfCoveredExamples(quantityOfCoveredExamples);
        ((IOptimizedRule)rule).getStatisticsOpt().setConfidence(bestConditionConfidence);
        ((IOptimizedRule)rule).getStatisticsOpt().setNumbersOfSupportingExamples(numbersOfSupportingExamples);
        ((IOptimizedRule)rule).getStatisticsOpt().setNumbersOfCoveredExamples(numbersOfCoveredExamples);
        
        // Dropping the used attribute keeps this rule to one condition per attribute.
        numbersOfNotUsedActiveConditionalAttributes.remove(indexOfUsedActiveConditionalAttribute);
          
        if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples)) continueRuleInduction= false;       
      }
      
      if (deleteRedundantConditions) deleteRedundantConditions(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples);
      
      rules.add(rule);
            
      // Removing supporting examples of generated rule
      int[] supportingExamples= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfSupportingExamples();      
      TIntHashSet supportingExamplesHashSet = new TIntHashSet();
      for (int i= 0; i < supportingExamples.length; i++) supportingExamplesHashSet.add(supportingExamples[i]);
      
      // Candidates supported by the new rule stop being candidates, removed in place with the same
      // index handling as in the mixing variant.
      boolean continueCheck= true;
      int indexOfCandidateForBaseObject= 0;      
      while (continueCheck)
      {
        if (supportingExamplesHashSet.contains(numbersOfCandidatesForBaseObjects.get(indexOfCandidateForBaseObject)))
        {
          numbersOfCandidatesForBaseObjects.remove(indexOfCandidateForBaseObject);
        }
        else
        {
          indexOfCandidateForBaseObject++;
        }
        if (indexOfCandidateForBaseObject >= numbersOfCandidatesForBaseObjects.size())
        {
          break;
        }
      }
      
      // STOP CONDITION  -  till covering minimal rate of positive examples or reaching maximal quantity of rules
      if (localMinRateOfCoveredPositiveExamples != -1)
      {
        // Stop conditions mirror the mixing variant, with the share measured over the positive
        // examples.
        numbersOfCoveredPositiveExamplesHashSet.addAll(supportingExamplesHashSet.toArray());
        if ((double)numbersOfCoveredPositiveExamplesHashSet.size()/ (double)numbersOfPositiveExamples.length >= localMinRateOfCoveredPositiveExamples) break;
      }
      else if (localMaxQuantityOfRulesForPositiveExamples != -1)
      {
        numbersOfCoveredPositiveExamplesHashSet.addAll(supportingExamplesHashSet.toArray());
        if (rules.size() >= localMaxQuantityOfRulesForPositiveExamples) break;
      }
    }
    
    if (deleteRedundantRules)
    {
      if (localMinRateOfCoveredPositiveExamples != -1 || localMaxQuantityOfRulesForPositiveExamples != -1)
      {
        int[] numbersOfCoveredPositiveExamples= new int[numbersOfCoveredPositiveExamplesHashSet.size()];
        int index= 0;
        TIntArrayList numbersOfCoveredPositiveExamplesArrayList= new TIntArrayList();
        TIntIterator iterator= numbersOfCoveredPositiveExamplesHashSet.iterator();
        while (iterator.hasNext())
        {
          numbersOfCoveredPositiveExamples[index++]= iterator.next();
        }
        Arrays.sort(numbersOfCoveredPositiveExamples);
        for (int i= 0; i < numbersOfCoveredPositiveExamples.length; i++)
        {
          numbersOfCoveredPositiveExamplesArrayList.add(numbersOfCoveredPositiveExamples[i]);
        }        
        deleteRedundantRules(rules, numbersOfCoveredPositiveExamplesArrayList);
      }
      else
      {
        // Without a limit, every candidate base object must stay covered after redundant rules are
        // deleted.
        deleteRedundantRules(rules, numbersOfAllCandidatesForBaseObjects);
      }
    }
    return rules;
  }

  /**
   * Public entry for one set of positive examples. It derives the methodology from the usage tip
   * and the required confidence, validates inputs unless generateRules already did, checks
   * attribute types and preferences, and dispatches to the base-object loop or the mixing loop. An
   * empty set of positives yields an empty list.
   */
  public ArrayList generateRulesForPositiveExamples(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass,
                                                    ConditionValidator conditionValidator, HashSet decisions, MemoryContainer learningMemoryContainer,
                                                    int[] numbersOfPositiveExamples, double requiredMinimalConfidence, 
                                                    int conditionsSelectionMethod, HashSet numbersOfPermittedNegativeCoveredExamples)
  {
    // Same classification as in generateRules, driven here by the required confidence. Example:
    // tip 4 with confidence 0.9 gives VCDRSA.
    boolean IRSA= (characteristicDecisionClassUsageTip == 5 && requiredMinimalConfidence == 1);
    boolean VCIRSA= (characteristicDecisionClassUsageTip == 5 && requiredMinimalConfidence < 1);
    boolean DRSA= (characteristicDecisionClassUsageTip != 5 && requiredMinimalConfidence == 1);
    boolean VCDRSA= (characteristicDecisionClassUsageTip != 5 && requiredMinimalConfidence < 1);
    
    // validate the inputs first (already done when called from generateRules)
    if (!generateRulesCalledFirst)
    {
	    if (type != 0 && type != 1 && type != 2)
	    {
	      throw new InvalidValueException("Wrong type of the rules.");
	    }
	    if (characteristicDecisionClassUsageTip != 3 &&
	        characteristicDecisionClassUsageTip != 4 &&
	        characteristicDecisionClassUsageTip != 5)
	    {
	      throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rules.");
	    }
	    if (characteristicDecisionClass == null)
	    {
	      throw new NullPointerException("Decision class characteristic for the rules can't be null.");
	    }
	    if (conditionValidator == null)
	    {
	      throw new NullPointerException("Condition validator can't be null.");
	    }
	    if (decisions == null)
	    {
	      throw new NullPointerException("Decisions can't be null.");
	    }
	    // Every decision must pass the validator with argument 1; the validator's failure reason
	    // is appended to the message.
	    Iterator iterator= decisions.iterator();
	    while (iterator.hasNext())
	    {
	      if (!conditionValidator.conditionValid((Condition)iterator.next(), 1))
	      {
	        throw new InvalidValueException("One of the decisions is invalid. " + conditionValidator.getValidationFailureReason());
	      }
	    } 
	    if (learningMemoryContainer == null)
	    {
	      throw new NullPointerException("Learning memory container can't be null.");
	    }
	    try
	    {
	      if (learningMemoryContainer.getAttrCount() == 0)
	      {
	        throw new InvalidValueException("Learning memory container doesn't have any attribute.");
	      }
	    }
	    catch(InvalidOperationException ioe)
	    {
	      throw new InvalidValueException("Learning memory container doesn't have any attribute.");
	    }
	    if (learningMemoryContainer.size() == 0)
	    {
	      throw new InvalidValueException("Learning memory container doesn't have any example.");
	    }
	    if (numbersOfPositiveExamples == null)
	    {
	      throw new NullPointerException("Numbers of positive examples can't be null.");
	    }
	    if (requiredMinimalConfidence < 0 || requiredMinimalConfidence > 1)
	    {
	      throw new InvalidValueException("Required minimal confidence of the rules must belong to [0, 1] range.");
	    }
	    if (conditionsSelectionMethod != CHOOSE_CONDITIONS_FROM_ONE_OBJECT && conditionsSelectionMethod != MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS)
	    {
	      throw new InvalidValueException("Wrong method of selection of conditions for single decision rule.");
	    }   
	    if (!(IRSA || (VCIRSA && type == 0) || 
	          (DRSA && type != 2) || (VCDRSA && type == 0)))
	    {
	      throw new InvalidValueException("Unsupported combination of (type, usage tip for characteristic decision class, required minimal confidence) parameters' values for VC-DOMLEM algorithm.");
	    }
	    // A permitted-negative set is allowed only below confidence 1, where negatives may be
	    // covered.
	    if (!VCIRSA && !VCDRSA && numbersOfPermittedNegativeCoveredExamples != null)
	    {
	      throw new InvalidValueException("Numbers of permitted negative examples may be given only for VC-IRSA and VC-DRSA approaches.");
	    }
	    // Checks the single-value limits only; generateRules checks the per-entity arrays.
	    if (minRateOfCoveredPositiveExamples != -1 && maxQuantityOfRulesForPositiveExamples != -1)
	    {
	      throw new InvalidValueException("Minimal rate of covered positive examples and maximal quantity of rules are set at the same time.");
	    }
	 }   
    
    // This check runs even when called from generateRules. IRSA and VC-IRSA accept only simple
    // fields on active condition attributes, the DRSA family also accepts pair fields, and at
    // least one such attribute must exist.
    int quantityOfAllActiveConditionalAttributes= 0;
    for (int i= 0; i < learningMemoryContainer.getAttrCount(); i++)
    {
      if (learningMemoryContainer.getAttribute(i).getActive() &&
          learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
      {
        if (IRSA || VCIRSA)
        {
          if  (!(learningMemoryContainer.getAttribute(i).getInitialValue() instanceof SimpleField))
          {
            throw new InvalidTypeException("Not acceptable type of initial value in learning memory container for active conditional attribute number " + i + ". Should be simple field.");
          }
        }
        else // if (VCDRSA || DRSA)
        {
          if  (!(learningMemoryContainer.getAttribute(i).getInitialValue() instanceof SimpleField) && 
               !(learningMemoryContainer.getAttribute(i).getInitialValue() instanceof PairField))
          {
            throw new InvalidTypeException("Not acceptable type of initial value in learning memory container for active conditional attribute number " + i + ". Should be simple field of pair field.");
          }
        }
        quantityOfAllActiveConditionalAttributes++; 
      }
    }
    if (quantityOfAllActiveConditionalAttributes == 0)
    {
      throw new InvalidValueException("No active conditional attribute has been found in memory container.");
    }
    
    // Tip 5 must build only equality conditions, so no active condition attribute may carry a
    // preference.
    if (characteristicDecisionClassUsageTip == 5)
    {
      for (int i= 0; i < learningMemoryContainer.getAttrCount(); i++)
      {
        if (learningMemoryContainer.getAttribute(i).getActive() &&
            learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
        {
          if (learningMemoryContainer.getAttribute(i).getPreferenceType() != Attribute.PRET_NONE)
          {
            throw new InvalidValueException("Criterion found in learning memory container while only = conditions should be created.");
          }
        }
      }
    }
    
    // check the condition usage tip
    if (characteristicDecisionClassUsageTip == 3 ||
        characteristicDecisionClassUsageTip == 4)
    {
      // Tips 3 and 4 need at least one active condition attribute with a preference.
      boolean activeConditionalCriterionFound= false;
      for (int i= 0; i < learningMemoryContainer.getAttrCount(); i++)
      {
        if (learningMemoryContainer.getAttribute(i).getActive() &&
            learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
        {
          
          if (learningMemoryContainer.getAttribute(i).getPreferenceType() != Attribute.PRET_NONE)
          {
            activeConditionalCriterionFound= true;
            break;
          }
        }
      }
      if (!activeConditionalCriterionFound)
      {
        throw new InvalidValueException("No active conditional criterion found in learning memory container while >= or <= conditions should be created.");
      }
    }
    
    
    // the procedure body starts here //////////////////////////////////////////////////////////
    if (numbersOfPositiveExamples.length == 0)
    {
      // Empty positives yield an empty list only after every check has passed, so invalid input is
      // still reported.
      return new ArrayList();
    }
    
    int methodology;
    // The class constants are named in full because the local booleans shadow them.
    if (IRSA) methodology= VCDomLemOpt.IRSA;
    else if (VCIRSA) methodology= VCDomLemOpt.VCIRSA;
    else if (DRSA) methodology= VCDomLemOpt.DRSA;
    else methodology= VCDomLemOpt.VCDRSA;
    
    // On a direct call the single-value limits become the local limits; under generateRules the
    // per-entity values already set are kept.
    if (!generateRulesCalledFirst)
    {
      if (minRateOfCoveredPositiveExamples != -1)
      {
        localMinRateOfCoveredPositiveExamples= minRateOfCoveredPositiveExamples;
        localMaxQuantityOfRulesForPositiveExamples= -1;
      }
      else if (maxQuantityOfRulesForPositiveExamples != -1)
      {
        localMinRateOfCoveredPositiveExamples= -1;
        localMaxQuantityOfRulesForPositiveExamples= maxQuantityOfRulesForPositiveExamples;   
      }
      else
      {
        localMinRateOfCoveredPositiveExamples= -1;
        localMaxQuantityOfRulesForPositiveExamples= -1;
      }
    }
    
    ArrayList result= null;
    switch (conditionsSelectionMethod)
    {
      // CHOOSE_CONDITIONS_FROM_ONE_OBJECT selects the base-object loop, and any other value
      // reaches the default branch.
      case CHOOSE_CONDITIONS_FROM_ONE_OBJECT:
        if (DRSA && type == 2) result= null;
        else result= generateRobustRulesForPositiveExamples(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, 
                                                         conditionValidator, decisions,learningMemoryContainer,
                                                         numbersOfPositiveExamples, requiredMinimalConfidence,
                                                         methodology, numbersOfPermittedNegativeCoveredExamples);
      break;
      default:
        if (DRSA && type == 2) result= null;
        else result= generateMixRulesForPositiveExamples(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, 
                                                       conditionValidator, decisions,learningMemoryContainer,
                                                       numbersOfPositiveExamples, requiredMinimalConfidence,
                                                       methodology, numbersOfPermittedNegativeCoveredExamples);
    }
    
    return result;
  }

  
  
  /**
   * Returns false when some old rule makes the new one non-minimal. For that, the old rule's
   * decisions must be a subset of the new rule's (checked only for tip 5 and type 2), every
   * attribute of its conditions must also have a condition in the new rule, no old condition may
   * be more specific than its counterpart, and, while checkConfidenceDuringMinimalityTest is on,
   * its confidence must be at least the new rule's. An empty old set gives true.
   */
  protected boolean ruleIsMinimal(Rule newRule, ArrayList setOfOldRules)
  {
    if (setOfOldRules.size() == 0) return true;
    
    boolean newRuleIsMinimal= true;
    int quantityOfOldRules= setOfOldRules.size();
    for (int i= 0; i < quantityOfOldRules; i++)
    {
      OptRule oldRule= (OptRule)setOfOldRules.get(i);

      // Decisions are compared only for rules with tip 5 and type 2. An old rule with more
      // decisions, or with a decision not found among the new rule's, cannot make the new rule
      // non-minimal.
      if ( (newRule.getCharacteristicDecisionClassUsageTip() == 5) && (newRule.getType() == 2) )
      {
        Condition[] newDecisions= newRule.getDecisions();
        Condition[] oldDecisions= oldRule.getDecisions();
        if (oldDecisions.length > newDecisions.length) continue;
        
        boolean goToNextOldRule= false;
        for (int j= 0; j < oldDecisions.length; j++)
        {
          boolean equalDecisionFound= false;
          for (int k= 0; k < newDecisions.length; k++)
          {
            if (oldDecisions[j].equals(newDecisions[k]))
            {
              equalDecisionFound= true;
              break;
            }
          }
          if (!equalDecisionFound)
          {
            goToNextOldRule= true;
            break;
          }
        }
        if (goToNextOldRule) continue;
      }
      
      // Conditions are kept in tables keyed by Integer attribute number, so checking attribute
      // coverage is a key lookup.
      Hashtable newConditions= ((IOptimizedRule)newRule).getConditionsOpt();
      Hashtable oldConditions= oldRule.getConditionsOpt();
      
      // An old rule with more conditions than the new one is skipped, since every old condition
      // attribute must also appear in the new rule.
      if (oldConditions.size() <= newConditions.size())
      {
        ArrayList numbersOfAttributesToCheck= new ArrayList();  
        boolean goToNextOldRule= false;
        
        int attributeNumberInteger;
        Object newEntry;
        Object oldEntry;
        Enumeration oldConditionsKeysEnumeration= oldConditions.keys();
        while (oldConditionsKeysEnumeration.hasMoreElements())
        {
          attributeNumberInteger= ((Integer) oldConditionsKeysEnumeration.nextElement()).intValue();
          // If the new rule lacks any attribute of the old rule, the old rule is not more general
          // and the next one is tried.
          if (!newConditions.containsKey(new Integer(attributeNumberInteger)))
          {
            goToNextOldRule= true;
            break;
          }
          numbersOfAttributesToCheck.add(new Integer(attributeNumberInteger));
        }

        if (!goToNextOldRule)
        {
          int quantityOfAttributesToCheck= numbersOfAttributesToCheck.size();
          for (int j= 0; j < quantityOfAttributesToCheck; j++)
          {
            attributeNumberInteger= ((Integer)numbersOfAttributesToCheck.get(j)).intValue();
            newEntry= newConditions.get(new Integer(attributeNumberInteger));
            oldEntry= oldConditions.get(new Integer(attributeNumberInteger));
            // When either entry is not a single Condition, the method returns true at once,
            // without examining the remaining old rules.
            if (newEntry instanceof Condition && oldEntry instanceof Condition)
            {
              if (oldConditionIsMoreSpecificOrNotEqualOrIncomparable((Condition)oldEntry,(Condition)newEntry))
              {
                goToNextOldRule= true;
                break;
              } 
            }
            else
            {
              return true;
            }
          }
          
          if (goToNextOldRule) continue;
          
          // Example: old and new rules with the same conditions, old confidence 0.9 and new
          // confidence 0.85, make the new rule not minimal. With the test off, the old rule's
          // generality alone decides.
          if (checkConfidenceDuringMinimalityTest)
          {
            if (oldRule.getStatisticsOpt().getConfidence() >= ((IOptimizedRule)newRule).getStatisticsOpt().getConfidence())
            {
              newRuleIsMinimal= false;
              break;
            }
          }
          else
          {  
            newRuleIsMinimal= false;
            break;
          }
        }
      }
    }
    return newRuleIsMinimal;
  }
  
  
  /**
   * Compares two conditions on the same attribute and returns true when the old one cannot be more
   * general than the new one, which lets ruleIsMinimal skip that old rule. Both conditions are
   * cast to the old one's class and relation. Example for RelationAtLeast: an old reference of 5
   * against a new one of 3 returns true, while 3 against 5 returns false.
   */
  protected boolean oldConditionIsMoreSpecificOrNotEqualOrIncomparable(Condition oldCondition, Condition newCondition)
  {
    if (oldCondition instanceof SingleCondition)
    {
      SingleCondition oldSingleCondition= (SingleCondition)oldCondition;
      SingleCondition newSingleCondition= (SingleCondition)newCondition;
      if (oldSingleCondition.getRelation() instanceof RelationAtLeast)
      {
        SimpleField oldReferenceValue= ((SimpleField)((RelationAtLeast)oldSingleCondition.getRelation()).getReferenceValue());
        SimpleField newReferenceValue= ((SimpleField)((RelationAtLeast)newSingleCondition.getRelation()).getReferenceValue());
        if (oldReferenceValue.compareTo(newReferenceValue) > 0)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else if (oldSingleCondition.getRelation() instanceof RelationAtMost)
      {
        // For RelationAtMost the direction is reversed: an old reference smaller than the new one
        // returns true.
        SimpleField oldReferenceValue= ((SimpleField)((RelationAtMost)oldSingleCondition.getRelation()).getReferenceValue());
        SimpleField newReferenceValue= ((SimpleField)((RelationAtMost)newSingleCondition.getRelation()).getReferenceValue());
        if (oldReferenceValue.compareTo(newReferenceValue) < 0)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else // RelationEqual
      {
        // Any other relation is treated as equality, and the references must compare equal or the
        // old rule is skipped.
        SimpleField oldReferenceValue= ((SimpleField)((RelationEqual)oldSingleCondition.getRelation()).getReferenceValue());
        SimpleField newReferenceValue= ((SimpleField)((RelationEqual)newSingleCondition.getRelation()).getReferenceValue());
        if (oldReferenceValue.compareTo(newReferenceValue) != 0)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    else // PairCondition
    {
      // Pair conditions use checkDominance of the old reference pair against the new one, under
      // the old attribute's preference. Condition types 0 and 1 each count two of its results as a
      // mismatch, and any other type counts every result except 2 as a mismatch.
      PairField oldReferencePair= ((PairCondition)oldCondition).getReferencePair();
      PairField newReferencePair= ((PairCondition)newCondition).getReferencePair();
      
      int checkPairDominanceResult= oldReferencePair.checkDominance(newReferencePair, ((PairCondition)oldCondition).getAttributeInfo().getAttribute().getPreferenceType());
      if (((PairCondition)oldCondition).getConditionType() == 0)
      {
        if (checkPairDominanceResult == 0 || checkPairDominanceResult == 3)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else if (((PairCondition)oldCondition).getConditionType() == 1)
      {
        if (checkPairDominanceResult == 1 || checkPairDominanceResult == 3)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        if (checkPairDominanceResult == 2)
        {
          return false;
        }
        else
        {
          return true;
        }
      }
    }
  }
  
  
  /**
   * Keeps the first example of each group that agrees on every active condition attribute,
   * comparing simple fields with compareTo and pair fields with equals, in order of first
   * appearance. Example: [4, 7, 9] where 7 equals 4 on all such attributes gives [4, 9]. Each
   * input is compared with every distinct example kept so far.
   */
  protected TIntArrayList findAllDifferentExamples(int[] examplesNumbers, MemoryContainer memoryContainer)
  {
    TIntArrayList allDifferentExamples= new TIntArrayList();
  
    for (int i= 0; i < examplesNumbers.length; i++)
    {
      boolean equalExampleFound= false;    
      for (int j= 0; j < allDifferentExamples.size(); j++)
      {
        boolean examplesEqual= true;
        for (int k= 0; k < memoryContainer.getAttrCount(); k++)
        {
          Attribute attribute= memoryContainer.getAttribute(k);
          if (attribute.getActive() && attribute.getKind() == Attribute.KIND_CONDITION)
          {
            // Attributes whose initial value is neither a simple nor a pair field are left out of
            // the comparison.
            Field field1= memoryContainer.getExample(examplesNumbers[i]).getField(k);
            Field field2= memoryContainer.getExample(allDifferentExamples.get(j)).getField(k);
            if (attribute.getInitialValue() instanceof SimpleField)
            {
        	  if (((SimpleField)field1).compareTo(((SimpleField)field2)) != 0) 
        	  {
        	    examplesEqual= false;
        	    break;
        	  }
            }
            else if (attribute.getInitialValue() instanceof PairField)
            {
              if (!((PairField)field1).equals(field2)) 
              {
                examplesEqual= false;
                break;
              }
            }
          }
        } 
        if (examplesEqual) 
        {
          equalExampleFound= true;
          break;
        }
      }
      if (!equalExampleFound)
      {
        allDifferentExamples.add(examplesNumbers[i]);
      }
    }
    return allDifferentExamples;
  }
    
  /**
   * Works in two phases per example. First a test on the cone from JmafDominanceConeCalculator,
   * taken with mode 1 for tip 3 and mode 0 otherwise, and only for cone members that are in the
   * given set. Then a duplicate test against the examples already kept. Output keeps input order,
   * and pair fields count as equal when checkDominance returns 2.
   */
  protected TIntArrayList findAllDifferentBorderExamples(int[] examplesNumbers, MemoryContainer memoryContainer, int characteristicDecisionClassUsageTip)
  {
    TIntArrayList allDifferentBorderExamples= new TIntArrayList();
    // Hash set for constant-time membership tests of cone members.
    TIntHashSet examplesNumbersHashSet = new TIntHashSet();
    for (int i= 0; i < examplesNumbers.length; i++) examplesNumbersHashSet.add(examplesNumbers[i]);
    
    for (int i= 0; i < examplesNumbers.length; i++)
    {
      int[] numbersOfDominanceConeExamples;
      if (characteristicDecisionClassUsageTip == 3)
      {
         numbersOfDominanceConeExamples= JmafDominanceConeCalculator.findNumbersOfDominanceConeExamples(examplesNumbers[i], memoryContainer, 1);
      }
      else
      {
         numbersOfDominanceConeExamples= JmafDominanceConeCalculator.findNumbersOfDominanceConeExamples(examplesNumbers[i], memoryContainer, 0);
      }
      // examplesNumbers[i] is a border example if no other, different example from the set lies in its dominance cone
      boolean borderExampleFound= true;
      for (int j= 0; j < numbersOfDominanceConeExamples.length; j++)
      {
        if (examplesNumbersHashSet.contains(numbersOfDominanceConeExamples[j]))
        {
          // An example found in its own cone is skipped.
          if (numbersOfDominanceConeExamples[j] ==  examplesNumbers[i]) continue;
          // check whether both examples are equal on all active conditional attributes
          boolean examplesEqual= true;
          for (int k= 0; k < memoryContainer.getAttrCount(); k++)
          {
            Attribute attribute= memoryContainer.getAttribute(k);
            if (attribute.getActive() && attribute.getKind() == Attribute.KIND_CONDITION)
            {
              Field field1= memoryContainer.getExample(examplesNumbers[i]).getField(k);
              Field field2= memoryContainer.getExample(numbersOfDominanceConeExamples[j]).getField(k);
              if (attribute.getInitialValue() instanceof SimpleField)
              {
          	    if (((SimpleField)field1).compareTo(((SimpleField)field2)) != 0) 
          	    {
          	      examplesEqual= false;
          	      break;
          	    }
              }
              else if (attribute.getInitialValue() instanceof PairField)
              {
                if (((PairField)field1).checkDominance((PairField)field2, attribute.getPreferenceType()) != 2) 
                {
                  examplesEqual= false;
                  break;
                }
              }
              else
              {
                // Unlike findAllDifferentExamples, an attribute of any other field type raises
                // InvalidTypeException here.
                throw new InvalidTypeException("Not acceptable type of initial value in memory container for active conditional attribute number " + k + ". Should be simple field or pair field.");
              }
            }
          }
          if (!examplesEqual)
          {
            // another, different example from the same set lies in the dominance cone of example i
            borderExampleFound= false;
            break;
          }
        }
      }
      if (borderExampleFound)
      {
        // check if any duplicate
        boolean equalExampleFound= false;    
        // Pair fields count as duplicates only when checkDominance returns 2, the same test
        // applied to cone members above.
        for (int j= 0; j < allDifferentBorderExamples.size(); j++)
        {
          boolean examplesEqual= true;
          for (int k= 0; k < memoryContainer.getAttrCount(); k++)
          {
            Attribute attribute= memoryContainer.getAttribute(k);
            if (attribute.getActive() && attribute.getKind() == Attribute.KIND_CONDITION)
            {
              Field field1= memoryContainer.getExample(examplesNumbers[i]).getField(k);
              Field field2= memoryContainer.getExample(allDifferentBorderExamples.get(j)).getField(k);
              if (attribute.getInitialValue() instanceof SimpleField)
              {
          	    if (((SimpleField)field1).compareTo(((SimpleField)field2)) != 0) 
          	    {
          	      examplesEqual= false;
          	      break;
          	    }
              }
              else if (attribute.getInitialValue() instanceof PairField)
              {
                if (((PairField)field1).checkDominance((PairField)field2, attribute.getPreferenceType()) != 2) 
                {
                  examplesEqual= false;
                  break;
                }
              }
              else
              {
                throw new InvalidTypeException("Not acceptable type of initial value in memory container for active conditional attribute number " + k + ". Should be simple field or pair field.");
              }
            }
          } 
          if (examplesEqual)
          {
            equalExampleFound= true;
            break;
          }
        }
        if (!equalExampleFound)
        {
          allDifferentBorderExamples.add(examplesNumbers[i]);
        }  
      }
    }
    return allDifferentBorderExamples;
  }

  /**
   * The three fields are static, so the assignments through this update state shared by all
   * instances.
   */
  protected void saveBestCondition(Condition bestCondition, double bestConditionConfidence, int bestConditionSupport)
  {
    this.bestCondition= bestCondition;
    this.bestConditionConfidence= bestConditionConfidence;
    this.bestConditionSupport= bestConditionSupport;
  }  

  /**
   * Scores a candidate by the rule's fast statistics as if the condition were added, reading
   * support from index 0 and confidence from index 2. The candidate becomes the best when there is
   * none yet, when its confidence is higher, or when confidence ties and its support is larger;
   * true is returned exactly then. Example: with best 0.8 and support 5, a candidate with 0.8 and
   * 7 replaces it, while 0.8 with 5 or 0.7 with 9 does not, so the first of equal candidates wins.
   */
  protected boolean evaluateConditionAndUpdateBestConditionIfNeeded(Rule rule, Condition condition)
  {
    // ASSUMPTIONS: entities and conditions are valid in the context of the given memory container
    if (rule == null) throw new NullPointerException("Rule can't be null.");
    if (condition != null && bestCondition == null)
    {
      double[] supprotAndQuantity= ((IOptimizedRule)rule).getStatisticsOpt().getFastStatisticsAssumingThatConditionIsAddedToRule(condition);
      int support= (int)supprotAndQuantity[0];
      double confidence= supprotAndQuantity[2];
      saveBestCondition(condition, confidence, support);
      return true;
    }
    else if (condition == null && bestCondition != null)
    {
      return false;
    }
    else if (condition == null && bestCondition == null)
    {
      throw new NullPointerException("Both checked conditions are null.");
    }
    else
    {
      double[] supprotAndQuantity= ((IOptimizedRule)rule).getStatisticsOpt().getFastStatisticsAssumingThatConditionIsAddedToRule(condition);
      int support= (int)supprotAndQuantity[0];
      double confidence= supprotAndQuantity[2];
      if (confidence > bestConditionConfidence || (confidence == bestConditionConfidence && support > bestConditionSupport))
      {
        saveBestCondition(condition, confidence, support);
        return true;
      }
      else
      {
        return false;
      }
    }
  }
  
  
  /**
   * Tries each condition in the order given by getConditionsAsArray. The condition is set aside
   * temporarily and, if the rule still passes ruleIsGoodEnough, deleted for good. Earlier
   * conditions therefore get the first chance to go. Example: for conditions a, b and c where the
   * rule stays good without a, a is deleted, and b and c are then tried on the rule without a.
   */
  protected void deleteRedundantConditions(Rule rule, double requiredMinimalConfidence, HashSet numbersOfPermittedNegativeCoveredExamples)
  {
    Condition[] conditions= rule.getConditionsAsArray();
    for (int i= 0; i < conditions.length; i++)
    {
      rule.setOrExchangeTemporarilyDeletedCondition(conditions[i]);
      if (ruleIsGoodEnough(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples))
      {
        rule.deleteCondition(conditions[i]);
      }
    }
    rule.restoreTemporarilyDeletedCondition();
  }

  /**
   * Greedy local pruning of rules. It counts how many rules cover each example that must stay
   * covered, then keeps deleting the candidate with the lowest support, ties broken by lower
   * confidence, as long as every must-cover example it covers keeps another covering rule.
   * Example: must cover {1, 2}; A covers both with support 3, B covers 1 with support 1, C covers
   * 2 with support 2. B goes first, leaving example 1 with one rule, so A is no longer a
   * candidate; then C goes and A alone remains.
   */
  protected void deleteRedundantRules(ArrayList rules, TIntArrayList numbersOfExamplesThatMustBeCovered)
  {
    // kind of the local optimization
    int quantityOfExamples= numbersOfExamplesThatMustBeCovered.size();
    int quantityOfAllRules= rules.size();
    
    Rule rule;
    
    Hashtable quantitiesOfCoveringRules= new Hashtable();
    for (int i= 0; i < quantityOfExamples; i++)
    {
      Integer exampleNumberInteger= numbersOfExamplesThatMustBeCovered.get(i);
      for (int j= 0; j < quantityOfAllRules; j++)
      {
        rule= (Rule)rules.get(j);
        // Initial counts use covers with argument 6, while the candidate checks below use each
        // rule's stored covered example numbers.
        if (rule.covers(exampleNumberInteger.intValue(), 6))
        {
          if (quantitiesOfCoveringRules.containsKey(exampleNumberInteger))
          {
            Integer quantityOfCoveringRulesInteger= (Integer)quantitiesOfCoveringRules.get(exampleNumberInteger);
            quantitiesOfCoveringRules.put(exampleNumberInteger, new Integer(quantityOfCoveringRulesInteger.intValue()+1));
          }
          else
          {
            quantitiesOfCoveringRules.put(exampleNumberInteger, new Integer(1));
          }
        }
      }
    }
    // Every must-cover example needs a count, that is at least one covering rule; otherwise
    // InvalidValueException is thrown before anything is deleted.
    if (quantitiesOfCoveringRules.size() != numbersOfExamplesThatMustBeCovered.size())
    {
      throw new InvalidValueException("Rules from given list initially do not cover all examples that must be covered.");
    }
    ArrayList indicesOfRulesCandidatingToDeletion= new ArrayList();
    int[] coveredExamplesNumbers;
    
    // A rule is a deletion candidate when each of its covered examples that must stay covered has
    // at least two covering rules. Covered examples outside the must-cover list do not matter.
    for (int i= 0; i < quantityOfAllRules; i++)
    {
      rule= (OptRule)rules.get(i);
      coveredExamplesNumbers= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfCoveredExamples();
      boolean ruleMayBeDeleted= true;
      for (int j= 0; j < coveredExamplesNumbers.length; j++)
      {
        Integer exampleNumberInteger= new Integer(coveredExamplesNumbers[j]);
        if (quantitiesOfCoveringRules.containsKey(exampleNumberInteger))
        {
          Integer quantityOfCoveringRulesInteger= (Integer)quantitiesOfCoveringRules.get(exampleNumberInteger);
          if (quantityOfCoveringRulesInteger.intValue() < 2)
          {
            ruleMayBeDeleted= false;
            break;
          }
        }
      }
      if (ruleMayBeDeleted)
      {
        indicesOfRulesCandidatingToDeletion.add(new Integer(i));
      }
    }

    boolean isRuleToDelete= indicesOfRulesCandidatingToDeletion.size() > 0;
    ArrayList indicesOfDeletedRules= new ArrayList();
    
    int ruleIndex;
    
    while (isRuleToDelete)
    {
      // The worst candidate is found by a linear scan, and the first one in list order wins ties
      // on both support and confidence.
      int indexOfTheIndexOfTheWorstRule= 0;
      ruleIndex= ((Integer)indicesOfRulesCandidatingToDeletion.get(indexOfTheIndexOfTheWorstRule)).intValue();
      rule= (Rule)rules.get(ruleIndex);
      int theWorstSupport= ((IOptimizedRule)rule).getStatisticsOpt().getSupport();
      double theWorstConfidence=  ((IOptimizedRule)rule).getStatisticsOpt().getConfidence();
      
      int quantityOfRulesCandidatingToDeletion= indicesOfRulesCandidatingToDeletion.size();
      
      int support;
      double confidence;
      for (int i= 1; i < quantityOfRulesCandidatingToDeletion; i++)
      {
        ruleIndex= ((Integer)indicesOfRulesCandidatingToDeletion.get(i)).intValue();
        rule= (Rule)rules.get(ruleIndex);
        support= ((IOptimizedRule)rule).getStatisticsOpt().getSupport();
        confidence=  ((IOptimizedRule)rule).getStatisticsOpt().getConfidence();
        if ((support < theWorstSupport) || (support == theWorstSupport && confidence < theWorstConfidence))
        {
          theWorstSupport= support;
          theWorstConfidence= confidence;
          indexOfTheIndexOfTheWorstRule= i;
        }
      }

      ruleIndex= ((Integer)indicesOfRulesCandidatingToDeletion.get(indexOfTheIndexOfTheWorstRule)).intValue();
      rule= (Rule)rules.get(ruleIndex);
      coveredExamplesNumbers= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfCoveredExamples();

      // Deleting the rule lowers the count of each must-cover example it covers by one.
      for (int i= 0; i < coveredExamplesNumbers.length; i++)
      {
        Integer exampleNumberInteger= new Integer(coveredExamplesNumbers[i]);
        if (quantitiesOfCoveringRules.containsKey(exampleNumberInteger))
        {
          Integer quantityOfCoveringRulesInteger= (Integer)quantitiesOfCoveringRules.get(exampleNumberInteger);
          quantitiesOfCoveringRules.put(exampleNumberInteger, new Integer(quantityOfCoveringRulesInteger.intValue()-1));
        }
      }
      
      indicesOfRulesCandidatingToDeletion.remove(indexOfTheIndexOfTheWorstRule);
      indicesOfDeletedRules.add(new Integer(ruleIndex));

      // check remaining indices against coverage
      
      if (indicesOfRulesCandidatingToDeletion.size() > 0)
      {
        boolean ruleMayBeDeleted;
        boolean continueCheck;
        int indexOfTheIndexOfTheRule;
      
        // Remaining candidates are rechecked against the reduced counts and dropped once they
        // cover an example with fewer than two rules. A candidate dropped here is never
        // reconsidered.
        continueCheck= true;
        indexOfTheIndexOfTheRule= 0;
        while (continueCheck)
        {
          ruleIndex= ((Integer)indicesOfRulesCandidatingToDeletion.get(indexOfTheIndexOfTheRule)).intValue();
          rule= (Rule)rules.get(ruleIndex);
          coveredExamplesNumbers= ((IOptimizedRule)rule).getStatisticsOpt().getNumbersOfCoveredExamples();
          ruleMayBeDeleted= true;
          for (int j= 0; j < coveredExamplesNumbers.length; j++)
          {
            Integer exampleNumberInteger= new Integer(coveredExamplesNumbers[j]);
            if (quantitiesOfCoveringRules.containsKey(exampleNumberInteger))
            {
              Integer quantityOfCoveringRulesInteger= (Integer)quantitiesOfCoveringRules.get(exampleNumberInteger);
              if (quantityOfCoveringRulesInteger.intValue() < 2)
              {
                ruleMayBeDeleted= false;
                break;
              }
            }
          }
          if (!ruleMayBeDeleted)
          {
            indicesOfRulesCandidatingToDeletion.remove(indexOfTheIndexOfTheRule);
          }
          else
          {
            indexOfTheIndexOfTheRule++;
          }
          if (indexOfTheIndexOfTheRule >= indicesOfRulesCandidatingToDeletion.size()) continueCheck= false;
        }          
      }
      if (indicesOfRulesCandidatingToDeletion.size() == 0) isRuleToDelete= false;
    }
    
    int indicesOfDeletedRulesSize= indicesOfDeletedRules.size();
    int[] indicesOfDeletedRulesArray= new int[indicesOfDeletedRulesSize];
    for (int i= 0; i < indicesOfDeletedRulesSize; i++)
    {
      indicesOfDeletedRulesArray[i]= ((Integer)indicesOfDeletedRules.get(i)).intValue();
    }
    // Sorting and then removing from the highest index down keeps earlier removals from shifting
    // the positions of rules still to be removed.
    Arrays.sort(indicesOfDeletedRulesArray);
    for (int indexOfTheRuleIndex= indicesOfDeletedRulesArray.length-1; indexOfTheRuleIndex >= 0; indexOfTheRuleIndex--)
    {
      rules.remove(indicesOfDeletedRulesArray[indexOfTheRuleIndex]);
    }
  }

  /**
   * Public wrapper over findAllDifferentExamples that returns the example numbers as Integer
   * objects in an ArrayList.
   */
  public ArrayList __findAllDifferentExamples(int[] examplesNumbers, MemoryContainer memoryContainer)
  {
    return toArrayList(findAllDifferentExamples(examplesNumbers, memoryContainer));
  }
  
  /**
   * Copies a trove int list into an ArrayList of Integer, keeping the order.
   */
  private static ArrayList toArrayList(TIntArrayList list) {
		ArrayList result= new ArrayList(list.size());
		int data[]= list.toNativeArray();
		for (int i= 0; i < data.length; i++) {
			result.add(Integer.valueOf(data[i]));
		}
		return result;
  }


  /**
   * Public wrapper over findAllDifferentBorderExamples with the same conversion to Integer
   * objects.
   */
  public ArrayList __findAllDifferentBorderExamples(int[] examplesNumbers, MemoryContainer memoryContainer, int characteristicDecisionClassUsageTip)
  {
    return toArrayList(findAllDifferentBorderExamples(examplesNumbers, memoryContainer, characteristicDecisionClassUsageTip));
  }

  
  /**
   * Public wrapper exposing deleteRedundantConditions with the same arguments.
   */
  public void __deleteRedundantConditions(Rule rule, double requiredMinimalConfidence, HashSet numbersOfPermittedNegativeCoveredExamples)
  { 
    deleteRedundantConditions(rule, requiredMinimalConfidence, numbersOfPermittedNegativeCoveredExamples);
  }

  /**
   * Public wrapper that unboxes an ArrayList of Integer into a trove list, keeping the order,
   * before calling deleteRedundantRules. Every element must be an Integer or the cast fails.
   */
  public void __deleteRedundantRules(ArrayList rules, ArrayList numbersOfExamplesThatMustBeCovered)
  {
	int[] values= new int[numbersOfExamplesThatMustBeCovered.size()];
	int counter= 0;
	for(final Iterator iter= numbersOfExamplesThatMustBeCovered.iterator();iter.hasNext();){
		Integer i = (Integer)iter.next();
		values[counter++]= i.intValue(); 
	}
    deleteRedundantRules(rules,new TIntArrayList(values));
  }

  /**
   * Public wrapper exposing ruleIsMinimal with the same arguments.
   */
  public boolean __ruleIsMinimal(Rule rule, ArrayList setOfRules)
  {
    return ruleIsMinimal(rule, setOfRules);
  }
  
  /**
   * Returns the stored array itself, so changes made to it affect later runs.
   */
  public double[] getMinRatesOfCoveredPositiveExamples()
  {
    return minRatesOfCoveredPositiveExamples;
  }
  /**
   * Null clears the limit. Otherwise every rate must be above 0 and at most 1, so 0 is rejected.
   * Entity numbers in the messages start at 1, and the length is checked against the entities only
   * later, in generateRules.
   */
  public void setMinRatesOfCoveredPositiveExamples(double[] minRatesOfCoveredPositiveExamples)
  {
    if (minRatesOfCoveredPositiveExamples != null)
    {
      if (minRatesOfCoveredPositiveExamples.length == 0)
      {
        throw new InvalidValueException("Array of minimal rates of covered positive examples is empty.");
      }
      for (int i= 0; i < minRatesOfCoveredPositiveExamples.length; i++)
      {
        if (minRatesOfCoveredPositiveExamples[i] <= 0 || minRatesOfCoveredPositiveExamples[i] > 1)
        {
          throw new InvalidValueException("Minimal rate of covered positive examples does not belong to [0, 1] range for approximated entity number " + (i+1) + ".");
        }
      }  
    }
    this.minRatesOfCoveredPositiveExamples= minRatesOfCoveredPositiveExamples;
  }
  public int[] getMaxQuantitiesOfRulesForPositiveExamples()
  {
    return maxQuantitiesOfRulesForPositiveExamples;
  }
  /**
   * Null clears the cap. Otherwise every entry must be positive; generateRules, not this setter,
   * checks that rates and caps are not both set.
   */
  public void setMaxQuantitiesOfRulesForPositiveExamples(int[] maxQuantitiesOfRulesForPositiveExamples)
  {
    if (maxQuantitiesOfRulesForPositiveExamples != null)
    {
      if (maxQuantitiesOfRulesForPositiveExamples.length == 0)
      {
        throw new InvalidValueException("Array of maximal quantities of rules is empty.");
      }
      for (int i= 0; i < maxQuantitiesOfRulesForPositiveExamples.length; i++)
      {
        if (maxQuantitiesOfRulesForPositiveExamples[i] <= 0)
        {
          throw new InvalidValueException("Maximal quantity of rules is not greater than zero for approximated entity number " + (i+1) + ".");
        }
      }  
    }
    this.maxQuantitiesOfRulesForPositiveExamples= maxQuantitiesOfRulesForPositiveExamples;
  }
  public double getMinRateOfCoveredPositiveExamples()
  {
    return minRateOfCoveredPositiveExamples;
  }
  /**
   * -1 clears the limit, and any other value must be above 0 and at most 1: 0.5 is accepted, 0 is
   * not.
   */
  public void setMinRateOfCoveredPositiveExamples(double minRateOfCoveredPositiveExamples)
  {
    if (minRateOfCoveredPositiveExamples != -1 && (minRateOfCoveredPositiveExamples <= 0 || minRateOfCoveredPositiveExamples > 1))
    {
      throw new InvalidValueException("Minimal rate of covered positive examples does not belong to [0, 1] range.");
    }
    this.minRateOfCoveredPositiveExamples= minRateOfCoveredPositiveExamples;
  }
  public int getMaxQuantityOfRulesForPositiveExamples()
  {
    return maxQuantityOfRulesForPositiveExamples;
  }
  /**
   * -1 clears the cap, and any other value must be positive: 3 is accepted, 0 is not.
   */
  public void setMaxQuantityOfRulesForPositiveExamples(int maxQuantityOfRulesForPositiveExamples)
  {
    if (maxQuantityOfRulesForPositiveExamples != -1 && maxQuantityOfRulesForPositiveExamples <= 0)
    {
      throw new InvalidValueException("Maximal quantity of rules for positive examples is not greater than zero.");
    }
    this.maxQuantityOfRulesForPositiveExamples= maxQuantityOfRulesForPositiveExamples;
  }
}
