/*
 * An ordered list of elementary conditions read as a rule. Element 0 is the decision part and the
 * rest form the condition part, which toString prints as decision <= c1 & c2 and toForemkaRule
 * turns into an OptRule. Conditions are only appended or cleared, never reordered here, so callers
 * decide the order.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.ApproximatedEntityDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.Condition;
import pl.prirolio.put.cs.idss.jrs.rules.OptRule;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class Complex implements Cloneable{
    private List<ElementaryCondition> _list = new ArrayList<ElementaryCondition>();

    public Complex(){   
    }

    public void addElementaryCondition(ElementaryCondition EC){
        _list.add(EC);
    }

    public int size(){
        return _list.size();
    }
    
    public ElementaryCondition get(int index){
        return _list.get(index);    
    }

    public void removeAll(){
        _list.clear();
    }
    
    /**
     * Requires at least one element, since get(0) is read unconditionally. counter counts
     * conditions after the decision, and the separator is skipped for the last of them, so three
     * elements print as d <= a & b and a single element prints as d <= with nothing after it.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder();
        int counter=0;
        int i = 0;
        sb.append(_list.get(0));
        sb.append(" <= ");
        for(ElementaryCondition EC: _list){
            if(i++ > 0){
                    sb.append(EC.toString());
                    
                        
                if(counter != _list.size()-2) {
                    sb.append(" & ");
                }
                counter++;
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Builds a new list holding the same condition objects. Adding to or clearing the copy leaves
     * this complex unchanged, while the conditions themselves stay shared.
     */
    protected Object clone() throws CloneNotSupportedException{
        Complex c = new Complex();
        for(ElementaryCondition EC: _list){
            c.addElementaryCondition(EC);
        }
        
        return c;
    }
    
    
    /**
     * The rule's relation type and decision value come from element 0. Elements from index 1 on
     * become the condition set, and element 0 alone becomes the decision condition set.
     */
    public Rule toForemkaRule(final Union u, final int typeOfRule, final MemoryContainer m, final double pctApproximationQuality,
                      ApproximatedEntityDecisionsPredictor decisions) {
        int tip = this.get(0).getOryginalRelationType();
        SimpleField characteristicDecisionClass = this.get(0).getValue();
        HashSet<Condition> conditions = new HashSet<Condition>();
        
        for(int i=1; i<this.size(); i++){
            conditions.add(this.get(i).toCondition());
        }
        
        HashSet<Condition> decisionConditions = new HashSet<Condition>();
        decisionConditions.add(this.get(0).toCondition());

        Rule r = new OptRule(typeOfRule, tip, characteristicDecisionClass, new SimpleConditionValidator(),
                             conditions, decisionConditions,m, pctApproximationQuality, u, decisions);
        
        return r;
    }
}
