/*
 * Changes MonotonicUnionContainer only through the createUnion factory, which builds
 * ConfirmatoryMonotonicUnion objects. Every union that the parent creates through createUnion
 * therefore gets the confirmatory cone check.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * @see MonotonicUnionContainer
 */
public class ConfirmatoryMonotonicUnionContainer extends MonotonicUnionContainer
{
    public ConfirmatoryMonotonicUnionContainer(MemoryContainer memoryContainer)
    {
        super(memoryContainer);
    }
    
    public ConfirmatoryMonotonicUnionContainer(MemoryContainer memoryContainer, int decisionCriterionNumber)
    {
        super(memoryContainer, decisionCriterionNumber);
    }
    
    /**
     * Takes unions that are already built. The array types admit only confirmatory unions, which
     * matches the kind createUnion would make for this container.
     */
    public ConfirmatoryMonotonicUnionContainer(MemoryContainer memoryContainer, int decisionCriterionNumber,
            ConfirmatoryMonotonicUnion[] upwardUnions, ConfirmatoryMonotonicUnion[] downwardUnions)
    {
        super(memoryContainer, decisionCriterionNumber, upwardUnions, downwardUnions);
    }
    
    @Override
    protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
    {
        // The arguments are passed on unchanged, and type selects whether the parent builds an
        // upward or a downward union.
        return new ConfirmatoryMonotonicUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
    }
}
