package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.ArrayList;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FileInfo;

/**
 * A decision table in memory: attributes, file information and examples. <code>getExample</code>
 * gives the stored example itself, the same object on every call.
 */
public class MemoryContainer
{
	private Attribute[] attributes;
	private FileInfo fileInfo;
	private final List<Example> examples;

	/** An empty table without attributes. */
	public MemoryContainer()
	{
		examples = new ArrayList<Example>();
	}

	/** A table with the attributes, file information and examples (the same objects) of another. */
	protected MemoryContainer(MemoryContainer source)
	{
		attributes = source.attributes;
		fileInfo = source.fileInfo;
		examples = new ArrayList<Example>(source.examples);
	}

	/**
	 * @throws ContainerFailureException when the attributes are <b>null</b>, or do not match the
	 *		examples already held.
	 */
	public void setAttributes(Attribute[] attributes) throws ContainerFailureException
	{
		if (attributes == null)
			throw new ContainerFailureException("Attributes cannot be null.");
		if (!examples.isEmpty() && attributes.length != this.attributes.length)
			throw new ContainerFailureException("The container holds examples of " + this.attributes.length + " attributes.");
		this.attributes = attributes;
	}

	/** @throws InvalidOperationException when no attributes are set. */
	public Attribute[] getAttributes()
	{
		if (attributes == null)
			throw new InvalidOperationException("The container has no attributes.");
		return attributes;
	}

	/** @throws InvalidOperationException when no attributes are set. */
	public int getAttrCount()
	{
		return getAttributes().length;
	}

	public Attribute getAttribute(int index)
	{
		return getAttributes()[index];
	}

	/** File information, or <b>null</b>. */
	public FileInfo getFileInfo()
	{
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo)
	{
		this.fileInfo = fileInfo;
	}

	/**
	 * @throws IllegalArgumentException when there is no example of that number.
	 */
	public Example getExample(int index)
	{
		if (index < 0 || index >= examples.size())
			throw new IllegalArgumentException("No example number " + index + ".");
		return examples.get(index);
	}

	/**
	 * Appends a copy of the example, bound to this container's attributes.
	 *
	 * @throws ContainerFailureException when there are no attributes, or the values don't fit them.
	 */
	public void addExample(Example example) throws ContainerFailureException
	{
		if (attributes == null)
			throw new ContainerFailureException("Attributes must be set before examples are added.");
		if (example.size() != attributes.length)
			throw new ContainerFailureException("The example has " + example.size() + " values, the container " + attributes.length + " attributes.");
		Field[] fields = new Field[attributes.length];
		for (int i = 0; i < fields.length; i++)
		{
			Field field = example.getField(i);
			if (field == null || field.getClass() != attributes[i].getInitialValue().getClass())
				throw new ContainerFailureException("Value " + field + " does not fit attribute " + attributes[i].getName() + ".");
			fields[i] = field.duplicate();
		}
		examples.add(new Example(attributes, fields));
	}

	public int size()
	{
		return examples.size();
	}

	/** Removes all examples. */
	public void clear()
	{
		examples.clear();
	}

	public String toString()
	{
		StringBuilder text = new StringBuilder();
		if (attributes != null)
			for (int i = 0; i < attributes.length; i++)
				text.append(i > 0 ? " " : "").append(attributes[i].getName());
		for (Example example : examples)
			text.append('\n').append(example);
		return text.toString();
	}
}
