package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Failure of reading or writing a table (file, stream or database). Checked, and not an
 * <code>IOException</code>: callers catch the two apart.
 */
public class SerialIOException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SerialIOException(String message)
	{
		super(message);
	}

	public SerialIOException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
