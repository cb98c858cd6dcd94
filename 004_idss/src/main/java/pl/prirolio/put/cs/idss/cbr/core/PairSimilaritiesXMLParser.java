/*
 * Reads and writes a line-oriented XML-like file of per-attribute pair similarity definitions.
 * Each definition is either a math function string or a table of string cells. readXML strips all
 * whitespace from each line and checks it against regular expressions built from the static
 * pattern fields. Function entries become PairSimilarityMathFunc objects. Table entries are
 * checked and their cells read, but only function entries are added to the result. Both writeXML
 * overloads emit one tag per line in the layout readXML expects.
 */
package pl.prirolio.put.cs.idss.cbr.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarity;
import pl.prirolio.put.cs.idss.cbr.types.PairSimilarityMathFunc;
import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarityTable;

/**
 * The parser for cases' local similarities functions. 
 */
public class PairSimilaritiesXMLParser{
   
	/** A number, g(x) or g(y). */
	private static String number_regex=	"(([0-9]+(\\.[0-9]+)?)|(g\\(x\\))|(g\\(y\\)))";
	/**
	 * Arithmetic operator between operands: one of +, -, * or /.
	 */
	private static String op_regex= "[\\+\\-\\*\\/]";
	/**
	 * An operand followed by any number of operator-operand pairs, without parentheses, e.g.
	 * g(x)-g(y)/2.
	 */
	private static String equation_regex= number_regex+"("+op_regex+number_regex+")*";
	/**
	 * Allows runs of opening and closing parentheses around equation runs, e.g. (g(x)-g(y))*0.5;
	 * the counts of opening and closing parentheses are not compared.
	 */
	private static String fullequation_regex="\\(*"+equation_regex+"\\)*("+op_regex+"\\(*"+equation_regex+"\\)*)*";
	/**
	 * Under Java character-class rules this is one class, so it matches any run of digits, letters
	 * and the symbols . ( ) + ? -.
	 */
	private static String str_regex="[([0-9]+(\\.[0-9]+)?)([a-zA-Z]+)\\-]+";
	/**
	 * Every readLine result is stripped with this pattern, so tags are compared without spaces and
	 * values lose inner spaces too, e.g. "<TABLE rows='2' cols='3'>" becomes
	 * "<TABLErows='2'cols='3'>".
	 */
	private static String white_regex="[ \\t\\t\\r\\n\\v\\f]+";
	
	/**
	 * Static method to parse the XML file containing PairSimilarities definitions.
	 * @param path - path to XML file
	 * @return the vector of PairSimilarities, null if the XML structure is incorrect.
	 */
	public static Vector<PairSimilarity> readXML(String path){
		Vector<PairSimilarity> ps=new Vector<PairSimilarity>();
		RandomAccessFile f = null;
		int id, rows, cols;
		String line;
		
		try {
			f = new RandomAccessFile(path, "r"); 
			
			// The first line must be the root tag carrying the entry count; a null from readLine
			// at any read throws NullPointerException, which is handled below.
			line=f.readLine().replaceAll(white_regex,""); //read the first line
			if(!line.matches("<PAIR_SIMILARITIES"+"n='"+number_regex+"'>"))
			{
				System.out.println("Blad 12:"+line);
				return null;	
			}
			
			// Removing the tag text leaves the count, e.g. "<PAIR_SIMILARITIESn='3'>" gives r=3,
			// so exactly three SIMILARITY blocks are read and the root closing tag is never read.
			int r=Integer.parseInt(line.replaceAll("<PAIR_SIMILARITIES"+"n='", "").replaceAll("'>",""));
			
			for(int i=0; i<r; i++)
			{
				
				line=f.readLine().replaceAll(white_regex,"");
				if(!line.matches("<SIMILARITY>"))
				{
					System.out.println("Blad 11:"+line);
					return null;
				}
				
				line=f.readLine().replaceAll(white_regex,"");
				if(!line.matches("<ATTRIBUTE>"+number_regex+"</ATTRIBUTE>"))
				{
					System.out.println("Blad 10:"+line);
					return null;
				}
				// The id lies between the ATTRIBUTE tags, e.g. "<ATTRIBUTE>4</ATTRIBUTE>" gives 4.
				id=Integer.parseInt(line.replaceAll("</?ATTRIBUTE>", ""));
				line=f.readLine().replaceAll(white_regex,"");
				
				// Type "string" marks a math function on the next line; it is tested before the
				// general type pattern, which would also match it.
				if(line.matches("<TYPE>string</TYPE>"))
				{
					line=f.readLine().replaceAll(white_regex,"");
					if(!line.matches("<STRING>"+fullequation_regex+"</STRING>"))
					{
						System.out.println("Blad 2:"+line);
						return null;
					}
					
					line=line.replaceAll("</?STRING>", "");
					try {
						// Any exception from building the function or from reading the closing tag
						// makes the whole parse return null.
						ps.add(new PairSimilarityMathFunc(id, line));
						
						line=f.readLine().replaceAll(white_regex,"");
						if(!line.matches("</SIMILARITY>"))
						{
							System.out.println("Blad 1:"+line);
							return null;
						}
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				}
				else if(line.matches("<TYPE>"+str_regex+"</TYPE>"))
				{
					String typec=line.replaceAll("</?TYPE>", "");
					
					String[][] tabsim;
					
					if(typec.equals("string"));
						line=f.readLine().replaceAll(white_regex,"");
						// For "<TABLErows='2'cols='3'>", removing the prefix leaves "2'cols='3'>";
						// splitting gives "2" and "3'>", so rows=2 and cols=3.
						if(line.matches("<TABLE"+"rows='"+number_regex+"'cols='"+number_regex+"'>"))
						{
							line=line.replaceAll("<TABLE"+"rows='","");
							String[] tab=line.split("'cols='");
							rows=Integer.parseInt(tab[0]);
							tab[1]=tab[1].replaceAll("'>","");
							cols=Integer.parseInt(tab[1]);
							tabsim=new String[rows][cols];
							
							for(int j=0; j<rows; j++)
							{
								line=f.readLine().replaceAll(white_regex,"");
								// Each row needs exactly cols COL lines; the nr values are checked
								// only for form, and cells are stored in reading order.
								if(line.matches("<ROW"+"nr='"+number_regex+"'>"))
								{
									for(int k=0; k<cols; k++)
									{
										line=f.readLine().replaceAll(white_regex,"");
										if(line.matches("<COL"+"nr='"+number_regex+"'>"+str_regex+"</COL>"))
											tabsim[j][k]=(line.replaceAll("<COL"+"nr='"+number_regex+"'>","")).replaceAll("</COL>","");
										else
										{
											System.out.println("Blad 3:"+line);
											return null;
										}
									}
								}
								else
								{
									System.out.println("Blad 5:"+line);
									return null;
								}
								
								line=f.readLine().replaceAll(white_regex,"");
								if(!line.matches("</ROW>"))
								{
									System.out.println("Blad 4:"+line);
									return null;
								}
							}
						}
						else
						{
							System.out.println("Blad 8:"+line);
							return null;
						}
							
							// After the last row, the table and the SIMILARITY block must each
							// close, one tag per line.
							line=f.readLine().replaceAll(white_regex,"");
							if(!line.matches("</TABLE>"))
							{
								System.out.println("Blad 6:"+line);
								return null;
							}
							
			
							line=f.readLine().replaceAll(white_regex,"");
							if(!(line.matches("</SIMILARITY>")))
							{
								System.out.println("Blad 7:"+line);
								return null;
							}
							
						
				}
				else
				{
					System.out.println("Blad 9:"+line);
					return null;
				}
			}
			
			f.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// readLine returned null: the file ended before the structure was complete
			return null;
		} finally {
			if (f != null)
				try { f.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		return ps;
	}
	
	/**
	 * Opens the file read-write and truncates it before writing. Entries that are neither kind get
	 * only the ATTRIBUTE and closing lines.
	 */
	public static void writeXML(String path, PairSimilarity[] ps ){
		try {
			RandomAccessFile f = new RandomAccessFile(path, "rw");
			// drop any previous, possibly longer, content of the file
			f.setLength(0);
			f.writeBytes("<PAIR_SIMILARITIES "+"n='"+ps.length+"'>\n");
			for(int i=0; i<ps.length;i++)
			{
				f.writeBytes("<SIMILARITY>\n");
				f.writeBytes("<ATTRIBUTE>"+ps[i].getId()+"</ATTRIBUTE>\n");
				if(ps[i] instanceof PairSimilarityMathFunc )
				{
					PairSimilarityMathFunc psMF=(PairSimilarityMathFunc) ps[i];
					f.writeBytes("<TYPE>string</TYPE>\n");
					f.writeBytes("<STRING>"+psMF.getMathFunc()+"</STRING>\n");
				}
				else if (ps[i] instanceof PairSimilarityTable)
				{
					PairSimilarityTable psT = (PairSimilarityTable) ps[i];
					f.writeBytes("<TYPE>table</TYPE>\n");
					String [][] t=psT.getTable();
					// The column count comes from the first row, so a table with no rows throws
					// ArrayIndexOutOfBoundsException here.
					f.writeBytes("<TABLE rows='"+t.length+"' cols='"+t[0].length+"'>\n");
					for(int j=0; j<t.length; j++)
					{
						f.writeBytes("<ROW nr='"+j+"'>\n");
						for(int k=0; k<t[j].length; k++)
						{
							f.writeBytes("<COL nr='"+k+"'>"+t[j][k]+"</COL>\n");
						}
						f.writeBytes("</ROW>\n");
					}
					f.writeBytes("</TABLE>\n");
				}
				
				f.writeBytes("</SIMILARITY>\n");
				
			}
			f.writeBytes("</PAIR_SIMILARITIES>\n");
			
			
			f.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Produces the same output as the array overload, taking entries from the vector in index
	 * order.
	 */
	public static void writeXML(String path, Vector<PairSimilarity> ps ){
		try {
			RandomAccessFile f = new RandomAccessFile(path, "rw");
			// drop any previous, possibly longer, content of the file
			f.setLength(0);
			f.writeBytes("<PAIR_SIMILARITIES "+"n='"+ps.size()+"'>\n");
			for(int i=0; i<ps.size();i++)
			{
				f.writeBytes("<SIMILARITY>\n");
				f.writeBytes("<ATTRIBUTE>"+ps.get(i).getId()+"</ATTRIBUTE>\n");
				if(ps.get(i) instanceof PairSimilarityMathFunc )
				{
					PairSimilarityMathFunc psMF=(PairSimilarityMathFunc) ps.get(i);
					f.writeBytes("<TYPE>string</TYPE>\n");
					f.writeBytes("<STRING>"+psMF.getMathFunc()+"</STRING>\n");
				}
				else if (ps.get(i) instanceof PairSimilarityTable)
				{
					PairSimilarityTable psT = (PairSimilarityTable) ps.get(i);
					f.writeBytes("<TYPE>table</TYPE>\n");
					String [][] t=psT.getTable();
					f.writeBytes("<TABLE rows='"+t.length+"' cols='"+t[0].length+"'>\n");
					for(int j=0; j<t.length; j++)
					{
						f.writeBytes("<ROW nr='"+j+"'>\n");
						for(int k=0; k<t[j].length; k++)
						{
							f.writeBytes("<COL nr='"+k+"'>"+t[j][k]+"</COL>\n");
						}
						f.writeBytes("</ROW>\n");
					}
					f.writeBytes("</TABLE>\n");
				}
				
				f.writeBytes("</SIMILARITY>\n");
				
			}
			f.writeBytes("</PAIR_SIMILARITIES>\n");
			
			
			f.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
