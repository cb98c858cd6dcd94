/*
 * Round-trips data/denbosch.isf through XML: the table is loaded, saved as XML into a byte buffer
 * and loaded back. Both tables must then print the same ISF text. The helper isf writes full or
 * simple ISF and turns line separators into "\n", so the substring checks hold on every platform.
 * The simple form must equal the full text from [ATTRIBUTES] on, without the file information.
 */
package pl.prirolio.put.cs.idss.jrs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/** Job L3: a table from ISF to XML, back into memory, and out as ISF again. */
public class TransferTest
{
	@Test
	public void isfToXmlToMemoryAndBack() throws Exception
	{
		MemoryContainer table = Transfer.loadIsf("data/denbosch.isf");
		assertEquals(12, table.size());
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		Transfer.saveXml(xml, table);
		MemoryContainer fromXml = Transfer.loadXml(new ByteArrayInputStream(xml.toByteArray()));
		String isf = isf(table, false);
		assertEquals(isf, isf(fromXml, false));
		assertTrue(isf.contains("[FILEINFO]\ndate: 2026-12-17\n"));
		assertTrue(isf.contains("\nvalue enum(low, medium, high) decision gain\n"));
		assertTrue(isf.contains("\n75.0 3 small 2.0 ? medium\n"));
		String simple = isf(fromXml, true);
		assertFalse(simple.contains("[FILEINFO]"));
		// Cutting the full text at [ATTRIBUTES] leaves exactly what the simple writer prints, so
		// nothing else may differ.
		assertEquals(isf.substring(isf.indexOf("[ATTRIBUTES]")), simple);
	}

	private static String isf(MemoryContainer table, boolean simple) throws SerialIOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (simple)
			Transfer.saveSimpleIsf(out, table);
		else
			Transfer.saveIsf(out, table);
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
	}
}
