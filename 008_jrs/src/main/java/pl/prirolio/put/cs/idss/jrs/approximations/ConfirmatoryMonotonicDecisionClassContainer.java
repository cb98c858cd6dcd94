/*
 * Fills decisionClasses with one ConfirmatoryMonotonicDecisionClass for each decision attribute
 * value. createDecisionClasses reads decisionAttributeValues, decisionAttributeNumber and
 * memoryContainer from the parent, so the parent must set them before it runs.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/**
 * @see MonotonicDecisionClassContainer
 */
public class ConfirmatoryMonotonicDecisionClassContainer extends MonotonicDecisionClassContainer
{
    public ConfirmatoryMonotonicDecisionClassContainer(MemoryContainer memoryContainer, int decisionAttributeNumber)
    {
        super(memoryContainer, decisionAttributeNumber);
    }
    
    public ConfirmatoryMonotonicDecisionClassContainer(MemoryContainer memoryContainer)
    {
        super(memoryContainer);
    }
    
    @Override
    protected void createDecisionClasses()
    {
        int quantityOfDecisionAttributeValues = decisionAttributeValues.length;
        
        // The concrete array type means only ConfirmatoryMonotonicDecisionClass objects can be
        // stored in the array.
        decisionClasses = new ConfirmatoryMonotonicDecisionClass[quantityOfDecisionAttributeValues];
        
        int index = 0;
        
        // index always equals i, so the class for value k goes in slot k. For example, three
        // values fill slots 0, 1 and 2. The form without the oppositeSet flag is used.
        for(int i = 0; i < quantityOfDecisionAttributeValues; i++)
            decisionClasses[index++] = new ConfirmatoryMonotonicDecisionClass(decisionAttributeNumber, decisionAttributeValues[i],
                memoryContainer);
    }
}
