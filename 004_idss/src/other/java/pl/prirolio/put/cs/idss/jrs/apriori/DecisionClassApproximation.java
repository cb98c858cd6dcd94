/*
 * Bundles a decision class name, its reference value and the numbers of its examples; the array is
 * stored and returned as passed in, so changes made through either reference are visible to both.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class DecisionClassApproximation {
    private String _name;
    private int[] _examplesNumbers;
    private SimpleField _referenceValue;
    
    public DecisionClassApproximation(int[] examplesNumbers, String name, SimpleField referenceValue){
        _examplesNumbers = examplesNumbers;
        _name = name;
        _referenceValue = referenceValue;
    }
    
    public int[] getSamples(){
        return _examplesNumbers;
    }
    
    public String getName(){
        return _name;
    }
    
    public SimpleField getReferenceValue(){
        return _referenceValue;
    }
}
