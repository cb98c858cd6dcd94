/*
 * Tests value fields: how known and unknown values compare, equality of enumeration values across
 * separate but equal domains, and dominance between pairs under gain, cost and no preference. The
 * dominance check method is a static setting; the test switches it to strict and restores classic
 * in finally. It ends by checking that the decision values of data/denbosch.isf come out in
 * reverse order once the decision attribute becomes a cost.
 */
package pl.prirolio.put.cs.idss.jrs.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

public class FieldTest
{
	@Test
	public void knownAndUnknownValues()
	{
		IntegerField known = new IntegerField(3);
		IntegerField unknown = new IntegerField(7);
		unknown.setUnknown();
		// A comparison involving an unknown value gives null on either side.
		assertNull(known.compareTo_2(unknown));
		assertNull(unknown.compareTo_2(known));
		// An integer can be compared with a cardinal: 3 against 5 gives -1.
		assertEquals(Integer.valueOf(-1), known.compareTo_2(new CardinalField(5)));
		// The plain compareTo places an unknown value below a known one.
		assertTrue(unknown.compareTo(known) < 0);
		assertEquals(0, unknown.compareTo((SimpleField) unknown.duplicate()));
		assertEquals(unknown, unknown.duplicate());
		// The unknown value prints as the very same "?" string object.
		assertSame("?", unknown.toString());
		assertEquals(Field.UNKNOWN, unknown.isUnknown());
		PairField partly = new PairField(new IntegerField(1), unknown);
		// A pair with one unknown component counts as partially known.
		assertEquals(Field.PARTIALLY_KNOWN, partly.isUnknown());
		try
		{
			known.compareTo_2(new FloatField(3));
			throw new AssertionError("an integer compared with a float");
		}
		catch (InvalidTypeException expected)
		{
		}
	}

	@Test
	public void enumerationsOfEqualDomainsAreEqual()
	{
		// The value is given by index in one domain and by label in the other, and the two domains
		// are built separately.
		EnumField medium = new EnumField(1, new EnumDomain(new String[] { "low", "medium", "high" }));
		EnumField other = new EnumField("medium", new EnumDomain(new String[] { "low", "medium", "high" }));
		assertEquals(medium, other);
		assertEquals(medium.hashCode(), other.hashCode());
		assertTrue(medium.isSimilarTo(other));
		Hashtable<Field, String> votes = new Hashtable<Field, String>();
		votes.put(medium, "found");
		// Equal hash codes make the Hashtable find the entry under the other value.
		assertEquals("found", votes.get(other));
		assertFalse(medium.equals(new EnumField(2, other.getDomain())));
		// Values order by domain index: medium (1) comes before high (2).
		assertTrue(medium.compareTo(new EnumField(2, other.getDomain())) < 0);
		try
		{
			new EnumField("huge", medium.getDomain());
			throw new AssertionError("a label outside the domain");
		}
		catch (InvalidValueException expected)
		{
		}
	}

	@Test
	public void gainAndCostOrder()
	{
		PairField better = new PairField(new IntegerField(3), new IntegerField(1));
		PairField worse = new PairField(new IntegerField(2), new IntegerField(2));
		// The same two pairs give three different outcomes, one for each preference type.
		assertEquals(PairField.ANOTHER_PAIR_IS_STRICTLY_DOMINATED, better.checkDominance(worse, Attribute.PRET_GAIN));
		assertEquals(PairField.ANOTHER_PAIR_STRICTLY_DOMINATES, better.checkDominance(worse, Attribute.PRET_COST));
		assertEquals(PairField.ANOTHER_PAIR_IS_INCOMPARABLE, better.checkDominance(worse, Attribute.PRET_NONE));
		assertEquals(Integer.valueOf(1), better.compareTo_2(worse));
		PairField even = new PairField(new IntegerField(1), new IntegerField(1));
		// Under classic dominance, (3, 1) still dominates (1, 1).
		assertEquals(PairField.ANOTHER_PAIR_IS_STRICTLY_DOMINATED, better.checkDominance(even, Attribute.PRET_GAIN));
		PairField.setDominanceCheckMethod(PairField.STRICT_DOMINANCE);
		try
		{
			assertEquals(PairField.ANOTHER_PAIR_IS_INCOMPARABLE, better.checkDominance(even, Attribute.PRET_GAIN));
		}
		finally
		{
			// Restored so that tests running later see the default method.
			PairField.setDominanceCheckMethod(PairField.CLASSIC_DOMINANCE);
		}

		MemoryContainer table = ISFLoader.loadISFIntoMemoryContainer("data/denbosch.isf");
		assertEquals("[low, medium, high]", names(MemoryContainerDecisionsManager.getDecisionAttributeValues(table)));
		table.getAttribute(5).setPreferenceType(Attribute.PRET_COST);
		// Turning the decision attribute into a cost reverses the order of its values.
		assertEquals("[high, medium, low]", names(MemoryContainerDecisionsManager.getDecisionAttributeValues(table)));
	}

	/**
	 * Prints the values with their own toString, in array order.
	 */
	private static String names(SimpleField[] values)
	{
		return java.util.Arrays.toString(values);
	}
}
