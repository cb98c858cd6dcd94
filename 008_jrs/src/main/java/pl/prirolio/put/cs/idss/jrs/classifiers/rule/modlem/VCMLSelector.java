/*
 * Represents one rule condition, made of an attribute index, a relation code from the constants
 * below, and a list of compared values. isCovered tests a single attribute value against that
 * condition. toString renders it using the attribute names and nominal labels from Weka Instances.
 * clone gives the copy its own values list and its own covered-instances BitSet, so editing the
 * copy leaves the original unchanged.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers.rule.modlem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import weka.core.Instances;
import weka.core.Utils;

public class VCMLSelector implements Cloneable, Serializable
{

	private static final long serialVersionUID = 6785412425093142465L;

	public static final int Equal = 1;

	public static final int LesserEqual = 2;

	public static final int GreaterEqual = 3;

	public static final int Lesser = 4;

	public static final int Greater = 5;

	public static final int InSet = 6;

	public static final int InScope = 7;

	/**
	 * Holds one of the constants Equal..InSet/InScope; any other code makes isCovered return false
	 * and toString print only the attribute name.
	 */
	private int relationType;

	public Object clone()
	{
		VCMLSelector result = null;
		try
		{
			result = (VCMLSelector) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		}
		result.setEval(this.eval);
		result.setAttrNum(this.attrNum);
		List<Double> tempList = new ArrayList<Double>();
		tempList.addAll(this.values);
		result.setValues(tempList);
		result.setUsed(this.isUsed);
		result.setRelationType(this.relationType);
		result.setCoveredInstances((BitSet) coveredInstances.clone());
		return result;
	}

	/**
	 * A null values list means the condition has no restriction, so every value is covered; Equal
	 * through Greater compare against values[0] only.
	 */
	public boolean isCovered(double valueToCover)
	{
		if (values == null)
		{
			return true;
		}
		switch (relationType)
		{
		case Equal:
			if (valueToCover == values.get(0))
			{
				return true;
			}
			break;
		case LesserEqual:
			if (valueToCover <= values.get(0))
			{
				return true;
			}
			break;
		case GreaterEqual:
			if (valueToCover >= values.get(0))
			{
				return true;
			}
			break;
		case Lesser:
			if (valueToCover < values.get(0))
			{
				return true;
			}
			break;
		case Greater:
			if (valueToCover > values.get(0))
			{
				return true;
			}
			break;
		// Nominal labels are stored as their index doubles, so membership is tested by numeric
		// equality with each stored index.
		case InSet:
			for (int i = 0; i < values.size(); i++)
			{
				if (valueToCover == values.get(i))
				{
					return true;
				}
			}
			break;
		// Half-open range [values[0], values[1]): with [2.0, 5.0], 2.0 is covered and 5.0 is not.
		case InScope:
			if (valueToCover >= values.get(0) && valueToCover < values.get(1))
			{
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Unlike isCovered, a condition with null values here counts as not containing the value.
	 */
	public boolean isInside(double valueToCover)
	{
		if (values == null)
		{
			return false;
		}
		return isCovered(valueToCover);
	}

	/**
	 * Equal and InSet print nominal labels by casting each stored value to an index into the
	 * attribute's label list; numeric relations print the threshold rounded to two decimals.
	 */
	public String toString(Instances data)
	{
		StringBuffer text = new StringBuffer();
		text.append("(" + data.attribute(attrNum).name());
		switch (relationType)
		{
		case Equal:
			text.append(" = " + data.attribute(attrNum).value(values.get(0).intValue()));
			break;
		case LesserEqual:
			text.append(" <= " + Utils.doubleToString(values.get(0), 2));
			break;
		case GreaterEqual:
			text.append(" >= " + Utils.doubleToString(values.get(0), 2));
			break;
		case Lesser:
			text.append(" < " + Utils.doubleToString(values.get(0), 2));
			break;
		case Greater:
			text.append(" > " + Utils.doubleToString(values.get(0), 2));
			break;
		case InSet:
			text.append(" is in: {");
			for (int i = 0; i < values.size(); i++)
			{
				if (i > 0 && i < values.size())
				{
					text.append(", ");
				}
				text.append(data.attribute(attrNum).value(values.get(i).intValue()));
			}
			text.append("}");
			break;
		case InScope:
			text.append(" is in: [");
			text.append(Utils.doubleToString(values.get(0), 2) + ", ");
			text.append(Utils.doubleToString(values.get(1), 2) + "]");
			break;
		}
		text.append(")");

		return text.toString();
	}

	/**
	 * Flag copied by clone; nothing in this class reads it.
	 */
	private boolean isUsed = false;

	public int getRelationType()
	{
		return relationType;
	}

	public void setRelationType(int relationType)
	{
		this.relationType = relationType;
	}

	public boolean isUsed()
	{
		return isUsed;
	}

	public void setUsed(boolean isUsed)
	{
		this.isUsed = isUsed;
	}

	/**
	 * Score kept and copied by clone; this class never computes it.
	 */
	private double eval;

	private int attrNum;

	private List<Double> values = new ArrayList<Double>();

	/**
	 * Instances covered by this condition, one bit per instance index; clone duplicates it rather
	 * than sharing it.
	 */
	private BitSet coveredInstances;

	public double getEval()
	{
		return eval;
	}

	public void setEval(double eval)
	{
		this.eval = eval;
	}

	public int getAttrNum()
	{
		return attrNum;
	}

	public void setAttrNum(int attrNum)
	{
		this.attrNum = attrNum;
	}

	public List<Double> getValues()
	{
		return values;
	}

	public void setValues(List<Double> values)
	{
		this.values = values;
	}

	public void addToValues(Double value)
	{
		this.values.add(value);
	}

	public BitSet getCoveredInstances()
	{
		return coveredInstances;
	}

	public void setCoveredInstances(BitSet coveredInstances)
	{
		this.coveredInstances = coveredInstances;
	}
}
