package pl.prirolio.put.cs.idss.jrs.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.prirolio.put.cs.idss.jrs.core.isf.IsfInput;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfSimpleOutput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryInput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryOutput;
import pl.prirolio.put.cs.idss.jrs.core.xml.XmlInput;
import pl.prirolio.put.cs.idss.jrs.core.xml.XmlOutput;
import pl.prirolio.put.cs.idss.jrs.types.Example;

/**
 * Static methods used for loading and saving metadata and examples.
 *
 */

public final class Transfer
{
	/**
	 * Creates a set of objects from an ISF file and loads the metadata to them.
	 * 
	 * @param filename
	 *		name of the source file.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the file.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 * @throws FileNotFoundException
	 *		if a filename is given and the file doesn't exist.
	 */
	public static MemoryContainer loadIsf(String filename)
		throws SerialIOException, FileNotFoundException
	{
		// Delegates to the overload that takes a log, passing no log.
		return loadIsf(filename, null);
	}
		
	/**
	 * Creates a set of objects from an ISF file and loads the metadata to them.
	 * 
	 * @param filename
	 *		name of the source file.
	 * @param log
	 *		an object implementing the <code>ParseLog</code> interface, to
	 *		which detected errors can be sent.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the file.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 * @throws FileNotFoundException
	 *		if a filename is given and the file doesn't exist.
	 */
	public static MemoryContainer loadIsf(String filename, ParseLog log)
		throws SerialIOException, FileNotFoundException
	{
		// The stream is opened here and closed in finally, so it is released whether loading
		// succeeds or throws.
		FileInputStream stream = new FileInputStream(filename);
		try
		{
			// The return happens inside try, and the finally block still closes the stream before
			// the method exits.
			return loadIsf(stream, log);
		}
		finally
		{
			// A failure while closing is ignored, so it cannot replace the loaded result or the
			// exception that loading threw.
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Creates a set of objects from an ISF stream and loads the metadata to them.
	 * 
	 * @param stream
	 *		source stream, containing the metadata to be loaded.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the stream.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 */
	public static MemoryContainer loadIsf(InputStream stream)
		throws SerialIOException
	{
		// Same as loadIsf(stream, log) with no log.
		return loadIsf(stream, null);
	}
		
	/**
	 * Creates a set of objects from an ISF stream and loads the metadata to them.
	 * 
	 * @param stream
	 *		source stream, containing the metadata to be loaded. 
	 * @param log
	 *		an object implementing the <code>ParseLog</code> interface, to
	 *		which detected errors can be sent.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the stream.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 */
	public static MemoryContainer loadIsf(InputStream stream, ParseLog log)
		throws SerialIOException
	{
		MemoryContainer result = new MemoryContainer();
		// The writer fills the container in place. If transfer throws, the exception propagates
		// and the partly filled container is never returned.
		transfer(new IsfInput(stream, log), new MemoryOutput(result));
		return result;
	}

	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into an
	 * ISF file.
	 * 
	 * @param filename
	 *		name of the destination file.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveIsf(String filename, MemoryContainer loadFrom)
		throws SerialIOException, FileNotFoundException
	{
		// Opening for output creates or truncates the file before anything is written, so a failed
		// save can leave an empty or partial file.
		FileOutputStream stream = new FileOutputStream(filename);
		try
		{
			saveIsf(stream, loadFrom);
		}
		finally
		{
			try
			{
				// The stream is closed on every path. On success, transfer has already called
				// done() on the writer.
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into a
	 * simple ISF file.
	 * @param filename
	 *		name of the destination file.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveSimpleIsf(String filename, MemoryContainer loadFrom)
		throws SerialIOException, FileNotFoundException
	{
		// Same open, write and close pattern as saveIsf, but with the simple ISF writer.
		FileOutputStream stream = new FileOutputStream(filename);
		try
		{
			saveSimpleIsf(stream, loadFrom);
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into an
	 * ISF file.
	 * 
	 * @param stream
	 *		output stream used as destination for the metadata.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveIsf(OutputStream stream, MemoryContainer loadFrom)
		throws SerialIOException
	{
			transfer(new MemoryInput(loadFrom), new IsfOutput(stream));
	}
	
	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into a
	 * simple ISF file.
	 *
	 * @param stream
	 *		output stream used as destination for the metadata.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveSimpleIsf(OutputStream stream, MemoryContainer loadFrom)
		throws SerialIOException
	{
		// Same as saveIsf, but with the simple ISF writer.
		transfer(new MemoryInput(loadFrom), new IsfSimpleOutput(stream));
	}
	
	/**
	 * Creates a set of objects from an XML file and loads the metadata to them.
	 * 
	 * @param filename
	 *		name of the source file.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the file.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 * @throws FileNotFoundException
	 *		if a filename is given and the file doesn't exist.
	 */
	public static MemoryContainer loadXml(String filename)
		throws SerialIOException, FileNotFoundException
	{
		return loadXml(filename, null);
	}

	/**
	 * Creates a set of objects from an XML file and loads the metadata to them.
	 * 
	 * @param filename
	 *		name of the source file.
	 * @param log
	 *		not used by the XML reader.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the file.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 * @throws FileNotFoundException
	 *		if a filename is given and the file doesn't exist.
	 */
	public static MemoryContainer loadXml(String filename, ParseLog log)
		throws SerialIOException, FileNotFoundException
	{
		// The log is not passed on, because the XML reader takes none.
		FileInputStream stream = new FileInputStream(filename);
		try
		{
			return loadXml(stream);
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}
	
	/**
	 * Creates a set of objects from an XML stream and loads the metadata to them.
	 * 
	 * @param stream
	 *		source stream, containing the metadata to be loaded. 
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the stream.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 */
	public static MemoryContainer loadXml(InputStream stream)
		throws SerialIOException
	{
		return loadXml(stream, null);
	}

	/**
	 * Creates a set of objects from an XML stream and loads the metadata to them.
	 * 
	 * @param stream
	 *		source stream, containing the metadata to be loaded. 
	 * @param log
	 *		not used by the XML reader.
	 * @return a <code>MemoryContainer</code> containing the metadata and
	 * examples read from the stream.
	 *
	 * @throws SerialIOException
	 *		when one of the attributes in the file has unknown type, the
	 *		attributes don't fit the nature of the examples, an I/O error
	 *		occured, or the file contains multiple metadata sets (only one is
	 *		allowed).
	 */
	public static MemoryContainer loadXml(InputStream stream, ParseLog log)
	throws SerialIOException
{
		MemoryContainer result = new MemoryContainer();
			// XmlInput is built without a log, so the log parameter has no effect.
			transfer(new XmlInput(stream), new MemoryOutput(result));
		
		return result;
	}

	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into an
	 * XML file.
	 * 
	 * @param filename
	 *		name of the destination file.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveXml(String filename, MemoryContainer loadFrom)
		throws SerialIOException, FileNotFoundException
	{
		// As in saveIsf, opening for output truncates any existing file at once.
		FileOutputStream stream = new FileOutputStream(filename);
		try
		{
			saveXml(stream, loadFrom);
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Writes metadata loaded from a container (e.g. a matrix) into an
	 * XML file.
	 * 
	 * @param stream
	 *		output stream used as destination for the metadata.
	 * @param loadFrom
	 *		an object from which the metadata is read.
	 */
	public static void saveXml(OutputStream stream, MemoryContainer loadFrom)
		throws SerialIOException
	{
			transfer(new MemoryInput(loadFrom), new XmlOutput(stream));
	}
	
	/**
	 * Transfers a set of metadata and examples from one store to another.
	 * @param input
	 *		the object from which the data is read.
	 * @param output
	 *		the object to which the data is written.
	 *
	 * @throws SerialIOException
	 *		on I/O error.
	 */
	public static void transfer(SerialInput input, SerialOutput output)
		throws SerialIOException
	{
		// The order is fixed: metadata first, then each example until inputExample returns null,
		// then done(). Writers expect the metadata before the first example.
		output.outputMetadata(input.inputMetadata());

		Example example;
		// A null example marks the end of the input, so outputExample never receives null from
		// this loop.
		while ((example = input.inputExample()) != null)
		{
			output.outputExample(example);
		}

		// This is skipped when an earlier step throws, so any commit or flush tied to done() does
		// not happen in that case.
		output.done();
	}

	/**
	 * Private constructor, because this a "static class".
	 */
	private Transfer()
	{
	}
}
