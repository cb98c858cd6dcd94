package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown in case of non-consistency between attributes
 * and data.
 *
 */
public class ConsistencyException extends RuntimeException
{
	/**
	 * Constructs an <code>ConsistencyException</code> exception with a
	 * <code>null</code> exception detail text.
	 */
	public ConsistencyException()
	{
		// This exception is unchecked, so code that detects a mismatch between attributes and data
		// can throw it without declaring it.
		super();
	}

	/**
	 * Constructs an <code>ConsistencyException</code> exception with a
	 * specified exception detail text.
	 *
	 * @param message
	 *		a detailed message.
	 */
	public ConsistencyException(String message)
	{
		super(message);
	}

}
