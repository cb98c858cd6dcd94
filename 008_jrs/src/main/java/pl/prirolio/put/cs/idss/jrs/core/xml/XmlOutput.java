/*
 * Streams a table as XML through an XMLStreamWriter that outputMetadata creates. That method
 * writes the declaration, opens the table element, and writes the file information and one element
 * per attribute. outputExample then adds one example element, and done closes the document. Types
 * and values are the text IsfOutput's formatters produce, which XmlInput parses back with
 * IsfInput. The calls must come in that order, since out is null before outputMetadata.
 */
package pl.prirolio.put.cs.idss.jrs.core.xml;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialOutput;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.DiscretizationInterval;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.FileInfo;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * Writes a table as XML (UTF-8): a <code>table</code> element holding <code>fileinfo</code>
 * (with <code>rem</code> lines), one <code>attribute</code> element per attribute (with its
 * discretization <code>interval</code>s) and one <code>example</code> of <code>value</code>s per
 * example. Types and values are written as in ISF.
 */
public class XmlOutput extends SerialOutput
{
	private final OutputStream stream;
	private XMLStreamWriter out;

	public XmlOutput(OutputStream stream)
	{
		this.stream = stream;
	}

	public void outputMetadata(Metadata metadata) throws SerialIOException
	{
		try
		{
			// The writer encodes to UTF-8, matching the declaration written next.
			out = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
			out.writeStartDocument("UTF-8", "1.0");
			out.writeStartElement("table");
			// Newlines between elements only lay the text out one element a line; they are
			// character data inside table.
			out.writeCharacters("\n");
			FileInfo info = metadata.fileInfo;
			if (info != null)
			{
				out.writeStartElement("fileinfo");
				// The attributes must all come before the rem children, since a stream writer
				// accepts attributes only straight after a start tag.
				String[][] entries = { { "date", info.date }, { "author", info.author }, { "format", info.format }, { "charset", info.charset } };
				for (String[] entry : entries)
					if (entry[1] != null)
						out.writeAttribute(entry[0], entry[1]);
				for (String remark : info.getRem())
					element("rem", remark);
				out.writeEndElement();
				out.writeCharacters("\n");
			}
			for (Attribute attribute : metadata.attributes)
			{
				out.writeStartElement("attribute");
				out.writeAttribute("name", attribute.getName());
				out.writeAttribute("type", IsfOutput.formatType(attribute.getInitialValue()));
				// getKind and getPreferenceType must be 0..2, as they index IsfOutput's arrays.
				out.writeAttribute("kind", IsfOutput.KINDS[attribute.getKind()]);
				out.writeAttribute("preference", IsfOutput.PREFERENCES[attribute.getPreferenceType()]);
				out.writeAttribute("active", String.valueOf(attribute.getActive()));
				out.writeAttribute("membership", String.valueOf(attribute.getMembership()));
				// The null check is part of the loop condition, so an attribute without
				// discretization writes no intervals.
				for (int i = 0; attribute.getDiscretization() != null && i < attribute.getDiscretization().size(); i++)
				{
					DiscretizationInterval d = attribute.getDiscretization().get(i);
					// The attributes below attach to this empty element, so they must follow it
					// with nothing in between.
					out.writeEmptyElement("interval");
					// Numbers are turned to text by string concatenation, e.g. a left bound of 2.5
					// is written as "2.5".
					String[][] entries = { { "name", d.name }, { "leftType", "" + d.leftType }, { "rightType", "" + d.rightType }, { "left", "" + d.left },
							{ "fuzzyLeft", "" + d.fuzzyLeft }, { "right", "" + d.right }, { "fuzzyRight", "" + d.fuzzyRight } };
					for (String[] entry : entries)
						out.writeAttribute(entry[0], entry[1]);
				}
				out.writeEndElement();
				out.writeCharacters("\n");
			}
		}
		catch (XMLStreamException e)
		{
			throw new SerialIOException("Could not write XML.", e);
		}
	}

	public void outputExample(Example example) throws SerialIOException
	{
		try
		{
			out.writeStartElement("example");
			for (int i = 0; i < example.size(); i++)
				element("value", IsfOutput.formatValue(example.getField(i)));
			out.writeEndElement();
			out.writeCharacters("\n");
		}
		catch (XMLStreamException e)
		{
			throw new SerialIOException("Could not write XML.", e);
		}
	}

	/** Closes the document and flushes it to the stream (which stays open). */
	public void done() throws SerialIOException
	{
		try
		{
			// writeEndDocument closes every element still open, here table, before the flush; the
			// stream itself is not closed.
			out.writeEndDocument();
			out.flush();
		}
		catch (XMLStreamException e)
		{
			throw new SerialIOException("Could not write XML.", e);
		}
	}

	private void element(String name, String text) throws XMLStreamException
	{
		out.writeStartElement(name);
		out.writeCharacters(text);
		out.writeEndElement();
	}
}
