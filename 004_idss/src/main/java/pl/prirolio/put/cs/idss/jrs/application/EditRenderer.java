package pl.prirolio.put.cs.idss.jrs.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the domain cell of the attribute table: the values of an enumeration, with a hint that
 * a click opens the domain editor; other attributes have no domain to show.
 */
public class EditRenderer extends DefaultTableCellRenderer
{
	public static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		boolean editable = table.isCellEditable(row, column);
		setEnabled(editable);
		setToolTipText(editable ? "Click to edit the domain" : null);
		return this;
	}
}
