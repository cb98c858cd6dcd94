package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The rule generation part of a {@link ClassificationGenerator} configuration: the data,
 * approximations and rules keys, with the same comments and default values. A configuration of
 * rule generation and one of classification may be given as separate files.
 */
public class RulesGenerator implements Wrapper
{
	/** The keys without a default value: data, Lorenz data, approximations and rules files, consistency level, type of rules. */
	private static final int[] templateKeys = { 0, 1, 2, 3, 4, 5 };
	/** The rule induction keys with a default value, from dominance to the rules file type. */
	private static final int[] defaultKeys = { 6, 7, 8, 9, 10, 11, 12, 13 };

	@Override
	public void writeTemplatePropertiesFile(String fileName) throws IOException
	{
		write(fileName, templateKeys, false);
	}

	@Override
	public void writeDefaultPropertiesFile(String fileName) throws IOException
	{
		write(fileName, defaultKeys, true);
	}

	/** Lines "key =\t#comment", or "key = default\t#comment" with the default values. */
	private static void write(String fileName, int[] keyIndices, boolean withDefaultValues) throws IOException
	{
		try (PrintWriter out = new PrintWriter(new FileWriter(fileName)))
		{
			for (int keyIndex : keyIndices)
				out.println(ClassificationGenerator.keys[keyIndex] + " =" + (withDefaultValues ? " " + ClassificationGenerator.getDefaultValue(keyIndex) : "")
						+ "\t" + ClassificationGenerator.getComment(keyIndex));
		}
	}
}
