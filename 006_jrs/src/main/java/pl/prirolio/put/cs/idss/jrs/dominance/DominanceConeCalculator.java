package pl.prirolio.put.cs.idss.jrs.dominance;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * Dominance cones of the objects of a table. An object y is at least as good as x on a criterion
 * when x's value there is unknown, or both are known and y's is not worse (gain: not smaller,
 * cost: not greater, no preference: equal; pairs of a PCT and similarities by their own dominance
 * check); an unknown value of y against a known value of x fails. y dominates x when this holds on every active condition attribute
 * selected by the mask (null: all; an attribute is left out where the mask holds 0).
 */
public final class DominanceConeCalculator
{
	/** The positive cone D+(x): the objects dominating x. */
	public static final int POSITIVE_CONE = 0;

	private DominanceConeCalculator()
	{
	}

	public static int[] findNumbersOfDominanceConeExamples(int exampleNumber, MemoryContainer memoryContainer, int coneType)
	{
		return findNumbersOfDominanceConeExamples(exampleNumber, memoryContainer, coneType, null);
	}

	/**
	 * @return the ascending numbers of the objects y (x included) that dominate x (cone type 0) or
	 *         that x dominates (cone type 1)
	 */
	public static int[] findNumbersOfDominanceConeExamples(int exampleNumber, MemoryContainer memoryContainer, int coneType, byte[] attributesMask)
	{
		ArrayList<Integer> cone = new ArrayList<Integer>();
		for (int y = 0; y < memoryContainer.size(); y++)
			if (coneType == POSITIVE_CONE ? dominates(y, exampleNumber, memoryContainer, attributesMask)
					: dominates(exampleNumber, y, memoryContainer, attributesMask))
				cone.add(y);
		return SortedListsOperations.convertArrayList2IntArray(cone);
	}

	/** Whether object a is at least as good as object b on every selected active condition attribute. */
	public static boolean dominates(int a, int b, MemoryContainer memoryContainer, byte[] attributesMask)
	{
		for (int i = 0; i < memoryContainer.getAttrCount(); i++)
		{
			Attribute attribute = memoryContainer.getAttribute(i);
			if (!attribute.getActive() || attribute.getKind() != Attribute.KIND_CONDITION || (attributesMask != null && attributesMask[i] == 0))
				continue;
			if (!atLeastAsGood(memoryContainer.getExample(a).getField(i), memoryContainer.getExample(b).getField(i), attribute.getPreferenceType()))
				return false;
		}
		return true;
	}

	/** Whether value a is at least as good as value b on a criterion of the preference type (0 none, 1 gain, 2 cost). */
	public static boolean atLeastAsGood(Field a, Field b, int preferenceType)
	{
		if (b.isUnknown() != Field.KNOWN)
			return true;
		if (a.isUnknown() != Field.KNOWN)
			return false;
		if (a instanceof PairField)
		{
			int result = ((PairField) b).checkDominance((PairField) a, preferenceType);
			return result == PairField.ANOTHER_PAIR_STRICTLY_DOMINATES || result == PairField.ANOTHER_PAIR_IS_EQUAL;
		}
		if (a instanceof SimilarityField)
		{
			int result = ((SimilarityField) b).checkDominance((SimilarityField) a, preferenceType);
			return result == SimilarityField.ANOTHER_PAIR_STRICTLY_DOMINATES || result == SimilarityField.ANOTHER_PAIR_IS_EQUAL;
		}
		Integer comparison = a instanceof SimpleField ? Integer.valueOf(((SimpleField) a).compareTo((SimpleField) b)) : a.compareTo_2(b);
		if (comparison == null)
			return false;
		switch (preferenceType)
		{
		case Attribute.PRET_GAIN:
			return comparison.intValue() >= 0;
		case Attribute.PRET_COST:
			return comparison.intValue() <= 0;
		default:
			return comparison.intValue() == 0;
		}
	}
}
