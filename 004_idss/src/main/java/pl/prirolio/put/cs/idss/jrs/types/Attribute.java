package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * A column of a decision table. Its initial value is the type template: its class gives the type
 * of the values, and an enumeration's domain is the domain of all of them. A new attribute is an
 * active condition attribute without preference and without membership or discretization.
 */
public class Attribute
{
	/** Kind: condition attribute. */
	public static final int KIND_CONDITION = 0;
	/** Kind: decision attribute. */
	public static final int KIND_DECISION = 1;
	/** Kind: description (e.g. the numbers of the objects of a pair). */
	public static final int KIND_DESCRIPTION = 2;
	/** Preference type: none. */
	public static final int PRET_NONE = 0;
	/** Preference type: gain (the more, the better). */
	public static final int PRET_GAIN = 1;
	/** Preference type: cost (the less, the better). */
	public static final int PRET_COST = 2;

	private String name;
	private Field initialValue;
	private boolean active = true;
	private int kind = KIND_CONDITION;
	private int preferenceType = PRET_NONE;
	private boolean membership = false;
	private Discretization discretization = null;

	public Attribute(String name, Field initialValue)
	{
		setName(name);
		setInitialValue(initialValue);
	}

	/** Takes over every setting of the other attribute. */
	public void copy(Attribute attribute)
	{
		name = attribute.name;
		initialValue = attribute.initialValue;
		active = attribute.active;
		kind = attribute.kind;
		preferenceType = attribute.preferenceType;
		membership = attribute.membership;
		discretization = attribute.discretization;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		if (name == null)
			throw new NullPointerException("Name cannot be null.");
		this.name = name;
	}

	public Field getInitialValue()
	{
		return initialValue;
	}

	public void setInitialValue(Field initialValue)
	{
		if (initialValue == null)
			throw new NullPointerException("Initial value cannot be null.");
		this.initialValue = initialValue;
	}

	public boolean getActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public int getKind()
	{
		return kind;
	}

	/** @throws InvalidValueException for a kind other than 0, 1 and 2. */
	public void setKind(int kind)
	{
		if (kind < KIND_CONDITION || kind > KIND_DESCRIPTION)
			throw new InvalidValueException("Incorrect kind of attribute: " + kind + ".");
		this.kind = kind;
	}

	public int getPreferenceType()
	{
		return preferenceType;
	}

	/** @throws InvalidValueException for a preference type other than 0, 1 and 2. */
	public void setPreferenceType(int preferenceType)
	{
		if (preferenceType < PRET_NONE || preferenceType > PRET_COST)
			throw new InvalidValueException("Incorrect preference type: " + preferenceType + ".");
		this.preferenceType = preferenceType;
	}

	public boolean getMembership()
	{
		return membership;
	}

	public void setMembership(boolean membership)
	{
		this.membership = membership;
	}

	/** The discretization, or <b>null</b> for none. */
	public Discretization getDiscretization()
	{
		return discretization;
	}

	public void setDiscretization(Discretization discretization)
	{
		this.discretization = discretization;
	}

	public String toString()
	{
		return name;
	}
}
