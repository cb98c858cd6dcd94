package pl.prirolio.put.cs.idss.jrs.cbr.types;

import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Class representing the pair attribute value - similarity value for table of similarities for enumerated attribute.
 */
public class PairSimilarityTable  extends PairSimilarity {
	
	/** A string denoting the name of an allowed enum field value for the table of similarities */
	public static String[] tableStringAllowedValues = new String[] {"veryLow", "low", "medium", "high", "veryHigh"};
	
	/** Domain of the string similarity values of the table */
	private EnumDomain enumDomain;
	
	/** Fields for the table header cells */
	private SimpleField[] headers;
	
	/** Type of table of similarities - a string table */
	public static final int TABLE_TYPE_STRING = 0;
	
	/** Type of table of similarities - a table of floats */
	public static final int TABLE_TYPE_DOUBLE = 1;
	
	/** Type of table of similarities in a format of constant - {@link PairSimilarityTable#TABLE_TYPE_STRING} or {@link PairSimilarityTable#TABLE_TYPE_DOUBLE} */
	private int iTableType;
	
	/** Type of table of similarities - true - table of floats, false - string table */
	private boolean tableType;
	
	/** Table with similarities */
	private Hashtable<SimpleField, Hashtable<SimpleField, SimpleField>> similarities;
	
	/**
	 * Example.
	 * 
	 * attribute's value1	attribute's value2	similarity
	 * small				big					0.1
	 * small				large				0.3
	 * small				small				1
	 * large				small				0.3
	 * large				big					0.5
	 * large				large				1
	 * big					small				0.1
	 * big					large				0.5
	 * big					big					1
	 * 
	 * 			small	large	big
	 * small	1		0.3		0.1
	 * large	0.3		1		0.5
	 * big		0.1		0.5		1
	 * 
	 * headers[0] = small;
	 * headers[1] = large;
	 * headers[2] = big;
	 * 
	 * 
	 * smallLargeSimilarity[0][0] = 1;
	 * .
	 * .
	 * .
	 * 
	 * @param attrId attribute ID
	 * @param headers header of the table of similarities - values of an enumerated attribute (values of rows/columns)
	 * @param smallLargeSimilarity table of similarities
	 */
	public PairSimilarityTable(int attrId, SimpleField[] headers, SimpleField[][] smallLargeSimilarity)
	{
		super(attrId);
		
		// Only the array is copied. The header fields themselves stay shared with the caller.
		this.headers = new SimpleField[headers.length];
		for( int i=0; i<headers.length; i++ )
			this.headers[i] = headers[i];
		
		// The type is decided from the first cell alone. The table therefore needs at least one
		// row and one column, and all cells should share that cell's type.
		iTableType = TABLE_TYPE_STRING;
		tableType = false;
		
		/**
		 * the table is numeric if its cells are of type FloatField
		 * 
		 */
		if( smallLargeSimilarity[0][0] instanceof FloatField )
		{
			tableType = true;
			iTableType = TABLE_TYPE_DOUBLE;
		}
		
		/**
		 * creation of the table of similarities
		 * when getting the value you just need to use the class function
		 * getSimilarity( firstField, secondField )
		 * 
		 */
		similarities = new Hashtable<SimpleField, Hashtable<SimpleField, SimpleField>>();
		
		for( int i=0; i<headers.length; i++ )
		{
			// The outer key is the row header and the inner key is the column header, so
			// getSimilarity(row, column) reads cell [i][j]. A repeated header replaces its earlier
			// row. Lookups rely on the fields' equals and hashCode.
			similarities.put(headers[i], 
					         new Hashtable<SimpleField, SimpleField>());
			for( int j=0; j<headers.length; j++ )
				similarities.get(headers[i]).put( headers[j], smallLargeSimilarity[i][j] );
		}
		
	}
	
	/**
	 * Constructor of a table with values of similarities.
	 * Heading values contain values of an attribute for which a similarity table will be created.
	 * 
	 * Table values must be double values in the range from 0 to 1.
	 * Numbers and type values should be separated with a comma or a period
	 * 
	 * Example.
	 * 
	 * 		small	large
	 * small	1		0.3
	 * large	0.3		1
	 * 
	 * @param attrId attribute number in the decision table
	 * @param header header of the table of similarities
	 * @param table the contents of the table
	 */
	public PairSimilarityTable(int attrId, String[] header, String[][] table, boolean tableType) 
	{
		super(attrId);

		// String cells are read as values of this five-level domain of similarity names.
		enumDomain = new EnumDomain(tableStringAllowedValues);
		
		if( header == null )
			throw new NullPointerException("Header of the table with similarities is null.");
		if( table == null )
			throw new NullPointerException("The table with similarities is null.");
		
		// Rows are checked for null before the column check below reads their lengths.
		for( int i = 0; i<table.length; i++ )
			if( table[i] == null )
				throw new NullPointerException("Row of the table with similarities is null.");
		
		// The table must be square, with one row and one column per header.
		if( table.length != header.length )
			throw new InvalidValueException("The table with similarities has different number of rows than length of the table header.");
		
		for( int i=0; i<table.length; i++ )
			if( table[i].length != header.length )
				throw new InvalidValueException("The table with similarities has different number of columns than length of the table header.");
		
		
		this.tableType = tableType;
		
		iTableType = tableType ? TABLE_TYPE_DOUBLE : TABLE_TYPE_STRING;
		
		
		// Header strings become enum fields over a domain built from the header array itself.
		EnumDomain domain = new EnumDomain(header);
		
		EnumField[] head = new EnumField[header.length];
		for( int i=0; i<head.length; i++ )
			head[i] = new EnumField(header[i], domain);
		
		headers = new SimpleField[head.length];
		for( int i=0; i<headers.length; i++ )
			headers[i] = head[i];
		
		
		if( !tableType )
		{
			similarities = new Hashtable<SimpleField, Hashtable<SimpleField, SimpleField>>();
			
			for( int i=0; i<head.length; i++ )
			{
				similarities.put(head[i], 
						         new Hashtable<SimpleField, SimpleField>());
				for( int j=0; j<head.length; j++ )
					similarities.get(head[i]).put(head[j], 
							                      new EnumField(table[i][j], enumDomain));				
			}
			
		}
		else
		{
			similarities = new Hashtable<SimpleField, Hashtable<SimpleField, SimpleField>>();
			
			for( int i=0; i<head.length; i++ )
			{
				similarities.put(head[i], new Hashtable<SimpleField, SimpleField>());
				for( int j=0; j<head.length; j++ )
					similarities.get(head[i]).put(head[j], new FloatField(Double.parseDouble(table[i][j].replace(',', '.'))));
			}
			
		}
		
	}
	
	@Override
	public SimpleField getSimilarity(SimpleField firstField, SimpleField secondField)
	{
		// A first field that is not a header has no row, so this call throws NullPointerException.
		// A second field that is not a header returns null.
		return similarities.get(firstField).get(secondField);
	}
	
	/**
	 * Gets type of the similarity table.
	 * 
	 * @return if true then type of similarity table is numeric (double)
	 */
	public boolean isTableType() {
		return tableType;
	}

	/**
	 * Sets type of the similarity table.
	 * 
	 * @param tableType  if true then similarity in the table of numeric (double) type
	 */
	public void setTableType(boolean tableType) 
	{
		// Both type fields are kept in step. The stored cells are not converted.
		this.tableType = tableType;
		
		if( tableType )
			iTableType = TABLE_TYPE_DOUBLE;
		else
			iTableType = TABLE_TYPE_STRING;
	}
	
	/**
	 * Normalizes table with similarities. Min table value should be 0, max - 1.
	 * 
	 * @param table table of similarities to normalize
	 * @return normalized table
	 */
	public FloatField[][] NormalizeTable( FloatField[][] table ) throws Exception
	{
		
    	// The table is changed in place, and the same array is returned. Columns are counted by
    	// table.length, so the table must be square and non-empty.
    	double maxVal = table[0][0].get(), minVal = table[0][0].get();
    	
		for( int i=0; i<table.length; i++ )
			for( int j=0; j<table.length; j++ )
			{
				if( maxVal < table[i][j].get() )
					maxVal = table[i][j].get();
				if( minVal > table[i][j].get() )
					minVal = table[i][j].get();
			}
    	
    	// Rescaling is skipped when all values are equal, which would divide by zero, and when the
    	// values already lie within 0 to 1. For example, 2, 4, 6 become 0, 0.5, 1, while a table
    	// spanning 0.2 to 0.8 is left as it is.
    	if( minVal != maxVal )
			if( minVal < 0.0 || maxVal-minVal > 1.0 || maxVal > 1.0 )
			{
				for( int i=0; i<table.length; i++ )
					for( int j=0; j<table.length; j++ )
					{
						table[i][j].set((table[i][j].get() - minVal)/(maxVal-minVal));
					}
				return table;
			}
    	return table;
	}
	
	/**
	 * Returns an integer representation of the type of similarity table.
	 * 
	 * @return {@link PairSimilarityTable#TABLE_TYPE_STRING} or {@link PairSimilarityTable#TABLE_TYPE_DOUBLE}
	 */
	public int getIntTableType()
	{
		return iTableType;
	}
	
	
	/**
	 * Gets headers of the table with similarities.
	 * 
	 * @return headers of the table with similarities
	 */
	public SimpleField[] getHeaders()
	{
		return headers;
	}
	
	/**
	 * Gets headers of the table with similarities in a String[] format.
	 * 
	 * @return headers of the table with similarities
	 */
	public String[] getHeadersStr()
	{
		String[] header = new String[headers.length];
		for( int i=0; i<headers.length; i++)
			header[i] = headers[i].toString();
		return header;
	}
	
	/**
	 * Gets the contents of the table with similarities in a String[][] format.
	 * 
	 * @return contents of the table with similarities
	 */
	public String[][] getTable()
	{
		// Rows and columns follow the order of headers. The size equals the number of distinct
		// header keys.
		String[][] table = new String[similarities.size()][similarities.size()];
		for( int i=0; i<table.length; i++)
			for( int j=0; j<table.length; j++)
				table[i][j] = similarities.get(headers[i]).get(headers[j]).toString();
		return table;
	}
	
	
	@Override
	public boolean isNeededType(PairSimilarity pairSimilairty)
	{
		
		// Tables match only when they have the same attribute id and header count, and at each
		// position the same field class, domain text and index.
		if( pairSimilairty instanceof PairSimilarityTable )
		{
			if( pairSimilairty.getId() != this.getId() )
				return false;
			
			SimpleField[] hisHeaders = ((PairSimilarityTable)pairSimilairty).getHeaders();

			if( hisHeaders.length == headers.length )
			{
				for( int i=0; i<headers.length; i++ ) 
				{
					if( !hisHeaders[i].getClass().equals(headers[i].getClass()) )
						return false;
					if( hisHeaders[i] instanceof EnumField )
					{
						if( !((EnumField)hisHeaders[i]).getDomain().toString().equals(((EnumField)headers[i]).getDomain().toString()) )
							return false;
					}
					if( ((EnumField)hisHeaders[i]).getIndex() != ((EnumField)headers[i]).getIndex() )
						return false;
				}
				return true;
			}
			return false;
		}
		
		return false;
	}
	
	
}
