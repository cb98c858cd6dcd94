/*
 * Writes tables into the in-memory HSQLDB database "." and reads them back through Transfer.
 * roundTrip writes with HSQLOutput, reads with HSQLInput into a new MemoryContainer and counts the
 * rows of EXAMPLES_<name>. It then deletes the information system and returns the ISF text of the
 * original and of the copy, which the caller compares. Every step opens its own HSQLSession on the
 * same database, and the HSQLRandom made first holds a connection that keeps it alive. The last
 * test removes one table of a stored system before deleting the system.
 */
package pl.prirolio.put.cs.idss.jrs.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryInput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryOutput;

/** Job L4 on HSQLDB: a table written to an in-memory database and read back through Transfer. */
public class HSQLTest
{
	/** Writes the table as isfName, reads it back and gives both as ISF text. */
	private static String[] roundTrip(MemoryContainer table, String isfName) throws Exception
	{
		// an open connection keeps the in-memory database ("jdbc:hsqldb:.") alive between the sessions
		HSQLRandom random = new HSQLRandom(new HSQLSession(".", null, "sa", ""), isfName);
		Transfer.transfer(new MemoryInput(table), new HSQLOutput(new HSQLSession(".", null, "sa", ""), isfName));
		HSQLInput input = new HSQLInput(new HSQLSession(".", null, "sa", ""), isfName);
		input.reset();
		MemoryContainer back = new MemoryContainer();
		Transfer.transfer(input, new MemoryOutput(back));
		// The count goes through the connection opened first; there is one row per example, so
		// denbosch gives 12.
		ResultSet rows = random.getCursor("select count(*) from EXAMPLES_" + isfName);
		rows.next();
		assertEquals(table.size(), rows.getInt(1));
		HSQLSession session = new HSQLSession(".", null, "sa", "");
		session.connect();
		session.delIsf(isfName);
		// The list must be empty after the deletion, so roundTrip requires a database that holds
		// no other information system.
		assertEquals(Arrays.asList(), session.getIsfNames());
		return new String[] { isf(table), isf(back) };
	}

	private static String isf(MemoryContainer table) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Transfer.saveIsf(out, table);
		// Both texts come from the same writer, so their line separators need no normalizing
		// before they are compared.
		return out.toString(StandardCharsets.UTF_8.name());
	}

	@Test
	public void tableGoesToTheDatabaseAndBack() throws Exception
	{
		String[] isf = roundTrip(Transfer.loadIsf("data/denbosch.isf"), "denbosch");
		assertEquals(isf[0], isf[1]);
	}

	@Test
	public void compositeValuesDiscretizationAndMissingFileInfoSurvive() throws Exception
	{
		// Covers interval, trapezoidal, fuzzy, string and discretized cardinal values, and file
		// information with only an author. It also covers unknowns inside composite values as well
		// as whole unknown values.
		String text = "[FILEINFO]\nauthor: me\n[ATTRIBUTES]\n"
			+ "w interval(float) condition gain\n"
			+ "t trapezoidal(integer) condition none\n"
			+ "f fuzzy(enum(a, b)) condition none\n"
			+ "s string description none\n"
			+ "c cardinal condition gain discretization(low 0 1 0.0 0.5 5.0 1.0, high 1 0 5.0 1.0 9.0 0.0)\n"
			+ "d enum(no, yes) decision gain\n"
			+ "[EXAMPLES]\n"
			+ "(1.0, 2.5) (1, 2, 3, 4) (a:0.3, b:0.7) \"x y\" 3 no\n"
			+ "(?, 3.0) (1, ?, 3, 4) (b:1.0) ? ? yes\n";
		MemoryContainer table = Transfer.loadIsf(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		String[] isf = roundTrip(table, "mixed");
		assertEquals(isf[0], isf[1]);
	}

	@Test
	public void cardinalIntervalsAreReadBack() throws Exception
	{
		// The interval of the second example has an unknown upper bound.
		String text = "[FILEINFO]\nauthor: me\n[ATTRIBUTES]\nspan interval(cardinal) condition gain\n[EXAMPLES]\n(1, 3)\n(2, ?)\n";
		MemoryContainer table = Transfer.loadIsf(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		String[] isf = roundTrip(table, "spans");
		assertEquals(isf[0], isf[1]);
	}

	@Test
	public void anInformationSystemWithATableMissingIsDeletedAndTheConnectionIsReadOnlyAgain() throws Exception
	{
		HSQLRandom random = new HSQLRandom(new HSQLSession(".", null, "sa", ""), "partial");
		Transfer.transfer(new MemoryInput(Transfer.loadIsf("data/denbosch.isf")), new HSQLOutput(new HSQLSession(".", null, "sa", ""), "partial"));
		HSQLSession session = new HSQLSession(".", null, "sa", "");
		session.connect();
		// Dropping the enumeration table leaves the stored system incomplete, and delIsf must
		// still remove it.
		session.con.createStatement().executeUpdate("drop table ENUM_partial;");
		// The connection is made read-only before the deletion; the check after it expects delIsf
		// to leave it read-only.
		session.con.setReadOnly(true);
		session.delIsf("partial");
		assertTrue(session.con.isReadOnly());
		assertFalse(session.getIsfNames().contains("partial"));
		// HSQLDB stores unquoted names in upper case, hence the pattern '%_PARTIAL'; no table of
		// the system may remain.
		assertFalse(random.getCursor("select * from SYSTEM_TABLES where TABLE_NAME like '%_PARTIAL'").next());
	}
}
