/*
 * Parses an ISF stream in two stages: inputMetadata reads the header sections up to the [EXAMPLES]
 * line and stores the attributes, and each inputExample call then reads one line and parses one
 * value per stored attribute, so inputMetadata has to run first. Each line is split by Tokens;
 * parseType and parseValue walk those tokens recursively, and a value is always read against a
 * template of the attribute's type. Runtime faults from parsing are caught at the two entry points
 * and passed through error, which adds the line number kept in lineNumber.
 */
package pl.prirolio.put.cs.idss.jrs.core.isf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ParseLog;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialInput;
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
import pl.prirolio.put.cs.idss.jrs.types.Possibility;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.types.TrapezoidalField;

/**
 * Reads an ISF text (the format {@link IsfOutput} writes). Empty lines and lines starting with
 * <code>#</code> are skipped. A fault is sent to the log as fatal, with its line number, and
 * stops the reading with a <code>SerialIOException</code>.
 */
public class IsfInput extends SerialInput
{
	private final BufferedReader in;
	private final ParseLog log;
	/**
	 * Counts every physical line read, including skipped comment and blank lines, so error
	 * messages point at the real line in the file.
	 */
	private int lineNumber = 0;
	/**
	 * Filled by inputMetadata; inputExample reads its values in this order and builds each Example
	 * from it.
	 */
	private Attribute[] attributes;

	/** @param log where faults are reported; may be <b>null</b>. */
	public IsfInput(InputStream stream, ParseLog log)
	{
		this.in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
		this.log = log;
	}

	public Metadata inputMetadata() throws SerialIOException
	{
		FileInfo info = null;
		List<Attribute> list = null;
		String section = null;
		String line;
		// The loop also consumes the [EXAMPLES] line itself, so the next nextLine call returns the
		// first example; at the end of the stream it simply stops.
		while ((line = nextLine()) != null && !line.equals("[EXAMPLES]"))
		{
			try
			{
				// [FILEINFO] is accepted only once and only before [ATTRIBUTES]; [ATTRIBUTES] only
				// once; any other header, or a repeated one, falls through to the "Unexpected
				// section" branch.
				if (line.equals("[FILEINFO]") && info == null && list == null)
					info = new FileInfo();
				else if (line.equals("[ATTRIBUTES]") && list == null)
					list = new ArrayList<Attribute>();
				else if (line.startsWith("["))
					throw new InvalidValueException("Unexpected section " + line + ".");
				else if ("[FILEINFO]".equals(section))
					readFileInfo(info, line);
				else if ("[ATTRIBUTES]".equals(section))
					list.add(parseAttribute(new Tokens(line)));
				else
					throw new InvalidValueException("Line outside the sections [FILEINFO] and [ATTRIBUTES].");
				// The section is switched only after the header passed the checks above, so a
				// header line is never parsed as section content.
				if (line.startsWith("["))
					section = line;
			}
			catch (RuntimeException e)
			{
				// InvalidValueException and number format failures from parseInt or parseDouble
				// both end up here and become a SerialIOException tagged with the line number.
				throw error(e.getMessage());
			}
		}
		// [FILEINFO] is optional, so info may still be null when it reaches Metadata; [ATTRIBUTES]
		// is required but may be empty.
		if (list == null)
			throw error("No [ATTRIBUTES] section.");
		attributes = list.toArray(new Attribute[list.size()]);
		return new Metadata(attributes, info);
	}

	public Example inputExample() throws SerialIOException
	{
		// Null at the end of the stream is the caller's signal that no examples remain.
		String line = nextLine();
		if (line == null)
			return null;
		// Only the [EXAMPLES] header is allowed, and inputMetadata has already consumed it, so any
		// header met here is a fault.
		if (line.startsWith("["))
			throw error(line.equals("[ATTRIBUTES]") ? "The file holds more than one metadata set." : "Unexpected section " + line + ".");
		try
		{
			Tokens tokens = new Tokens(line);
			Field[] fields = new Field[attributes.length];
			// A line with fewer values than attributes fails inside word() with "Unexpected end of
			// line".
			for (int i = 0; i < fields.length; i++)
				fields[i] = parseValue(tokens, attributes[i].getInitialValue());
			if (tokens.hasNext())
				throw new InvalidValueException("More values than attributes.");
			return new Example(attributes, fields);
		}
		catch (RuntimeException e)
		{
			throw error(e.getMessage());
		}
	}

	/** The type text of {@link IsfOutput#formatType}, as a template value of that type. */
	public static Field parseType(String text)
	{
		Tokens tokens = new Tokens(text);
		Field template = parseType(tokens);
		// The public static forms report faults as InvalidValueException with no line number, and
		// end() rejects any trailing tokens.
		tokens.end();
		return template;
	}

	/** The value text of {@link IsfOutput#formatValue}, as a value of the template's type. */
	public static Field parseValue(String text, Field template)
	{
		Tokens tokens = new Tokens(text);
		Field value = parseValue(tokens, template);
		tokens.end();
		return value;
	}

	private String nextLine() throws SerialIOException
	{
		try
		{
			String line;
			do
			{
				// The counter is raised before the null check, so at the end of the stream it
				// stands one past the last line.
				line = in.readLine();
				lineNumber++;
				if (line == null)
					return null;
				// Trimming first means an indented # line is still a comment.
				line = line.trim();
			}
			while (line.isEmpty() || line.startsWith("#"));
			return line;
		}
		catch (IOException e)
		{
			throw new SerialIOException("Could not read the ISF stream.", e);
		}
	}

	/**
	 * Returns the exception instead of throwing it, so callers write "throw error(...)" and the
	 * compiler sees that path end.
	 */
	private SerialIOException error(String message)
	{
		String text = "ISF line " + lineNumber + ": " + message;
		if (log != null)
			log.logFatal(text);
		return new SerialIOException(text);
	}

	private void readFileInfo(FileInfo info, String line)
	{
		// Only the first colon splits: "rem: a: b" gives key "rem" and value "a: b"; a line with
		// no colon is a key with an empty value.
		int colon = line.indexOf(':');
		String key = colon < 0 ? line : line.substring(0, colon).trim();
		String value = colon < 0 ? "" : line.substring(colon + 1).trim();
		if (key.equals("date"))
			info.date = value;
		else if (key.equals("author"))
			info.author = value;
		else if (key.equals("format"))
			info.format = value;
		else if (key.equals("charset"))
			info.charset = value;
		else if (key.equals("rem"))
			info.addRem(value);
		else if (log != null)
			log.logWarning("ISF line " + lineNumber + ": unknown file information '" + key + "' skipped.");
	}

	private static Attribute parseAttribute(Tokens tokens)
	{
		// The name and type come first; the remaining words are flags in any order, and a repeated
		// kind or preference overrides the earlier one.
		Attribute attribute = new Attribute(tokens.word(), parseType(tokens));
		while (tokens.hasNext())
		{
			String word = tokens.word();
			List<String> kinds = Arrays.asList(IsfOutput.KINDS), preferences = Arrays.asList(IsfOutput.PREFERENCES);
			// The stored kind or preference is the word's position in IsfOutput.KINDS or
			// IsfOutput.PREFERENCES.
			if (kinds.contains(word))
				attribute.setKind(kinds.indexOf(word));
			else if (preferences.contains(word))
				attribute.setPreferenceType(preferences.indexOf(word));
			else if (word.equals("inactive"))
				attribute.setActive(false);
			else if (word.equals("membership"))
				attribute.setMembership(true);
			else if (word.equals("discretization"))
				attribute.setDiscretization(parseDiscretization(tokens));
			else
				throw new InvalidValueException("Unknown word '" + word + "' in the attribute " + attribute.getName() + ".");
		}
		return attribute;
	}

	private static Discretization parseDiscretization(Tokens tokens)
	{
		// Written as "( )" for no intervals, or as comma-separated groups of seven words: one
		// word, two integers, then four doubles.
		Discretization discretization = new Discretization();
		tokens.expect("(");
		if (tokens.symbolIf(")"))
			return discretization;
		do
			discretization.add(new DiscretizationInterval(tokens.word(), Integer.parseInt(tokens.word()), Integer.parseInt(tokens.word()),
					Double.parseDouble(tokens.word()), Double.parseDouble(tokens.word()), Double.parseDouble(tokens.word()),
					Double.parseDouble(tokens.word())));
		while (tokens.symbolIf(","));
		tokens.expect(")");
		return discretization;
	}

	private static Field parseType(Tokens tokens)
	{
		String name = tokens.word();
		if (name.equals("integer"))
			return new IntegerField();
		if (name.equals("cardinal"))
			return new CardinalField();
		if (name.equals("float"))
			return new FloatField();
		if (name.equals("string"))
			return new StringField("");
		// Every type other than the four simple ones needs "(", so an unknown name without one
		// fails here with "'(' expected" rather than "Unknown type".
		tokens.expect("(");
		if (name.equals("enum"))
		{
			EnumDomain domain = new EnumDomain();
			if (!tokens.symbolIf(")"))
			{
				do
					domain.addElement(tokens.word());
				while (tokens.symbolIf(","));
				tokens.expect(")");
			}
			return new EnumField(0, domain);
		}
		// Recursion parses the inner type, e.g. "pair(integer)" gives a PairField built from two
		// IntegerField templates.
		Field inner = parseType(tokens);
		tokens.expect(")");
		// An inner type that is not a SimpleField, such as an enclosed pair, is rejected.
		if (!(inner instanceof SimpleField))
			throw new InvalidValueException("A " + name + " holds simple values only.");
		SimpleField element = (SimpleField) inner;
		if (name.equals("pair"))
			return new PairField(element, element);
		if (name.equals("interval"))
			return new IntervalField(element, element);
		if (name.equals("trapezoidal"))
			return new TrapezoidalField(element);
		if (name.equals("fuzzy"))
			return new FuzzyField(element);
		throw new InvalidValueException("Unknown type '" + name + "'.");
	}

	private static Field parseValue(Tokens tokens, Field template)
	{
		// "?" may stand for a value of any type, including one part of a compound value, and
		// yields an unknown copy of the template.
		if (tokens.symbolIf("?"))
		{
			Field value = template.duplicate();
			value.setUnknown();
			return value;
		}
		// A fuzzy value is a parenthesised list of value:possibility pairs, e.g. "(1:0.5, 2:1.0)"
		// for fuzzy(integer); "()" gives an empty list.
		if (template instanceof FuzzyField)
		{
			SimpleField element = ((FuzzyField) template).template;
			List<Possibility> possibilities = new ArrayList<Possibility>();
			tokens.expect("(");
			if (!tokens.symbolIf(")"))
			{
				do
				{
					SimpleField value = (SimpleField) parseValue(tokens, element);
					tokens.expect(":");
					possibilities.add(new Possibility(value, Double.parseDouble(tokens.word())));
				}
				while (tokens.symbolIf(","));
				tokens.expect(")");
			}
			return new FuzzyField(possibilities, element);
		}
		if (template instanceof CompoundField)
		{
			// The part count comes from the template, so "(1, 5)" fills a pair(integer), while too
			// few or too many parts fail on the expected "," or ")".
			CompoundField value = (CompoundField) template.duplicate();
			tokens.expect("(");
			for (int i = 0; i < value.getParts().length; i++)
			{
				if (i > 0)
					tokens.expect(",");
				value.getParts()[i].copy(parseValue(tokens, value.getParts()[i]));
			}
			tokens.expect(")");
			return value;
		}
		String text = tokens.word();
		// Tested before IntegerField, so a template that is both still yields a CardinalField.
		if (template instanceof CardinalField)
			return new CardinalField(Integer.parseInt(text));
		if (template instanceof IntegerField)
			return new IntegerField(Integer.parseInt(text));
		if (template instanceof FloatField)
			return new FloatField(Double.parseDouble(text));
		if (template instanceof EnumField)
			return new EnumField(text, ((EnumField) template).getDomain());
		// Any other template, such as a string, keeps the word as it stands.
		return new StringField(text);
	}

	/** The tokens of a line: words (plain or in double quotes) and the symbols ( ) , : ? */
	private static final class Tokens
	{
		/**
		 * Parallel lists: symbols.get(k) tells whether texts.get(k) is a symbol or a word.
		 */
		private final List<String> texts = new ArrayList<String>();
		private final List<Boolean> symbols = new ArrayList<Boolean>();
		private int position = 0;

		Tokens(String line)
		{
			int i = 0;
			while (i < line.length())
			{
				char c = line.charAt(i);
				if (Character.isWhitespace(c))
					i++;
				else if ("(),:".indexOf(c) >= 0)
					add(String.valueOf(line.charAt(i++)), true);
				else if (c == '"')
				{
					StringBuilder text = new StringBuilder();
					// Inside quotes, \n and \r become line breaks and a backslash before any other
					// character keeps just that character, so \" gives a quote and \\ a backslash.
					for (i++; i < line.length() && line.charAt(i) != '"'; i++)
					{
						c = line.charAt(i);
						if (c == '\\' && i + 1 < line.length())
						{
							c = line.charAt(++i);
							c = c == 'n' ? '\n' : (c == 'r' ? '\r' : c);
						}
						text.append(c);
					}
					// The i++ steps past the closing quote; if the scan ran to the end, a
					// backslash as the last character included, the quotes were never closed.
					if (i++ >= line.length())
						throw new InvalidValueException("Unclosed quotes.");
					// A quoted word is never a symbol, so a quoted ? is the text "?" and not an
					// unknown value.
					add(text.toString(), false);
				}
				else
				{
					int start = i;
					// A bare word ends at whitespace, a symbol character or a quote, so "a:b"
					// splits into a, :, b.
					while (i < line.length() && !Character.isWhitespace(line.charAt(i)) && "(),:\"".indexOf(line.charAt(i)) < 0)
						i++;
					String text = line.substring(start, i);
					// A bare ? is a symbol only when it stands alone; "?x" is an ordinary word.
					add(text, text.equals("?"));
				}
			}
		}

		private void add(String text, boolean symbol)
		{
			texts.add(text);
			symbols.add(symbol);
		}

		boolean hasNext()
		{
			return position < texts.size();
		}

		/** The next word; a symbol there is a fault. */
		String word()
		{
			if (!hasNext())
				throw new InvalidValueException("Unexpected end of line.");
			// parseValue checks for the "?" symbol before it calls word(), which refuses any
			// symbol.
			if (symbols.get(position))
				throw new InvalidValueException("Unexpected '" + texts.get(position) + "'.");
			return texts.get(position++);
		}

		/** Takes the next token when it is the given symbol. */
		boolean symbolIf(String symbol)
		{
			if (!hasNext() || !symbols.get(position) || !texts.get(position).equals(symbol))
				return false;
			position++;
			return true;
		}

		void expect(String symbol)
		{
			if (!symbolIf(symbol))
				throw new InvalidValueException("'" + symbol + "' expected" + (hasNext() ? " before '" + texts.get(position) + "'." : " at the end of the line."));
		}

		void end()
		{
			if (hasNext())
				throw new InvalidValueException("Unexpected '" + texts.get(position) + "'.");
		}
	}
}
