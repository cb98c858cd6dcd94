/*
 * A single test on one attribute: an attribute number, a reference value and a relation (equal, at
 * least or at most) chosen from the attribute's preference type and the union type. isCovered
 * applies the test to a field, and compare orders two conditions on the same attribute by
 * preference. toCondition and getOryginalRelationType convert the test for rule building.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import jmaf.core.exceptions.CannotCalculateException;

import pl.prirolio.put.cs.idss.jrs.rules.AttributeInfo;
import pl.prirolio.put.cs.idss.jrs.rules.Condition;
import pl.prirolio.put.cs.idss.jrs.rules.Relation;
import pl.prirolio.put.cs.idss.jrs.rules.RelationAtLeast;
import pl.prirolio.put.cs.idss.jrs.rules.RelationAtMost;
import pl.prirolio.put.cs.idss.jrs.rules.RelationEqual;
import pl.prirolio.put.cs.idss.jrs.rules.SingleCondition;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;

public class ElementaryCondition {
    private static final int EQUAL = 5;
    private static final int AT_LEAST = 3;
    private static final int AT_MOST = 4;
    
    private int _attributeNumber;
    private SimpleField _value;
    private int _relationType;
    private Attribute _attribute;
    private AttributeInfo _attributeInfo;
    private int _typeOfUnion;
    
    
    /**
     * The relation is set first, from the preference and union types; the attribute info is built
     * from the same attribute number and attribute.
     */
    public ElementaryCondition(final int attributePrefType, final int typeOfUnion, int attributeNumber, SimpleField value,final Attribute a){
        setRelationType(attributePrefType, typeOfUnion);
                    
        
        _attributeNumber = attributeNumber;
        _value = value;
        _attribute = a;
        _attributeInfo = new AttributeInfo(attributeNumber,a);
        _typeOfUnion = typeOfUnion;
        
    }
    
    /**
     * Preference type 1 gives at least for union type 0 and at most otherwise; type 2 reverses
     * this, so type 2 with union 1 gives at least. Any other preference type leaves _relationType
     * at 0, after which isCovered and toCondition throw and toString prints no operator.
     */
    private void setRelationType(final int attributePrefType, final int typeOfUnion){
        // preference type 0 has no order, so only equality applies
        if(attributePrefType == 0){
            _relationType = EQUAL;
            
        }
        else if(attributePrefType == 1){
            if(typeOfUnion == 0)
                _relationType = AT_LEAST;
            else
                _relationType = AT_MOST;
        }
        else if(attributePrefType == 2){
            if(typeOfUnion == 0)
                _relationType = AT_MOST;
            else
                _relationType = AT_LEAST;
        }
    }
    
       
    public int getAttributeNumber(){
        return _attributeNumber;
    }
    
    public SimpleField getValue(){
        return _value;
    }
    
    public int getAttributePreferenceType(){
        return _attribute.getPreferenceType();
    }
    
    /**
     * Returns -2 for different attributes and 0 for equal values. Otherwise it returns the sign of
     * the value comparison, flipped for preference type 2, and on an unordered attribute any
     * difference gives -1. Example: preference type 2 with this value 5 and other value 3 gives a
     * positive compareTo times -1, so -1. Another preference type throws, but only when the values
     * differ.
     */
    public int compare(ElementaryCondition EC){
        int shift,comparisionResult;
        
        if(_attributeNumber != EC.getAttributeNumber())
            return -2;
        
        comparisionResult = _value.compareTo(EC.getValue());
        
        if(comparisionResult == 0)
            return 0;
            
        
        if(_attribute.getPreferenceType() == 0){
            if(comparisionResult==0)
                return 0;
            else return -1;
        }
        else if(_attribute.getPreferenceType() == 1)
           shift = 1;
        else if(_attribute.getPreferenceType() == 2)
           shift = -1; 
        else
           throw new CannotCalculateException("Invalid preference type.");  
        
        comparisionResult = shift * comparisionResult;
        if(comparisionResult>0)
            return 1;
        else return -1;
    }
    
    /**
     * Compares the given field against the stored value using the stored relation; at most accepts
     * values up to and including the stored value, and at least accepts values from it upward. A
     * condition whose relation was never set throws.
     */
    public boolean isCovered(SimpleField evaluatedEntityDecisionField){
        if(_relationType == EQUAL){
            if(evaluatedEntityDecisionField.compareTo(_value)==0)
                return true;
            else return false;
        }
        else if(_relationType == AT_LEAST){
            if(evaluatedEntityDecisionField.compareTo(_value)>=0)
                return true;
            else return false;    
        }
        else if(_relationType == AT_MOST){
            if(evaluatedEntityDecisionField.compareTo(_value)<=0)
                return true;
            else return false;
        }
        
        throw new CannotCalculateException("Invalid value of preference type.");
    }
    
    
    /**
     * Renders as name, operator and value. A value whose isUnknown() returns 0 prints as ?, and a
     * field of a type not listed adds no value text.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(_attribute.getName());
        
        
        if(_relationType == EQUAL)
            sb.append("=");
        else if(_relationType == AT_LEAST)
            sb.append(">=");
        else if(_relationType == AT_MOST)
            sb.append("<=");
        
        if(_value.isUnknown() == 0)
            sb.append("?");
        else if(_value instanceof StringField)
            sb.append((((StringField)_value).get()));
        else if(_value instanceof EnumField)
            sb.append(((EnumField)_value).getName());
        else if(_value instanceof FloatField)
            sb.append(((FloatField)_value).get());
        else if(_value instanceof IntegerField)
            sb.append(((IntegerField)_value).get());
        
        return sb.toString();
    }
    
    /**
     * For preference type 1 the stored at least and at most are swapped back, so union type 0,
     * stored as at least, reports at most. Equality on a type 1 attribute throws, and other
     * preference types return the stored relation unchanged.
     */
    public int getOryginalRelationType(){
        if(_attribute.getPreferenceType() == 1){
            if(_relationType == AT_LEAST)
                return AT_MOST;
            else if(_relationType == AT_MOST)
                return AT_LEAST;
            else throw new CannotCalculateException("Internal Error: invalid value of relation type.");
        }
        else return _relationType;    
    }
    
    
    /**
     * Maps the stored relation to the matching Relation object over the stored value and pairs it
     * with the attribute info from construction.
     */
    public Condition toCondition(){
    
        Relation rel;
        if(_relationType == EQUAL)
           rel= new RelationEqual(this.getValue());
        else if(_relationType == AT_MOST)
           rel= new RelationAtMost(this.getValue());
        else if(_relationType == AT_LEAST)
           rel= new RelationAtLeast(this.getValue());
        else
           throw new CannotCalculateException("Internal Error: invalid value of relation type.");
        
        Condition c = new SingleCondition(_attributeInfo, rel); 
        return c;
    }
    
    public Attribute getAttribute(){
        return _attribute;
    }
    
}
