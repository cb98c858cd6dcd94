package pl.prirolio.put.cs.idss.jrs.core.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialInput;
import pl.prirolio.put.cs.idss.jrs.core.UnsupportedException;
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
 * The input part of the serialization subsystem implemented using HSQL
 * database engine.
 *
 */
public class HSQLInput extends SerialInput {

    static final String EX_MSG = "HSQLInput ";
    // the database access fields
    Connection con;
    String isfName;
    ResultSet resultSet;
    ResultSet attrResultSet;
    String db_file_name_prefix;
    // the attributes array
    Attribute[] attributes;

    /**
     * Opens the provided HSQL database
     *
     * @param session - the session providing the HSQL database connection
     * @param isfName - ISF file name
     * @exception SerialIOException - all SerialIO related exceptions
     */
    public HSQLInput(HSQLSession session, String isfName) throws SerialIOException {
        try {
            // isfName becomes the suffix of every table name; "iris" selects EXAMPLES_iris,
            // ATTRIBUTES_iris and so on, so it must form a valid part of an SQL identifier.
            this.isfName = isfName;
            // Loading the HSQLDB driver class registers it with DriverManager before the session
            // connects.
            Class.forName("org.hsqldb.jdbcDriver");
            session.connect();
            con = session.con;
            // The connection is marked read-only because this class only issues queries.
            con.setReadOnly(true);
        } catch (Exception e) {
            // Any failure, including a missing driver class, is wrapped with EX_MSG as the
            // message.
            throw new SerialIOException(EX_MSG, e);
        }
    }

    /**
     * Reads metadata from an associated database into Metadata object
     *
     * @return metadata object capturing contents of an associated ISF file
     * @exception SerialIOException - all SerialIO related exceptions
     */
    @Override
    public Metadata inputMetadata() throws SerialIOException {
        try {
            // getAttributes() runs before the file info is read and also stores the attributes
            // that inputExample() needs.
            return new Metadata(this.getAttributes(), this.getFileInfo());
        } catch (Exception e) {
            throw new SerialIOException(EX_MSG, e);
        }
    }

    /**
     * Resets the input part of the serialization subsystem, prepares it to read
     * the examples from the beginning
     *
     * @throws SQLException
     */
    public void reset() throws SQLException {
        // create a new statement
        Statement st = con.createStatement();
        // the result set of all the examples
        resultSet = st.executeQuery("select * from EXAMPLES_" + isfName + ";");
    }

    /**
     * Reads the attribute count from the table of attributes
     *
     * @return the number of attributes
     * @throws SQLException occurred while executing SQL statements
     */
    public int getAttributeCount() throws SQLException {
        // create a new statement
        Statement stmt = con.createStatement();
        // the result set holding the number of attributes
        ResultSet rs = stmt.executeQuery("select count * from ATTRIBUTES_" + isfName
                + ";");
        // A count query returns one row, so the result of next() is not checked.
        rs.next();
        // return the first (and only) column
        int count = rs.getInt(1);
        stmt.close();
        return count;
    }

    /**
     * Reads the attribute subtype from the table of attributes
     *
     * @param i the attribute number
     * @return the attribute subtype (in the String form)
     * @throws SQLException occurred while executing SQL statements
     */
    public String getSubtype(int i) throws SQLException {
        // prepare the statement
        PreparedStatement pst = con.prepareStatement(
                "select SUBTYPE from ATTRIBUTES_"
                + isfName + " where ID = ?;");
        // set the parameter
        pst.setInt(1, i);
        // If no attribute has ID i, next() returns false and the getString call below throws
        // SQLException.
        ResultSet rs = pst.executeQuery();
        // we need only one value
        rs.next();
        // return the only value
        String subtype = rs.getString(1);
        pst.close();
        return subtype;
    }

    /**
     * Reads the attribute type from the table of attributes
     *
     * @param i The attribute number
     * @return the attribute type (in the String form)
     * @throws SQLException occurred while executing SQL statements
     */
    public String getType(int i) throws SQLException {
        // prepare the statement
        PreparedStatement pst = con.prepareStatement(
                "select TYPE from ATTRIBUTES_"
                + isfName + " where ID = ?;");
        // set the parameter
        pst.setInt(1, i);
        ResultSet rs = pst.executeQuery();
        // As in getSubtype(), a missing ID makes the following getString throw SQLException.
        rs.next();
        // return the only value
        String type = rs.getString(1);
        pst.close();
        return type;
    }

    /**
     * Reads the attribute name from the table of attributes
     *
     * @param i The attribute number
     * @return the attribute name
     * @throws SQLException occurred while executing SQL statements
     */
    public String getAttrName(int i) throws SQLException {
        // prepare the statement
        PreparedStatement pst = con.prepareStatement(
                "select NAME from ATTRIBUTES_"
                + isfName + " where ID = ?;");
        // set the parameter
        pst.setInt(1, i);
        // A missing ID here also ends in an SQLException from getString.
        ResultSet rs = pst.executeQuery();
        // we need only one value
        rs.next();
        // return the only value
        return rs.getString(1);
    }

    /**
     * Reads information about ISF file.
     *
     * @return the object containing the info about the ISF file
     */
    private FileInfo getFileInfo() throws SQLException {
        // prepare the statement
        PreparedStatement infoPst = con.prepareStatement("select * from FILE_INFO where ISF_NAME = ?;");
        infoPst.setString(1, isfName);
        // the result set of the file info for this ISF file
        ResultSet rs = infoPst.executeQuery();

        // Only the first FILE_INFO row for this ISF name is used; with no row the metadata gets a
        // null FileInfo.
        if (rs.next()) {
            FileInfo fileInfo = new FileInfo();
            // read the fileInfo
            fileInfo.author = rs.getString("AUTHOR");
            fileInfo.charset = rs.getString("CHARSET");
            fileInfo.date = rs.getString("DATE");
            fileInfo.format = rs.getString("FORMAT");
            int fileInfoID = rs.getInt("ID");
            PreparedStatement pst = con.prepareStatement("select REMARK from REM where FILE_INFO_ID = ?;");
            pst.setInt(1, fileInfoID);
            // rs is reused for the remarks only after every column of the info row has been read.
            rs = pst.executeQuery();
            while (rs.next()) {
                String remark = rs.getString("REMARK");
                // Remarks are added in the order the query returns them, which no ORDER BY fixes.
                fileInfo.addRem(remark);
            }
            return fileInfo;
        } else {
            return null;
        }
    }

    /**
     * Reads discretisation for a provided attribute id.
     *
     * @param attrId the id of the attribute
     * @return the discretisation object for a provided attribute
     */
    private Discretization getDiscretization(int attrId) throws SQLException {
        // create a new statement
        Statement st = con.createStatement();
        // the number of discretization intervals of the attribute
        ResultSet rs = st.executeQuery("select count * from DISCRETIZATION_"
                + isfName + " where ATTR_ID = " + attrId + ";");
        rs.next();
        // A count of zero yields null rather than an empty Discretization, so "no discretization"
        // stays distinct from one with no intervals.
        if (rs.getInt(1) == 0) {
            // there is not discretization for this attribute
            return null;
        }

        // Executing the same Statement again closes the count result set, which is no longer
        // needed.
        rs = st.executeQuery("select * from DISCRETIZATION_"
                + isfName + " where ATTR_ID = " + attrId + ";");
        Discretization d = new Discretization();
        while (rs.next()) {

            DiscretizationInterval di = new DiscretizationInterval(
                    rs.getString("NAME"),
                    rs.getInt("LEFT_TYPE"),
                    rs.getInt("RIGHT_TYPE"),
                    rs.getDouble("LEFT"),
                    rs.getDouble("FUZZY_LEFT"),
                    rs.getDouble("RIGHT"),
                    rs.getDouble("FUZZY_RIGHT")
            );
            // add interval to the discretisation
            d.add(di);
        }
        return d;
    }

    /**
     * Reads the attributes into Attribute[] array
     *
     * @return the array of attributes
     * @exception SerialIOException - all SerialIO related exceptions
     */
    public Attribute[] getAttributes() throws SerialIOException {
        try {
            EnumDomain enumDomain;
            PreparedStatement pstEnum;
            ResultSet rsEnum;
            SimpleField simpleField = null;

            // create a new statement
            Statement st = con.createStatement();
            // the result set of all the attributes
            // the order by id assures that we read the attributes in the same
            // order they were written down
            attrResultSet = st.executeQuery("select * from ATTRIBUTES_"
                    + isfName + " order by ID asc;");

            // The array is sized from a separate count query, so the loop below must walk exactly
            // that many rows of the same table.
            Attribute[] attributes = new Attribute[this.getAttributeCount()];
            // index starts at 0 and serves both as the array slot and as the attribute ID for the
            // enum and discretization lookups, so stored IDs are expected to be 0-based and
            // consecutive.
            int index = 0;

            while (attrResultSet.next()) {
                // first create Simple Field
                if (attrResultSet.getString("SUBTYPE").equals("INTEGER")) {
                    // These zero or empty values only fix the field type; the attribute keeps them
                    // as its initial value, and inputExample() later reads enum domains and fuzzy
                    // templates from it.
                    simpleField = new IntegerField(0);
                } else if (attrResultSet.getString("SUBTYPE").equals("FLOAT")) {
                    simpleField = new FloatField(0.0);
                } else if (attrResultSet.getString("SUBTYPE").equals("STRING")) {
                    simpleField = new StringField("");
                } else if (attrResultSet.getString("SUBTYPE").equals("CARDINAL")) {
                    simpleField = new CardinalField(0);
                } else if (attrResultSet.getString("SUBTYPE").equals("ENUM")) {
                    // we have to read all the enum elements
                    // create a new enum domain first
                    enumDomain = new EnumDomain();
                    // prepare the statement
                    pstEnum = con.prepareStatement("select * from ENUM_"
                            + isfName + " where ID_ATTR = ?"
                            + "order by ORD asc;");
                    // set the parameter
                    pstEnum.setInt(1, index);
                    // execute the statement
                    rsEnum = pstEnum.executeQuery();
                    // Elements are added in ORD order, so an element's position in the domain
                    // matches the integer stored for enum values in the example tables.
                    while (rsEnum.next()) {
                        // read all the elements and add them to enum domain
                        enumDomain.addElement(rsEnum.getString("NAME"));
                    }
                    simpleField = new EnumField(0, enumDomain);
                } else {
                    // An unknown subtype is thrown directly; only SQLExceptions are wrapped by the
                    // catch below.
                    throw new SerialIOException("HSQLInput " + "invalid subtype: "
                            + attrResultSet.getString("SUBTYPE"));
                }

                Attribute attr;
                // now depending on the attrubute type create a new attribute with proper field
                if (attrResultSet.getString("TYPE").equals("SIMPLE")) {
                    attr = new Attribute(attrResultSet.getString("NAME"), simpleField);
                } else if (attrResultSet.getString("TYPE").equals("INTERVAL")) {
                    // Both ends receive the same template field.
                    IntervalField intervalField = new IntervalField(simpleField, simpleField);
                    attr = new Attribute(attrResultSet.getString("NAME"), intervalField);
                } else if (attrResultSet.getString("TYPE").equals("FUZZY")) {
                    FuzzyField fuzzyField = new FuzzyField(simpleField);
                    attr = new Attribute(attrResultSet.getString("NAME"), fuzzyField);
                } else if (attrResultSet.getString("TYPE").equals("TRAPEZOIDAL")) {
                    TrapezoidalField trapezoidalField = new TrapezoidalField(simpleField);
                    attr = new Attribute(attrResultSet.getString("NAME"), trapezoidalField);
                } else {
                    throw new SerialIOException("HSQLInput invalid type: "
                            + attrResultSet.getString("TYPE"));
                }

                // now it is time for other attribute parameters
                attr.setName(attrResultSet.getString("NAME"));
                // Only a stored 1 means active; any other value gives false.
                attr.setActive(attrResultSet.getInt("ACTIVE") == 1);
                attr.setKind(attrResultSet.getInt("KIND"));
                attr.setPreferenceType(attrResultSet.getInt("PREFERENCE_TYPE"));
                // As with ACTIVE, only 1 turns membership on.
                attr.setMembership(attrResultSet.getInt("MEMBERSHIP") == 1);
                attr.setDiscretization(this.getDiscretization(index));

                // assign the attribute
                attributes[index++] = attr;
            }

            // we need to save it for the later read from ResultSet
            this.attributes = attributes;
            return attributes;
        } catch (SQLException e) {
            // Runtime exceptions, such as one from a null SUBTYPE, are not caught here and reach
            // the caller unwrapped.
            throw new SerialIOException(EX_MSG, e);
        }
    }

    /**
     * Reads subsequent example from the ISF file. Returns null if there are
     * no more examples or the example could not be read.
     *
     * @return a newly created Example
     */
    @Override
    public Example inputExample() {
        // Every exception ends up as a null return, including one caused by skipping reset() or
        // getAttributes(), so a caller cannot tell a read failure from the end of the examples.
        try {
            // resultSet is only set by reset(), so reset() must run before the first call; without
            // it this line throws and the method returns null.
            if (!resultSet.next()) {
                // the resultSet does not contain more examples
                return null;
            }

            // we have the next example in the result set
            Field field = null;
            String attrName;
            String attrType;
            String attrSubtype;

            // this.attributes is filled by getAttributes(), which inputMetadata() also calls;
            // while it is still null the lookup below throws and the example comes back as null.
            int attrCount = this.getAttributeCount();

            // a single example has the same number of fieds as the attriubutes
            // in the data set
            Field[] fields = new Field[attrCount];

            // parse the inner fields
            for (int i = 0; i < attrCount; ++i) {
                // read the type, subtype and name
                Attribute attribute = this.attributes[i];
                // The loop index doubles as the attribute ID in the ATTRIBUTES, FUZZY, ENUM and
                // DISCRETIZATION tables. This holds only while the stored IDs run 0, 1, 2, ... in
                // the order getAttributes() reads them.
                attrType = this.getType(i);
                // Type and subtype are queried again for every attribute of every example rather
                // than taken from this.attributes. With 10 attributes that is 20 queries per
                // example, plus the count query above.
                attrSubtype = this.getSubtype(i);
                attrName = attribute.getName();

                // read the proper field
                if (attrType.equals("SIMPLE")) {
                    // in the case of simple field, the subtype is enough
                    if (attrSubtype.equals("INTEGER")) {
                        field = new IntegerField(resultSet.getInt(attrName));
                    } else if (attrSubtype.equals("FLOAT")) {
                        field = new FloatField(resultSet.getDouble(attrName));
                    } else if (attrSubtype.equals("STRING")) {
                        field = new StringField(resultSet.getString(attrName));
                    } else if (attrSubtype.equals("CARDINAL")) {
                        field = new CardinalField(resultSet.getInt(attrName));
                    } else if (attrSubtype.equals("ENUM")) {
                        // The stored integer is used as the element index in the domain held by
                        // the attribute's initial value; the domain is not read from the database
                        // here.
                        field = new EnumField(
                                resultSet.getInt(attrName),
                                ((EnumField) attribute.getInitialValue()).getDomain());
                    }
                    // A value of 0 in the "$UNKNOWN" companion column marks the field as unknown;
                    // any other value keeps the value read. For an attribute named "age" the
                    // columns read are "age" and "age$UNKNOWN".
                    if (resultSet.getInt(attrName + "$UNKNOWN") == 0) {
                        ((SimpleField) field).setUnknown();
                    }

                } else if (attrType.equals("INTERVAL")) {
                    SimpleField left, right;
                    // in the case of interval type the subtype is also required
                    if (attrSubtype.equals("INTEGER")) {
                        left = new IntegerField(
                                resultSet.getInt(attrName + "$LEFT"));
                        right = new IntegerField(
                                resultSet.getInt(attrName + "$RIGHT"));
                    } else if (attrSubtype.equals("FLOAT")) {
                        left = new FloatField(
                                resultSet.getDouble(attrName + "$LEFT"));
                        right = new FloatField(
                                resultSet.getDouble(attrName + "$RIGHT"));
                    } else if (attrSubtype.equals("STRING")) {
                        left = new StringField(
                                resultSet.getString(attrName + "$LEFT"));
                        right = new StringField(
                                resultSet.getString(attrName + "$RIGHT"));
                    } else if (attrSubtype.equals("CARDINAL")) {
                        left = new CardinalField(
                                resultSet.getInt(attrName + "$LEFT"));
                        right = new CardinalField(
                                resultSet.getInt(attrName + "$RIGHT"));
                    } else if (attrSubtype.equals("ENUM")) {
                        // The left end's domain is used for both ends; in getAttributes() both
                        // ends of an interval are created from the same simple field.
                        left = new EnumField(
                                resultSet.getInt(attrName + "$LEFT"),
                                ((EnumField) ((IntervalField) attribute.getInitialValue()).getLeft()).getDomain());
                        right = new EnumField(
                                resultSet.getInt(attrName + "$RIGHT"),
                                ((EnumField) ((IntervalField) attribute.getInitialValue()).getLeft()).getDomain());
                    } else {
                        left = null;
                        right = null;

                        throw new UnsupportedException(EX_MSG
                                + " unsupported subtype: "
                                + attrSubtype);
                    }
                    // Each end has its own unknown flag, e.g. "width$LEFT$UNKNOWN" and
                    // "width$RIGHT$UNKNOWN", and 0 again means unknown.
                    if (resultSet.getInt(attrName + "$LEFT$UNKNOWN") == 0) {
                        left.setUnknown();
                    }
                    if (resultSet.getInt(attrName + "$RIGHT$UNKNOWN") == 0) {
                        right.setUnknown();
                    }
                    field = new IntervalField(left, right);
                } else if (attrType.equals("TRAPEZOIDAL")) {
                    SimpleField bottomLeft, topLeft, topRight, bottomRight;
                    // in the case of trapezoidal type the subtype is also required
                    if (attrSubtype.equals("INTEGER")) {
                        bottomLeft = new IntegerField(
                                resultSet.getInt(attrName + "$BOTTOM_LEFT"));
                        topLeft = new IntegerField(
                                resultSet.getInt(attrName + "$TOP_LEFT"));
                        topRight = new IntegerField(
                                resultSet.getInt(attrName + "$TOP_RIGHT"));
                        bottomRight = new IntegerField(
                                resultSet.getInt(attrName + "$BOTTOM_RIGHT"));
                    } else if (attrSubtype.equals("FLOAT")) {
                        bottomLeft = new FloatField(
                                resultSet.getDouble(attrName + "$BOTTOM_LEFT"));
                        topLeft = new FloatField(
                                resultSet.getDouble(attrName + "$TOP_LEFT"));
                        topRight = new FloatField(
                                resultSet.getDouble(attrName + "$TOP_RIGHT"));
                        bottomRight = new FloatField(
                                resultSet.getDouble(attrName + "$BOTTOM_RIGHT"));
                    } else if (attrSubtype.equals("STRING")) {
                        bottomLeft = new StringField(
                                resultSet.getString(attrName + "$BOTTOM_LEFT"));
                        topLeft = new StringField(
                                resultSet.getString(attrName + "$TOP_LEFT"));
                        topRight = new StringField(
                                resultSet.getString(attrName + "$TOP_RIGHT"));
                        bottomRight = new StringField(
                                resultSet.getString(attrName + "$BOTTOM_RIGHT"));
                    } else if (attrSubtype.equals("CARDINAL")) {
                        bottomLeft = new CardinalField(
                                resultSet.getInt(attrName + "$BOTTOM_LEFT"));
                        topLeft = new CardinalField(
                                resultSet.getInt(attrName + "$TOP_LEFT"));
                        topRight = new CardinalField(
                                resultSet.getInt(attrName + "$TOP_RIGHT"));
                        bottomRight = new CardinalField(
                                resultSet.getInt(attrName + "$BOTTOM_RIGHT"));
                    } else if (attrSubtype.equals("ENUM")) {
                        bottomLeft = new EnumField(
                                resultSet.getInt(attrName + "$BOTTOM_LEFT"),
                                ((EnumField) ((TrapezoidalField) attribute.getInitialValue()).getBottomLeft()).getDomain());
                        topLeft = new EnumField(
                                resultSet.getInt(attrName + "$TOP_LEFT"),
                                ((EnumField) ((TrapezoidalField) attribute.getInitialValue()).getTopLeft()).getDomain());
                        topRight = new EnumField(
                                resultSet.getInt(attrName + "$TOP_RIGHT"),
                                ((EnumField) ((TrapezoidalField) attribute.getInitialValue()).getTopRight()).getDomain());
                        bottomRight = new EnumField(
                                resultSet.getInt(attrName + "$BOTTOM_RIGHT"),
                                ((EnumField) ((TrapezoidalField) attribute.getInitialValue()).getBottomRight()).getDomain());
                    } else {
                        bottomLeft = null;
                        topLeft = null;
                        topRight = null;
                        bottomRight = null;

                        throw new UnsupportedException(EX_MSG
                                + " unsupported subtype: "
                                + attrSubtype);
                    }
                    // Each corner of the trapezoid has its own unknown flag column, such as
                    // "x$BOTTOM_LEFT$UNKNOWN"; 0 means unknown.
                    if (resultSet.getInt(attrName + "$BOTTOM_LEFT$UNKNOWN") == 0) {
                        bottomLeft.setUnknown();
                    }
                    if (resultSet.getInt(attrName + "$TOP_LEFT$UNKNOWN") == 0) {
                        topLeft.setUnknown();
                    }
                    if (resultSet.getInt(attrName + "$TOP_RIGHT$UNKNOWN") == 0) {
                        topRight.setUnknown();
                    }
                    if (resultSet.getInt(attrName + "$BOTTOM_RIGHT$UNKNOWN") == 0) {
                        bottomRight.setUnknown();
                    }
                    field = new TrapezoidalField(bottomLeft, topLeft, topRight, bottomRight);
                } else if (attrType.equals("FUZZY")) {
                    // Each matching row adds one possibility; an example with no rows for this
                    // attribute gets a fuzzy field with an empty list.
                    ArrayList<Possibility> list = new ArrayList<>();
                    if (attrSubtype.equals("INTEGER")) {
                        PreparedStatement pst = con.prepareStatement("select * from FUZZY_INT_"
                                + isfName + " where EXAMPLE_ID = ? and ATTR_ID = ?;");
                        // Rows are matched by the ID column of the current example row and by the
                        // attribute position i.
                        pst.setInt(1, resultSet.getInt("ID"));
                        pst.setInt(2, i);
                        ResultSet rs = pst.executeQuery();
                        while (rs.next()) {
                            IntegerField intgrFld = new IntegerField(rs.getInt("VALUE"));
                            if (rs.getInt("UNKNOWN") == 0) {
                                intgrFld.setUnknown();
                            }
                            Possibility possibility = new Possibility(intgrFld, rs.getDouble("POSSIBILITY"));
                            list.add(possibility);
                        }
                        pst.close();
                    } else if (attrSubtype.equals("FLOAT")) {
                        PreparedStatement pst = con.prepareStatement("select * from FUZZY_FLOAT_"
                                + isfName + " where EXAMPLE_ID = ? and ATTR_ID = ?;");
                        pst.setInt(1, resultSet.getInt("ID"));
                        pst.setInt(2, i);
                        ResultSet rs = pst.executeQuery();
                        while (rs.next()) {
                            FloatField fltFld = new FloatField(rs.getDouble("VALUE"));
                            if (rs.getInt("UNKNOWN") == 0) {
                                fltFld.setUnknown();
                            }
                            Possibility possibility = new Possibility(fltFld, rs.getDouble("POSSIBILITY"));
                            list.add(possibility);
                        }
                        pst.close();
                    } else if (attrSubtype.equals("STRING")) {
                        PreparedStatement pst = con.prepareStatement("select * from FUZZY_STRING_"
                                + isfName + " where EXAMPLE_ID = ? and ATTR_ID = ?;");
                        pst.setInt(1, resultSet.getInt("ID"));
                        pst.setInt(2, i);
                        ResultSet rs = pst.executeQuery();
                        while (rs.next()) {
                            StringField strFld = new StringField(rs.getString("VALUE"));
                            if (rs.getInt("UNKNOWN") == 0) {
                                strFld.setUnknown();
                            }
                            Possibility possibility = new Possibility(strFld, rs.getDouble("POSSIBILITY"));
                            list.add(possibility);
                        }
                        pst.close();
                    } else if (attrSubtype.equals("CARDINAL")) {
                        // Cardinal possibilities share the FUZZY_INT table with integer
                        // attributes; ATTR_ID tells them apart.
                        PreparedStatement pst = con.prepareStatement("select * from FUZZY_INT_"
                                + isfName + " where EXAMPLE_ID = ? and ATTR_ID = ?;");
                        pst.setInt(1, resultSet.getInt("ID"));
                        pst.setInt(2, i);
                        ResultSet rs = pst.executeQuery();
                        while (rs.next()) {
                            CardinalField crdFld = new CardinalField(rs.getInt("VALUE"));
                            if (rs.getInt("UNKNOWN") == 0) {
                                crdFld.setUnknown();
                            }
                            Possibility possibility = new Possibility(crdFld, rs.getDouble("POSSIBILITY"));
                            list.add(possibility);
                        }
                        pst.close();
                    } else if (attrSubtype.equals("ENUM")) {
                        // Enum possibilities are also kept in FUZZY_INT, as element indexes into
                        // the domain of the attribute's template field.
                        PreparedStatement pst = con.prepareStatement("select * from FUZZY_INT_"
                                + isfName + " where EXAMPLE_ID = ? and ATTR_ID = ?;");
                        pst.setInt(1, resultSet.getInt("ID"));
                        pst.setInt(2, i);
                        ResultSet rs = pst.executeQuery();
                        while (rs.next()) {
                            EnumField enmFld = new EnumField(
                                    rs.getInt("VALUE"),
                                    ((EnumField) ((FuzzyField) attribute.getInitialValue()).template).getDomain());
                            if (rs.getInt("UNKNOWN") == 0) {
                                enmFld.setUnknown();
                            }
                            Possibility possibility = new Possibility(enmFld, rs.getDouble("POSSIBILITY"));
                            list.add(possibility);
                        }
                        pst.close();
                    }
                    // The template from getAttributes() is passed on, so the new field keeps the
                    // attribute's simple subtype.
                    field = new FuzzyField(
                            list,
                            ((FuzzyField) attribute.getInitialValue()).template);
                }
                fields[i] = field;
            }

            // assemble the example
            Example example = new Example(attributes, fields);
            // The example shares this.attributes, the array built by the last getAttributes()
            // call.
            return example;
        } catch (Exception e) {
            return null;
        }
    }
}
