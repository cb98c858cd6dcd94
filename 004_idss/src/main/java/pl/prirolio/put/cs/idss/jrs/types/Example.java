package pl.prirolio.put.cs.idss.jrs.types;

/**
 * An object of a decision table: one value per attribute. <code>getField</code> gives the stored
 * value itself. Two examples are equal only when they are the same object, so a table may hold
 * equal rows.
 */
public class Example
{
	private final Attribute[] attributes;
	private final Field[] fields;

	public Example(Attribute[] attributes, Field[] fields)
	{
		if (fields == null)
			throw new NullPointerException("Fields cannot be null.");
		this.attributes = attributes;
		this.fields = fields;
	}

	/** An example not yet bound to attributes; a container binds it to its own. */
	public Example(Field[] fields)
	{
		this(null, fields);
	}

	/** The attributes the example is bound to, or <b>null</b>. */
	public Attribute[] getAttributes()
	{
		return attributes;
	}

	public Field getField(int index)
	{
		return fields[index];
	}

	public int size()
	{
		return fields.length;
	}

	/** Deep copy: the copy holds copies of the values. */
	public Example duplicate()
	{
		Field[] copies = new Field[fields.length];
		for (int i = 0; i < fields.length; i++)
			copies[i] = fields[i].duplicate();
		return new Example(attributes, copies);
	}

	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < fields.length; i++)
			text.append(i > 0 ? " " : "").append(fields[i]);
		return text.toString();
	}
}
