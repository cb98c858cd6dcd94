package pl.prirolio.put.cs.idss.jrs.core;

/**
 * Exception thrown when a requested attribute or value is not in the container.
 * 
 */
public class ValueNotFoundException extends RuntimeException
{
	/**
	 * A fixed version id lets serialized instances keep loading as long as the class stays
	 * compatible.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Constructs an <code>ValueNotFoundException</code> exception with a
	 * specified exception detail text.
	 * @param message a detailed message.
	 */
	public ValueNotFoundException(String message)
	{
		super(message);
	}
}
