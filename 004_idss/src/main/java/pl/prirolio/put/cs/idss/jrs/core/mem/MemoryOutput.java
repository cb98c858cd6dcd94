/*
 * Fills a container from a serial stream: outputMetadata sets the attributes and file information,
 * then each outputExample appends a copy bound to those attributes; container failures are
 * rethrown as SerialIOException.
 */
package pl.prirolio.put.cs.idss.jrs.core.mem;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SerialOutput;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * Writes a table into a container in memory.
 */
public class MemoryOutput extends SerialOutput
{
	private final MemoryContainer container;

	public MemoryOutput(MemoryContainer container)
	{
		this.container = container;
	}

	public void outputMetadata(Metadata metadata) throws SerialIOException
	{
		try
		{
			// Attributes come first, so a rejected set (null, or a count unlike that of examples
			// already held) leaves the file information unchanged.
			container.setAttributes(metadata.attributes);
			container.setFileInfo(metadata.fileInfo);
		}
		catch (ContainerFailureException e)
		{
			throw new SerialIOException(e.getMessage(), e);
		}
	}

	public void outputExample(Example example) throws SerialIOException
	{
		try
		{
			container.addExample(example);
		}
		catch (ContainerFailureException e)
		{
			throw new SerialIOException(e.getMessage(), e);
		}
	}

	public void done()
	{
	}
}
