package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown by base functions when a requested parameters exceeds allowed
 * maximum values in the current implementation.
 *
 */
public class UnsupportedException extends RuntimeException
{
	/**
	 * Constructs an <code>UnsupportedException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public UnsupportedException(String message)
	{
		// This exception is unchecked, and SerialInput and SerialOutput throw it for types that no
		// Field class can represent.
		super(message);
	}

}
