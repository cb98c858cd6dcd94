/*
 * Edits the value list of an enum attribute's domain in place of the attributes table. setRow
 * loads an attribute and picks one of two modes. In replace mode the existing values fill an
 * editable list, and OK builds a new domain from it. In append mode the existing values are shown
 * read-only, and OK adds the listed new values to the current domain object. Add, Remove, Up and
 * Down act only on the list model created by the latest setRow call, and OK and Cancel both return
 * through switchToDomainEditor(-1).
 */
package pl.prirolio.put.cs.idss.jrs.application;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;

public class DomainEditorPanel extends JScrollPane
{
	public static final long serialVersionUID = 1L;
	
	private DataPanel _parent;
	private JPanel jPanelMain = null;
	private JButton jButtonBack = null;

	/**
	 * Domain read from the attribute's initial value; in append mode OK adds to this object in
	 * place.
	 */
	private EnumDomain _domain = null;
	
	private JButton jButtonAdd = null;
	private JScrollPane jScrollPaneDomain = null;
	private JTextArea jTextAreaDomain = null;
	private JLabel jLabelExisting = null;
	private JLabel jLabelAppend = null;
	private JButton jButtonRemove = null;
	private JScrollPane jScrollPaneNewDomain = null;
	private JButton jButtonUp = null;
	private JButton jButtonDown = null;
	private JList jListNewDomain = null;
	/**
	 * Values edited in this session; a fresh model is made on each setRow.
	 */
	private DefaultListModel _newDomainModel = null;
	private JTextField jTextFieldAdd = null;
	private Attribute _attribute;
	/**
	 * Copied from DataPanel in setRow; true selects replace mode.
	 */
	private boolean _replaceDomain = false;
	private JButton jButtonCancel = null;

	public DomainEditorPanel(DataPanel parent) {
		// The layout is built before the parent is stored; no handler runs during construction.
		initialize();
		_parent = parent;
	}

	/**
	 * Precondition: the attribute's initial value is an EnumField, otherwise the cast below throws
	 * ClassCastException.
	 */
	public void setRow(Attribute attr, boolean replaceDomain)
	{
		setBorder(BorderFactory.createTitledBorder
				(
					null, 
					"Domain of " +attr.getName(),
					TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION,
					null,
					null
				));
		
		_attribute = attr;
		_domain = ((EnumField)_attribute.getInitialValue()).getDomain();
		
		//create new domain model
		_newDomainModel = new DefaultListModel();
		// A new model per call drops entries left from an earlier row or a cancelled session.
		jListNewDomain.setModel(_newDomainModel);
		
		//clear last contents
		jTextAreaDomain.setText("");
		
		_replaceDomain = replaceDomain;
		// Example: domain {low, high} in replace mode gives the list [low, high] and an empty text
		// area. In append mode the text area shows low and high on separate lines and the list
		// starts empty.
		if(_replaceDomain)
		{
			for(int i=0;i<_domain.size();i++)
			{
				_newDomainModel.addElement(_domain.getName(i));
			}
		}
		else
		{
			for(int i=0;i<_domain.size();i++)
			{
				jTextAreaDomain.append(_domain.getName(i)+"\n");
			}
		}
	}

	/**
	 * Builds the same layout without a DataPanel; _parent stays null.
	 */
	public DomainEditorPanel()
	{
		initialize();
	}

	private void initialize()
	{
        this.setSize(450, 200);
        this.setPreferredSize(new Dimension(450, 200));
        this.setMinimumSize(new Dimension(100, 120));
        
        // The viewport holds the fixed-layout panel, so the scroll pane shows scrollbars when it
        // is smaller than the panel's preferred 400x195.
        this.setViewportView(this.getJPanelMain());

	}

	private JPanel getJPanelMain()
	{
		// The panel has no layout manager, so each child is placed by its own setLocation and
		// setSize and stays invisible without a size. Existing values sit top left and the
		// new-value list below them. The buttons stack at x 150, the text field is at x 236, and
		// OK and Cancel sit at y 175.
		if(jPanelMain == null)
		{
			jLabelAppend = new JLabel();
			jLabelAppend.setText("Append domain:");
			jLabelAppend.setSize(new Dimension(95, 15));
			jLabelAppend.setLocation(new Point(5, 80));
			jLabelExisting = new JLabel();
			jLabelExisting.setText("Existing domain:");
			jLabelExisting.setLocation(new Point(5, 0));
			jLabelExisting.setSize(new Dimension(100, 15));
			jPanelMain = new JPanel();
			jPanelMain.setLayout(null);
			jPanelMain.setSize(new Dimension(447, 90));
			jPanelMain.setPreferredSize(new Dimension(400, 195));
			jPanelMain.setMinimumSize(new Dimension(400, 147));
			jPanelMain.add(getJButtonBack(), null);
			jPanelMain.add(getJButtonAdd(), null);
			jPanelMain.add(getJScrollPaneDomain(), null);
			jPanelMain.add(jLabelExisting, null);
			jPanelMain.add(jLabelAppend, null);
			jPanelMain.add(getJButtonRemove(), null);
			jPanelMain.add(getJScrollPaneNewDomain(), null);
			jPanelMain.add(getJButtonUp(), null);
			jPanelMain.add(getJButtonDown(), null);
			jPanelMain.add(getJTextFieldAdd(), null);
			jPanelMain.add(getJButtonCancel(), null);
		}
		return jPanelMain;
	}

	private JButton getJButtonBack()
	{
       	if (jButtonBack == null)
       	{
       		jButtonBack = new JButton();

       		jButtonBack.setText("OK");
       		jButtonBack.setSize(new Dimension(70, 20));
       		jButtonBack.setLocation(new Point(0, 175));
	       	jButtonBack.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
	       			// Replace mode: an empty list is refused with a message and the editor stays
	       			// open. Otherwise the values, in list order, form a new EnumDomain set on the
	       			// attribute as a new EnumField with first argument 0.
	       			if(_replaceDomain)
	       			{
	       				EnumDomain newdomain = new EnumDomain();
	       				
	       				int iSize = _newDomainModel.size();
	       				if(iSize <= 0)
	       				{
	       					OM.println("Error: There must be at least one domain value.");
	       					return;
	       				}
		       			for(int i=0; i<iSize; i++)
		       			{
		       				newdomain.addElement((String)_newDomainModel.get(i));
		       			}
	       				_attribute.setInitialValue(new EnumField(0, newdomain));
	       			}
	       			else
	       			{
		       			// Append mode: the listed values go after the domain's current values; an
		       			// empty list changes nothing and is not refused.
		       			for(int i=0; i<_newDomainModel.size(); i++)
		       			{
		       				_domain.addElement((String)_newDomainModel.get(i));
		       			}		       				
	       			}
	       				
     				// -1 brings back the attributes table and has DataPanel rebuild the objects
     				// table's enum editors from the attributes model.
     				_parent.switchToDomainEditor(-1);
	       		}
	       	});
       	}
       	return jButtonBack;
	}

	private JButton getJButtonAdd()
	{
       	if (jButtonAdd == null)
       	{
       		jButtonAdd = new JButton();
       		jButtonAdd.setText("Add");
       		jButtonAdd.setSize(new Dimension(86, 20));
       		jButtonAdd.setLocation(new Point(150, 95));
	       	jButtonAdd.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
		       		String text = jTextFieldAdd.getText();
		       		// Only non-empty text of ASCII letters, digits and underscores is accepted.
		       		// Anything else, such as "high value" with its space, stays in the field
		       		// unadded. The list keeps duplicates as entered, and focus returns to the
		       		// field either way.
		       		if(text.matches("[A-Za-z_0-9]+"))
		       		{
		       			_newDomainModel.addElement(text);
		       			jTextFieldAdd.setText("");
		       		}
		       		jTextFieldAdd.requestFocus();
	       		}
	       	});
       	}
       	return jButtonAdd;
	}

	private JScrollPane getJScrollPaneDomain()
	{
       	if (jScrollPaneDomain == null)
       	{
       		jScrollPaneDomain = new JScrollPane();
       		jScrollPaneDomain.setLocation(new Point(0, 15));
       		jScrollPaneDomain.setViewportView(getJTextAreaDomain());
       		jScrollPaneDomain.setSize(new Dimension(150, 65));
	    }
       	return jScrollPaneDomain;
	}

	private JTextArea getJTextAreaDomain()
	{
       	if (jTextAreaDomain == null)
       	{
       		jTextAreaDomain = new JTextArea();
       		jTextAreaDomain.setEditable(false);
       	}
       	return jTextAreaDomain;
	}

	private JButton getJButtonRemove()
	{
       	if (jButtonRemove == null)
       	{
       		jButtonRemove = new JButton();

       		jButtonRemove.setText("Remove");
       		jButtonRemove.setSize(new Dimension(86, 20));
	       	jButtonRemove.setLocation(new Point(150, 115));
	       	jButtonRemove.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
	       			// With no selection (-1) nothing is removed.
	       			int i = jListNewDomain.getSelectedIndex();
	       			if(i!=-1)
	       			{
	       				_newDomainModel.remove(i);
	       			}
	       		}
	       	});
       	}
       	return jButtonRemove;
	}

	private JScrollPane getJScrollPaneNewDomain()
	{
       	if (jScrollPaneNewDomain == null)
       	{
       		jScrollPaneNewDomain = new JScrollPane();
       		jScrollPaneNewDomain.setLocation(new Point(0, 95));
       		jScrollPaneNewDomain.setSize(new Dimension(150, 80));
       		jScrollPaneNewDomain.setPreferredSize(new Dimension(259, 130));
       		jScrollPaneNewDomain.setViewportView(getJListNewDomain());
       	}
       	return jScrollPaneNewDomain;
	}

	private JButton getJButtonUp()
	{
       	if (jButtonUp == null)
       	{
       		jButtonUp = new JButton();

       		jButtonUp.setText("Up");
       		jButtonUp.setSize(new Dimension(86, 20));
	       	jButtonUp.setLocation(new Point(150, 135));
	       	jButtonUp.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
	       			int i = jListNewDomain.getSelectedIndex();
	       			// i > 0 skips both the first item and no selection. Example: [a, b, c] with c
	       			// selected becomes [a, c, b] with index 1 selected, so repeated clicks keep
	       			// moving the same value.
	       			if(i > 0)
	       			{
		       			Object o = _newDomainModel.remove(i);
		       			_newDomainModel.add(i-1, o);
		       			jListNewDomain.setSelectedIndex(i-1);
	       			}
	       		}
	       	});
       	}
       	return jButtonUp;
	}

	private JButton getJButtonDown()
	{
       	if (jButtonDown == null)
       	{
       		jButtonDown = new JButton();

       		jButtonDown.setText("Down");
       		jButtonDown.setSize(new Dimension(86, 20));
	       	jButtonDown.setPreferredSize(new Dimension(66, 27));
	       	jButtonDown.setLocation(new Point(150, 155));
	       	jButtonDown.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
	       			int i = jListNewDomain.getSelectedIndex();
	       			if(i != -1)
	       			{
	       				// The last item cannot move down; the moved value stays selected.
	       				if(i<_newDomainModel.size()-1)
	       				{
			       			Object o = _newDomainModel.remove(i);
			       			_newDomainModel.add(i+1, o);
			       			jListNewDomain.setSelectedIndex(i+1);
	       				}
	       			}
	       		}
	       	});
       	}
       	return jButtonDown;
	}

	private JList getJListNewDomain()
	{
       	if (jListNewDomain == null)
       	{
       		// Starts with JList's default empty model until setRow installs one.
       		jListNewDomain = new JList();
       	}
       	return jListNewDomain;
	}

	private JTextField getJTextFieldAdd()
	{
       	if (jTextFieldAdd == null)
       	{
       		jTextFieldAdd = new JTextField();
       		jTextFieldAdd.setLocation(new Point(236, 95));
       		jTextFieldAdd.setSize(new Dimension(100, 20));
	     }
       	return jTextFieldAdd;
	}

	private JButton getJButtonCancel()
	{
       	if (jButtonCancel == null)
       	{
       		jButtonCancel = new JButton();

       		jButtonCancel.setText("Cancel");
       		jButtonCancel.setSize(new Dimension(80, 20));
	       	jButtonCancel.setLocation(new Point(70, 175));
	       	jButtonCancel.addActionListener(new java.awt.event.ActionListener()
	    	{
	       		public void actionPerformed(java.awt.event.ActionEvent e)
				{
	       			// Leaves the attribute untouched; the list entries are dropped at the next
	       			// setRow.
	       			_parent.switchToDomainEditor(-1);
	       		}
	       	});
       	}
       	return jButtonCancel;
	}
}
