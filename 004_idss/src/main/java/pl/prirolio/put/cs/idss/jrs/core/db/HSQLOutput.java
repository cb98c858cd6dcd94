/*
 * Writes a decision table into an HSQLDB database through SerialOutput. The constructor creates
 * tables suffixed with isfName, outputMetadata stores attributes and file info, outputExample
 * writes one row per example, and done commits and closes. Attributes must be stored before any
 * example, because the example insert statement and its length check are both derived from the
 * ATTRIBUTES rows. Simple, interval and trapezoidal values become EXAMPLES columns, each paired
 * with an unknown-flag column, while fuzzy values go to FUZZY tables keyed by exampleCounter and
 * attribute index. All methods share one connection and the paramCounter and exampleCounter
 * fields.
 */
package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialOutput;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Discretization;
import pl.prirolio.put.cs.idss.jrs.types.DiscretizationInterval;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FileInfo;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.FuzzyField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.IntervalField;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.types.TrapezoidalField;

public class HSQLOutput extends SerialOutput {

	
	// STALE
	static final int	ATTR_ID   = 1;
	/**
	 * 1-based column positions, in the order the ATTRIBUTES table is created in the constructor.
	 */
	final static int	ATTR_NAME = 2;
	final static int	ATTR_KIND = 3;
	final static int	ATTR_TYPE = 4;
	final static int 	ATTR_SUBTYPE = 5;
	final static int	ATTR_ACTIVE = 6;
	final static int	ATTR_PREFERENCE_TYPE = 7;
	final static int	ATTR_MEMBERSHIP = 8;
	
	final static int	ENUM_ID_ATTR  = 1;
	final static int	ENUM_NAME     = 2;
	final static int	ENUM_ORD      = 3;
	
	final static int	EXAMPLE_ATTR_NAME = 1;
	final static int	EXAMPLE_ATTR_TYPE = 2;
	
	/**
	 * Kind codes chosen in setAttribute; they decide which EXAMPLES columns an attribute gets.
	 */
	final static int	SIMPLE_KIND = 0;
	final static int	INTERVAL_KIND = 1;
	final static int	FUZZY_KIND = 2;
	final static int	TRAPEZOIDAL_KIND = 3;
	
	final static int	INTEGER_VALUE = 0;
	final static int	FLOAT_VALUE = 1;
	final static int	STRING_VALUE = 2;
	final static int	ENUM_VALUE = 3;
	
	
	final static String EX_MSG="HSQLOutput ";
	
	/**
	 * Taken from the session in the constructor, used by every method and closed by done.
	 */
	Connection		con;
	/**
	 * Suffix of every per-table name, concatenated directly into SQL text, and the value stored in
	 * FILE_INFO.ISF_NAME.
	 */
	String 			isfName;
	ResultSet		resultSet;
	
	
	String db_file_name_prefix;

	/**
	 * Examples written so far; used as EXAMPLE_ID for fuzzy rows, so the first example's fuzzy
	 * values carry 0.
	 */
	int exampleCounter = 0;
	/**
	 * Next 1-based JDBC parameter index while one example is being bound; reset to 1 by
	 * outputExample and advanced by setSimpleField.
	 */
	int paramCounter;
	
	
	void setFileInfo(FileInfo fileInfo)throws SerialIOException{
		try{
		Statement st = con.createStatement();
			
		//Metadata o pliku z którego pobrana jest tablica decyzyjna.
		if (fileInfo == null) {
			// Without file info, one row holds the table name and '<unknown>' in the four text
			// columns, and no remarks are stored.
			st.executeUpdate(
					"insert into FILE_INFO values (NULL, "+ 
						"'"+ isfName + "', " +
						"'<unknown>', " +
						"'<unknown>', " +
						"'<unknown>', " +
					"'<unknown>');");		
			return;
		}	
	
		PreparedStatement pstInfo = con.prepareStatement(
				"insert into FILE_INFO values (NULL, " + 
					"?, "	+ 
					"?, " + 
					"?, " + 
					"?, " + 
					"?" +
				");");
		pstInfo.setString(1, isfName);
		pstInfo.setString(2, fileInfo.date);
		pstInfo.setString(3, fileInfo.author);
		pstInfo.setString(4, fileInfo.format);
		pstInfo.setString(5, fileInfo.charset);
		pstInfo.executeUpdate();
		
		// The new row's identity ID is read back by name; the first row the query returns is
		// taken, and every remark below is attached to that ID.
		PreparedStatement pstId = con.prepareStatement("select ID from FILE_INFO where ISF_NAME = ?;");
		pstId.setString(1, isfName);
		ResultSet rs = pstId.executeQuery();
		rs.next();
		int fileInfoID = rs.getInt("ID");
		
		
		
		int remSize = fileInfo.getRemSize();
		String[] rem = fileInfo.getRem();
		//rejestrujemy uwagi do pliku z którego pochodzi tablica decyzyjna.
		for(int i = 0; i<remSize; i++)
		{
			PreparedStatement pst = con.prepareStatement("insert into REM values ( NULL, ?, ?);");
			pst.setInt(1, fileInfoID);
			pst.setString(2,rem[i]);
			pst.executeUpdate();
		}
		
		}catch(SQLException e) { throw new SerialIOException(EX_MSG+e); }
		
		
	
	}

	/**
	 * Loads the HSQLDB driver, connects through the session and creates this table's tables; any
	 * failure outside the FILE_INFO/REM block, including an already existing per-name table, is
	 * wrapped in SerialIOException.
	 */
	public HSQLOutput(HSQLSession session, String isfName) throws SerialIOException {
		try{
			
			this.isfName = isfName;
			
			Class.forName("org.hsqldb.jdbcDriver");
			
			session.connect();
		
			con = session.con;
			// Made writable because every other method here issues inserts or DDL.
			con.setReadOnly(false);
			
			Statement st = con.createStatement();
			
			st.executeQuery(
				"create table ATTRIBUTES_" + isfName + " (" + 
					"ID integer identity, " +
					"NAME varchar(256), " +
					"KIND integer, " +
					"TYPE varchar(256),"	+
					"SUBTYPE varchar(256), " +
					"ACTIVE integer, " +
					"PREFERENCE_TYPE integer," +
					"MEMBERSHIP integer" +
				");");
			
			
			// creates table of examples. columns are added per attribute
			st.executeQuery(
					"create table EXAMPLES_" + isfName + " (" + 
						"ID integer identity" +
					");");
					
			
			
			st.executeUpdate(
					"create table ENUM_" + isfName + " (" + 
						"ID integer identity," +
						"ID_ATTR integer," +
						"NAME varchar(256)," +
						"ORD integer" +
					");");
			
		
			st.executeUpdate(
				"create table FUZZY_INT_" + isfName + " (" + 
					"ID integer identity," +
					"EXAMPLE_ID integer," +
					"ATTR_ID integer," +
					"VALUE integer," +
					"POSSIBILITY double, " +
					"UNKNOWN integer " +
				");");
			
			st.executeUpdate(
					"create table FUZZY_FLOAT_" + isfName + " (" + 
						"ID integer identity," +
						"EXAMPLE_ID integer," +
						"ATTR_ID integer," +
						"VALUE double," +
						"POSSIBILITY double, " +
						"UNKNOWN integer " +
					");");
							
			st.executeUpdate(
					"create table FUZZY_STRING_" + isfName + " (" + 
						"ID integer identity," +
						"EXAMPLE_ID integer," +
						"ATTR_ID integer," +
						"VALUE varchar(256)," +
						"POSSIBILITY double, " +
						"UNKNOWN integer " +
					");");
			
			// FILE_INFO and REM are shared by all table names, so their creation fails once they
			// exist and that error is ignored so the existing tables are reused.
			try{
			
				st.executeUpdate("create table FILE_INFO ( ID integer identity," + 
						"ISF_NAME varchar(256)," +
						"DATE varchar(256)," + 
						"AUTHOR varchar(256)," +
						"FORMAT varchar(256)," +
						"CHARSET varchar(256)" +
						");");
				
				st.executeUpdate("create table REM " + 
						"(ID integer identity," +
						"FILE_INFO_ID integer," +
						"REMARK varchar(256)" +
						");");
			
			}catch(SQLException ex){
				/* table already exists */
			}
			
			st.executeUpdate(
					"create table DISCRETIZATION_" + isfName + " (" + 
						"ID integer identity," +
						"ATTR_ID integer," +
						"NAME varchar(256)," +
						"LEFT_TYPE integer," +
						"RIGHT_TYPE integer," +
						"LEFT double," +
						"FUZZY_LEFT double," +
						"RIGHT double," +
						"FUZZY_RIGHT double" +
					");");
			
			exampleCounter = 0;
			
		}catch(Exception e) { throw new SerialIOException(EX_MSG, e); }
	}
	

	
	@Override
	public void outputMetadata(Metadata metadata) throws SerialIOException {
		// Attributes go first: outputExample reads them back from ATTRIBUTES to size and check
		// each example.
		setAttributes(metadata.attributes);
		
		setFileInfo(metadata.fileInfo);
		
	}

	@Override
	public void done() throws SerialIOException {
		try{
			// Commit before close so the inserts and DDL are kept; the connection is unusable
			// afterwards.
			con.commit();
			con.close();
		}catch(Exception e) { throw new SerialIOException(EX_MSG, e); }
	}
	
	/**
	 * Reads the SUBTYPE of one attribute; i is the ID written by setAttribute, which is the
	 * attribute's 0-based index.
	 */
	public String getSubtype(int i) throws SQLException {
		
		PreparedStatement pst = con.prepareStatement("select SUBTYPE from ATTRIBUTES_" + isfName + " where ID = ?;");
		pst.setInt(1,i);
		ResultSet rs = pst.executeQuery();
		rs.next();
		return rs.getString(1);
		
	}
	
	/**
	 * Same lookup as getSubtype for the TYPE column (SIMPLE, INTERVAL, TRAPEZOIDAL or FUZZY).
	 */
	public String getType(int i) throws SQLException {
		
		PreparedStatement pst = con.prepareStatement("select TYPE from ATTRIBUTES_" + isfName + " where ID = ?;");
		pst.setInt(1,i);
		ResultSet rs = pst.executeQuery();
		rs.next();
		return rs.getString(1);
		
	}
	
	/**
	 * Same lookup as getSubtype for the attribute name.
	 */
	public String getAttrName(int i) throws SQLException {
		
		PreparedStatement pst = con.prepareStatement("select NAME from ATTRIBUTES_" + isfName + " where ID = ?;");
		pst.setInt(1,i);
		ResultSet rs = pst.executeQuery();
		rs.next();
		return rs.getString(1);
		
	}		
	
	/**
	 * Number of stored attribute rows; outputExample compares it with each example's size.
	 */
	public int getAttributeCount() throws SQLException {
		
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery("select count * from ATTRIBUTES_" + isfName + ";");
		rs.next();
		return rs.getInt(1);
		
	}

	/**
	 * Stores attributes in array order, so each one's index becomes its ID and fixes its column
	 * order in EXAMPLES.
	 */
	public void setAttributes(Attribute[] attributes) throws SerialIOException {
		
		for (int i=0; i<attributes.length; i++) 
			setAttribute(i, attributes[i]);
		
	}
	
	/**
	 * Binds the column name into the prepared alter statement from setAttribute and runs it, then
	 * adds an integer NAME$UNKNOWN column right after; this value-then-flag pair is the order in
	 * which setSimpleField binds parameters.
	 */
	private void setExampleCol(String attrName, PreparedStatement pst) throws SQLException {
		pst.setString(1, attrName);
		
		pst.executeUpdate();
		
		Statement st = con.createStatement();
		
		st.executeUpdate("alter table EXAMPLES_" + isfName +
			" add column " + quoteIdentifier(attrName + "$UNKNOWN") + " integer;");
	}
	
	/**
	 * Upper-cases with the root locale and doubles embedded quotes, so ab"c becomes "AB""C".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.toUpperCase(Locale.ROOT).replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Stores one DISCRETIZATION row per interval under the attribute index; a null discretization
	 * stores nothing, and one prepared statement is reused by rebinding all eight parameters for
	 * each interval.
	 */
	private void setDiscretization(int attrId, Discretization d) throws SQLException {
		
		if (d == null) return;
		
		int size = d.size();
		
		PreparedStatement pst = con.prepareStatement(
			"insert into DISCRETIZATION_" + isfName + " values (" +
				"NULL," + 
				"?," + 
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?" +
				");");
		
		DiscretizationInterval di;
		
		for (int i=0; i<size; i++) {
			di = d.get(i);
			
			pst.setInt(1, attrId);
			pst.setString(2, di.name);
			pst.setInt(3, di.leftType);
			pst.setInt(4, di.rightType);
			pst.setDouble(5, di.left);
			pst.setDouble(6, di.fuzzyLeft);
			pst.setDouble(7, di.right);
			pst.setDouble(8, di.fuzzyRight);
			
			pst.executeUpdate();
		}
	}
	
	
// ++ setAttribute		
	private void setAttribute(int index, Attribute attribute) throws SerialIOException {
		try{	
			
			SimpleField fld;
			Class typeOfValue;
			String colType = null;
			
			setDiscretization(index, attribute.getDiscretization());
			
			// Attribute statement
			String attrName = attribute.getName();
			int attrKind = SIMPLE_KIND;
			
			PreparedStatement pst = con.prepareStatement(
					"insert into ATTRIBUTES_" + isfName + " values (" +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?, " +
					"?," +
					"? " +
					");" );

			// ID is set explicitly to the array index instead of being left to the identity
			// column, so getType, getSubtype and getAttrName look attributes up by that index.
			pst.setInt(1, index);
			pst.setString(2, attrName);
			pst.setInt(3, attribute.getKind() );
			
			Class fieldType = attribute.getInitialValue().getClass();
			fld = null;		
			
			// SimpleField is matched with instanceof, so any subclass counts as SIMPLE; composite
			// types are matched by exact class and reduced to one representative simple field
			// whose class gives the subtype.
			if ( attribute.getInitialValue() instanceof SimpleField ) {
				pst.setString( 4, "SIMPLE" );
				fld =  (SimpleField) attribute.getInitialValue();
				attrKind = SIMPLE_KIND;
			}
			else if ( fieldType == IntervalField.class ) {
				pst.setString( 4, "INTERVAL" );
				fld = ((IntervalField) attribute.getInitialValue()).getLeft();
				attrKind = INTERVAL_KIND;
			}
			else if ( fieldType == TrapezoidalField.class ) {
				pst.setString( 4, "TRAPEZOIDAL" );
				fld = ((TrapezoidalField) attribute.getInitialValue()).getBottomLeft();
				attrKind = TRAPEZOIDAL_KIND;
			}
			else if ( fieldType == FuzzyField.class ) {
				pst.setString( 4, "FUZZY" );
				fld = ((FuzzyField) attribute.getInitialValue()).template;
				attrKind = FUZZY_KIND;
			}
								
			// If the initial value matches none of the four cases, fld is still null here, so this
			// throws and surfaces as SerialIOException.
			typeOfValue = fld.getClass();
				
			// Sets SUBTYPE and the SQL type of this attribute's EXAMPLES columns; CARDINAL and
			// ENUM both get integer columns.
			if (typeOfValue == IntegerField.class) {
				pst.setString(5, "INTEGER");
				colType = new String("integer");
			}
			else if (typeOfValue == FloatField.class) {
				pst.setString(5, "FLOAT");
				colType = new String("double");
			}
			else if (typeOfValue == StringField.class) {
				pst.setString(5, "STRING");
				colType = new String("varchar(256)");
			}
			else if (typeOfValue == CardinalField.class) {
				pst.setString(5, "CARDINAL");
				colType = new String("integer");
			}
			else if (typeOfValue == EnumField.class) {
				pst.setString(5, "ENUM");
				colType = "integer";

				// stores the enum domain values with their ordinals
				EnumDomain ed = ((EnumField)fld).getDomain();
				
				// Each domain name is stored with the attribute index as ID_ATTR and its position
				// j in the domain as ORD.
				for( int j = 0; j<ed.size(); j++ ) {
					PreparedStatement pstEnum = con.prepareStatement(
							"insert into ENUM_" + isfName + " (ID_ATTR, NAME, ORD)" +
							" values (" +
							"?," +
							"?," +
							"? " +
							");");
					
					pstEnum.setInt(1, index);
					
					String s = ed.getName(j);
					pstEnum.setString(2, s);
					
					pstEnum.setInt(3, j);
					pstEnum.executeQuery();					
				}
			}
			
			// Booleans are stored as 1 or 0.
			pst.setInt(6, attribute.getActive()?1:0);
			attribute.getPreferenceType();
			pst.setInt(7, attribute.getPreferenceType());
			pst.setInt(8, attribute.getMembership()?1:0);
			
			pst.executeQuery();
			// One prepared alter statement serves every column of this attribute, with the column
			// name bound in each setExampleCol call.
			PreparedStatement pstEx = con.prepareStatement("alter table EXAMPLES_" + isfName + " add column " 
					+ "? " + colType);
									
			con.createStatement();
			
			// Values statement: one column per value, fuzzy values go to the FUZZY tables
			switch(attrKind) {
			case SIMPLE_KIND:
				setExampleCol(attrName, pstEx);
				break;
				
			// LEFT then RIGHT, the order in which setField binds the interval's parts.
			case INTERVAL_KIND:
				setExampleCol(attrName + "$LEFT", pstEx);
				setExampleCol(attrName + "$RIGHT", pstEx);
				break;
				
			// Same order as the four setSimpleField calls for a trapezoidal field in setField.
			case TRAPEZOIDAL_KIND:
				setExampleCol(attrName + "$BOTTOM_LEFT", pstEx);
				setExampleCol(attrName + "$TOP_LEFT", pstEx);
				setExampleCol(attrName + "$TOP_RIGHT", pstEx);
				setExampleCol(attrName + "$BOTTOM_RIGHT", pstEx);
				break;
			}

		
		}catch(Exception ex) { throw new SerialIOException(EX_MSG, ex); }
	}

	
	/**
	 * Writes one row per fuzzy element into the FUZZY table for the inner type, tagged with
	 * exampleCounter and the attribute's position; it runs while the EXAMPLES row is being bound,
	 * before that row is inserted and before the counter advances.
	 */
	private void fuzzyInsert( FuzzyField field, int fieldNum) throws SQLException {
	
		// If the inner type matches none of the five classes, subtype stays empty and the
		// statement names FUZZY_ plus isfName, which the constructor does not create.
		String subtype = new String();
		
		// picks the FUZZY table matching the inner value type
		if (field.getInnerType() == IntegerField.class || field.getInnerType() == CardinalField.class || field.getInnerType() == EnumField.class)
			subtype = "_INT";
		else if (field.getInnerType() == FloatField.class)
			subtype = "_FLOAT";
		else if (field.getInnerType() == StringField.class)
			subtype = "_STRING";

		PreparedStatement pst = con.prepareStatement(
				"insert into FUZZY" + subtype + "_" + isfName + " values (" +
					"NULL," +
					"?," +
					"?," +
					"?," +
					"?," +
					"?" +
					");");
		
		int ii;
		double id;
		
		// iteration through fuzzy set
		for (int j = 0; j < field.size(); j++) {
			pst.setInt(1, exampleCounter);
			pst.setInt(2, fieldNum);
			
			if (field.getInnerType() == IntegerField.class) {
				ii = ((IntegerField) field.getElement(j).getValue()).get();
				pst.setInt(3, ii);
			}
			else if (field.getInnerType() == CardinalField.class) {
				ii = ((CardinalField) field.getElement(j).getValue()).get();
				pst.setInt(3, ii);
			}
			else if (field.getInnerType() ==  EnumField.class) {
				// Enum elements are stored by domain index in the integer table.
				ii = ((EnumField) field.getElement(j).getValue()).getIndex();
				pst.setInt(3, ii);
			}
			else if (field.getInnerType() == FloatField.class) {
				id = ((FloatField) field.getElement(j).getValue()).get();
				pst.setDouble(3, id);
			}
			else if (field.getInnerType() == StringField.class ) {
				String is = ((StringField) field.getElement(j).getValue()).get();
				pst.setString(3, is);
			}
			
			// POSSIBILITY holds the element's probability and UNKNOWN the value's unknown flag.
			pst.setDouble(4, field.getElement(j).getProb() );
			pst.setInt(5, field.getElement(j).getValue().isUnknown());
			
			pst.executeUpdate();
		}	// for			
	}
	
	/**
	 * Counts the EXAMPLES columns after ID from the stored TYPE values: one SIMPLE and one
	 * INTERVAL attribute give (1 + 2) * 2 = 6, one value and one unknown flag per simple part.
	 */
	private int getParamNum() throws SQLException
	{
		int p = 0;
		Statement st = con.createStatement();
		ResultSet rs = st.executeQuery("select TYPE from ATTRIBUTES_" + isfName);
		while (rs.next()){
			String type = rs.getString("TYPE");
			if(type.equals("SIMPLE"))p++;		// simple 1
			else if(type.equals("INTERVAL"))p+=2; 	// interval 2
			else if(type.equals("TRAPEZOIDAL"))p+=4; // trapezoidal 4
			// fuzzy - stored in separate tables
		}
		
		return p*2;	// * two for uncertainty
	}
	
	/**
	 * Builds the insert text with the literal NULL for the identity ID and one placeholder per
	 * column; for 6 columns it yields values (NULL,? ,? ,? ,? ,? ,? );.
	 */
	private String getQuery() throws SQLException
	{
		int paramNum = getParamNum();
		String query = new String("insert into EXAMPLES_" + isfName + " values (NULL");
		for (int i = 0; i < paramNum; i++)
		{
			query+=",? ";
		}
		
		query+=");";
		return query;
	}
	
	/**
	 * Binds two consecutive parameters, the value and then the isUnknown() flag, advancing
	 * paramCounter by two; unknown values are written as 0, 0.0 or an empty string beside the
	 * flag, and a class outside these five binds only the flag.
	 */
	private void setSimpleField(PreparedStatement pst, SimpleField field) throws SQLException
	{
		Class c = field.getClass();
		
		if (c == IntegerField.class) {
			int intVal;
			if(field.isUnknown() == Field.UNKNOWN) intVal = 0;
			else intVal = ((IntegerField)field).get();
			
			pst.setInt(paramCounter++, intVal);
		}
		else
			if (c == CardinalField.class)
			{
				int crdVal;
				if(field.isUnknown() == Field.UNKNOWN) crdVal = 0;
				else crdVal = ((CardinalField) field).get();
				pst.setInt(paramCounter++, crdVal);
			}
			else
				if (c == FloatField.class)
				{
					double dblVal;			
					if(field.isUnknown() == Field.UNKNOWN) dblVal = 0.0;
					else 
					{
						dblVal = ((FloatField) field).get();
						// Infinities are clamped, so positive infinity is stored as
						// Double.MAX_VALUE, about 1.797E308.
						if(dblVal == Double.POSITIVE_INFINITY) dblVal = Double.MAX_VALUE;
						if(dblVal == Double.NEGATIVE_INFINITY) dblVal = -Double.MAX_VALUE;
					}
					pst.setDouble(paramCounter++, dblVal);
				}
				else
					if (c == StringField.class)
					{
						String strVal ;
						if(field.isUnknown() == Field.UNKNOWN) strVal = new String("");
						else strVal = ((StringField) field).get();
						pst.setString(paramCounter++, strVal);
					}
					else
						if (c == EnumField.class)
						{
							int enmVal;
							if(field.isUnknown() == Field.UNKNOWN) enmVal = 0;
							else enmVal = ((EnumField) field).getIndex();
							pst.setInt(paramCounter++, enmVal);
						}
		pst.setInt(paramCounter++, field.isUnknown());					
	}
	
	/**
	 * Dispatches in the same order setAttribute added columns: composite fields bind their simple
	 * parts left to right, and fuzzy fields bind nothing here but write their own rows; fieldNum
	 * is used only for those fuzzy rows.
	 */
	private void setField(PreparedStatement pst, Field field, int fieldNum) throws SQLException
	{
		if (field instanceof SimpleField)
		{
			setSimpleField(pst, (SimpleField)field);
		} 
		else
			if (field.getClass() == IntervalField.class)
				{
					setSimpleField(pst, ((IntervalField) field).getLeft() );
					setSimpleField(pst, ((IntervalField) field).getRight() );
				}
			
			else
				if (field.getClass() == TrapezoidalField.class)
				{
					setSimpleField(pst, ((TrapezoidalField) field).getBottomLeft() );
					setSimpleField(pst, ((TrapezoidalField) field).getTopLeft() );
					setSimpleField(pst, ((TrapezoidalField) field).getTopRight() );
					setSimpleField(pst, ((TrapezoidalField) field).getBottomRight() );			
				}
				else
					if (field.getClass() == FuzzyField.class)
					{
						fuzzyInsert((FuzzyField) field, fieldNum);
					}
		
		
	}
	


	/**
	 * Binds and inserts one EXAMPLES row; the length check and the insert text are rebuilt from
	 * ATTRIBUTES for every example.
	 */
	@Override
	public void outputExample(Example example) throws SerialIOException {
		try {	
			// JDBC parameters are 1-based, and the ID slot is the literal NULL, so binding starts
			// at 1.
			paramCounter = 1;
		
			int size = example.size();
			// An example whose field count differs from the stored attribute count is refused
			// before any of its values are written.
			if (	size != getAttributeCount() )
				throw new SerialIOException(EX_MSG + "bad example length");

			PreparedStatement pst = con.prepareStatement(getQuery());

			Field field;			
			for (int i=0; i<size; i++) {			
				field = example.getField(i);
				setField(pst, field, i);
			}	
			
			pst.executeUpdate();
			// Advanced only after the insert succeeds, so the next example's fuzzy rows get the
			// next number.
			exampleCounter++;
			
		}catch (SQLException ex) { throw new SerialIOException(EX_MSG, ex); }
	}
}
