/*
 * Reads a decision table's metadata and examples from MySQL, turning rows into Attribute and
 * Example objects for the SerialInput framework. The constructor opens a session connection that
 * every later query shares. inputMetadata builds and caches the attribute array through
 * getAttributes, and reset opens a cursor over the example rows. inputExample then needs both of
 * these to have run first, because it reads the cached attributes and advances that cursor one row
 * per call. Single-column lookups (type, subtype, count, discretization) are helpers that issue
 * their own queries on the same connection.
 */
package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialInput;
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
import pl.prirolio.put.cs.idss.jrs.types.Possibility;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.types.TrapezoidalField;

/**
 * All tables except FILE_INFO and REM carry the isfName as a suffix, such as ATTRIBUTES_x or
 * EXAMPLES_x, and are qualified with the session's database name.
 */
public class MySQLInput extends SerialInput {
	/**
	 * Prefix for the message of every SerialIOException thrown here.
	 */
	static final String EX_MSG = "MySQLInput";
	Connection con;
	String isfName;
	/**
	 * Cursor over the EXAMPLES table, opened by reset and moved forward one row by each
	 * inputExample call.
	 */
	ResultSet resultSet;
	ResultSet attrResultSet;
	String database;
	/**
	 * Filled by getAttributes in ID order; inputExample uses each attribute's name as its column
	 * prefix and its initial value as the source of enum domains.
	 */
	Attribute [] attributes;
	/**
	 * Count of examples returned since the last reset; inputExample uses it as the example ID when
	 * it reads a fuzzy attribute's overall unknown flag.
	 */
	int exampleCounter;
	/**
	 * Any failure while connecting or setting up the connection is wrapped in a SerialIOException,
	 * so callers deal with one exception type.
	 */
	public MySQLInput(MySQLSession session, String isfName) throws SerialIOException{
		try {
			this.isfName = isfName ;
			this.database = session.database;
			session.connect();
			this.con = session.con;
			// The connection is marked read-only because this class only issues select statements.
			con.setReadOnly(true);
		} catch (Exception e) {
			throw new SerialIOException(EX_MSG, e);
		}
	}
	@Override
	public Metadata inputMetadata() throws SerialIOException {
		
		// Java evaluates arguments left to right, so getAttributes runs before getFileInfo and
		// caches this.attributes as a side effect.
		return new Metadata(getAttributes(), getFileInfo());
	}

	public void reset() throws SerialIOException {
		try {
			Statement st = con.createStatement();
			// A new statement is created for each call, so calling reset again restarts reading at
			// the first example row.
			this.resultSet = st.executeQuery("select * from "+database+
					".EXAMPLES_"+isfName+";");
			this.exampleCounter = 0;
		} catch (Exception e) {
			throw new SerialIOException(EX_MSG, e);
		}
		
	}
	/**
	 * Returns the number of attribute rows; getAttributes uses it to size its array and
	 * inputExample uses it to bound its loop.
	 */
	public int getAttributeCount() throws SQLException{
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery("select count(*) from "+database+
						".ATTRIBUTES_"+isfName+";");
		rs.next();
		int count = rs.getInt(1);
		stmt.close();
		return count;
	}
	/**
	 * Looks up an attribute's SUBTYPE by ID; inputExample calls this and getType once per
	 * attribute for every example row.
	 */
	public String getSubtype(int id) throws SQLException{
		PreparedStatement pst = con.prepareStatement("select SUBTYPE from "+this.database+
				".ATTRIBUTES_"+isfName+" where ID = ?;");
		pst.setInt(1, id);
		ResultSet rs = pst.executeQuery();
		rs.next();
		String value = rs.getString(1);
		pst.close();
		return value; 
	}
	public String getType(int id) throws SQLException{
		PreparedStatement pst = con.prepareStatement("select TYPE from "+this.database+
				".ATTRIBUTES_"+isfName+" where ID = ?;");
		pst.setInt(1, id);
		ResultSet rs = pst.executeQuery();
		rs.next();
		String value = rs.getString(1);
		pst.close();
		return value; 
	}
	/**
	 * Unlike getType and getSubtype, the statement is left open after the name is read.
	 */
	public String getAttrName(int id) throws SQLException{
		PreparedStatement pst = con.prepareStatement("select NAME from "+this.database+
				".ATTRIBUTES_"+isfName+" where ID = ?;");
		pst.setInt(1, id);
		ResultSet rs = pst.executeQuery();
		rs.next();
		return rs.getString(1); 
	}
	/**
	 * Only the first FILE_INFO row matching isfName is used, and null is returned when none
	 * matches.
	 */
	FileInfo getFileInfo() throws SerialIOException {
		try {
			PreparedStatement st = con.prepareStatement("select * from "+this.database+
					".FILE_INFO where ISF_NAME = ?;");
			st.setString(1, isfName);
			ResultSet rs = st.executeQuery();
			if(rs.next()){
				FileInfo fileInfo = new FileInfo();
				fileInfo.author = rs.getString("AUTHOR");
				fileInfo.charset = rs.getString("CHARSET");
				fileInfo.date = rs.getString("DATE");
				fileInfo.format = rs.getString("FORMAT");
				// The FILE_INFO row's own ID is the key that links it to its REM rows, each of
				// which adds one remark.
				int rem_id = rs.getInt("ID");
				PreparedStatement pst = con.prepareStatement("select REMARK from "+this.database+
						".REM where FILE_INFO_ID = ?;");
				pst.setInt(1, rem_id);
				rs = pst.executeQuery();
				while(rs.next())
					fileInfo.addRem(rs.getString("REMARK"));
				return fileInfo;
			}
			else
				return null;
		}catch (Exception e) {
			throw new SerialIOException(EX_MSG, e);
		}
	}
	/**
	 * A count query runs first so that an attribute without intervals gets null instead of an
	 * empty Discretization.
	 */
	Discretization getDiscretization(int id) throws SQLException{
		Statement st = con.createStatement();
		ResultSet rs = st.executeQuery("select count(*) from "+this.database+
				".DISCRETIZATION_"+isfName+" where ATTR_ID = "+
				id+";");
		rs.next();
		int numDi = rs.getInt(1);
		if(numDi == 0)
			return null;
		rs = st.executeQuery("select * from "+this.database+
				".DISCRETIZATION_"+isfName+" where ATTR_ID = "+
				id+";");
		Discretization d = new Discretization();
		// Each row becomes one interval built from its name, its two bound types, and its left and
		// right bounds with their fuzzy extents.
		while(rs.next()){
			DiscretizationInterval di = 
				new DiscretizationInterval(
						rs.getString("NAME"), rs.getInt("LEFT_TYPE"),
							rs.getInt("RIGHT_TYPE"), rs.getDouble("LEFT_BOUND"), 
								rs.getDouble("FUZZY_LEFT"), rs.getDouble("RIGHT_BOUND"),
									rs.getDouble("FUZZY_RIGHT"));
			d.add(di);
		}
		return d;
	}
	/**
	 * Builds one Attribute per ATTRIBUTES row in ascending ID order and caches the array for
	 * inputExample. SUBTYPE picks a template value and TYPE picks how that value is wrapped; an
	 * unrecognised value of either aborts with SerialIOException.
	 */
	public Attribute[] getAttributes() throws SerialIOException {
		try {
			SimpleField simpleField = null;
			Statement st = con.createStatement();
			String query= new String("select * from "+this.database+
					".ATTRIBUTES_"+isfName+" order by ID asc;");
			attrResultSet = st.executeQuery(query);
			// The array is sized by a separate count query, so it has to agree with the number of
			// rows returned by the select.
			Attribute []attributes = new Attribute[getAttributeCount()];
			int index=0;
			while(attrResultSet.next()){
				// The template values (0, 0.0, empty string) only fix each attribute's value class
				// and are not data.
				if (attrResultSet.getString("SUBTYPE").equals("INTEGER")) 
					simpleField = new IntegerField(0);
				else if (attrResultSet.getString("SUBTYPE").equals("FLOAT"))
					simpleField = new FloatField(0.0);
				else if (attrResultSet.getString("SUBTYPE").equals("STRING")) 
					simpleField = new StringField("");
				else if (attrResultSet.getString("SUBTYPE").equals("CARDINAL")) 
					simpleField = new CardinalField(0);
				else if (attrResultSet.getString("SUBTYPE").equals("ENUM")) {
					EnumDomain enumDomain = new EnumDomain();
					PreparedStatement pstEnum = con.prepareStatement("select * from "+this.database+
							".ENUM_"+isfName+" where ID_ATTR = ? "
											+ "order by ORD asc;");
					// The row's zero-based position is passed as ID_ATTR, which ties ENUM rows to
					// attributes whose IDs run 0, 1, 2 and so on. The ORD ordering fixes each enum
					// element's code.
					pstEnum.setInt(1, index);
					ResultSet rsEnum = pstEnum.executeQuery();
					while (rsEnum.next()) {
						enumDomain.addElement(rsEnum.getString("NAME"));
					}
					simpleField = new EnumField(0, enumDomain);
				}
				else throw new SerialIOException(EX_MSG+"invalid subtype: "+
						attrResultSet.getString("SUBTYPE"));
		
				Attribute attr;
			    if (attrResultSet.getString("TYPE").equals("SIMPLE")){
			    	attr = new Attribute(attrResultSet.getString("NAME"),simpleField);
			    }
			    else if(attrResultSet.getString("TYPE").equals("INTERVAL")) {
			    	// Both ends of the interval share one template object, so the enum domain can
			    	// later be read from either end.
			    	IntervalField intervalField = new IntervalField(simpleField, simpleField);
			    	attr = new Attribute(attrResultSet.getString("NAME"),intervalField);
			    }
			    else if(attrResultSet.getString("TYPE").equals("FUZZY")) { 
			    	FuzzyField fuzzyField = new FuzzyField(simpleField);
			    	attr = new Attribute(attrResultSet.getString("NAME"),fuzzyField);
			    }
			    else if(attrResultSet.getString("TYPE").equals("TRAPEZOIDAL")) {
			    	TrapezoidalField trapezoidalField = new TrapezoidalField(simpleField);
			    	attr = new Attribute(attrResultSet.getString("NAME"),trapezoidalField);
			    }
			    else throw new SerialIOException(EX_MSG+"invalid type: "+
						attrResultSet.getString("TYPE"));
			    attr.setName(attrResultSet.getString("NAME"));
			    // ACTIVE and MEMBERSHIP count as true only when they equal 1; every other value
			    // gives false.
			    attr.setActive(attrResultSet.getInt("ACTIVE")==1);
			    attr.setKind(attrResultSet.getInt("KIND"));
			    attr.setPreferenceType(attrResultSet.getInt("PREFERENCE_TYPE"));
			    attr.setMembership(attrResultSet.getInt("MEMBERSHIP")==1);
			    // The discretization is again looked up by the row's position, as with the enum
			    // domain.
			    attr.setDiscretization(getDiscretization(index));
			    attributes[index++] = attr;
			}
			this.attributes = attributes;
			return attributes;
		} catch (SQLException e) {
			throw new SerialIOException(EX_MSG, e);
		} catch (InvalidValueException e) {
			throw new SerialIOException(EX_MSG, e);
		}
	}
	/**
	 * Stored sentinel values map to infinities: Double.MAX_VALUE becomes positive infinity and
	 * Double.MIN_VALUE becomes negative infinity. Any other number is kept unchanged.
	 */
	private FloatField getFloatField(ResultSet rs, String columnName) throws SQLException {
		FloatField fltFld = new FloatField(rs.getDouble(columnName));
		if (fltFld.get()==Double.MAX_VALUE) fltFld.set(Double.POSITIVE_INFINITY);
		if (fltFld.get()==Double.MIN_VALUE) fltFld.set(Double.NEGATIVE_INFINITY);
		return fltFld;
	}
	@Override
	public Example inputExample() throws SerialIOException {
		try {
			if(!resultSet.next()){
				return null;
			}
			else{
				SimpleField simpleField = null;
				IntervalField intervalField = null;
				TrapezoidalField trapezoidalField = null;
				FuzzyField fuzzyField = null;
				Field field = null;
				// The attribute count, type and subtype are queried again for every row rather
				// than taken from the cached attributes.
				int attrCount = getAttributeCount();

				Field [] fields = new Field[attrCount];
				for(int i=0; i<attrCount; i++){
					Attribute at = this.attributes[i];
					// The loop index i is passed as the attribute ID, matching the zero-based
					// positions used in getAttributes.
					String type = getType(i);
					String subtype = getSubtype(i);
					String name = at.getName();
					if(type.equals("SIMPLE")){
						if(subtype.equals("INTEGER")){
							simpleField = new IntegerField(resultSet.getInt(name));
							field = simpleField;
						}
						else if(subtype.equals("FLOAT")){
							FloatField fltFld = getFloatField(resultSet, name);
							simpleField = fltFld;
							field = simpleField;
						}
						else if(subtype.equals("STRING")){
							simpleField = new StringField(resultSet.getString(name));
							field = simpleField;
						}
						else if(subtype.equals("CARDINAL")){
							field = simpleField = new CardinalField(resultSet.getInt(name));
						}
						else if(subtype.equals("ENUM")){
							// Enum rows hold an integer code, and the domain comes from the
							// template built in getAttributes so that codes resolve against the
							// ORD-ordered elements.
							field = simpleField = new EnumField(resultSet.getInt(name),((EnumField)at.getInitialValue()).getDomain());
						}
						// Each simple value has a companion column called name$UNKNOWN. A value of
						// 0 marks the field unknown, and any other value leaves it known.
						int unKnownValue = resultSet.getInt(name+"$UNKNOWN");
						if(unKnownValue == 0)
							((SimpleField)field).setUnknown();
					}
					else if(type.equals("INTERVAL")){
						// Interval ends come from columns name$LEFT and name$RIGHT, with separate
						// flags. For an attribute "price", price$LEFT$UNKNOWN equal to 0 makes
						// only the left end unknown.
						SimpleField left, right;
						if(subtype.equals("INTEGER")){
							left = new IntegerField(resultSet.getInt(name+"$LEFT"));
							right = new IntegerField(resultSet.getInt(name+"$RIGHT"));
						}
						else if(subtype.equals("FLOAT")){
							left = getFloatField(resultSet, name+"$LEFT");
							right = getFloatField(resultSet, name+"$RIGHT");
						}
						else if(subtype.equals("STRING")){
							left = new StringField(resultSet.getString(name+"$LEFT"));
							right = new StringField(resultSet.getString(name+"$RIGHT"));
						}
						else if(subtype.equals("CARDINAL")){
							left = new CardinalField(resultSet.getInt(name+"$LEFT"));
							right = new CardinalField(resultSet.getInt(name+"$RIGHT"));
						}
						else if(subtype.equals("ENUM")){
							// The domain for both ends is taken from the template's left end,
							// which is the same object as its right end.
							left = new EnumField(resultSet.getInt(name+"$LEFT"),((EnumField)((IntervalField)at.getInitialValue()).getLeft()).getDomain());
							right = new EnumField(resultSet.getInt(name+"$RIGHT"),((EnumField)((IntervalField)at.getInitialValue()).getLeft()).getDomain());
						}
						else
							throw new SerialIOException(EX_MSG+ " unknown type");
						if(resultSet.getInt(name+"$LEFT$UNKNOWN")==0)
							left.setUnknown();
						if(resultSet.getInt(name+"$RIGHT$UNKNOWN")==0)
							right.setUnknown();
						intervalField = new IntervalField(left, right);
						field = intervalField;
					}
					else if(type.equals("TRAPEZOIDAL")){
						// Trapezoid corners are read from columns suffixed $BOTTOM_LEFT,
						// $TOP_LEFT, $TOP_RIGHT and $BOTTOM_RIGHT, each with its own $UNKNOWN
						// flag.
						SimpleField bottomLeft, topLeft, topRight, bottomRight;
						if(subtype.equals("INTEGER")){
							bottomLeft = new IntegerField(resultSet.getInt(name+"$BOTTOM_LEFT"));
							topLeft = new IntegerField(resultSet.getInt(name+"$TOP_LEFT"));
							topRight = new IntegerField(resultSet.getInt(name+"$TOP_RIGHT"));
							bottomRight = new IntegerField(resultSet.getInt(name+"$BOTTOM_RIGHT"));
						}
						else if(subtype.equals("FLOAT")){
							bottomLeft = getFloatField(resultSet, name+"$BOTTOM_LEFT");
							topLeft = getFloatField(resultSet, name+"$TOP_LEFT");
							topRight = getFloatField(resultSet, name+"$TOP_RIGHT");
							bottomRight = getFloatField(resultSet, name+"$BOTTOM_RIGHT");
						}
						else if(subtype.equals("STRING")){
							bottomLeft = new StringField(resultSet.getString(name+"$BOTTOM_LEFT"));
							topLeft = new StringField(resultSet.getString(name+"$TOP_LEFT"));
							topRight = new StringField(resultSet.getString(name+"$TOP_RIGHT"));
							bottomRight = new StringField(resultSet.getString(name+"$BOTTOM_RIGHT"));
						}
						else if(subtype.equals("CARDINAL")){
							bottomLeft = new CardinalField(resultSet.getInt(name+"$BOTTOM_LEFT"));
							topLeft = new CardinalField(resultSet.getInt(name+"$TOP_LEFT"));
							topRight = new CardinalField(resultSet.getInt(name+"$TOP_RIGHT"));
							bottomRight = new CardinalField(resultSet.getInt(name+"$BOTTOM_RIGHT"));
						}
						else if(subtype.equals("ENUM")){
							bottomLeft = new EnumField(resultSet.getInt(name+"$BOTTOM_LEFT"),((EnumField)((TrapezoidalField)at.getInitialValue()).getBottomLeft()).getDomain());
							topLeft = new EnumField(resultSet.getInt(name+"$TOP_LEFT"),((EnumField)((TrapezoidalField)at.getInitialValue()).getTopLeft()).getDomain());
							topRight = new EnumField(resultSet.getInt(name+"$TOP_RIGHT"),((EnumField)((TrapezoidalField)at.getInitialValue()).getTopRight()).getDomain());
							bottomRight = new EnumField(resultSet.getInt(name+"$BOTTOM_RIGHT"),((EnumField)((TrapezoidalField)at.getInitialValue()).getBottomRight()).getDomain());
						}
						else
							throw new SerialIOException(EX_MSG+ " unknown subtype");
						if(resultSet.getInt(name+"$BOTTOM_LEFT$UNKNOWN")==0)
							bottomLeft.setUnknown();
						if(resultSet.getInt(name+"$TOP_LEFT$UNKNOWN")==0)
							topLeft.setUnknown();
						if(resultSet.getInt(name+"$TOP_RIGHT$UNKNOWN")==0)
							topRight.setUnknown();
						if(resultSet.getInt(name+"$BOTTOM_RIGHT$UNKNOWN")==0)
							bottomRight.setUnknown();
						trapezoidalField =
							new TrapezoidalField(bottomLeft, topLeft, topRight, bottomRight);
						field = trapezoidalField;
					}
					else if(type.equals("FUZZY")){
						// Fuzzy values live in side tables, one row per possible value with its
						// possibility degree, keyed by the example row's ID column and the
						// attribute position.
						ArrayList<Possibility> list = new ArrayList<Possibility>();
						if(subtype.equals("INTEGER")){
							PreparedStatement pst = con.prepareStatement("select * from "+this.database+
									".FUZZY_INT_"+isfName+" where EXAMPLE_ID = ? and ATTR_ID = ?;");
							pst.setInt(1, resultSet.getInt("ID"));
							pst.setInt(2, i);
							ResultSet rs = pst.executeQuery();
							while(rs.next()){
								IntegerField intgrFld = new IntegerField(rs.getInt("VALUE"));
								if(rs.getInt("UNKNOWN")==0)
									intgrFld.setUnknown();
								Possibility possibility = new Possibility(intgrFld, rs.getDouble("POSSIBILITY"));
								list.add(possibility);
							}
							pst.close();
						}
						else if(subtype.equals("FLOAT")){
							PreparedStatement pst = con.prepareStatement("select * from "+this.database+
									".FUZZY_FLOAT_"+isfName+" where EXAMPLE_ID = ? and ATTR_ID = ?;");
							pst.setInt(1, resultSet.getInt("ID"));
							pst.setInt(2, i);
							ResultSet rs = pst.executeQuery();
							while(rs.next()){
								FloatField fltFld = getFloatField(rs, "VALUE");
								if(rs.getInt("UNKNOWN")==0)
									fltFld.setUnknown();
								Possibility possibility = new Possibility(fltFld, rs.getDouble("POSSIBILITY"));
								list.add(possibility);
							}
							pst.close();
						}
						else if(subtype.equals("STRING")){
							PreparedStatement pst = con.prepareStatement("select * from "+this.database+
									".FUZZY_STRING_"+isfName+" where EXAMPLE_ID = ? and ATTR_ID = ?;");
							pst.setInt(1, resultSet.getInt("ID"));
							pst.setInt(2, i);
							ResultSet rs = pst.executeQuery();
							while(rs.next()){
								StringField strFld = new StringField(rs.getString("VALUE"));
								if(rs.getInt("UNKNOWN")==0)
									strFld.setUnknown();
								Possibility possibility = new Possibility(strFld, rs.getDouble("POSSIBILITY"));
								list.add(possibility);
							}
							pst.close();
						}
						else if(subtype.equals("CARDINAL")){
							// Cardinal possibilities are stored as integers, so they are read from
							// the FUZZY_INT table.
							PreparedStatement pst = con.prepareStatement("select * from "+this.database+
									".FUZZY_INT_"+isfName+" where EXAMPLE_ID = ? and ATTR_ID = ?;");
							pst.setInt(1, resultSet.getInt("ID"));
							pst.setInt(2, i);
							ResultSet rs = pst.executeQuery();
							while(rs.next()){
								CardinalField crdFld = new CardinalField(rs.getInt("VALUE"));
								if(rs.getInt("UNKNOWN")==0)
									crdFld.setUnknown();
								Possibility possibility = new Possibility(crdFld, rs.getDouble("POSSIBILITY"));
								list.add(possibility);
							}
							pst.close();
						}
						else if(subtype.equals("ENUM")){
							// Enum possibilities are also integer codes in FUZZY_INT and are
							// resolved against the domain of the fuzzy template.
							PreparedStatement pst = con.prepareStatement("select * from "+this.database+
									".FUZZY_INT_"+isfName+" where EXAMPLE_ID = ? and ATTR_ID = ?;");
							pst.setInt(1, resultSet.getInt("ID"));
							pst.setInt(2, i);
							ResultSet rs = pst.executeQuery();
							while(rs.next()){
								EnumField enmFld = new EnumField(rs.getInt("VALUE"),((EnumField)((FuzzyField)at.getInitialValue()).template).getDomain());
								if(rs.getInt("UNKNOWN")==0)
									enmFld.setUnknown();
								Possibility possibility = new Possibility(enmFld, rs.getDouble("POSSIBILITY"));
								list.add(possibility);
							}
							pst.close();
						}
						// The template from the cached attribute is passed along with the
						// possibility list.
						fuzzyField = 
							new FuzzyField(list, ((FuzzyField)at.getInitialValue()).template);
						// The overall unknown flag is read from the EXAMPLES row whose ID equals
						// exampleCounter, not through the open cursor. For example, the third call
						// after reset looks up ID 2.
						Statement st = con.createStatement();
						ResultSet frs = st.executeQuery("select "+name+"$UNKNOWN from "+this.database+
								".EXAMPLES_"+isfName+" where ID = "+exampleCounter+"");
						frs.next();
						if(frs.getInt(1)==0)
							fuzzyField.setUnknown(); 
						st.close();
						field = fuzzyField;
					}
					fields[i] = field;
			    }
				// All examples share the same cached attribute array.
				Example ex = new Example(this.attributes, fields);
				// The counter moves forward only after a row has been fully built, which keeps it
				// matched to the next fuzzy flag lookup.
				exampleCounter++;
				return ex;
			}
		}catch (Exception ex) {
			throw new SerialIOException(EX_MSG, ex);
		}
	}

}
