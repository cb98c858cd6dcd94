package pl.prirolio.put.cs.idss.jrs.core;

/**
 * An interface for logging parsing errors.
 * <p>
 * A <code>Parser</code> object requires another object implementing this
 * interface, which can write log messages.  For a terminal application it could
 * use the terminal output, while in a GUI the messages should be logged
 * elsewhere.
 *
 */
public abstract class ParseLog
{
	/** Constructor. */
	protected ParseLog()
	{
	}

	/**
	 * Outputs a message, not associated with any particular error.
	 *
	 * @param message
	 *		the message to log.
	 */
	public abstract void logWarning(String message);

	/**
	 * Outputs a message describing an error.
	 *
	 * @param message
	 *		the message to log.
	 */
	public abstract void logError(String message);

	/**
	 * Outputs a message describing a fatal error - parsing will stop
	 * immediatly.
	 *
	 * @param message
	 *		the message to log.
	 */
	public abstract void logFatal(String message);
}
