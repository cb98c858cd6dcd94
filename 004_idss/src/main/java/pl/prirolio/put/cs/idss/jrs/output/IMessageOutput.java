package pl.prirolio.put.cs.idss.jrs.output;

/**
 * A place where messages are shown (the console, a text area), known to {@link OM} by its key.
 */
public interface IMessageOutput
{
	String getKey();

	void print(String text);

	void println(String text);
}
