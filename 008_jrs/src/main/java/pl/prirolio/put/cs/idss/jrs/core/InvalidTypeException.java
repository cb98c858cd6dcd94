package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown when a wrong type is passed a a parameter.
 *
 */
public class InvalidTypeException extends RuntimeException
{
	/**
	 * Constructs an <code>InvalidTypeException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public InvalidTypeException(String message)
	{
		// This exception is unchecked, and ComparableExt.compareTo_2 throws it when known values
		// cannot be compared.
		super(message);
	}

}
