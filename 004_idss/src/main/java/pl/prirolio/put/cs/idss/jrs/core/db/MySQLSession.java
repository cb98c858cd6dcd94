package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A connection to a MySQL (or MariaDB) database, whose tables are named
 * <code>database.TABLE_isfname</code>. The JDBC URL (e.g. jdbc:mysql://host:port/) is a setting of
 * the caller; the driver must be on the class path.
 */
public class MySQLSession
{
	public Connection con;
	public String database;
	protected String url;
	protected String username;
	protected String password;

	public MySQLSession(String url, String database, String username, String password)
	{
		this.url = url;
		this.database = database;
		this.username = username;
		this.password = password;
	}

	public void connect() throws SQLException
	{
		con = DriverManager.getConnection(url, username, password);
	}
}
