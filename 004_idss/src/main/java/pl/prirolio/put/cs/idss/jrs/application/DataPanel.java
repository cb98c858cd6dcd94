/*
 * Swing panel for defining the attributes of a data set and then editing its objects. A vertical
 * split pane shows the attributes table on top and the objects table below. The attributes table
 * can be swapped for a DomainEditorPanel while an enum domain is edited. For new data,
 * onNewDataStartEdit enables only the attribute buttons and empties the objects table. The Finish
 * button then runs onNewDataEndEdit, which hands the attributes to AppModel and switches to object
 * editing, while onDataLoad goes straight to object editing. The constructor's initialize call
 * builds both tables and their models, so the models exist before any public method runs.
 */
package pl.prirolio.put.cs.idss.jrs.application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import pl.prirolio.put.cs.idss.jrs.output.OM;

public class DataPanel extends JPanel{
	public static final long serialVersionUID = 1L;

	private JTable jTableAttributes = null;
	private DataAttributesModel _attributesModel = null;

	private JTable jTableExamples = null;
	private DataExamplesModel _examplesModel = null;

	/**
	 * True while attributes are being defined; handed to the domain editor so it replaces a domain
	 * wholesale instead of appending to it.
	 */
	private boolean _replaceDomain = false;
	private int _tablesRowHeight = 18;
	/**
	 * Width of column 0 of the objects table; attribute i sits in column i+1.
	 */
	private int _noColumnWidth=40;

	/**
	 * Receives onNewDataEditFinshed once new attributes have been accepted by AppModel.
	 */
	public MainFrame _parent = null;

	private JSplitPane jSplitPaneAttrEx = null;

	private JScrollPane jScrollPaneAttributes = null;

	private DomainEditorPanel _domainEditor = null;

    private JScrollPane jScrollPaneExamples   = null;

	private JToolBar jJToolBarBar = null;
	private JButton jButtonAddAttribute = null;
	private JButton jButtonRemoveAttribute = null;
	private JButton jButtonAddExample = null;
	private JButton jButtonDeleteExample = null;

	private JButton jButtonFinish = null;

	public DataPanel(MainFrame parent)
	{
		// initialize runs before _parent is assigned; nothing it builds reads _parent until a
		// button is pressed.
		initialize();
		_parent = parent;
	}

	private void initialize()
	{
		this.setLayout(new BorderLayout());
        this.setSize(512, 359);

        this.add(this.getJSplitPaneInfo(), java.awt.BorderLayout.CENTER);
        this.add(this.getJJToolBarBar(),java.awt.BorderLayout.NORTH);
	}

    /**
     * Order matters: the attributes are loaded with editAll true so the type column gets its combo
     * editor, switchEditState then empties the objects table, and -2 puts the attributes table
     * back on top without rebuilding the objects table.
     */
    public void onNewDataStartEdit()
    {
        setAttributesModel(true);
        switchEditState(true);
        switchToDomainEditor(-2);
   }

    /**
     * Closes any open domain editor first, using -2 so the objects table is not rebuilt. The panel
     * stays in edit state if the model reports invalid attributes or AppModel rejects them. Only
     * on success are the buttons flipped, the attributes reloaded with editAll false and the
     * objects table filled from AppModel.
     */
    public void onNewDataEndEdit()
   {
    	switchToDomainEditor(-2);

    	if(!_attributesModel.attributesValid()) return;

    	if(AppModel.getInstance().setAttributes(_attributesModel.getAttributes()))
    	{
   			switchEditState(false);
    		setAttributesModel(false);
    		setExamplesModel();

    		// Puts the divider back to the 150 pixels used when the split pane is first built,
    		// overriding the location restored by the -2 call above.
    		jSplitPaneAttrEx.setDividerLocation(150);

    		_parent.onNewDataEditFinshed();
    	}
    }

    private void switchEditState(boolean state)
    {
    	//if attributes are in edit state, disable example change and vice versa
        jButtonAddAttribute.setEnabled(state);
        jButtonRemoveAttribute.setEnabled(state);
        jButtonFinish.setEnabled(state);
        jButtonAddExample.setEnabled(!state);
        jButtonDeleteExample.setEnabled(!state);

        // The same flag picks the domain editor mode; entering edit state also drops the objects
        // table data, so no objects are shown while attributes are redefined.
        _replaceDomain = state;
        if(state) _examplesModel.setData(null);
    }

    /**
     * Divider position restored when the attributes table comes back; it starts at 225, so a
     * restore with no earlier switch moves the divider from 150 to 225.
     */
    private int _dividerLocationBeforeSwitch = 225;
    /**
     * row >= 0 opens the domain editor for that attribute row; -1 returns to the attributes table
     * and rebuilds the objects table; -2 or lower returns without that rebuild.
     */
    public void switchToDomainEditor(int row)
    {
    	if(row < 0)
    	{
    		jSplitPaneAttrEx.setTopComponent(getJScrollPaneAttributes());
	        // The titled border is set again each time the attributes pane is put back on top.
	        jScrollPaneAttributes.
    			setBorder(BorderFactory.createTitledBorder(null, "Attributes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,null,null));
	        jSplitPaneAttrEx.setDividerLocation(_dividerLocationBeforeSwitch);

	        if(row > -2) setExamplesModel();
    	}
    	else
    	{
    		DomainEditorPanel ed = getDomainEditorPanel();
    		// The row's attribute and the current edit mode go to the editor, which expects the
    		// attribute to hold an enum field.
    		ed.setRow(_attributesModel.getEnumAttrbiute(row), _replaceDomain);
    		jSplitPaneAttrEx.setTopComponent(ed);
    		// Saved before the editor's fixed 225-pixel height is applied, so the next row < 0
    		// call restores the user's divider. Opening the editor twice without returning saves
    		// 225 the second time.
    		_dividerLocationBeforeSwitch = jSplitPaneAttrEx.getDividerLocation();
    		jSplitPaneAttrEx.setDividerLocation(225);
    	}
    }

	/**
	 * Closes any domain editor, leaves attribute edit state, shows the attributes with editAll
	 * false and fills the objects table from AppModel.
	 */
	public void onDataLoad(String dataName)
	{
		switchToDomainEditor(-2);

		switchEditState(false);
		setAttributesModel(false);
		setExamplesModel();

		jButtonAddExample.setEnabled(true);
		jButtonDeleteExample.setEnabled(true);
	}

	/**
	 * Skipped while the attributes model is in edit state. Otherwise it takes the data from
	 * AppModel and installs combo editors for enum columns. It then lets the attributes model set
	 * up the objects table columns.
	 */
	private void setExamplesModel()
	{
		if(_attributesModel.areAttributesInEditState()) return;

		_examplesModel.setData(AppModel.getInstance().getData());
		setStructureOfExamplesTable();
		_attributesModel.setExamplesColumnModel(jTableExamples, _examplesModel);
	}

	/**
	 * Attribute i maps to column i+1 because column 0 is the narrow leading column. Attributes for
	 * which getEnumAttributeDomain returns null keep the table's default editor. Example:
	 * attributes [a with no enum domain, b with domain {x, y}] leave column 1 alone and give
	 * column 2 a combo box listing x and y.
	 */
	private void setStructureOfExamplesTable()
	{
		jTableExamples.getColumnModel().getColumn(0).setPreferredWidth(_noColumnWidth);

		JComboBox<String> comboBox=null;
		String[]items;
		for(int i=0;i < _attributesModel.getRowCount(); i++)
		{
			items = _attributesModel.getEnumAttributeDomain(i);
			if(items == null) continue;

			// A new combo box per column, since each DefaultCellEditor wraps its own component.
			comboBox = new JComboBox<String>();
			for(int j=0;j < items.length; j++) comboBox.addItem(items[j]);
			jTableExamples.getColumnModel().getColumn(i+1).setCellEditor(new DefaultCellEditor(comboBox));
		}
	}

//JTABLE, MODELS
    private JTable getJTableAttributes()
	{
		// Built once; creating the table also creates _attributesModel, which the other methods
		// rely on.
		if(jTableAttributes == null)
		{
			jTableAttributes = new JTable();
			jTableAttributes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTableAttributes.setRowHeight(_tablesRowHeight);
            _attributesModel = new DataAttributesModel();
            jTableAttributes.setModel(_attributesModel);
		}

		return jTableAttributes;
	}

    private JTable getJTableExamples()
	{
		if(jTableExamples == null)
		{
			jTableExamples = new JTable();
			jTableExamples.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTableExamples.setRowHeight(_tablesRowHeight);
            _examplesModel = new DataExamplesModel();
            jTableExamples.setModel(_examplesModel);
        }
		return jTableExamples;
	}

    /**
     * Loads AppModel's attributes into the table model, passing editAll through. Only with editAll
     * does the type column (1) get a combo editor; the domain (2), criterion (3) and role (4)
     * editors are installed either way. These indexes must follow the model's column order.
     */
    private void setAttributesModel(boolean editAll)
    {
        _attributesModel.setAttributes(AppModel.getInstance().getAttributes(), editAll);

		TableColumn column;
		if(editAll)
		{
			column= jTableAttributes.getColumnModel().getColumn(1);

			//attribute type
			JComboBox<String> comboBox = new JComboBox<String>();

			comboBox.addItem("Integer");
			comboBox.addItem("Cardinal");
			comboBox.addItem("Continuous");
			comboBox.addItem("Enum");
			comboBox.addItem("String");

			column.setCellEditor(new DefaultCellEditor(comboBox));
		}

		//domain
		column= jTableAttributes.getColumnModel().getColumn(2);
		column.setCellRenderer(new EditRenderer());
		// The domain column gets a custom renderer and an editor built with a reference to this
		// panel.
		column.setCellEditor(new EditEditor(this));

		//criterion
		column= jTableAttributes.getColumnModel().getColumn(3);

		JComboBox<String> comboBox = new JComboBox<String>();
		comboBox.addItem("None");
		comboBox.addItem("Gain");
		comboBox.addItem("Cost");

		column.setCellEditor(new DefaultCellEditor(comboBox));

		//Role
		comboBox = new JComboBox<String>();
		comboBox.addItem("Conditional");
		comboBox.addItem("Decision");
		comboBox.addItem("Description");

		column= jTableAttributes.getColumnModel().getColumn(4);

		column.setCellEditor(new DefaultCellEditor(comboBox));
    }

//GUI ELEMENTS
	private JSplitPane getJSplitPaneInfo() {
		if (jSplitPaneAttrEx == null)
		{
			// The bottom pane is set before the top; between them the two getters create both
			// tables and both models.
			jSplitPaneAttrEx = new JSplitPane();
			jSplitPaneAttrEx.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPaneAttrEx.setDividerLocation(150);
			jSplitPaneAttrEx.setBottomComponent(getJScrollPane());
			jSplitPaneAttrEx.setTopComponent(getJScrollPaneAttributes());

			jSplitPaneAttrEx.setOneTouchExpandable(true);
		}
		return jSplitPaneAttrEx;
	}

	private JScrollPane getJScrollPaneAttributes()
	{
		if (jScrollPaneAttributes == null)
		{
			jScrollPaneAttributes = new JScrollPane();
			// The minimum height of 100 limits how far the divider can shrink the attributes pane.
			jScrollPaneAttributes.setMinimumSize(new Dimension(10,100));
			jScrollPaneAttributes.setViewportView(getJTableAttributes());
	        jScrollPaneAttributes.
    			setBorder(BorderFactory.createTitledBorder(null, "Attributes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,null,null));
		}
		return jScrollPaneAttributes;
	}

	private DomainEditorPanel getDomainEditorPanel()
	{
		// One editor instance is reused for every row; setRow resets its contents.
		if(_domainEditor == null) _domainEditor = new DomainEditorPanel(this);

		return _domainEditor;
	}

	private JScrollPane getJScrollPane()
	{
		if (jScrollPaneExamples == null)
		{
			jScrollPaneExamples = new JScrollPane();
			jScrollPaneExamples.setBorder(BorderFactory.createTitledBorder(null, "Objects", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			jScrollPaneExamples.setViewportView(getJTableExamples());
		}
		return jScrollPaneExamples;
	}

	private JToolBar getJJToolBarBar()
	{
		if (jJToolBarBar == null)
		{
			jJToolBarBar = new JToolBar();
			jJToolBarBar.setFloatable(false);
			jJToolBarBar.setPreferredSize(new Dimension(443, 24));
			jJToolBarBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

			// Toolbar order is attribute buttons, Finish, then object buttons. Every button starts
			// disabled until switchEditState or onDataLoad enables it.
			jJToolBarBar.add(getJButtonAddAttribute());
			jJToolBarBar.add(getJButtonRemoveAttribute());
			jJToolBarBar.add(getJButtonFinish());
			jJToolBarBar.add(getJButtonAddExample());
			jJToolBarBar.add(getJButtonDeleteExample());
       }
       return jJToolBarBar;
	}
	private JButton getJButtonAddAttribute() {

       	if (jButtonAddAttribute == null)
       	{
       		jButtonAddAttribute = new JButton();
       		jButtonAddAttribute.setText("New attribute");
       		jButtonAddAttribute.setForeground(new Color(0, 0, 180));
       		jButtonAddAttribute.setEnabled(false);
       		jButtonAddAttribute.addActionListener(new java.awt.event.ActionListener() {
       			public void actionPerformed(java.awt.event.ActionEvent e) {
       				_attributesModel.addNewAttribute();
       			}
       		});

       	}
       	return jButtonAddAttribute;
	}

	private JButton getJButtonRemoveAttribute()
	{

     	if (jButtonRemoveAttribute == null)
     	{
     		jButtonRemoveAttribute = new JButton();
     		jButtonRemoveAttribute.setText("Remove attribute");
     		jButtonRemoveAttribute.setForeground(new Color(0, 0, 180));
     		jButtonRemoveAttribute.setEnabled(false);

     		jButtonRemoveAttribute.addActionListener(new java.awt.event.ActionListener() {
     			public void actionPerformed(java.awt.event.ActionEvent e) {
     				// Removal is refused while a cell is being edited, and nothing happens when no
     				// row is selected (-1).
     				if(jTableAttributes.isEditing())
     				{
     					OM.println("ERROR: can`t remove attribute. Stop editing attribute first.");
     				}
     				else
     				{
     					int iAttr = jTableAttributes.getSelectedRow();
     					if(iAttr != -1) _attributesModel.removeAttribute(iAttr);
     				}
     			}
     		});
     	}
     	return jButtonRemoveAttribute;
	}

	private JButton getJButtonAddExample() {

        if (jButtonAddExample == null)
        {
        	jButtonAddExample = new JButton();
        	jButtonAddExample.setText("New object");
        	jButtonAddExample.setForeground(new Color(0, 0, 180));
        	jButtonAddExample.setEnabled(false);

        	jButtonAddExample.addActionListener(new java.awt.event.ActionListener() {
        		public void actionPerformed(java.awt.event.ActionEvent e) {
       				// addNewExample returns the new row's index, which is then scrolled into view.
       				int iRow = _examplesModel.addNewExample();
       				jTableExamples.scrollRectToVisible(jTableExamples.getCellRect(iRow, 0, true));
	            }
	        });
        }
        return jButtonAddExample;
	}

	private JButton getJButtonDeleteExample()
	{
       	if (jButtonDeleteExample == null)
       	{
       		jButtonDeleteExample = new JButton();

       		jButtonDeleteExample.setText("Remove object");
       		jButtonDeleteExample.setEnabled(false);
       		jButtonDeleteExample.setForeground(new Color(0, 0, 180));
       		jButtonDeleteExample.setSize(new Dimension(110, 16));
        	jButtonDeleteExample.addActionListener(new java.awt.event.ActionListener() {
        		public void actionPerformed(java.awt.event.ActionEvent e) {
        			// Same rules as attribute removal: refused during cell editing, ignored with
        			// no selection.
        			if(jTableExamples.isEditing())
        			{
       					OM.println("ERROR: can`t remove example. Stop editing example first.");
        			}
        			else
        			{
        				int iEx = jTableExamples.getSelectedRow();
        				if(iEx != -1) _examplesModel.removeExample(iEx);
        			}
        		}
        	});
       	}
       	return jButtonDeleteExample;
	}

	private JButton getJButtonFinish()
	{
       	if (jButtonFinish == null)
       	{
       		jButtonFinish = new JButton();

       		jButtonFinish.setText("Finish");
       		jButtonFinish.setEnabled(false);
       		jButtonFinish.setForeground(new Color(0, 0, 180));
       		jButtonFinish.setSize(new Dimension(45, 16));
	       	jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
	       		public void actionPerformed(java.awt.event.ActionEvent e) {
	       			// Finish is this panel's only caller of onNewDataEndEdit, so validation
	       			// failure simply leaves it enabled.
	       			onNewDataEndEdit();
	       		}
	       	});
       	}
       	return jButtonFinish;
	}
}
