/*
 * Gathers parser messages in one buffer, each prefixed by its severity and ended by a newline.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.parser;

import pl.prirolio.put.cs.idss.jrs.core.ParseLog;

/** Collects the messages of RulesContainer.loadRules, one a line. */
public class RulesParserLog extends ParseLog
{
	private final StringBuilder content = new StringBuilder();

	public RulesParserLog()
	{
	}

	public void logWarning(String message)
	{
		content.append("Warning: ").append(message).append('\n');
	}

	public void logError(String message)
	{
		content.append("Error: ").append(message).append('\n');
	}

	public void logFatal(String message)
	{
		content.append("Fatal error: ").append(message).append('\n');
	}

	public char[] getLogContent()
	{
		// Each call returns a new array of everything logged so far; the buffer is not cleared.
		return content.toString().toCharArray();
	}
}
