/*
 * Stores a named array of example numbers together with the reference field value they belong to;
 * the array passed in is kept and returned as the same object, not copied.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import pl.prirolio.put.cs.idss.jrs.types.Field;

public class DecisionClassApproximation {

	private String name;
	private int[] examplesNumbers;
	private Field referenceValue;
	
	public DecisionClassApproximation(int[] examplesNumbers, String name, Field referenceValue) {
		this.examplesNumbers = examplesNumbers;
		this.name = name;
		this.referenceValue = referenceValue;
	}
	
	public int[] getSamples() {
		return examplesNumbers;
	}
	
	public String getName() {
		return name;
	}
	
	public Field getReferenceValue() {
		return referenceValue;
	}
}
