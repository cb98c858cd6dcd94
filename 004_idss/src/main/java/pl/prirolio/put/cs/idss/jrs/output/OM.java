package pl.prirolio.put.cs.idss.jrs.output;

import java.util.HashMap;
import java.util.Map;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * The output manager: messages go to the default output, chosen by key among the outputs added.
 * Until a default is chosen they go to the standard output.
 */
public final class OM
{
	private static final Map<String, IMessageOutput> outputs = new HashMap<String, IMessageOutput>();
	private static IMessageOutput defaultOutput = new SystemOut();

	private OM()
	{
	}

	/** Adds an output, replacing any other of the same key. */
	public static synchronized void addOutput(IMessageOutput output)
	{
		outputs.put(output.getKey(), output);
	}

	/** @throws InvalidValueException when no output of that key was added. */
	public static synchronized void setDefaultOutput(String key)
	{
		IMessageOutput output = outputs.get(key);
		if (output == null)
			throw new InvalidValueException("No output with key " + key + ".");
		defaultOutput = output;
	}

	public static synchronized void print(String text)
	{
		defaultOutput.print(text);
	}

	public static synchronized void println(String text)
	{
		defaultOutput.println(text);
	}

	public static void println()
	{
		println("");
	}
}
