/*
 * Opens a connection through the session, set read-only, and runs caller-supplied SQL queries on
 * it.
 */
package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class HSQLRandom {

	
	Connection		con;
	String 			isfName;
	ResultSet		resultSet;
	
	
	public HSQLRandom(HSQLSession session, String isfName) throws ClassNotFoundException, SQLException {
		
		this.isfName = isfName;			
				
		Class.forName("org.hsqldb.jdbcDriver");
		session.connect();
		con = session.con;
		con.setReadOnly(true);		 
	}
	
	public ResultSet getCursor(String query) throws SQLException{
		Statement st = con.createStatement();
		// Also kept in resultSet; each call replaces it.
		resultSet = st.executeQuery(query); 
		return resultSet;
	}
}
