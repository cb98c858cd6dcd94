package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown when a wrong or corrupt value is passed a a parameter.
 *
 */
public class InvalidValueException extends RuntimeException
{
	/**
	 * Constructs an <code>InvalidValueException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public InvalidValueException(String message)
	{
		// This exception is unchecked, so a rejected value reaches the caller without any throws
		// clause.
		super(message);
	}

}
