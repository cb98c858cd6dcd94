/*
 * Adapts a list of decision-table attributes to a Swing table, one row each. The type, criterion
 * and role columns show labels from fixed lists whose positions are the codes stored on the
 * attribute, and setValueAt turns a label back into its code. setAttributes replaces the rows and
 * sets the edit state that isCellEditable reads, and each change fires the matching table event so
 * the view redraws.
 */
package pl.prirolio.put.cs.idss.jrs.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;

/**
 * The attribute table of the data panel, one attribute a row: name, type, domain (of an
 * enumeration), criterion and role. The type can be changed only in the edit state of a new table;
 * the domain is edited in the domain editor. Changes go to the attributes themselves.
 */
public class DataAttributesModel extends AbstractTableModel
{
	public static final long serialVersionUID = 1L;

	/**
	 * Positions 0 to 4 are the cases of getValueAt and setValueAt.
	 */
	private static final String[] COLUMNS = { "Name", "Type", "Domain", "Criterion", "Role" };
	/**
	 * Position is the code of typeOf and newValue: Integer 0, Cardinal 1, Continuous (FloatField)
	 * 2, Enum 3, String 4.
	 */
	static final List<String> TYPES = Arrays.asList("Integer", "Cardinal", "Continuous", "Enum", "String");
	/**
	 * Index is the attribute's preference type, so 2 shows Cost.
	 */
	static final List<String> CRITERIA = Arrays.asList("None", "Gain", "Cost");
	static final List<String> ROLES = Arrays.asList("Conditional", "Decision", "Description");

	/**
	 * Holds the caller's Attribute objects themselves; only the list is new.
	 */
	private final ArrayList<Attribute> attributes = new ArrayList<Attribute>();
	private boolean editAll = false;

	/** @param editAll whether the attributes are being defined (edit state), types included */
	public void setAttributes(Attribute[] attributes, boolean editAll)
	{
		this.attributes.clear();
		this.attributes.addAll(Arrays.asList(attributes));
		this.editAll = editAll;
		fireTableDataChanged();
	}

	public Attribute[] getAttributes()
	{
		return attributes.toArray(new Attribute[attributes.size()]);
	}

	public boolean areAttributesInEditState()
	{
		return editAll;
	}

	public void addNewAttribute()
	{
		// Starts at the row count plus one and skips taken names: with rows attribute1 and
		// attribute3, 3 is taken, so the new row is attribute4.
		int number = attributes.size() + 1;
		while (names().contains("attribute" + number))
			number++;
		attributes.add(new Attribute("attribute" + number, new IntegerField()));
		fireTableRowsInserted(attributes.size() - 1, attributes.size() - 1);
	}

	public void removeAttribute(int row)
	{
		attributes.remove(row);
		fireTableRowsDeleted(row, row);
	}

	/** Tells (and prints why not) whether the attributes make a table: names given and unique, enumerations not empty. */
	public boolean attributesValid()
	{
		if (attributes.isEmpty())
		{
			OM.println("ERROR: there must be at least one attribute.");
			return false;
		}
		HashSet<String> names = new HashSet<String>();
		for (Attribute attribute : attributes)
		{
			// HashSet.add returns false for a name already seen, so the second of two equal names
			// fails; checking stops at the first error.
			if (!attribute.getName().matches("[A-Za-z_0-9]+") || !names.add(attribute.getName()))
			{
				OM.println("ERROR: attribute name '" + attribute.getName() + "' is invalid or repeated.");
				return false;
			}
			// An enumeration made by newValue has an empty domain, so it fails here until the
			// domain editor fills it.
			if (attribute.getInitialValue() instanceof EnumField && ((EnumField) attribute.getInitialValue()).getDomain().size() == 0)
			{
				OM.println("ERROR: the domain of attribute " + attribute.getName() + " is empty.");
				return false;
			}
		}
		return true;
	}

	private HashSet<String> names()
	{
		HashSet<String> names = new HashSet<String>();
		for (Attribute attribute : attributes)
			names.add(attribute.getName());
		return names;
	}

	/** The attribute of the row, whose initial value is an enumeration (rows the domain editor opens for). */
	public Attribute getEnumAttrbiute(int row)
	{
		return attributes.get(row);
	}

	/** The domain values of the attribute, or <b>null</b> when it is not an enumeration. */
	public String[] getEnumAttributeDomain(int row)
	{
		Field value = attributes.get(row).getInitialValue();
		if (!(value instanceof EnumField))
			return null;
		EnumDomain domain = ((EnumField) value).getDomain();
		String[] names = new String[domain.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = domain.getName(i);
		return names;
	}

	/** Heads the object table's columns with the attribute names and widens enumeration columns. */
	public void setExamplesColumnModel(JTable table, DataExamplesModel model)
	{
		// Column 0 of the object table is skipped: attribute i heads column i + 1, and the loop
		// stops when either the attributes or the columns run out.
		for (int i = 0; i < attributes.size() && i + 1 < table.getColumnCount(); i++)
		{
			table.getColumnModel().getColumn(i + 1).setHeaderValue(attributes.get(i).getName());
			table.getColumnModel().getColumn(i + 1).setPreferredWidth(attributes.get(i).getInitialValue() instanceof EnumField ? 100 : 75);
		}
		table.getTableHeader().repaint();
	}

	public int getRowCount()
	{
		return attributes.size();
	}

	public int getColumnCount()
	{
		return COLUMNS.length;
	}

	public String getColumnName(int column)
	{
		return COLUMNS[column];
	}

	public boolean isCellEditable(int row, int column)
	{
		// Type is editable only while a new table is defined, domain only for enumerations, and
		// name, criterion and role always.
		if (column == 1)
			return editAll;
		if (column == 2)
			return attributes.get(row).getInitialValue() instanceof EnumField;
		return true;
	}

	public Object getValueAt(int row, int column)
	{
		Attribute attribute = attributes.get(row);
		switch (column)
		{
			case 0:
				return attribute.getName();
			case 1:
				int type = typeOf(attribute.getInitialValue());
				// A value of no known type shows its class name instead of a label.
				return type < 0 ? attribute.getInitialValue().getClass().getSimpleName() : TYPES.get(type);
			case 2:
				String[] domain = getEnumAttributeDomain(row);
				return domain == null ? "" : String.join(", ", domain);
			case 3:
				// The preference type and the kind must each be 0 to 2, or the list lookup throws.
				return CRITERIA.get(attribute.getPreferenceType());
			default:
				return ROLES.get(attribute.getKind());
		}
	}

	public void setValueAt(Object value, int row, int column)
	{
		Attribute attribute = attributes.get(row);
		String text = String.valueOf(value);
		if (column == 0)
		{
			// Keeping the same name is allowed; another row's name, or one with characters other
			// than letters, digits and underscore, is refused and the name stays.
			if (text.matches("[A-Za-z_0-9]+") && (text.equals(attribute.getName()) || !names().contains(text)))
				attribute.setName(text);
			else
				OM.println("ERROR: attribute name '" + text + "' is invalid or repeated.");
		}
		else if (column == 1 && typeOf(attribute.getInitialValue()) != TYPES.indexOf(text))
			attribute.setInitialValue(newValue(TYPES.indexOf(text)));
		else if (column == 3)
			attribute.setPreferenceType(CRITERIA.indexOf(text));
		else if (column == 4)
			attribute.setKind(ROLES.indexOf(text));
		// Fires for every column, rejected edits and the domain column included, so the row is
		// redrawn from the attribute.
		fireTableRowsUpdated(row, row);
	}

	private static int typeOf(Field value)
	{
		// CardinalField is tested before IntegerField, so a value that is both reports code 1.
		if (value instanceof CardinalField)
			return 1;
		if (value instanceof IntegerField)
			return 0;
		if (value instanceof FloatField)
			return 2;
		if (value instanceof EnumField)
			return 3;
		return value instanceof StringField ? 4 : -1;
	}

	private static Field newValue(int type)
	{
		switch (type)
		{
			case 0:
				return new IntegerField();
			case 1:
				return new CardinalField();
			case 2:
				return new FloatField();
			case 3:
				// An enumeration starts with an empty domain; changing the type replaces the old
				// value, dropping any domain it had.
				return new EnumField(0, new EnumDomain());
			default:
				return new StringField("");
		}
	}
}
