/*
 * Defines a monotonic union whose dominance cone description always counts as confirmatory.
 * createUnion returns this same type, so any union the parent derives through it keeps the same
 * behaviour.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * @see MonotonicUnion
 */
public class ConfirmatoryMonotonicUnion extends MonotonicUnion
{
    public ConfirmatoryMonotonicUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
    {
        super(type, decisionCriterionNumber, basicClass, memoryContainer);
    }
    
    @Override
    protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
    {
        return new ConfirmatoryMonotonicUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
    }
    
    @Override
    protected boolean verifyIfDominanceConeDescriptionIsConfirmatory()
    {
        // This is an unconditional true. What it changes is decided in MonotonicUnion.
        return true;
    }
}
