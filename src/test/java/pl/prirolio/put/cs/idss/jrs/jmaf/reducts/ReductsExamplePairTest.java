/*
 * Tests ReductsExamplePair in two ways. One test captures from System.out the line printed by its
 * main self-test. The other checks the attribute flags it gives for two rows of data/denbosch.isf.
 * The helper wraps a row in a ReductsExample with field 5, the decision, as its class.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

public class ReductsExamplePairTest
{
	/** Job M3: the self-test of firstIsSuperSet. */
	@Test
	public void mainPrintsFirstIsSuper()
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			ReductsExamplePair.main(new String[0]);
		}
		finally
		{
			System.setOut(old);
		}
		// trim drops the line end that the printout adds.
		assertEquals("firstIsSuper: true", out.toString().trim());
	}

	/** Gain and cost criteria order the values in opposite directions; the decision is left out. */
	@Test
	public void gainAndCostCriteriaOnATable()
	{
		MemoryContainer table = ISFLoader.loadISFIntoMemoryContainer("data/denbosch.isf");
		// 80.0 3 small 2.5 30 medium  against  95.5 4 none 3.5 20 medium
		ReductsExamplePair pair = new ReductsExamplePair(example(table, 3), example(table, 4), table);
		// There is one flag per attribute in table order, and the decision at index 5 stays 0.
		assertArrayEquals(new byte[] { 1, 1, 0, 0, 1, 0 }, pair.getNoConflictAssuringAttribs());
	}

	private static ReductsExample example(MemoryContainer table, int index)
	{
		return new ReductsExample(table.getExample(index), false, (SimpleField) table.getExample(index).getField(5));
	}
}
