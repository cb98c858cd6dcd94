/*
 * Builds a table with one attribute of every value type and three examples, saves it with
 * ISFWriter and reloads it with ISFLoader. After the reload, the file info, every attribute's
 * name, type and flags, the discretization and every field must all match. The first example holds
 * awkward values, the second is entirely unknown, and the third holds edge values. A second test
 * feeds broken or missing files through a ParseLog that collects only fatal messages, and checks
 * that each load returns null with the expected message.
 */
package pl.prirolio.put.cs.idss.jrs.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.core.ParseLog;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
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
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.Possibility;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.types.TrapezoidalField;

/** Loading and saving ISF files through ISFLoader and ISFWriter. */
public class ISFLoaderTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void everyValueTypeSurvivesSaveAndLoad() throws Exception
	{
		// The labels include one with a space and one equal to the unknown mark "?".
		EnumDomain domain = new EnumDomain(new String[] { "bad", "so so", "?" });
		// Five simple types at indices 0 to 4; the four composite attributes at 5 to 8 are built
		// from them.
		SimpleField[] simple = { new IntegerField(), new CardinalField(), new FloatField(), new StringField(""), new EnumField(0, domain) };
		Attribute[] attributes = new Attribute[simple.length + 4];
		for (int i = 0; i < simple.length; i++)
			attributes[i] = new Attribute("simple " + i, simple[i]);
		attributes[5] = new Attribute("pair", new PairField(simple[4], simple[4]));
		attributes[6] = new Attribute("interval", new IntervalField(simple[2], simple[2]));
		attributes[7] = new Attribute("trapezoid", new TrapezoidalField(simple[0]));
		attributes[8] = new Attribute("fuzzy", new FuzzyField(simple[4]));
		// Each flag is set to something other than its initial value on some attribute, so the
		// comparison below detects a flag that is lost.
		attributes[0].setPreferenceType(Attribute.PRET_COST);
		attributes[1].setKind(Attribute.KIND_DESCRIPTION);
		attributes[2].setActive(false);
		attributes[2].setMembership(true);
		attributes[2].setDiscretization(new Discretization());
		// The arguments are, in order, name, leftType, rightType, left, fuzzyLeft, right and
		// fuzzyRight, as the check after loading shows.
		attributes[2].getDiscretization().add(new DiscretizationInterval("low part", 0, 1, -1.5, 0.25, 2.0, 0.0));
		attributes[4].setKind(Attribute.KIND_DECISION);
		attributes[4].setPreferenceType(Attribute.PRET_GAIN);
		MemoryContainer table = new MemoryContainer();
		table.setAttributes(attributes);
		table.setFileInfo(new FileInfo());
		// The author text and the remarks contain ':', '#' and brackets, and must come back
		// unchanged.
		table.getFileInfo().author = "A. Tester: #1";
		table.getFileInfo().addRem("first remark");
		table.getFileInfo().addRem("second [remark]");
		List<Possibility> possibilities = new ArrayList<Possibility>();
		possibilities.add(new Possibility(new EnumField(1, domain), 0.5));
		possibilities.add(new Possibility(new EnumField(2, domain), 1.0));
		// This example holds a negative integer, negative infinity, a string with quotes, a comma,
		// parentheses and a trailing backslash, a pair with an unknown half, an interval up to
		// positive infinity, a full trapezoid and a fuzzy value with two possibilities.
		table.addExample(new Example(new Field[] { new IntegerField(-4), new CardinalField(7), new FloatField(Double.NEGATIVE_INFINITY),
				new StringField("say \"hi\", (twice)\\"), new EnumField(1, domain), new PairField(new EnumField(2, domain), (SimpleField) unknown(simple[4])),
				new IntervalField(new FloatField(0.1), new FloatField(Double.POSITIVE_INFINITY)),
				new TrapezoidalField(new IntegerField(1), new IntegerField(2), new IntegerField(3), new IntegerField(4)),
				new FuzzyField(possibilities, simple[4]) }));
		// Each unknown is made from the attribute's own initial value, so it has the right type.
		Field[] unknowns = new Field[attributes.length];
		for (int i = 0; i < unknowns.length; i++)
			unknowns[i] = unknown(attributes[i].getInitialValue());
		table.addExample(new Example(unknowns));
		// The string "?" and the enumeration label "?" must load as known values, and the fuzzy
		// value has no possibilities at all.
		table.addExample(new Example(new Field[] { new IntegerField(0), new CardinalField(0), new FloatField(1e-300), new StringField("?"),
				new EnumField(2, domain), unknown(attributes[5].getInitialValue()), unknown(attributes[6].getInitialValue()),
				unknown(attributes[7].getInitialValue()), new FuzzyField(new ArrayList<Possibility>(), simple[4]) }));

		String path = new File(folder.getRoot(), "all.isf").getPath();
		ISFWriter.saveMemoryContainerIntoISF(path, table);
		MemoryContainer loaded = ISFLoader.loadISFIntoMemoryContainer(path);
		assertNotNull(loaded);
		assertEquals("A. Tester: #1", loaded.getFileInfo().author);
		assertEquals(Arrays.asList(table.getFileInfo().getRem()), Arrays.asList(loaded.getFileInfo().getRem()));
		for (int i = 0; i < attributes.length; i++)
		{
			Attribute a = attributes[i], b = loaded.getAttribute(i);
			assertEquals(a.getName(), b.getName());
			// Types are compared by their written form, because the initial values are separate
			// objects.
			assertEquals(IsfOutput.formatType(a.getInitialValue()), IsfOutput.formatType(b.getInitialValue()));
			assertEquals(Arrays.asList(a.getKind(), a.getPreferenceType(), a.getActive(), a.getMembership()),
					Arrays.asList(b.getKind(), b.getPreferenceType(), b.getActive(), b.getMembership()));
		}
		DiscretizationInterval d = loaded.getAttribute(2).getDiscretization().get(0);
		assertEquals(Arrays.asList("low part", 0, 1, -1.5, 0.25, 2.0, 0.0),
				Arrays.<Object> asList(d.name, d.leftType, d.rightType, d.left, d.fuzzyLeft, d.right, d.fuzzyRight));
		assertEquals(table.size(), loaded.size());
		for (int e = 0; e < table.size(); e++)
			for (int i = 0; i < attributes.length; i++)
			{
				Field a = table.getExample(e).getField(i), b = loaded.getExample(e).getField(i);
				assertEquals(a, b);
				assertEquals(a.getClass(), b.getClass());
				// Class and unknown state are checked as well as equality.
				assertEquals(a.isUnknown(), b.isUnknown());
			}
		// Loaded enumeration values must share their attribute's domain object, not merely an
		// equal copy.
		assertTrue(((EnumField) loaded.getExample(0).getField(4)).getDomain() == ((EnumField) loaded.getAttribute(4).getInitialValue()).getDomain());
	}

	/**
	 * Works on a copy, so the template itself stays known.
	 */
	private static Field unknown(Field template)
	{
		Field value = template.duplicate();
		value.setUnknown();
		return value;
	}

	@Test
	public void brokenFilesGiveNull() throws Exception
	{
		final List<String> fatal = new ArrayList<String>();
		// Warnings and errors are ignored; fatal messages are kept in the order they arrive.
		ParseLog log = new ParseLog()
		{
			public void logWarning(String message)
			{
			}

			public void logError(String message)
			{
			}

			public void logFatal(String message)
			{
				fatal.add(message);
			}
		};
		String header = "[ATTRIBUTES]\nage integer condition cost\nclass enum(a, b) decision gain\n[EXAMPLES]\n";
		assertNull(ISFLoader.loadISFIntoMemoryContainer(write("bad.isf", header + "1 a\nold b\n"), log));
		assertEquals("ISF line 6: For input string: \"old\"", fatal.get(0));
		assertNull(ISFLoader.loadISFIntoMemoryContainer(write("twice.isf", header + "1 a\n" + header), log));
		assertEquals("ISF line 6: The file holds more than one metadata set.", fatal.get(1));
		assertNull(ISFLoader.loadISFIntoMemoryContainer(new File(folder.getRoot(), "none.isf").getPath(), log));
		// A missing file returns null too and adds the third fatal message.
		assertEquals(3, fatal.size());
	}

	private String write(String name, String text) throws Exception
	{
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}
}
