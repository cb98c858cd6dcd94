/*
 * Builds by hand, in a MySQL or MariaDB database, the tables MySQLInput reads for the information
 * system "houses". These hold attributes, examples, enumeration labels, discretization, fuzzy
 * integer values, file information and remarks. The test reads them through MySQLInput into memory
 * and compares the ISF text written from that table with the expected text. It is skipped when
 * JRS_MYSQL_URL is unset. All tables are dropped and created again first, so each run starts from
 * the same rows, and the writing connection is closed before reading.
 */
package pl.prirolio.put.cs.idss.jrs.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNotNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryOutput;

/**
 * Job L4 on MySQL/MariaDB: the table "houses", made here in the tables MySQLInput reads, read
 * through Transfer. Runs when JRS_MYSQL_URL, JRS_MYSQL_DATABASE, JRS_MYSQL_USER and
 * JRS_MYSQL_PASSWORD are set (.ci/run sets them), and is skipped otherwise.
 */
public class MySQLInputTest
{
	/**
	 * Each entry is a table name followed by its column list. In EXAMPLES_houses each attribute
	 * has a value column and a $UNKNOWN flag; rating has only the flag, since its values are kept
	 * in FUZZY_INT_houses.
	 */
	private static final String[] TABLES = {
		"ATTRIBUTES_houses (ID integer primary key, NAME varchar(256), KIND integer, TYPE varchar(256), SUBTYPE varchar(256), ACTIVE integer, PREFERENCE_TYPE integer, MEMBERSHIP integer)",
		"EXAMPLES_houses (ID integer primary key, area double, area$UNKNOWN integer, garden integer, garden$UNKNOWN integer, distance double, distance$UNKNOWN integer, value integer, value$UNKNOWN integer, rating$UNKNOWN integer)",
		"ENUM_houses (ID integer, ID_ATTR integer, NAME varchar(256), ORD integer)",
		"DISCRETIZATION_houses (ID integer, ATTR_ID integer, NAME varchar(256), LEFT_TYPE integer, RIGHT_TYPE integer, LEFT_BOUND double, FUZZY_LEFT double, RIGHT_BOUND double, FUZZY_RIGHT double)",
		"FUZZY_INT_houses (ID integer, EXAMPLE_ID integer, ATTR_ID integer, VALUE integer, POSSIBILITY double, UNKNOWN integer)",
		"FILE_INFO (ID integer, ISF_NAME varchar(256), DATE varchar(256), AUTHOR varchar(256), FORMAT varchar(256), CHARSET varchar(256))",
		"REM (ID integer, FILE_INFO_ID integer, REMARK varchar(256))" };

	/**
	 * Builds one placeholder per value and binds the values in order with setObject; for example,
	 * three values give "(?, ?, ?)". Every call here passes a whole row.
	 */
	private static void insert(Connection con, String table, Object... values) throws Exception
	{
		StringBuilder marks = new StringBuilder("?");
		for (int i = 1; i < values.length; i++)
			marks.append(", ?");
		PreparedStatement pst = con.prepareStatement("insert into " + table + " values (" + marks + ")");
		for (int i = 0; i < values.length; i++)
			pst.setObject(i + 1, values[i]);
		pst.executeUpdate();
	}

	@Test
	public void tableIsReadFromTheDatabase() throws Exception
	{
		String url = System.getenv("JRS_MYSQL_URL");
		assumeNotNull(url);
		MySQLSession session = new MySQLSession(url, System.getenv("JRS_MYSQL_DATABASE"),
			System.getenv("JRS_MYSQL_USER"), System.getenv("JRS_MYSQL_PASSWORD"));
		session.connect();
		Statement st = session.con.createStatement();
		for (String table : TABLES)
		{
			// The table name is the entry up to its first space.
			st.executeUpdate("drop table if exists " + table.substring(0, table.indexOf(' ')));
			st.executeUpdate("create table " + table);
		}
		Connection con = session.con;
		insert(con, "FILE_INFO", 1, "houses", "2026-12-17", "me", "ISF", "UTF-8");
		insert(con, "REM", 1, 1, "three houses");
		// KIND 0, 1 and 2 come out as condition, decision and description, and PREFERENCE_TYPE 1,
		// 2 and 0 as gain, cost and none, as the expected text shows.
		insert(con, "ATTRIBUTES_houses", 0, "area", 0, "SIMPLE", "FLOAT", 1, 1, 0);
		insert(con, "ATTRIBUTES_houses", 1, "garden", 0, "SIMPLE", "ENUM", 1, 1, 0);
		insert(con, "ATTRIBUTES_houses", 2, "distance", 0, "SIMPLE", "FLOAT", 1, 2, 0);
		insert(con, "ATTRIBUTES_houses", 3, "value", 1, "SIMPLE", "ENUM", 1, 1, 0);
		insert(con, "ATTRIBUTES_houses", 4, "rating", 2, "FUZZY", "INTEGER", 1, 0, 0);
		String[] labels = { "none", "small", "large" };
		for (int i = 0; i < labels.length; i++)
		{
			// Labels 0 to 2 belong to garden (attribute 1) and labels 3 to 5 to value (attribute
			// 3). ORD fixes the orders none < small < large and low < medium < high.
			insert(con, "ENUM_houses", i, 1, labels[i], i);
			insert(con, "ENUM_houses", 3 + i, 3, new String[] { "low", "medium", "high" }[i], i);
		}
		insert(con, "DISCRETIZATION_houses", 0, 2, "near", 0, 1, 0.0, 0.5, 3.0, 1.0);
		// A $UNKNOWN flag of 2 marks a known value and 0 an unknown one: example 1 has distance
		// 0.0 flagged 0 and prints "?".
		insert(con, "EXAMPLES_houses", 0, 62.5, 2, 0, 2, 4.5, 2, 0, 2, 2);
		insert(con, "EXAMPLES_houses", 1, 80.0, 2, 1, 2, 0.0, 0, 1, 2, 0);
		insert(con, "EXAMPLES_houses", 2, 120.0, 2, 2, 2, 1.5, 2, 2, 2, 2);
		// The rows for example 0 give rating (1:0.4, 2:0.6) and the row for example 2 gives
		// (5:1.0); example 1 has none and prints "?".
		insert(con, "FUZZY_INT_houses", 0, 0, 4, 1, 0.4, 2);
		insert(con, "FUZZY_INT_houses", 1, 0, 4, 2, 0.6, 2);
		insert(con, "FUZZY_INT_houses", 2, 2, 4, 5, 1.0, 2);
		con.close();

		MySQLInput input = new MySQLInput(session, "houses");
		input.reset();
		MemoryContainer table = new MemoryContainer();
		Transfer.transfer(input, new MemoryOutput(table));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Transfer.saveIsf(out, table);
		assertEquals("[FILEINFO]\ndate: 2026-12-17\nauthor: me\nformat: ISF\ncharset: UTF-8\nrem: three houses\n"
			+ "[ATTRIBUTES]\narea float condition gain\ngarden enum(none, small, large) condition gain\n"
			+ "distance float condition cost discretization(near 0 1 0.0 0.5 3.0 1.0)\n"
			+ "value enum(low, medium, high) decision gain\nrating fuzzy(integer) description none\n"
			+ "[EXAMPLES]\n62.5 none 4.5 low (1:0.4, 2:0.6)\n80.0 small ? medium ?\n120.0 large 1.5 high (5:1.0)\n",
			out.toString(StandardCharsets.UTF_8.name()).replace(System.lineSeparator(), "\n"));
	}
}
