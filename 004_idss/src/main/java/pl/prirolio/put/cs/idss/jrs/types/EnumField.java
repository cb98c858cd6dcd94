package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * A value of an enumeration: an index into an {@link EnumDomain}. Values are ordered by index and
 * equal by label, so values of two domains with the same labels are equal.
 */
public class EnumField extends SimpleField
{
	private int index;
	private final EnumDomain domain;

	public EnumField(int index, EnumDomain domain)
	{
		if (domain == null)
			throw new NullPointerException("Domain cannot be null.");
		this.index = index;
		this.domain = domain;
	}

	/**
	 * @throws InvalidValueException when the domain lacks the label.
	 */
	public EnumField(String name, EnumDomain domain)
	{
		this(domain.getIndex(name), domain);
		if (index < 0)
			throw new InvalidValueException("Value '" + name + "' is not in domain " + domain + ".");
	}

	public EnumDomain getDomain()
	{
		return domain;
	}

	public int getIndex()
	{
		return index;
	}

	public String getName()
	{
		return domain.getName(index);
	}

	/** Sets the index and makes the value known. */
	public void set(int index)
	{
		this.index = index;
		unknown = false;
	}

	public boolean isSimilarTo(Field field)
	{
		return super.isSimilarTo(field) && domain.equals(((EnumField) field).domain);
	}

	public boolean checkConstraints()
	{
		return unknown || (index >= 0 && index < domain.size());
	}

	public boolean equals(Object object)
	{
		if (!(object instanceof EnumField) || object.getClass() != getClass())
			return false;
		EnumField field = (EnumField) object;
		return unknown == field.unknown && (unknown || getName().equals(field.getName()));
	}

	protected int compareKnown(SimpleField field)
	{
		return Integer.compare(index, ((EnumField) field).index);
	}

	protected int knownHashCode()
	{
		return getName().hashCode();
	}

	protected String knownToString()
	{
		return getName();
	}

	protected void copyKnown(SimpleField field)
	{
		index = ((EnumField) field).index;
	}
}
