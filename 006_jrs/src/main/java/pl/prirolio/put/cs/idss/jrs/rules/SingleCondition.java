/*
 * Condition on one attribute whose values are SimpleField objects, holding a Relation (>=, <=, >,
 * <, = or !=) against a reference value and testing an example's field for that attribute against
 * it. The constructor and setRelation keep the relation non-null, with a reference value of
 * exactly the same class as the attribute's initial value. The static create factory picks the
 * relation from a dominance-oriented condition type and the attribute's gain or cost preference.
 * toString, equals and duplicate all work from the same attribute info and relation.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.AttributesMeaningsDescriptions;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

//ONLY ONE ATTRIBUTE BEING TESTED!
//ONLY ATTRIBUTES WITH SIMPLE FIELD AS A VALUES ALLOWED!

public class SingleCondition extends Condition implements DecisionCondition {

	//constants defining types of created conditions
	public static final int CONDITION_ACCEPTING_DOMINATING_VALUES = 0;
	/**
	 * create turns the four dominance types into >=, >, <= or < depending on the attribute's
	 * preference type, while the EQUAL and NOT_EQUAL types map straight to = and !=.
	 */
	public static final int CONDITION_ACCEPTING_STRICTLY_DOMINATING_VALUES = 1;
	public static final int CONDITION_ACCEPTING_DOMINATED_VALUES = 2;
	public static final int CONDITION_ACCEPTING_STRICTLY_DOMINATED_VALUES = 3;
	public static final int CONDITION_ACCEPTING_EQUAL_VALUES = 4;
	public static final int CONDITION_ACCEPTING_NOT_EQUAL_VALUES = 5;

	//relation defining what values are acceptable in this condition
	private Relation relation;

	//ATTENTION: relation is not duplicated inside
	public SingleCondition(AttributeInfo attributeInfo, Relation relation) {
		super(attributeInfo);

		// All checks run before the relation is stored, so a failed construction never yields a
		// condition whose reference type differs from the attribute's initial value.
		if (!(attributeInfo.getAttribute().getInitialValue() instanceof SimpleField)) {
			throw new InvalidTypeException("Single condition can only be defined for attributes which values are of type SimpleField.");
		}
		if (relation == null)
			throw new NullPointerException("Relation can't be null.");

		if (!(relation instanceof RelationAtLeast)
				&& !(relation instanceof RelationAtMost)
				&& !(relation instanceof RelationGreaterThan)
				&& !(relation instanceof RelationLessThan)
				&& !(relation instanceof RelationEqual)
				&& !(relation instanceof RelationNotEqual))
			throw new InvalidTypeException("Invalid type of relation. Should be >=, <=, >, <, = or !=.");
		// The classes must match exactly, not merely be assignable, so a reference value whose
		// class is a subclass of the initial value's class is rejected.
		if (attributeInfo.getAttribute().getInitialValue().getClass() != relation.getReferenceValue().getClass())
			throw new InvalidTypeException("Type of relation's reference value is different than type of attribute's initial value.");

		this.relation = relation;
	}

	public Relation getRelation() {
		return relation;
	}

	/**
	 * A replacement is accepted only if the relation and its reference value have the same classes
	 * as the current ones, so the threshold can change but >= can never become <. This keeps the
	 * constructor's type checks true without repeating them.
	 */
	public void setRelation(Relation relation) {
		if (relation == null)
			throw new NullPointerException("Relation can't be null.");
		if (this.relation.getClass() != relation.getClass())
			throw new InvalidTypeException("Type of new relation is different than type of old relation.");
		if (this.relation.getReferenceValue().getClass() != relation.getReferenceValue().getClass())
			throw new InvalidTypeException("Type of reference value for new relation is different than type of reference value for old relation.");

		this.relation = relation;
	}

	/**
	 * Checks whether example is matched by given attribute's condition
	 * @param example Example to be checked.
	 * @return True if example is matched by the condition; false otherwise.
	 * Note: uses example's field (defined by number of tested attribute) from given example.
	 */
	@Override
	public boolean fulfilledBy(Example example) {
		if (example == null)
			throw new NullPointerException("Example can't be null.");

		// Checks the attribute number against the example's size before any field is read, and
		// reports a bad index with this message.
		if (attributeInfo.getAttributeNumber() >= example.size())
			throw new IndexOutOfBoundsException("Attribute's number defined in condition is too big for given example.");

		// The result depends only on the relation and the field at the attribute's number; the
		// example's other fields are ignored.
		return relation.fulfilledBy(example.getField(attributeInfo.getAttributeNumber()));
	}

	@Override
	public String toString() {
		// The check is an identity comparison with the regular-attribute description, and a match
		// gives the plain form "(" + name + " " + relation + ")".
		if (attributeInfo.getAttributeMeaningDescription() == AttributesMeaningsDescriptions.getDescriptionOfRegularAttributes())
			return new StringBuilder("(").append(attributeInfo.getAttributeName()).append(" ").append(relation.toString()).append(")").toString();

		// Stays empty unless the description is valid for a Lorenz attribute. In that case ", "
		// and the quantity of added minimal values go after the name inside the predicate's
		// parentheses.
		String quantityOfAddedMinimalValuesIfLorenzString = "";
		if (AttributesMeaningsDescriptions.descriptionValidForLorenzAttribute(attributeInfo.getAttributeMeaningDescription()))
			quantityOfAddedMinimalValuesIfLorenzString = new StringBuilder(", ").append(attributeInfo.getQuantityOfAddedMinimalValuesIfLorenz()).toString();

		// Description codes 1, 3, 4 and 7 get the same plain form in parentheses. Every other code
		// gets square brackets, with the predicate text from convertDescriptionToString applied to
		// the attribute name.
		switch (attributeInfo.getAttributeMeaningDescription()) {
		case 1:
		case 3:
		case 4:
		case 7: return new StringBuilder("(").append(attributeInfo.getAttributeName()).append(" ").append(relation.toString()).append(")").toString();
		default:
			String predicate = AttributesMeaningsDescriptions.convertDescriptionToString(attributeInfo.getAttributeMeaningDescription());
			return new StringBuilder("[").append(predicate).append("(").append(attributeInfo.getAttributeName()).append(quantityOfAddedMinimalValuesIfLorenzString).append(") ").append(relation.toString()).append("]").toString();
		}
	}

	@Override
	public Condition duplicate() {
		// The copy shares the attribute info but gets relation.duplicate(), so a later setRelation
		// on either condition does not replace the other's relation.
		return new SingleCondition(attributeInfo, relation.duplicate());
	}

	@Override
	public boolean equals(Object object) {
		// Equality looks only at the attribute number, the relation class, the class of the
		// reference value, and compareTo of the reference values. Two ">= 5" conditions on the
		// same attribute number are therefore equal even if built from different AttributeInfo
		// objects. The SimpleField casts hold because the constructor ties the reference value's
		// class to a SimpleField initial value.
		if (object == null)
			return false;

		if (!(object instanceof SingleCondition))
			return false;

		SingleCondition otherCondition = (SingleCondition) object;

		//simple fast checks
		if (this.getAttributeInfo().getAttributeNumber() != otherCondition.getAttributeInfo().getAttributeNumber())
			return false;
		if (relation.getClass() != otherCondition.getRelation().getClass())
			return false;
		if (relation.getReferenceValue().getClass() != otherCondition.getRelation().getReferenceValue().getClass())
			return false;

		//more precise final check
		if (((SimpleField) relation.getReferenceValue()).compareTo((SimpleField) otherCondition.getRelation().getReferenceValue()) != 0)
			return false;

		//no difference found - objects are equal
		return true;
	}

	/**
	 * Creates single condition defined by attribute description, value and condition type. Rules for condition types are a follows:
	 * -- for known and defined attributes:
	 * ---- CONDITION_ACCEPTING_DOMINATING_VALUES: (>=] or [<=], in DRSA always (>=]
	 * ---- CONDITION_ACCEPTING_STRICTLY_DOMINATING_VALUES: [>) or (<], in DRSA always [>)
	 * ---- CONDITION_ACCEPTING_DOMINATED_VALUES: [<=] or (>=], in DRSA always [<=]
	 * ---- CONDITION_ACCEPTING_STRICTLY_DOMINATED_VALUES: (<] or [>), in DRSA always (<]
	 * -- for known but not defined attributes:
	 * ---- CONDITION_ACCEPTING_EQUAL_VALUES - any situation
	 * -- any attributes and situations:
	 * ---- CONDITION_ACCEPTING_NOT_EQUAL_VALUES - any situation
	 */
	public static SingleCondition create(AttributeInfo attributeInfo, SimpleField value, int conditionType) {
		// Input is validated before any relation is built: attribute info, field type, value,
		// condition type code, then whether the value's class exactly matches the initial value's
		// class.
		if (attributeInfo == null)
			throw new NullPointerException("Information about the attribute for which single condition is being created is null.");
		if (!(attributeInfo.getAttribute().getInitialValue() instanceof SimpleField))
			throw new InvalidTypeException("Single condition can only be defined for attributes which values are of type SimpleField.");
		if (value == null)
			throw new NullPointerException("Value cannot be null.");
		if (conditionType != SingleCondition.CONDITION_ACCEPTING_DOMINATING_VALUES && conditionType != SingleCondition.CONDITION_ACCEPTING_STRICTLY_DOMINATING_VALUES
				&& conditionType != SingleCondition.CONDITION_ACCEPTING_DOMINATED_VALUES && conditionType != SingleCondition.CONDITION_ACCEPTING_STRICTLY_DOMINATED_VALUES
				&& conditionType != SingleCondition.CONDITION_ACCEPTING_EQUAL_VALUES && conditionType != SingleCondition.CONDITION_ACCEPTING_NOT_EQUAL_VALUES)
			throw new InvalidValueException("Invalid value of condition type.");

		if (attributeInfo.getAttribute().getInitialValue().getClass() != value.getClass())
			throw new InvalidTypeException("Type of value is different than type of attribute's initial value.");

		//create relation object (preference type: 1 - gain, 2 - cost)
		Relation relation = null;
		// Example: for a gain attribute and value 5, DOMINATING gives >= 5 and STRICTLY_DOMINATED
		// gives < 5, while for a cost attribute the same types give <= 5 and > 5. An attribute
		// whose preference type is neither gain nor cost matches none of the four dominance
		// branches and reaches the final throw. Every branch builds its relation from
		// value.duplicate() rather than from value.
		if ((conditionType == CONDITION_ACCEPTING_DOMINATING_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_GAIN)
				|| (conditionType == CONDITION_ACCEPTING_DOMINATED_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_COST))
			relation = new RelationAtLeast(value.duplicate());
		else if ((conditionType == CONDITION_ACCEPTING_STRICTLY_DOMINATING_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_GAIN)
				|| (conditionType == CONDITION_ACCEPTING_STRICTLY_DOMINATED_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_COST))
			relation = new RelationGreaterThan(value.duplicate());
		else if ((conditionType == CONDITION_ACCEPTING_DOMINATING_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_COST)
				|| (conditionType == CONDITION_ACCEPTING_DOMINATED_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_GAIN))
			relation = new RelationAtMost(value.duplicate());
		else if ((conditionType == CONDITION_ACCEPTING_STRICTLY_DOMINATING_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_COST)
				|| (conditionType == CONDITION_ACCEPTING_STRICTLY_DOMINATED_VALUES && attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_GAIN))
			relation = new RelationLessThan(value.duplicate());
		else if (conditionType == CONDITION_ACCEPTING_EQUAL_VALUES)
			relation = new RelationEqual(value.duplicate());
		else if (conditionType == CONDITION_ACCEPTING_NOT_EQUAL_VALUES)
			relation = new RelationNotEqual(value.duplicate());
		else
			throw new InvalidValueException("Invalid value of condition type.");

		//create condition
		return new SingleCondition(attributeInfo, relation);
	}

	@Override
	public Field getReferenceValue() {
		return relation.getReferenceValue();
	}

}
