/*
 * A single attribute condition used by rule classes: relationType picks one of the seven
 * comparison codes, values holds its bound or bounds, and coveredInstances marks the training rows
 * that meet it. isCovered tests a value against the condition, isInside does the same but treats a
 * selector with no values as not matching, and toString(Instances) prints it using the dataset's
 * attribute names. clone gives a copy whose values vector and coverage bits can be changed apart
 * from the source.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

import weka.core.Instances;
import weka.core.Utils;

public class MLSelector implements Cloneable, Serializable {
	/**
	 * Object.clone copies fields shallowly, so values and coveredInstances get their own copies
	 * here; MLRule.collapseNumericalSelectors ANDs coveredInstances in place, which would
	 * otherwise alter every copy.
	 */
	@Override
	public Object clone() {
		MLSelector result = null;

		try {
			result = (MLSelector) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		result.eval = this.eval;
		result.attrNum = this.attrNum;
		result.values = (Vector) this.values.clone();
		result.isUsed = this.isUsed;
		result.relationType = this.relationType;
		result.coveredInstances = (BitSet) this.coveredInstances.clone();

		return result;
	}

	public double eval;

	public int attrNum;

	public Vector values;

	public boolean isUsed;

	public int relationType;

	public BitSet coveredInstances;

	/**
	 * Codes 1 to 5 read only the first element of values, InSet reads all of them, and InScope
	 * reads two bounds, lower then upper.
	 */
	public final static int Equal = 1;

	public final static int LesserEqual = 2;

	public final static int GreaterEqual = 3;

	public final static int Lesser = 4;

	public final static int Greater = 5;

	public final static int InSet = 6;

	public final static int InScope = 7;

	public MLSelector() {
		values = new Vector();
		isUsed = false;
	}

	public boolean isCovered(double valueToCover) {
		// A selector with no values vector places no condition, so it covers every value.
		if (values == null)
			return true;

		switch (relationType) {
		case Equal:
			if (valueToCover == ((Double) values.firstElement()).doubleValue())
				return true;
			else
				return false;
		case LesserEqual:
			if (valueToCover <= ((Double) values.firstElement()).doubleValue())
				return true;
			else
				return false;
		case GreaterEqual:
			if (valueToCover >= ((Double) values.firstElement()).doubleValue())
				return true;
			else
				return false;
		case Lesser:
			if (valueToCover < ((Double) values.firstElement()).doubleValue())
				return true;
			else
				return false;
		case Greater:
			if (valueToCover > ((Double) values.firstElement()).doubleValue())
				return true;
			else
				return false;
		case InSet:
			for (int i = 0; i < values.size(); i++) {
				if (valueToCover == ((Double) values.get(i)).doubleValue())
					return true;
			}
			return false;
		// The range is half-open: with values [2.0, 5.0], both 2.0 and 4.9 are covered but 5.0 is
		// not, matching the GreaterEqual and Lesser pair that MLRule merges.
		case InScope:
			if (valueToCover >= ((Double) values.firstElement()).doubleValue()
					&& valueToCover < ((Double) values.get(1)).doubleValue())
				return true;
			else
				return false;
		// An unrecognised relation code covers nothing.
		default:
			return false;
		}
	}

	/**
	 * Differs from isCovered only when values is null, where it returns false instead of true.
	 */
	public boolean isInside(double valueToCover) {
		if (values == null)
			return false;

		return isCovered(valueToCover);
	}

	/**
	 * Equal and InSet print nominal labels by using the stored double as an index into the
	 * attribute's values; the other codes print the number with two decimals.
	 */
	public String toString(Instances data) {
		StringBuffer text = new StringBuffer();

		text.append("(" + data.attribute(attrNum).name());

		switch (relationType) {
		case Equal:
			text.append(" = "
					+ data.attribute(attrNum).value(
							((Double) values.get(0)).intValue()));
			break;
		case LesserEqual:
			text.append(" <= "
					+ Utils.doubleToString(((Double) values.get(0))
							.doubleValue(), 2));
			break;
		case GreaterEqual:
			text.append(" >= "
					+ Utils.doubleToString(((Double) values.get(0))
							.doubleValue(), 2));
			break;
		case Lesser:
			text.append(" < "
					+ Utils.doubleToString(((Double) values.get(0))
							.doubleValue(), 2));
			break;
		case Greater:
			text.append(" > "
					+ Utils.doubleToString(((Double) values.get(0))
							.doubleValue(), 2));
			break;
		case InSet:
			text.append(" is in: {");
			for (int i = 0; i < values.size(); i++) {
				// Puts a separator before every element except the first.
				if (i > 0 && i < values.size())
					text.append(", ");
				text.append(data.attribute(attrNum).value(
						((Double) values.get(i)).intValue()));
			}
			text.append("}");
			break;
		case InScope:
			text.append(" is in: [");
			text.append(Utils.doubleToString(((Double) values.get(0))
					.doubleValue(), 2)
					+ ", ");
			text.append(Utils.doubleToString(((Double) values.get(1))
					.doubleValue(), 2)
					+ "]");
			break;
		}

		text.append(")");
		return text.toString();
	}
}
