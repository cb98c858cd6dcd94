package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class HSQLSession {

	public Connection con;

	protected String url;

	protected String username;

	protected String password;

	protected String db_file_name_prefix;

	protected ResultSet resultSet;

	public HSQLSession(String db_file_name_prefix, String url, String username,
			String password) {

		this.db_file_name_prefix = db_file_name_prefix;

		this.url = url;
		this.username = username;
		this.password = password;
	}

	public void connect() throws SQLException {

		// Auto-commit is switched off, so changes persist only after commit() is called.
		con = DriverManager.getConnection("jdbc:hsqldb:"
				+ this.db_file_name_prefix, username, password);

		con.setAutoCommit(false);
	}

	public void commit() throws SQLException {

		con.commit();
	}

	public void rollback() throws SQLException {

		con.rollback();
	}

	public void startTransaction() throws SQLException {
		// This only sets the isolation level. The transaction itself begins implicitly because
		// auto-commit is off.
		con.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);

	}

	// returns isf names from database (ArrayList<String>), or null on error
	public ArrayList<String> getIsfNames() {

		try {

			// No rows yields an empty list, while a null return means the query failed.
			ArrayList<String> list = new ArrayList<String>();

			Statement st = con.createStatement();

			ResultSet rs = st.executeQuery("select ISF_NAME from FILE_INFO;");

			while (rs.next()) {

				list.add(rs.getString("ISF_NAME"));
			}

			return list;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * "delIsf" deletes all information connected with information system in
	 * the connected database i.e. drops all tables connected with the
	 * information system and removes the record that describes the
	 * information system itself
	 * 
	 * 
	 * @param isfName
	 *            - name of the information system to delete
	 * @throws SQLException
	 */

	public void delIsf(String isfName) throws SQLException {

		// The name is pasted into the drop statements below, so only letters, digits, '_' and '$'
		// are accepted, and a null or empty name is rejected.
		checkIdentifierPart(isfName);

		// remember readonly property
		boolean ro = con.isReadOnly();

		// disable read-only mode for the modifications
		con.setReadOnly(false);

		// Each drop runs in this order, and a table that is absent is passed over. If one throws,
		// the later drops, the FILE_INFO delete and the read-only restore are all skipped.
		Statement st = con.createStatement();

		// drop ATTRIBUTES_<isfName>
		String oper = "drop table ATTRIBUTES_" + isfName + ";";

		dropIfPresent(st, "ATTRIBUTES_" + isfName, oper);

		// drop EXAMPLES_<isfName>
		oper = "drop table EXAMPLES_" + isfName + ";";

		dropIfPresent(st, "EXAMPLES_" + isfName, oper);

		// drop ENUM_<ISF_NAME>
		oper = "drop table ENUM_" + isfName + ";";

		dropIfPresent(st, "ENUM_" + isfName, oper);

		// drop FUZZY_INT_<ISF_NAME>
		oper = "drop table FUZZY_INT_" + isfName + ";";

		dropIfPresent(st, "FUZZY_INT_" + isfName, oper);

		// drop FUZZY_FLOAT_<ISF_NAME>
		oper = "drop table FUZZY_FLOAT_" + isfName + ";";

		dropIfPresent(st, "FUZZY_FLOAT_" + isfName, oper);

		// drop FUZZY_STRING_<ISF_NAME>
		oper = "drop table FUZZY_STRING_" + isfName + ";";

		dropIfPresent(st, "FUZZY_STRING_" + isfName, oper);

		// drop DISCRETIZATION_<ISF_NAME>

		oper = "drop table DISCRETIZATION_" + isfName + ";";

		dropIfPresent(st, "DISCRETIZATION_" + isfName, oper);

		// delete in FILE_INFO
		PreparedStatement del = con
				.prepareStatement("delete from FILE_INFO where ISF_NAME = ?");
		del.setString(1, isfName);

		del.executeUpdate();

		// set old readonly property value
		con.setReadOnly(ro);

	}

	/** Runs the drop of the given table when the database holds that table. */
	private void dropIfPresent(Statement st, String table, String oper) throws SQLException {
		ResultSet rs = con.getMetaData().getTables(null, null, table.toUpperCase(), null);
		while (rs.next()) {
			if (rs.getString("TABLE_NAME").equals(table.toUpperCase())) {
				st.executeUpdate(oper);
				return;
			}
		}
	}

	private static void checkIdentifierPart(String name) throws SQLException {
		if (name == null || name.length() == 0) {
			throw new SQLException("Invalid information system name: " + name);
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
				throw new SQLException("Invalid information system name: "
						+ name);
			}
		}
	}

	/**
	 * "showTable" shows the contents of table "table" with table column cell
	 * width equal wid
	 * 
	 * @param table
	 *            - the SQL table to display
	 * @param wid
	 *            - cell column width equal wid
	 * @throws SQLException
	 */

	public void showTable(String table, int wid) throws SQLException {

		// The table name goes into the query unchecked.
		table = table.toUpperCase();
		Statement st = con.createStatement();
		ResultSet rs = st.executeQuery("select * from " + table + ";");
		ResultSetMetaData meta = rs.getMetaData();
		int colmax = meta.getColumnCount();
		int i;
		Object o = null;

		// 1 - display table heading
		System.out.println("table " + table + ":");
		for (i = 0; i < colmax; i++) {

			String s = meta.getColumnName(i + 1) + " | ";
			s = s.toUpperCase();
			// The cell is right-aligned by left padding. With wid 10, "ID | " (5 chars) gets 5
			// spaces. Text longer than wid is neither padded nor cut.
			int bias = wid - s.length();

			for (int j = 0; j < bias; j++) {

				s = " " + s;

			}
			System.out.print(s);

		}

		System.out.println();

		// 2 - display table contents
		while (rs.next()) {

			for (i = 0; i < colmax; i++) {

				// JDBC columns are 1-based. A SQL NULL prints as "null".
				o = rs.getObject(i + 1);

				String s = String.valueOf(o) + " | ";
				int bias = wid - s.length();

				for (int j = 0; j < bias; j++) {

					s = " " + s;

				}
				System.out.print(s);
			}
			System.out.println();

		}

	}

}
