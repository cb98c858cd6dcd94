package pl.prirolio.put.cs.idss.jrs.core;

import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * A generic sequential output interface.  Metadata is output first and then
 * examples are written gradually to the external storage, e.g. a file or
 * database management system (DBMS).
 * <p>
 * After all of the examples have been written, the method <code>done</code>
 * should be called.  This way the external storage can decide when, for
 * example, transactions should be committed or stream buffers - flushed.
 * 
 */

public abstract class SerialOutput
{

	/** Constructor. */
	protected SerialOutput()
	{
	}

	/**
	 * Stores the metadata to external storage.
	 * 
	 * @param metadata
	 *		container's metadata.
	 * @throws UnsupportedException
	 *		when for some reason not all types can be properly represented by classes
	 *		implementing {@link Field} - e.g. dates.
	 * @throws ConsistencyException
	 *		in cases when the storage unit already contains another metadata set
	 *		or its internal consistency doesn't allow to create it with such
	 *		attributes.  Note that for files saving multiple metadata sets
	 *		is treated as an error as well.
	 * @throws InvalidTypeException
	 *		if some data or a combination thereof is not allowed in the storage
	 *		unit - e.g. some fields have wrong maximum length.
	 * @throws SerialIOException
	 *		when an I/O exception occurs during the operation (e.g. SQL
	 *		errors).
	 */
	public abstract void outputMetadata(Metadata metadata) throws SerialIOException;

	/**
	 * Dumps an object into the external storage, symbolizing the next example.
	 * 
	 * @param example
	 *		the example to write - should not be <b>null</b>.
	 */
	public abstract void outputExample(Example example) throws SerialIOException;

	/**
	 * Should be called after the last element has been returned.  
	 * @throws SerialIOException
	 *		when an I/O exception occurs during the operation (e.g. SQL
	 *		errors).
	 */
	public abstract void done() throws SerialIOException;
}
