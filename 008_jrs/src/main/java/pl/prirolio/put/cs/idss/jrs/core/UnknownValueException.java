package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown in case when a needed information is not known (e.g. a missing
 * attribute value prevents conclusions about the reduct).
 *
 */
public class UnknownValueException extends RuntimeException
{
	/**
	 * Constructs an <code>UnknownValueException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public UnknownValueException(String message)
	{
		// This exception is unchecked, so a missing value can abort a computation without a throws
		// clause.
		super(message);
	}

}
