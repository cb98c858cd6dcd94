/*
 * Checks whether a condition may be used as a conditional (type 0) or decision (type 1) condition,
 * returning false at the first failed check and leaving a message that getValidationFailureReason
 * reports. The checks run in a fixed order: null, type code, supported class, the class
 * restriction for decisions, and last, whether the attribute kind matches the type.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Attribute;

public class SimpleConditionValidator implements ConditionValidator {

	/**
	 * Reset at the start of every conditionValid call, so it describes only the most recent failed
	 * validation and is null after a success.
	 */
	private String validationFailureReason = null;

	@Override
	public boolean conditionValid(Condition condition, int conditionType) {
		validationFailureReason = null;

		if (condition == null) {
			validationFailureReason = "Condition is null.";
			return false;
		}

		//condition type: 0 - conditional, 1 - decision
		if (conditionType != 0
				&& conditionType != 1) {
			validationFailureReason = "Condition type is different than Condition.CONDITIONAL and Condition.DECISION.";
			return false;
		}

		// SingleConditionForPairOfValues and SimilarityCondition pass this check, but only as
		// conditional conditions, because the next check rejects them as decisions.
		if (!(condition instanceof SingleCondition)
				&& !(condition instanceof PairCondition)
				&& !(condition instanceof SingleConditionForPairOfValues)
				&& !(condition instanceof SimilarityCondition)) {
			validationFailureReason = "Unsupported condition class. Must be SingleCondition, PairCondition, SingleConditionForPairOfValues or SimilarityCondition.";
			return false;
		}

		if (conditionType == 1) {
			if (!(condition instanceof SingleCondition)
					&& !(condition instanceof PairCondition)) {
				validationFailureReason = "Decision must be an instance of SingleCondition or PairCondition class.";
				return false;
			}
		}

		//attribute kind: 0 - condition attribute, 1 - decision attribute
		if (conditionType == 0) {
			if (condition.getAttributeInfo().getAttribute().getKind() != Attribute.KIND_CONDITION) {
				validationFailureReason = "Attribute for which conditional condition is defined is not conditional one.";
				return false;
			}
		}

		if (conditionType == 1) {
			if (condition.getAttributeInfo().getAttribute().getKind() != Attribute.KIND_DECISION) {
				validationFailureReason = "Attribute for which decision condition is defined is not decision one.";
				return false;
			}
		}

		return true;
	}

	@Override
	public String getValidationFailureReason() {
		return validationFailureReason;
	}

}
