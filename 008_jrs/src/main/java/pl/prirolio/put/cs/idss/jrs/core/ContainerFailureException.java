package pl.prirolio.put.cs.idss.jrs.core;

/**
 * An exception signaling problems accessing storage system, e.g. a database,
 * caused by additional exceptions, e.g. SQL errors.
 * 
 * <p>
 * Container implementations can throw the exception in case their internal
 * representation fails for some reason, e.g. a JDBC connection, when accessing
 * an SQL database fails.
 *
 */
public class ContainerFailureException extends Exception
{
	/**
	 * Constructor.
	 * @param message
	 *		a textual description of the error.
	 */
	public ContainerFailureException(String message)
	{
		// This exception is checked, unlike the other exceptions in this package, so storage
		// operations that can fail must declare it.
		super(message);
	}

	/**
	 * Constructor.
	 * @param message
	 *		a textual description of the error.
	 * @param cause
	 *		the cause of the exception, which may be <b>null</b> if it doesn't
	 *		play any part in the failure.
	 */
	public ContainerFailureException(String message, Throwable cause)
	{
		// The underlying error, for example an SQL exception, stays reachable through getCause().
		super(message, cause);
	}

}
