/*
 * Reads a table from XML by parsing the whole stream into a DOM in inputMetadata. That method
 * rebuilds the file information and the attributes, and keeps the example elements. inputExample
 * then walks those elements with a cursor, parsing each value text with IsfInput against its
 * attribute's initial value. Types and values are therefore in ISF syntax, and inputMetadata must
 * run before any inputExample.
 */
package pl.prirolio.put.cs.idss.jrs.core.xml;

import java.io.InputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialInput;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfInput;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Discretization;
import pl.prirolio.put.cs.idss.jrs.types.DiscretizationInterval;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FileInfo;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * Reads a table from the XML that {@link XmlOutput} writes.
 */
public class XmlInput extends SerialInput
{
	private final InputStream stream;
	/**
	 * Both stay null until inputMetadata has parsed the document.
	 */
	private Attribute[] attributes;
	private NodeList examples;
	/**
	 * Index of the next example element; it only grows.
	 */
	private int next = 0;

	public XmlInput(InputStream stream)
	{
		this.stream = stream;
	}

	public Metadata inputMetadata() throws SerialIOException
	{
		try
		{
			// External general and parameter entities and the external DTD are switched off, so
			// the parser does not fetch them.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element table = factory.newDocumentBuilder().parse(stream).getDocumentElement();
			FileInfo info = null;
			// Elements are searched at any depth; only the first fileinfo counts.
			NodeList infos = table.getElementsByTagName("fileinfo");
			if (infos.getLength() > 0)
			{
				Element element = (Element) infos.item(0);
				info = new FileInfo();
				// Absent attributes stay null, matching the writers, which leave out null entries.
				info.date = attribute(element, "date");
				info.author = attribute(element, "author");
				info.format = attribute(element, "format");
				info.charset = attribute(element, "charset");
				NodeList rems = element.getElementsByTagName("rem");
				for (int i = 0; i < rems.getLength(); i++)
					info.addRem(rems.item(i).getTextContent());
			}
			NodeList list = table.getElementsByTagName("attribute");
			attributes = new Attribute[list.getLength()];
			for (int i = 0; i < attributes.length; i++)
			{
				Element element = (Element) list.item(i);
				Attribute a = new Attribute(element.getAttribute("name"), IsfInput.parseType(element.getAttribute("type")));
				// The kind and preference words are mapped back to their indexes in KINDS and
				// PREFERENCES; an unknown word gives -1.
				a.setKind(Arrays.asList(IsfOutput.KINDS).indexOf(element.getAttribute("kind")));
				a.setPreferenceType(Arrays.asList(IsfOutput.PREFERENCES).indexOf(element.getAttribute("preference")));
				// A missing attribute reads as the empty string, which parseBoolean turns into
				// false.
				a.setActive(Boolean.parseBoolean(element.getAttribute("active")));
				a.setMembership(Boolean.parseBoolean(element.getAttribute("membership")));
				NodeList intervals = element.getElementsByTagName("interval");
				// A discretization is created only when the element has interval children, so an
				// attribute written without one gets none back.
				if (intervals.getLength() > 0)
					a.setDiscretization(new Discretization());
				for (int j = 0; j < intervals.getLength(); j++)
				{
					Element d = (Element) intervals.item(j);
					// Malformed numbers throw NumberFormatException, which the catch below wraps
					// like any other failure.
					a.getDiscretization().add(new DiscretizationInterval(d.getAttribute("name"), Integer.parseInt(d.getAttribute("leftType")),
							Integer.parseInt(d.getAttribute("rightType")), Double.parseDouble(d.getAttribute("left")),
							Double.parseDouble(d.getAttribute("fuzzyLeft")), Double.parseDouble(d.getAttribute("right")),
							Double.parseDouble(d.getAttribute("fuzzyRight"))));
				}
				attributes[i] = a;
			}
			examples = table.getElementsByTagName("example");
			return new Metadata(attributes, info);
		}
		catch (Exception e)
		{
			throw new SerialIOException("Could not read XML: " + e.getMessage(), e);
		}
	}

	public Example inputExample() throws SerialIOException
	{
		// Returns null once every example element has been read.
		if (next >= examples.getLength())
			return null;
		// next is increased here, so the messages below number examples from 1: the first element
		// is reported as Example 1.
		NodeList values = ((Element) examples.item(next++)).getElementsByTagName("value");
		// Each example must hold exactly one value per attribute, matched by position.
		if (values.getLength() != attributes.length)
			throw new SerialIOException("Example " + next + " has " + values.getLength() + " values, not " + attributes.length + ".");
		try
		{
			Field[] fields = new Field[attributes.length];
			for (int i = 0; i < fields.length; i++)
				fields[i] = IsfInput.parseValue(values.item(i).getTextContent(), attributes[i].getInitialValue());
			return new Example(attributes, fields);
		}
		catch (RuntimeException e)
		{
			throw new SerialIOException("Example " + next + ": " + e.getMessage(), e);
		}
	}

	private static String attribute(Element element, String name)
	{
		// hasAttribute tells an absent attribute from an empty one; getAttribute alone returns ""
		// for both.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
