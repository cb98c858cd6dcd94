package pl.prirolio.put.cs.idss.jrs.application;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the domain cell of the attribute table: it edits nothing in the cell but opens the
 * data panel's domain editor for the attribute of the row.
 */
public class EditEditor extends AbstractCellEditor implements TableCellEditor
{
	public static final long serialVersionUID = 1L;

	private final DataPanel panel;

	public EditEditor(DataPanel panel)
	{
		this.panel = panel;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, final int row, int column)
	{
		// The table finishes starting the edit first; then the edit ends and the editor opens.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				stopCellEditing();
				panel.switchToDomainEditor(row);
			}
		});
		return new JLabel(String.valueOf(value));
	}

	public Object getCellEditorValue()
	{
		return null;
	}
}
