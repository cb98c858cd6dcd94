/*
 * Holds a fuzzy set as its own list of value–possibility pairs plus a template value that fixes
 * the element type, so the inherited parts array stays null. The members that would read parts are
 * overridden here. The unknown flag is kept apart from the list: setUnknown leaves the elements in
 * place, and equals, hashCode and toString ignore them while the flag is set.
 */
package pl.prirolio.put.cs.idss.jrs.types;

import java.util.ArrayList;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;

/**
 * A fuzzy set: values of the template's type, each with a degree of possibility. The set as a
 * whole can be unknown.
 */
public class FuzzyField extends CompoundField
{
	/** A value of the elements' type (for enumerations it carries the domain). */
	public SimpleField template;
	private List<Possibility> elements;
	private boolean unknown = false;

	/** An empty set. */
	public FuzzyField(SimpleField template)
	{
		this(new ArrayList<Possibility>(), template);
	}

	public FuzzyField(List<Possibility> elements, SimpleField template)
	{
		this.template = template;
		// The list is copied, but the Possibility objects in it are shared with the caller's list.
		this.elements = new ArrayList<Possibility>(elements);
	}

	public Class<? extends SimpleField> getInnerType()
	{
		return template.getClass();
	}

	public int size()
	{
		return elements.size();
	}

	public Possibility getElement(int index)
	{
		return elements.get(index);
	}

	public void copy(Field field)
	{
		if (!isSimilarTo(field))
			throw new InvalidTypeException("Cannot copy " + field.getClass().getSimpleName() + " to FuzzyField.");
		FuzzyField other = (FuzzyField) field;
		unknown = other.unknown;
		// Taking the elements of a duplicate leaves the two sets sharing no element objects; the
		// template is kept, since isSimilarTo has already required it to match.
		elements = ((FuzzyField) other.duplicate()).elements;
	}

	public Field duplicate()
	{
		List<Possibility> copies = new ArrayList<Possibility>();
		for (Possibility element : elements)
			copies.add(new Possibility((SimpleField) element.getValue().duplicate(), element.getProb()));
		FuzzyField result = new FuzzyField(copies, (SimpleField) template.duplicate());
		result.unknown = unknown;
		return result;
	}

	public boolean isSimilarTo(Field field)
	{
		// Only the templates are compared, so sets of different sizes are still similar.
		return field instanceof FuzzyField && template.isSimilarTo(((FuzzyField) field).template);
	}

	public int isUnknown()
	{
		return unknown ? UNKNOWN : KNOWN;
	}

	public void setUnknown()
	{
		unknown = true;
	}

	public boolean checkConstraints()
	{
		for (Possibility element : elements)
			if (element.getProb() < 0 || element.getProb() > 1 || !element.getValue().checkConstraints())
				return false;
		return true;
	}

	public boolean equals(Object object)
	{
		// Two unknown sets are equal whatever their elements; otherwise the lists are compared in
		// order, so the same elements in another order differ, and templates are not compared.
		return object instanceof FuzzyField && unknown == ((FuzzyField) object).unknown
				&& (unknown || elements.equals(((FuzzyField) object).elements));
	}

	public int hashCode()
	{
		return unknown ? 0 : elements.hashCode();
	}

	public String toString()
	{
		if (unknown)
			return UNKNOWN_TEXT;
		String text = elements.toString();
		// Strips the brackets of the list text, e.g. [a:0.5, b:1.0] becomes (a:0.5, b:1.0); an
		// empty set gives ().
		return "(" + text.substring(1, text.length() - 1) + ")";
	}
}
