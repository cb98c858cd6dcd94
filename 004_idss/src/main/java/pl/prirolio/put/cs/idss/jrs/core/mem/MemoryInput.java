/*
 * Hands out a container's metadata and then its examples in order, one per call.
 */
package pl.prirolio.put.cs.idss.jrs.core.mem;

import pl.prirolio.put.cs.idss.jrs.core.SerialInput;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Metadata;

/**
 * Reads a table held in memory.
 */
public class MemoryInput extends SerialInput
{
	private final MemoryContainer container;
	private int next = 0;

	public MemoryInput(MemoryContainer container)
	{
		this.container = container;
	}

	public Metadata inputMetadata()
	{
		return new Metadata(container.getAttributes(), container.getFileInfo());
	}

	public Example inputExample()
	{
		// next advances only when an example is returned, so every call after the last example
		// returns null; the example is the container's stored object.
		return next < container.size() ? container.getExample(next++) : null;
	}
}
