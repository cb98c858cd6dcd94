/*
 * Defines a decision class whose granule description always counts as confirmatory. The
 * createDecisionClass override returns this same type, so the complement classes that
 * DecisionClass builds inside its methods keep the same behaviour.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * @see MonotonicDecisionClass
 */
public class ConfirmatoryMonotonicDecisionClass extends MonotonicDecisionClass
{
    public ConfirmatoryMonotonicDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer)
    {
        super(decisionAttributeNumber, basicClass, memoryContainer);
    }
    
    /**
     * createDecisionClass calls this form. DecisionClass passes oppositeSet as true when it needs
     * the complement class for the VC upper approximation and for the NEG regions.
     */
    public ConfirmatoryMonotonicDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
    {
        super(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
    }
    
    @Override
    protected DecisionClass createDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
    {
        return new ConfirmatoryMonotonicDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
    }
    
    /**
     * This returns true whatever the data. The parent class decides what the flag changes.
     */
    @Override
    protected boolean verifyIfGranuleDescriptionIsConfirmatory()
    {
        return true;
    }
}
