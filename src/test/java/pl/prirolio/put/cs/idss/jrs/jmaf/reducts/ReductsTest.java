/*
 * Tests the core, single-reduct and all-reducts computations of Reducts on small tables built from
 * ISF text. Results are byte arrays with one entry per attribute in table order, with the decision
 * included and left 0, so moving the decision moves the entries. calculateAllReducts also gives a
 * file listing each criterion's share of the reducts, and each test deletes reducts-test.rdx in
 * finally. The progress notifier adds every reported unit of work to worked.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import jmaf.core.IProgressNotifier;
import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/** Criterion a alone orders the classes; b does not tell objects 0 and 1 apart. */
public class ReductsTest
{
	/**
	 * a rises 1, 2, 3 along bad < medium < good; b is 1 for both the bad and the medium object; c
	 * is 5 everywhere.
	 */
	private static final String TABLE = "[ATTRIBUTES]\na integer condition gain\nb integer condition gain\nc integer condition gain\nd enum(bad, medium, good) decision gain\n"
			+ "[EXAMPLES]\n1 1 5 bad\n2 1 5 medium\n3 2 5 good\n";

	/**
	 * JUnit makes a new instance for each test, so the count starts at 0 in each.
	 */
	private int worked;

	private final IProgressNotifier progress = new IProgressNotifier()
	{
		public void beginTask(String name, int totalWork)
		{
		}

		public void subTask(String name)
		{
		}

		public void worked(int work)
		{
			worked += work;
		}

		public boolean isCanceled()
		{
			return false;
		}
	};

	@Test
	public void coreOneReductAndAllReducts() throws Exception
	{
		MemoryContainer table = ApproximationsTest.table(TABLE);
		byte[] core = Reducts.calculateCore(table, progress, 1.0);
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, core);
		// calculateCore reports 4 units of work on this table.
		assertEquals(4, worked);
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, Reducts.calculateOneReduct(core, table, progress, 1.0));
		File percents = new File("reducts-test.rdx");
		try
		{
			Reducts.ReductsCalculationResult all = Reducts.calculateAllReducts(table, progress, new File("reducts-test.isf"));
			assertEquals(1, all.getReducts().size());
			assertArrayEquals(new byte[] { 1, 0, 0, 0 }, all.getReducts().get(0));
			// There is one reduct, {a}: a is in 1 of 1 reducts, b and c are in none, and the
			// decision gets no line.
			assertEquals(Arrays.asList("a : 100.0 %", "b : 0.0 %", "c : 0.0 %"), Files.readAllLines(all.getFile().toPath()));
		}
		finally
		{
			percents.delete();
		}
	}

	/** The table above with the decision between a and b: b still leaves the core. */
	@Test
	public void coreWithTheDecisionBetweenCriteria() throws Exception
	{
		MemoryContainer table = ApproximationsTest.table("[ATTRIBUTES]\na integer condition gain\nd enum(bad, medium, good) decision gain\nb integer condition gain\nc integer condition gain\n"
				+ "[EXAMPLES]\n1 bad 1 5\n2 medium 1 5\n3 good 2 5\n");
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, Reducts.calculateCore(table, progress, 1.0));
	}

	/** The table above with the decision first: the reduct is still {a}. */
	@Test
	public void allReductsWithTheDecisionFirst() throws Exception
	{
		MemoryContainer table = ApproximationsTest.table("[ATTRIBUTES]\nd enum(bad, medium, good) decision gain\na integer condition gain\nb integer condition gain\nc integer condition gain\n"
				+ "[EXAMPLES]\nbad 1 1 5\nmedium 2 1 5\ngood 3 2 5\n");
		try
		{
			Reducts.ReductsCalculationResult all = Reducts.calculateAllReducts(table, progress, new File("reducts-test.isf"));
			assertEquals(1, all.getReducts().size());
			// With d first, a sits at index 1.
			assertArrayEquals(new byte[] { 0, 1, 0, 0 }, all.getReducts().get(0));
		}
		finally
		{
			new File("reducts-test.rdx").delete();
		}
	}

	/** x is a cost criterion with an unknown value: the table gives what its gain mirror (x 2, 1, ?) gives. */
	@Test
	public void anUnknownValueOfACostCriterion() throws Exception
	{
		MemoryContainer table = ApproximationsTest.table("[ATTRIBUTES]\nx integer condition cost\ny integer condition gain\nd enum(bad, good) decision gain\n[EXAMPLES]\n1 1 good\n2 1 bad\n? 0 bad\n");
		try
		{
			Reducts.ReductsCalculationResult all = Reducts.calculateAllReducts(table, progress, new File("reducts-test.isf"));
			// Without x, the first two objects share y = 1 yet differ in decision, so x is needed;
			// the reduct keeps both x and y.
			assertArrayEquals(new byte[] { 1, 1, 0 }, all.getReducts().get(0));
			assertEquals(Arrays.asList("x : 100.0 %", "y : 100.0 %"), Files.readAllLines(all.getFile().toPath()));
			// At consistency level 1.0 the same table also gives one reduct.
			assertEquals(1, Reducts.calculateAllReductsWithConsistencyLevel(table, progress, 1.0, new File("reducts-test.isf")).getReducts().size());
		}
		finally
		{
			new File("reducts-test.rdx").delete();
		}
	}
}
