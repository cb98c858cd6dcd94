package pl.prirolio.put.cs.idss.jrs.core;

import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * A generic, lazy sequential input interface.  Metadata is output first and the
 * examples are returned gradually for the user to process.  After the last
 * example was provided, the return value becomes <b>null</b>.
 * <p>
 * This way an external container only needs to store the metadata, and accessing
 * examples, e.g. an SQL database, can be done on a row-by-row basis.
 * 
 */

public abstract class SerialInput
{

	/** Constructor. */
	protected SerialInput()
	{
	}

	/**
	 * Creates the metadata from an external file or storage.
	 * 
	 * @return container's metadata, constructed anew.
	 * @throws UnsupportedException
	 *		when for some reason not all types can be properly represented by classes
	 *		implementing {@link Field} - e.g. dates.
	 * @throws SerialIOException
	 *		when an I/O exception occurs during the operation (e.g. SQL
	 *		errors).
	 */
	public abstract Metadata inputMetadata() throws SerialIOException;

	/**
	 * Reads an example from external storage.
	 *
	 * @return
	 *		the example read, or <b>null</b> if there are no more examples
	 *		to read.  After the last example was returned, subsequent calls to
	 *		this method will return <b>null</b>.
	 * @throws SerialIOException
	 *		when an I/O exception occurs during the operation (e.g. SQL
	 *		errors).
	 */
	public abstract Example inputExample() throws SerialIOException;

}
