package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown when a restricted operation is attempted on an object.
 *
 */
public class InvalidOperationException extends RuntimeException
{
	/**
	 * Constructs an <code>InvalidOperationException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public InvalidOperationException(String message)
	{
		// This exception is unchecked, so a restricted operation can be refused without callers
		// declaring it.
		super(message);
	}

}
