/*
 * Holds an ordered list of elementary conditions in which the first entry is the decision part and
 * the rest are the premise conditions. Entries are appended with addElementaryCondition and read
 * by index. toString prints them as "decision <= c1 & c2". toForemkaRule turns the same layout
 * into an OptRule whose decision set holds the first entry and whose condition set holds the
 * others.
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
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class Complex implements Cloneable {
    /**
     * Position 0 is read as the decision by toString and toForemkaRule, so the decision entry must
     * be added first.
     */
    private List<ElementaryCondition> list = new ArrayList<ElementaryCondition>();

    public void addElementaryCondition(ElementaryCondition elementary) {
        list.add(elementary);
    }

    public int size() {
        return this.list.size();
    }

    public ElementaryCondition get(int i) {
        return this.list.get(i);
    }

    public void removeAll() {
        this.list.clear();
    }

    public String toString() {
        // Needs at least one entry; on an empty list get(0) throws IndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder();
        
        // first condition is the decision part, printed before the others
        int counter = 0;
        int i = 0;
        builder.append(this.list.get(0));
        builder.append(" <= ");

        for (ElementaryCondition condition : this.list) {
            if (i++ > 0) {
                builder.append(condition.toString());
                // counter counts the premises printed so far, so the separator follows every
                // premise but the last. With entries c0, c1, c2, counter is 0 at c1 (0 != 1, so "
                // & " is appended) and 1 at c2 (no separator), giving "c0 <= c1 & c2".
                if (counter != this.list.size() - 2)
                    builder.append(" & ");
                counter++;
            }
        }

        return builder.toString();
    }

    protected Object clone() throws CloneNotSupportedException {
        // Builds a new Complex instead of calling super.clone; only the list is new, and the
        // ElementaryCondition objects are shared with this instance.
        Complex result = new Complex();
        for (ElementaryCondition elementary : this.list) {
            result.addElementaryCondition(elementary);
        }
        return result;
    }
    
    public Rule toForemkaRule(Union union, int typeOfRule, MemoryContainer learningMemoryContainer, double consistencyLevel, ApproximatedEntityDecisionsPredictor unionsDecisionsPredictor)
	{
    	
		// The decision entry supplies the rule's relation type, with at-least and at-most swapped
		// by getOryginalRelationType for gain attributes. It also supplies the rule's value, which
		// must be a SimpleField for the cast below to succeed.
		int tip = this.get(0).getOryginalRelationType();
    	Field characteristicDecisionClass = this.get(0).getValue();
    	
    	HashSet<Condition> conditions = new HashSet<Condition>();
    	// Starts at 1 to skip the decision entry; the premises are gathered in a HashSet.
    	for(int i = 1; i < this.size(); ++i)
    	{
    		conditions.add(this.get(i).toCondition());
    	}

    	HashSet<Condition> decisions = new HashSet<Condition>();
    	decisions.add(this.get(0).toCondition());
    	Rule result = new OptRule(typeOfRule, tip, (SimpleField) characteristicDecisionClass, new SimpleConditionValidator(), 
    			conditions, decisions, learningMemoryContainer, consistencyLevel, union, unionsDecisionsPredictor);
    	
    	return result;
	}
}
