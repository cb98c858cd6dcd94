/*
 * Represents one attribute test of a rule: an attribute number, a value and a relation (equal, at
 * least or at most) chosen from the preference type and the union direction. The relation decides
 * how isCovered tests a field, how toString prints the test and which Relation toCondition wraps
 * into a SingleCondition. compare orders two tests on the same attribute by preference, and
 * getOryginalRelationType gives the relation swapped for gain attributes.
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
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;

public class ElementaryCondition {
    /**
     * Internal relation codes held in relationType; every branch on relationType in this class
     * checks only these three values.
     */
    private static final int EQUAL = 5;

    private static final int AT_LEAST = 3;

    private static final int AT_MOST = 4;

    private int attributeNumber;

    private Field value;

    private int relationType;

    private Attribute attribute;

    private AttributeInfo attributeInfo;

    private int typeOfUnion;

    public ElementaryCondition(int attributePrefType, int typeOfUnion,
            int attributeNumber, Field value, Attribute attribute)
    {
        setRelationType(attributePrefType, typeOfUnion);
        this.attributeNumber = attributeNumber;
        this.value = value;
        this.attribute = attribute;
        // Built once here and reused by every toCondition call.
        this.attributeInfo = new AttributeInfo(attributeNumber, attribute);
        this.typeOfUnion = typeOfUnion;
    }

    private void setRelationType(int attributePrefType, int typeOfUnion) {
        // Preference type 0 gives EQUAL. Type 1 (gain) gives AT_LEAST when typeOfUnion is 0 and
        // AT_MOST otherwise, and type 2 (cost) gives the reverse. Any other value leaves
        // relationType at 0, which matches no code, so isCovered and toCondition then throw
        // CannotCalculateException and toString prints no operator.
        switch (attributePrefType) {

        // its not preference
        case 0: {
            this.relationType = EQUAL;
            break;
        }

        // its gain preference
        case 1: {
            if (typeOfUnion == 0) {
                this.relationType = AT_LEAST;
            } else {
                this.relationType = AT_MOST;
            }
            break;
        }

        // its cost preference
        case 2: {
            if (typeOfUnion == 0) {
                this.relationType = AT_MOST;
            } else {
                this.relationType = AT_LEAST;
            }
            break;
        }
        }

    }

    public int getAttributeNumber() {
        return this.attributeNumber;
    }

    public Field getValue() {
        return this.value;
    }

    /**
     * Returns type of preference of treatment of this elementary condition
     * 
     * @return as in <code>Attribute.getPreferenceType()</code>
     */
    public int getAttributePreferenceType() {
        return this.attribute.getPreferenceType();
    }

    /**
     * Compares two <code>ElementaryCondition</code>s.
     * <p>
     * Note that result is <code>0</code> only when both instances refer to
     * the same attribute and have equal values; <code>-2</code> is returned
     * for different attributes.
     */
    public int compare(ElementaryCondition EC) {
        if (this.attributeNumber != EC.getAttributeNumber())
            return -2;

        // compareTo_2 gives the raw order of the two values; only its sign is used below.
        int comparisionResult = this.value.compareTo_2(EC.getValue());

        if (comparisionResult == 0)
            return 0;

        // attribute is not preference
        if (this.attribute.getPreferenceType() == Attribute.PRET_NONE) {
            return comparisionResult == 0 ? 0 : -1;
        }

        
        // sign turns the raw order into preference order. For a gain attribute a positive raw
        // result returns 1, while for a cost attribute the same positive result is flipped and
        // returns -1. Preference types other than none, gain and cost throw.
        int sign;
        // if gain type of preference
        if (this.attribute.getPreferenceType() == Attribute.PRET_GAIN)
            sign = 1;

        // if cost type of preference
        else if (this.attribute.getPreferenceType() == Attribute.PRET_COST)
            sign = -1;
        else {
        	throw new CannotCalculateException("Invalid preference type.");
        }

        comparisionResult = sign * comparisionResult;
        if (comparisionResult > 0)
            return 1;
        else
            return -1;

    }

    /**
     * The field is the left operand of compareTo_2, so the sign reads as field against the
     * condition value. AT_LEAST accepts a non-negative result, AT_MOST a non-positive one, and
     * EQUAL only 0.
     */
    public boolean isCovered(SimpleField field) {
        // return true if this elementary condition covers given field
        if (this.relationType == EQUAL) {
            if (field.compareTo_2(this.value) == 0)
                return true;
            else
                return false;
        } else if (this.relationType == AT_LEAST) {
            if (field.compareTo_2(this.value) >= 0)
                return true;
            else
                return false;
        } else if (this.relationType == AT_MOST) {
            if (field.compareTo_2(this.value) <= 0)
                return true;
            else
                return false;
        } else
        	throw new CannotCalculateException("Invalid value of preference type.");
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.attribute.getName());

        if (this.relationType == EQUAL)
            builder.append("=");
        else if (this.relationType == AT_LEAST)
            builder.append(">=");
        else if (this.relationType == AT_MOST)
            builder.append("<=");

        // An unknown value prints as "?" before any type check; a value of a Field type not listed
        // here prints nothing after the operator.
        if (this.value.isUnknown() == Field.UNKNOWN) {
            builder.append("?");
        } else if (this.value instanceof StringField) {
            builder.append(((StringField) this.value).get());
        } else if (this.value instanceof EnumField) {
            builder.append(((EnumField) this.value).getName());
        } else if (this.value instanceof FloatField) {
            builder.append(((FloatField) this.value).get());
        } else if (this.value instanceof IntegerField) {
            builder.append(((IntegerField) this.value).get());
        }

        return builder.toString();
    }

    /**
     * Returns type of relation preference if given
     * 
     * @return relation type, reversed for gain type of preference
     */
    public int getOryginalRelationType() {

        // Only gain attributes are swapped: AT_LEAST returns AT_MOST and the other way round,
        // while EQUAL on a gain attribute throws. For example, gain with typeOfUnion 0 stores
        // AT_LEAST and returns AT_MOST here, whereas cost and non-preference attributes return
        // relationType unchanged.
        if (this.attribute.getPreferenceType() == Attribute.PRET_GAIN) {
            if (relationType == AT_LEAST)
                return AT_MOST;
            else if (relationType == AT_MOST)
                return AT_LEAST;
            else
            	throw new CannotCalculateException("Internal Error: invalid value of relation type.");
        }
        return relationType;
    }
    
    public Condition toCondition()
	{
    	Relation relation;
    	// The Relation class is chosen from relationType and receives the stored value object; any
    	// code other than the three constants throws.
    	if(this.relationType == this.EQUAL)
    	{
    		relation = new RelationEqual(this.getValue());
    	}
    	else if(this.relationType == this.AT_MOST)
    	{
    		relation = new RelationAtMost(this.getValue());
    	}
    	else if(this.relationType == this.AT_LEAST)
    	{
    		relation = new RelationAtLeast(this.getValue());
    	}
    	else
    	{
        	throw new CannotCalculateException("Internal Error: invalid value of relation type.");
    	}
    	Condition result = new SingleCondition(this.attributeInfo, relation);
    	return result;
	}

	public Attribute getAttribute() {
		return this.attribute;
	}
}
