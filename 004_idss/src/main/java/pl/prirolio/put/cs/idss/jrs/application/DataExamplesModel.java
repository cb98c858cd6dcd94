package pl.prirolio.put.cs.idss.jrs.application;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import pl.prirolio.put.cs.idss.jrs.core.isf.IsfInput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * The object table of the data panel: column 0 the object's number (from 1), then one column an
 * attribute. A value is typed as in an ISF file ("?" for unknown); one that doesn't fit the
 * attribute is refused with a message.
 */
public class DataExamplesModel extends AbstractTableModel
{
	public static final long serialVersionUID = 1L;

	private MemoryContainer data = null;

	/** @param data the table shown, or <b>null</b> for none */
	public void setData(MemoryContainer data)
	{
		this.data = data;
		fireTableStructureChanged();
	}

	/** Appends an object of unknown values; returns its row. */
	public int addNewExample()
	{
		Field[] fields = new Field[data.getAttrCount()];
		for (int i = 0; i < fields.length; i++)
		{
			fields[i] = data.getAttribute(i).getInitialValue().duplicate();
			fields[i].setUnknown();
		}
		try
		{
			data.addExample(new Example(fields));
		}
		catch (Exception e)
		{
			OM.println("ERROR: " + e.getMessage());
		}
		fireTableRowsInserted(data.size() - 1, data.size() - 1);
		return data.size() - 1;
	}

	public void removeExample(int row)
	{
		ArrayList<Example> kept = new ArrayList<Example>();
		for (int i = 0; i < data.size(); i++)
			if (i != row)
				kept.add(data.getExample(i));
		data.clear();
		try
		{
			for (Example example : kept)
				data.addExample(example);
		}
		catch (Exception e)
		{
			OM.println("ERROR: " + e.getMessage());
		}
		fireTableRowsDeleted(row, row);
	}

	public int getRowCount()
	{
		return data == null ? 0 : data.size();
	}

	public int getColumnCount()
	{
		return data == null ? 0 : data.getAttrCount() + 1;
	}

	public String getColumnName(int column)
	{
		return column == 0 ? "No." : data.getAttribute(column - 1).getName();
	}

	public boolean isCellEditable(int row, int column)
	{
		return column > 0;
	}

	public Object getValueAt(int row, int column)
	{
		if (column == 0)
			return row + 1;
		return data.getExample(row).getField(column - 1).toString();
	}

	public void setValueAt(Object value, int row, int column)
	{
		try
		{
			Field field = data.getExample(row).getField(column - 1);
			field.copy(IsfInput.parseValue(String.valueOf(value), field));
		}
		catch (RuntimeException e)
		{
			OM.println("ERROR: value '" + value + "' does not fit attribute " + data.getAttribute(column - 1).getName() + ": " + e.getMessage());
		}
		fireTableCellUpdated(row, column);
	}
}
