package pl.prirolio.put.cs.idss.jrs.pct;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.AttributesMeaningsDescriptions;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDescription;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.dominance.ParetoDominanceCalculator;
import pl.prirolio.put.cs.idss.jrs.ranking.PairOfIndices;
import pl.prirolio.put.cs.idss.jrs.ranking.SimpleRanking;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Builds a pairwise comparison table (PCT) from an information table. Each row compares an ordered
 * pair of objects (x, y):
 * <ul>
 * <li>attribute {@link PCTDetector#getIndexOfPairOfExamplesNumbers()}, <code>objects</code>: the
 * pair of their numbers (from 0), a description attribute;</li>
 * <li>one condition attribute per active condition attribute of the table, under its name and
 * preference: the difference x - y for an integer, cardinal or float criterion, else the pair of
 * the two values (x, y);</li>
 * <li>the decision <code>preference</code> (gain): 0 for x outranking y (S), -1 for x not
 * outranking y (Sc), unknown in a table of all pairs.</li>
 * </ul>
 * The PCT is registered with a description of type PCT.
 */
public final class InformationTable2PCTConverter
{
	/** Whether objects missing from a reference ranking join it, all at one place after the ranked objects. */
	public static boolean allLearningObjectsAreReferenceObjects = true;
	/** Whether an Sc given to a pair whose first object dominates the second is turned into S (and counted). */
	public static boolean superviseConversionToPCT = false;
	/** Whether such an Sc throws instead (under supervision). */
	public static boolean throwExceptionOnUnexpectedAssignmentToNonOutrankingRelation = false;

	private static int latestNumberOfUnexpectedAssignmentsToNonOutrankingRelation = 0;

	private InformationTable2PCTConverter()
	{
	}

	/** How many Sc assignments the latest conversion turned into S. */
	public static int getLatestNumberOfUnexpectedAssignmentsToNonOutrankingRelation()
	{
		return latestNumberOfUnexpectedAssignmentsToNonOutrankingRelation;
	}

	/** The PCT of all ordered pairs of objects (each object with itself too), the preference unknown. */
	public static MemoryContainer convert(MemoryContainer informationTable, EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree)
	{
		ArrayList<PairOfIndices> pairs = new ArrayList<PairOfIndices>();
		ArrayList<Double> preferences = new ArrayList<Double>();
		for (int x = 0; x < informationTable.size(); x++)
			for (int y = 0; y < informationTable.size(); y++)
			{
				pairs.add(new PairOfIndices(x, y));
				preferences.add(null);
			}
		return convert(informationTable, pairs.toArray(new PairOfIndices[pairs.size()]), preferences.toArray(new Double[preferences.size()]));
	}

	/**
	 * The PCT of the pairs of different reference objects of the ranking: S where the first object
	 * stands at a better place, Sc where at a worse one, and S both ways for objects at one place
	 * when indifferent objects are considered.
	 */
	public static MemoryContainer convert(MemoryContainer informationTable, SimpleRanking referenceRanking,
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree, boolean considerIndifferentObjects)
	{
		ArrayList<PairOfIndices> pairs = new ArrayList<PairOfIndices>();
		ArrayList<Double> preferences = new ArrayList<Double>();
		for (int x = 0; x < informationTable.size(); x++)
			for (int y = 0; y < informationTable.size(); y++)
			{
				int placeX = place(referenceRanking, x), placeY = place(referenceRanking, y);
				if (x == y || placeX < 0 || placeY < 0 || (placeX == placeY && !considerIndifferentObjects))
					continue;
				pairs.add(new PairOfIndices(x, y));
				preferences.add(placeX <= placeY ? 0.0 : -1.0);
			}
		return convert(informationTable, pairs.toArray(new PairOfIndices[pairs.size()]), preferences.toArray(new Double[preferences.size()]));
	}

	private static int place(SimpleRanking ranking, int object)
	{
		int place = ranking.getPlaceOfObject(object);
		return place < 0 && allLearningObjectsAreReferenceObjects ? ranking.getQuantityOfPlaces() : place;
	}

	/**
	 * The PCT of the given pairs with the given preferences (0.0 S, -1.0 Sc, null unknown).
	 *
	 * @throws InvalidValueException under supervision with throwing on, for an Sc given to a pair
	 *         whose first object dominates the second
	 */
	public static MemoryContainer convert(MemoryContainer informationTable, PairOfIndices[] pairs, Double[] preferences)
	{
		latestNumberOfUnexpectedAssignmentsToNonOutrankingRelation = 0;
		ArrayList<Integer> criteria = new ArrayList<Integer>();
		for (int i = 0; i < informationTable.getAttrCount(); i++)
			if (informationTable.getAttribute(i).getActive() && informationTable.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
				criteria.add(i);
		Attribute[] attributes = new Attribute[criteria.size() + 2];
		attributes[0] = attribute("objects", new PairField(new CardinalField(0), new CardinalField(0)), Attribute.KIND_DESCRIPTION, Attribute.PRET_NONE);
		for (int c = 0; c < criteria.size(); c++)
		{
			Attribute original = informationTable.getAttribute(criteria.get(c));
			attributes[c + 1] = attribute(original.getName(), compare(original.getInitialValue(), original.getInitialValue()), Attribute.KIND_CONDITION, original.getPreferenceType());
		}
		attributes[attributes.length - 1] = attribute("preference", new FloatField(0.0), Attribute.KIND_DECISION, Attribute.PRET_GAIN);
		MemoryContainer pct = new MemoryContainer();
		try
		{
			pct.setAttributes(attributes);
			for (int p = 0; p < pairs.length; p++)
			{
				int x = pairs[p].getIndex1(), y = pairs[p].getIndex2();
				Field[] fields = new Field[attributes.length];
				fields[0] = new PairField(new CardinalField(x), new CardinalField(y));
				for (int c = 0; c < criteria.size(); c++)
					fields[c + 1] = compare(informationTable.getExample(x).getField(criteria.get(c)), informationTable.getExample(y).getField(criteria.get(c)));
				FloatField preference = new FloatField(0.0);
				if (preferences[p] == null)
					preference.setUnknown();
				else if (preferences[p] == -1.0 && superviseConversionToPCT && x != y && ParetoDominanceCalculator.dominates(x, y, informationTable))
				{
					if (throwExceptionOnUnexpectedAssignmentToNonOutrankingRelation)
						throw new InvalidValueException("Object " + x + " dominates object " + y + " but does not outrank it.");
					latestNumberOfUnexpectedAssignmentsToNonOutrankingRelation++;
				}
				else
					preference.set(preferences[p]);
				fields[fields.length - 1] = preference;
				pct.addExample(new Example(fields));
			}
		}
		catch (ContainerFailureException e)
		{
			throw new InvalidValueException(e.getMessage());
		}
		MemoryContainersDescriptions.storeDescription(pct, new MemoryContainerDescription(MemoryContainerDescription.PCT, MemoryContainerDescription.PARETO,
				new AttributesMeaningsDescriptions(new int[attributes.length]), null, null, null));
		return pct;
	}

	private static Attribute attribute(String name, Field initialValue, int kind, int preferenceType)
	{
		Attribute attribute = new Attribute(name, initialValue);
		attribute.setKind(kind);
		attribute.setPreferenceType(preferenceType);
		return attribute;
	}

	/** The comparison of two values of a criterion: their difference (numbers) or their pair. */
	private static Field compare(Field x, Field y)
	{
		if (x instanceof FloatField || x instanceof IntegerField)
		{
			FloatField difference = new FloatField(0.0);
			if (x.isUnknown() != Field.KNOWN || y.isUnknown() != Field.KNOWN)
				difference.setUnknown();
			else
				difference.set(value(x) - value(y));
			return difference;
		}
		return new PairField((SimpleField) x, (SimpleField) y);
	}

	private static double value(Field field)
	{
		return field instanceof FloatField ? ((FloatField) field).get() : ((IntegerField) field).get();
	}
}
