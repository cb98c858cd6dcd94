/*
 * Serializes a table to ISF text through one UTF-8 PrintWriter. outputMetadata writes the optional
 * [FILEINFO] block, one line per attribute under [ATTRIBUTES], and the [EXAMPLES] header. Each
 * outputExample call then adds one line of values, and done flushes. The static formatters build
 * attribute lines, type names and value tokens, passing names and texts through quote so each
 * reads back as one token; XmlOutput reuses them for its type and value text. Calls must come in
 * that order, with the metadata written once, and each write is followed by an error check.
 */
package pl.prirolio.put.cs.idss.jrs.core.isf;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import pl.prirolio.put.cs.idss.jrs.core.ConsistencyException;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialOutput;
import pl.prirolio.put.cs.idss.jrs.core.UnsupportedException;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.CompoundField;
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
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.types.TrapezoidalField;

/**
 * Writes a table as an ISF text (information system file, UTF-8): the sections
 * <code>[FILEINFO]</code>, <code>[ATTRIBUTES]</code> and <code>[EXAMPLES]</code>, one attribute
 * or example a line. The README describes the format.
 */
public class IsfOutput extends SerialOutput
{
	/** Words of the attribute kinds 0, 1, 2. */
	public static final String[] KINDS = { "condition", "decision", "description" };
	/** Words of the preference types 0, 1, 2. */
	public static final String[] PREFERENCES = { "none", "gain", "cost" };

	/**
	 * PrintWriter swallows I/O errors, so check() is what turns them into exceptions.
	 */
	private final PrintWriter out;
	private final boolean writeFileInfo;
	/**
	 * Set by the first outputMetadata call; a second call throws instead of writing another
	 * header.
	 */
	private boolean metadataWritten = false;

	public IsfOutput(OutputStream stream)
	{
		// The public constructor writes the file information; IsfSimpleOutput passes false
		// instead.
		this(stream, true);
	}

	/** @param writeFileInfo whether the file information is written. */
	protected IsfOutput(OutputStream stream, boolean writeFileInfo)
	{
		// UTF-8 is fixed here, whatever the platform's default charset.
		this.out = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
		this.writeFileInfo = writeFileInfo;
	}

	public void outputMetadata(Metadata metadata) throws SerialIOException
	{
		if (metadataWritten)
			throw new ConsistencyException("An ISF file holds only one metadata set.");
		metadataWritten = true;
		FileInfo info = metadata.fileInfo;
		// The block is skipped both when disabled and when the metadata has no file information;
		// the [ATTRIBUTES] and [EXAMPLES] headers are written either way.
		if (writeFileInfo && info != null)
		{
			out.println("[FILEINFO]");
			// Entries go out in this fixed order as "key: value" lines; a null value leaves its
			// line out rather than printing null.
			String[][] entries = { { "date", info.date }, { "author", info.author }, { "format", info.format }, { "charset", info.charset } };
			for (String[] entry : entries)
				if (entry[1] != null)
					out.println(entry[0] + ": " + entry[1]);
			for (String remark : info.getRem())
				out.println("rem: " + remark);
		}
		out.println("[ATTRIBUTES]");
		for (Attribute attribute : metadata.attributes)
			out.println(formatAttribute(attribute));
		out.println("[EXAMPLES]");
		// checkError also flushes the writer, so the header reaches the stream before any example
		// is written.
		check();
	}

	public void outputExample(Example example) throws SerialIOException
	{
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < example.size(); i++)
			line.append(i > 0 ? " " : "").append(formatValue(example.getField(i)));
		out.println(line);
		check();
	}

	/** Flushes the text to the stream (which stays open). */
	public void done() throws SerialIOException
	{
		out.flush();
		check();
	}

	private void check() throws SerialIOException
	{
		if (out.checkError())
			throw new SerialIOException("Could not write the ISF stream.");
	}

	/** One attribute line: name, type, kind, preference, then inactive, membership, discretization. */
	public static String formatAttribute(Attribute attribute)
	{
		StringBuilder line = new StringBuilder(quote(attribute.getName()));
		line.append(' ').append(formatType(attribute.getInitialValue()));
		// getKind and getPreferenceType must lie in 0..2, since they index KINDS and PREFERENCES
		// directly; e.g. a float attribute price of kind 0 and preference 2 gives price float
		// condition cost.
		line.append(' ').append(KINDS[attribute.getKind()]).append(' ').append(PREFERENCES[attribute.getPreferenceType()]);
		if (!attribute.getActive())
			line.append(" inactive");
		if (attribute.getMembership())
			line.append(" membership");
		Discretization discretization = attribute.getDiscretization();
		if (discretization != null)
		{
			line.append(" discretization(");
			for (int i = 0; i < discretization.size(); i++)
			{
				DiscretizationInterval d = discretization.get(i);
				// Intervals are comma-separated; each gives its quoted name, its two type codes,
				// then left, fuzzyLeft, right and fuzzyRight in Java's default number text.
				line.append(i > 0 ? ", " : "").append(quote(d.name)).append(' ').append(d.leftType).append(' ').append(d.rightType)
						.append(' ').append(d.left).append(' ').append(d.fuzzyLeft).append(' ').append(d.right).append(' ').append(d.fuzzyRight);
			}
			line.append(')');
		}
		return line.toString();
	}

	/**
	 * The type of a value: integer, cardinal, float, string, enum(labels…), or pair, interval,
	 * trapezoidal or fuzzy of a simple type, e.g. <code>pair(enum(low, high))</code>.
	 *
	 * @throws UnsupportedException for a type the format does not hold.
	 */
	public static String formatType(Field template)
	{
		Class<?> type = template.getClass();
		// Classes are compared exactly, so an instance of a subclass of any type tested here
		// matches none of these tests and ends at the exception.
		if (type == IntegerField.class)
			return "integer";
		if (type == CardinalField.class)
			return "cardinal";
		if (type == FloatField.class)
			return "float";
		if (type == StringField.class)
			return "string";
		if (type == EnumField.class)
		{
			EnumDomain domain = ((EnumField) template).getDomain();
			StringBuilder text = new StringBuilder("enum(");
			for (int i = 0; i < domain.size(); i++)
				text.append(i > 0 ? ", " : "").append(quote(domain.getName(i)));
			return text.append(')').toString();
		}
		if (type == FuzzyField.class)
			return "fuzzy(" + formatType(((FuzzyField) template).template) + ")";
		// The two arrays pair up by position; each of these kinds is written with the type of its
		// first part only.
		String[] names = { "pair", "interval", "trapezoidal" };
		Class<?>[] types = { PairField.class, IntervalField.class, TrapezoidalField.class };
		for (int i = 0; i < types.length; i++)
			if (type == types[i])
				return names[i] + "(" + formatType(((CompoundField) template).getParts()[0]) + ")";
		throw new UnsupportedException("ISF cannot hold values of " + type.getSimpleName() + ".");
	}

	/** A value: <code>?</code> when unknown, a compound value in parentheses. */
	public static String formatValue(Field value)
	{
		// Unknown values are tested before the type, so an unknown field of any type is written as
		// ?.
		if (value.isUnknown() == Field.UNKNOWN)
			return "?";
		// Tested before CompoundField, so the value:probability form applies to every fuzzy value,
		// e.g. (low:0.3, high:0.7).
		if (value instanceof FuzzyField)
		{
			FuzzyField fuzzy = (FuzzyField) value;
			StringBuilder text = new StringBuilder("(");
			for (int i = 0; i < fuzzy.size(); i++)
				text.append(i > 0 ? ", " : "").append(formatValue(fuzzy.getElement(i).getValue())).append(':').append(fuzzy.getElement(i).getProb());
			return text.append(')').toString();
		}
		if (value instanceof CompoundField)
		{
			StringBuilder text = new StringBuilder("(");
			Field[] parts = ((CompoundField) value).getParts();
			for (int i = 0; i < parts.length; i++)
				text.append(i > 0 ? ", " : "").append(formatValue(parts[i]));
			return text.append(')').toString();
		}
		// instanceof accepts subclasses here, unlike the exact class tests of formatType.
		if (value instanceof IntegerField)
			return Integer.toString(((IntegerField) value).get());
		// Double.toString may give exponent notation, e.g. 1.0E-5 for 0.00001.
		if (value instanceof FloatField)
			return Double.toString(((FloatField) value).get());
		if (value instanceof StringField)
			return quote(((StringField) value).get());
		if (value instanceof EnumField)
			return quote(((EnumField) value).getName());
		throw new UnsupportedException("ISF cannot hold values of " + value.getClass().getSimpleName() + ".");
	}

	/** The text as one token: in double quotes, with backslash escapes, when it would not read back plain. */
	public static String quote(String text)
	{
		// A lone ? is always quoted so it is not taken for the unknown marker that formatValue
		// writes; an empty text is quoted because it has no plain form.
		boolean plain = !text.isEmpty() && !text.equals("?");
		for (int i = 0; i < text.length() && plain; i++)
			plain = !Character.isWhitespace(text.charAt(i)) && "(),:\"#[\\".indexOf(text.charAt(i)) < 0;
		if (plain)
			return text;
		// Backslashes are doubled first so that the backslashes added before quotes and line
		// breaks are not doubled again, e.g. say "hi" becomes "say \"hi\"".
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}
}
