package pl.prirolio.put.cs.idss.jrs.core.mem;

/**
 * A table from which samples are drawn: it holds the attributes and the examples (the same
 * objects) of the table it is made of.
 */
public class RandomizableMemoryContainer extends MemoryContainer
{
	public RandomizableMemoryContainer(MemoryContainer source)
	{
		super(source);
	}
}
