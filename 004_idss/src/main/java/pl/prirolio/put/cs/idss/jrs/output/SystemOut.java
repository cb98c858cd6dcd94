/*
 * Writes messages to the standard output; OM sends its messages here until a default output is
 * chosen.
 */
package pl.prirolio.put.cs.idss.jrs.output;

/**
 * Messages on the standard output.
 */
public class SystemOut implements IMessageOutput
{
	public static final String KEY = "SystemOut";

	public SystemOut()
	{
	}

	public String getKey()
	{
		return KEY;
	}

	public void print(String text)
	{
		System.out.print(text);
	}

	public void println(String text)
	{
		System.out.println(text);
	}
}
