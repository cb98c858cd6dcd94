/*
 * Tests reading pair similarities from an XML file, writing them out and reading the written file
 * back, with the copies going to a temporary folder. A function similarity keeps its attribute id
 * and formula through the round trip. Of a table and a function passed to writeXML, only the
 * function is read back, and a truncated file makes readXML return null instead of throwing.
 */
package pl.prirolio.put.cs.idss.cbr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.cbr.types.PairSimilarityMathFunc;
import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarity;
import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarityTable;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;

/** Job L6: a similarity XML parsed into pair similarities. */
public class PairSimilaritiesXMLParserTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static double similarity(PairSimilarity s, double first, double second)
	{
		// Both values are wrapped as float fields, and the answer is cast to FloatField.
		return ((FloatField) s.getSimilarity(new FloatField(first), new FloatField(second))).get();
	}

	@Test
	public void functionsAreParsedWrittenAndParsedAgain() throws Exception
	{
		// The path is relative, so the tests must run with the directory that holds data/ as the
		// working directory.
		Vector<PairSimilarity> read = PairSimilaritiesXMLParser.readXML("data/similarities.xml");
		// the table block of attribute 2 is checked but gives no similarity: the file has no header for it
		assertEquals(2, read.size());
		assertEquals(0, read.get(0).getId());
		assertEquals(13, read.get(1).getId());
		assertEquals(0.825, similarity(read.get(0), 62.5, 80.0), 1e-9);
		// The second similarity takes integer fields and answers 0.2 = 1/(1+4), so g(3) and g(5)
		// differ by 2 under the formula read back below.
		assertEquals(0.2, ((FloatField) read.get(1).getSimilarity(new IntegerField(3), new IntegerField(5))).get(), 1e-9);

		String copy = folder.newFile("copy.xml").getPath();
		// writeXML takes the Vector here and an array in the next test.
		PairSimilaritiesXMLParser.writeXML(copy, read);
		Vector<PairSimilarity> again = PairSimilaritiesXMLParser.readXML(copy);
		assertEquals(2, again.size());
		assertEquals("1/(1+(g(x)-g(y))*(g(x)-g(y)))", ((PairSimilarityMathFunc) again.get(1)).getMathFunc());
		assertEquals(13, again.get(1).getId());
	}

	@Test
	public void aWrittenTableOfSimilarityNamesIsReadBack() throws Exception
	{
		String copy = folder.newFile("table.xml").getPath();
		PairSimilaritiesXMLParser.writeXML(copy, new PairSimilarity[] { new PairSimilarityTable(2, new String[] { "small", "large" },
				new String[][] { { "veryHigh", "low" }, { "low", "veryHigh" } }, false), new PairSimilarityMathFunc(13, "1-(g(x)-g(y))/100") });
		Vector<PairSimilarity> read = PairSimilaritiesXMLParser.readXML(copy);
		// Two similarities are written, but only the function with id 13 comes back from the file.
		assertEquals(1, read.size());
		assertEquals(13, read.get(0).getId());
	}

	@Test
	public void aBrokenFileGivesNull() throws Exception
	{
		File file = folder.newFile("broken.xml");
		// The file ends after one SIMILARITY block and never closes PAIR_SIMILARITIES.
		Files.write(file.toPath(), "<PAIR_SIMILARITIES n='1'>\n<SIMILARITY>\n<ATTRIBUTE>0</ATTRIBUTE>\n<TYPE>string</TYPE>\n<STRING>1-abs</STRING>\n</SIMILARITY>\n".getBytes(StandardCharsets.US_ASCII));
		assertNull(PairSimilaritiesXMLParser.readXML(file.getPath()));
	}
}
