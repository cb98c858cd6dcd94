/*
 * Builds the program's main Swing window: a vertical split with Data, Approximations and Decision
 * rules tabs above a console text area, plus File and Console menus. Every widget comes from a
 * lazy getter that creates it on first call and caches it in a field, so initialize builds the
 * whole tree once by asking for the content pane and then the menu bar. Listeners copy the user's
 * choices, mostly as numeric codes, into the object returned by AppModel.getInstance() and into
 * static settings of StandardUnion, PairField and VCDomLem. The two generate buttons then ask the
 * model to write approximations or rules to a file picked in a save dialog.
 * parseAndSetConsistencyLevel ties the tabs together: a level of exactly 1.0, or one below it,
 * decides which VC-DRSA, negative-example and rule-type controls are usable.
 */
package pl.prirolio.put.cs.idss.jrs.application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * This class creates SWING GUI. It is the main frame of the program.
 */
public class MainFrame extends JFrame {

	/**
	 * Serialization version.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * The main panel containing all content.
	 */
	private JPanel jContentPane = null;

	/**
	 * Main menu bar.
	 */
	private JMenuBar jMenuBarMainMenu = null;

	/**
	 * Menu file.
	 */
	private JMenu jMenuFile = null;

	/**
	 * This menu item launches JFileChooser to select a file to open data from.
	 */
	private JMenuItem jMenuItemOpen = null;

	/**
	 * This menu item creates new, empty data.
	 */
	private JMenuItem jMenuItemNew = null;

	/**
	 * Main splitter.
	 */
	private JSplitPane jSplitPane = null;

	/**
	 * Hosts the Data, Approximations and Decision rules tabs, in that order, and fills the top
	 * half of the split pane.
	 */
	private JTabbedPane jTabbedPane = null;

	/**
	 * A scrollable container for console (for text area).
	 */
	private JScrollPane jScrollPaneConsole = null;

	/**
	 * Console with text area.
	 */
	private JTextAreaIMessageOutput jTextAreaConsole = null;

	/**
	 * Console menu object.
	 */
	private JMenu jMenuConsole = null;

	/**
	 * This menu item clears the console.
	 */
	private JMenuItem jMenuItemConsoleClear = null;

	/**
	 * Panel for Rules tab.
	 */
	private JPanel jPanelRules = null;

	/**
	 * Label that bears info "Rules generation method for VC-DOMLEM algorithm:" in Rules tab.
	 */
	private JLabel jLabelMethod = null;

	/**
	 * Radio button to select "robust rules" in Rules tab.
	 */
	private JRadioButton jRadioButtonRobust = null;

	/**
	 * Radio button (selected by default) to select "mix of conditions" in Rules tab.
	 */
	private JRadioButton jRadioButtonMix = null;

	/**
	 * Label that bears information about negative examples in Rules tab.
	 */
	private JLabel jLabelNegativeExamplesTreatment = null;

	/**
	 * Radio button to select "cover anything" mode in Rules tab.
	 */
	private JRadioButton jRadioButtonAny = null;

	/**
	 * Radio button to select "cover only inconsistent" mode in Rules tab.
	 */
	private JRadioButton jRadioButtonOnlyInconsistent = null;

	/**
	 * Radio button to select "cover only inconsistent and boundary" mode in Rules tab.
	 */
	private JRadioButton jRadioButtonOnlyInconsistentAndBoundary = null;

	/**
	 * Button to run rules generation in Rules tab.
	 */
	private JButton jButtonGenerateRules = null;

	/**
	 * Checkbox to select certain rules (selected by default) in Rules tab.
	 */
	private JCheckBox jCheckBoxCertainRules = null;

	/**
	 * Checkbox to select possible rules (enabled if consistency level is 1.0, disabled
	 * otherwise) in Rules tab.
	 */
	private JCheckBox jCheckBoxPossibleRules = null;

	/**
	 * Label that bears information about types of generated rules in Rules tab.
	 */
	private JLabel jLabelRulesType = null;

	/**
	 * Checkbox to decide whether parameters' values will be concatenated with file name or not 
	 * in Rules tab.
	 */
	private JCheckBox jCheckBoxExtendRulesFileNameWithParametersValues = null;

	/**
	 * Initialized at startup with the current path for opened file.
	 */
	private String currentPath = ".";
	
	/**
	 * Default path for opened rules file.
	 */
	private String rulesCurrentPath = ".";
	
	/**
	 * Start folder for the approximations save dialog; it is replaced only by a non-null path
	 * returned from generateAndSaveApproximations.
	 */
	private String approximationsCurrentPath = ".";
	
	/**
	 * Panel for Data tab.
	 */
	private DataPanel dataPanel = null;

	/**
	 * Second line of the negative-examples caption, placed just under the first one on the Rules
	 * tab.
	 */
	private JLabel jLabelNegativeExamplesTreatment2 = null;

	private JLabel jLabelRuleMustHaveAtLeastOneCondition = null;

	/**
	 * Yes/No pair mirroring the static VCDomLem.eachRuleMustHaveAtLeastOneCondition; each listener
	 * keeps the other button opposite and writes the flag when its own button ends up selected.
	 */
	private JRadioButton jRadioButtonRuleMustHaveAtLeastOneConditionYes = null;

	private JRadioButton jRadioButtonRuleMustHaveAtLeastOneConditionNo = null;

	/**
	 * Approximations tab, built with a null layout so every child carries its own location and
	 * size.
	 */
	private JPanel jPanelApproximations = null;

	private JLabel jLabelDominance = null;

	private JLabel jLabelOrdinalDominanceCheckMethod = null;

	/**
	 * Pareto and Lorenz form a pair kept apart by hand, without a ButtonGroup; each listener sets
	 * the other to the opposite state and sends code 0 or 1 to AppModel.setDominanceType.
	 */
	private JRadioButton jRadioButtonPareto = null;

	private JRadioButton jRadioButtonLorenz = null;

	private JLabel jLabelConsistencyLevel = null;

	/**
	 * Holds the consistency level as text; it is parsed on Enter, on focus loss and by both
	 * generate buttons, and it starts as 1.0.
	 */
	private JTextField jTextFieldConsistencyLevel = null;

	/**
	 * The Strict and Classic ordinal dominance buttons start disabled; Open data enables them only
	 * for a table that PCTDetector.isPCT accepts, and New data disables them again.
	 */
	private JRadioButton jRadioButtonStrictOrdinalDominanceCheckMethod = null;

	private JRadioButton jRadioButtonClassicOrdinalDominanceCheckMethod = null;

	/**
	 * Icon-only labels that show pictures next to the Strict and Classic buttons; their images are
	 * GIF resources loaded from the classpath.
	 */
	private JLabel jLabelStrictOrdinalDominanceCheckMethod = null;

	private JLabel jLabelClassicOrdinalDominanceCheckMethod = null;

	private JButton jButtonGenerateApproximations = null;

	/**
	 * When selected (the default), the chosen approximations file name is passed to
	 * AppModel.getApproximationsRealFilePath with the flag true.
	 */
	private JCheckBox jCheckBoxExtendApproximationsFileNameWithParametersValues = null;

	private JLabel jLabelVCDRSAMethod = null;

	/**
	 * New and Old VC-DRSA calculation method buttons; they are enabled only while the consistency
	 * level is below 1.0, and they send codes 2 and 3 to StandardUnion.setVCDRSACalculationMethod.
	 */
	private JRadioButton jRadioButtonVCDRSANewMethod = null;

	private JRadioButton jRadioButtonVCDRSAOldMethod = null;

	/**
	 * Mirrors the public AppModel field writeDominationInformation: the field is read once at
	 * creation and written on each click.
	 */
	private JCheckBox jCheckBoxWriteDominanceCones = null;

	/**
	 * Mirrors AppModel.writeRulesStatistics; its listener enables the learning-positive-examples
	 * checkbox only while statistics writing is on.
	 */
	private JCheckBox jCheckBoxWriteRulesStatisticsToFile = null;

	/**
	 * Mirrors AppModel.writeLearningPositiveExamples; it can be used only while the statistics
	 * checkbox is selected.
	 */
	private JCheckBox jCheckBoxWriteRulesLearningPositiveExamplesToFile = null;

	/**
	 * Starts the program: the frame on the event thread, closing it ends the program.
	 */
	public static void main(String[] args) {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MainFrame frame = new MainFrame();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// setVisible comes after the close operation is set and after the constructor has
				// built the whole widget tree, so the window appears complete.
				frame.setVisible(true);
			}
		});
	}

	/**
	 * This is the default constructor
	 */
	public MainFrame() {
		super();
		// initialize builds every component through the lazy getters; nothing else is set up after
		// it.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The content pane is built before the menu bar, so the tabs, dataPanel, the radio buttons
		// and the console exist before any menu item is added; menu listeners use them only when
		// an item is picked.
		this.setContentPane(getJContentPane());
		this.setJMenuBar(getJMenuBarMainMenu());
		this.setTitle("Multicriteria decision support system");
		this.setPreferredSize(new Dimension(828, 550));
		// The preferred width (828) is narrower than the size set here (865 by 550); this class
		// never calls pack, so setSize decides the window size at startup.
		this.setSize(new Dimension(865, 550));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Lazy getter: the first call creates and caches the panel, and later calls return the
		// same instance; every getJ... method in this class follows this pattern.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The split pane goes in the centre of the BorderLayout, so it takes all of the
			// window's space below the menu bar.
			jContentPane.add(getJSplitPaneConsole(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jMenuBarMainMenu
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJMenuBarMainMenu() {
		if (jMenuBarMainMenu == null) {
			jMenuBarMainMenu = new JMenuBar();
			// Menus appear left to right in the order they are added: File, then Console.
			jMenuBarMainMenu.add(getJMenuFile());
			jMenuBarMainMenu.add(getJMenuConsole());
		}
		return jMenuBarMainMenu;
	}

	/**
	 * This method initializes jMenuFile
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuFile() {
		if (jMenuFile == null) {
			jMenuFile = new JMenu();
			jMenuFile.setText("File");
			// Items appear in the order New data, Open data..., Save data as...; Save starts
			// disabled, is enabled by a successful open or onNewDataEditFinshed, and is disabled
			// again by New data.
			jMenuFile.add(getJMenuItemNew());
			jMenuFile.add(getJMenuItemOpen());
			jMenuFile.add(getJMenuItemSaveAs());
		}
		return jMenuFile;
	}

	/**
	 * This method initializes jMenuItemOpen
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemOpen() {
		if (jMenuItemOpen == null) {
			jMenuItemOpen = new JMenuItem();
			jMenuItemOpen.setText("Open data...");
			jMenuItemOpen.addActionListener(
					new java.awt.event.ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The chooser starts at currentPath, which after a pick holds the last
							// chosen file's full path, and uses an ExampleFileFilter for the isf
							// extension.
							JFileChooser fileChooser = new JFileChooser(currentPath);
							fileChooser.setFileFilter(new pl.prirolio.put.cs.idss.jrs.application.ExampleFileFilter("isf"));
							if (fileChooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
								// currentPath is updated before loading, so the next dialog starts
								// from this selection even if loading reports failure.
								currentPath = fileChooser.getSelectedFile().getPath(); 
								// Everything below runs only when loadDecisionTableFromISF returns
								// true; on false, no other state changes.
								if (AppModel.getInstance().loadDecisionTableFromISF(currentPath) == true) {
				                    // dataPanel is told about the new file first, then Save is
				                    // allowed because data now exists.
				                    dataPanel.onDataLoad(currentPath);
				                    jMenuItemSaveAs.setEnabled(true);
									// The ordinal dominance buttons are enabled only when the
									// loaded data is non-null and PCTDetector.isPCT returns true;
									// otherwise both are disabled, so settings from an earlier
									// file do not stay usable.
									if ((AppModel.getInstance().getData() != null) && (PCTDetector.isPCT(AppModel.getInstance().getData()))) {
										jRadioButtonStrictOrdinalDominanceCheckMethod.setEnabled(true);
										jRadioButtonClassicOrdinalDominanceCheckMethod.setEnabled(true);									
									} else {
										jRadioButtonStrictOrdinalDominanceCheckMethod.setEnabled(false);
										jRadioButtonClassicOrdinalDominanceCheckMethod.setEnabled(false);
									}
								}
							}
						}
					});
		}
		return jMenuItemOpen;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPaneConsole() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			// Vertical split with the tabs on top and the console underneath; the one-touch arrows
			// let the user collapse either side.
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setOneTouchExpandable(true);
			jSplitPane.setTopComponent(getJTabbedPane());
			jSplitPane.setBottomComponent(getJScrollPaneConsole());
			// The divider sits 440 pixels from the top, leaving the rest of the 550-pixel-high
			// frame, less the menu bar and borders, to the console.
			jSplitPane.setDividerLocation(440);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setPreferredSize(new Dimension(107, 80));
			// DataPanel receives this frame; it is created here rather than through a getter, so
			// dataPanel is non-null only after this method has run.
			dataPanel = new DataPanel(this);
			// Tabs are added in the order Data, Approximations, Decision rules, and that is the
			// order shown.
			jTabbedPane.addTab("Data", dataPanel);
			jTabbedPane.addTab("Approximations", null,
					getJPanelApproximations(), null);
			jTabbedPane.addTab("Decision rules", null,
					getJPanelRules(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jScrollPaneConsole
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneConsole() {
		if (jScrollPaneConsole == null) {
			jScrollPaneConsole = new JScrollPane();
			jScrollPaneConsole.setViewportView(getJTextAreaConsole());
		}
		return jScrollPaneConsole;
	}

	/**
	 * This method initializes jTextAreaConsole
	 * 
	 * @return JTextAreaIMessageOutput
	 */
	private JTextAreaIMessageOutput getJTextAreaConsole() {
		if (jTextAreaConsole == null) {
			jTextAreaConsole = new JTextAreaIMessageOutput();
			jTextAreaConsole.setSize(new Dimension(778, 30));
			// Here is IMessageOutput <-> JTextAreaIMessageOutput bound.
			OM.addOutput(jTextAreaConsole);
			// Set the default output
			OM.setDefaultOutput(jTextAreaConsole.getKey());
		}
		return jTextAreaConsole;
	}

	/**
	 * This method initializes jMenuItemNew
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemNew() {
		if (jMenuItemNew == null) {
			jMenuItemNew = new JMenuItem();
			jMenuItemNew.setText("New data");
			// Order matters: the model creates empty data first, then dataPanel enters editing,
			// then Save is disabled until onNewDataEditFinshed re-enables it; the PCT-only
			// dominance buttons are disabled because no loaded table has been checked.
			jMenuItemNew.setEnabled(true);
			jMenuItemNew.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					AppModel.getInstance().createNewData();
					dataPanel.onNewDataStartEdit();
					jMenuItemSaveAs.setEnabled(false);
					jRadioButtonStrictOrdinalDominanceCheckMethod.setEnabled(false);
					jRadioButtonClassicOrdinalDominanceCheckMethod.setEnabled(false);
				}
			});
		}
		return jMenuItemNew;
	}

	/**
	 * This menu item saves data to a file.
	 */
	private JMenuItem jMenuItemSaveAs = null;

	/**
	 * This method initializes jMenuItemSaveAs
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemSaveAs() {
		if (jMenuItemSaveAs == null) {
			jMenuItemSaveAs = new JMenuItem();
			jMenuItemSaveAs.setText("Save data as...");
			// Starts disabled because there is nothing to save until data is loaded or a new table
			// has been edited.
			jMenuItemSaveAs.setEnabled(false);
			jMenuItemSaveAs
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							// Like Open, the save dialog starts at currentPath and filters for the
							// isf extension; cancelling leaves everything as it was.
							JFileChooser fileChooser = new JFileChooser(currentPath);
							fileChooser.setFileFilter(new pl.prirolio.put.cs.idss.jrs.application.ExampleFileFilter("isf"));
							if (fileChooser.showSaveDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
			                    // The path string and the File come from the same selection; the
			                    // path is held aside and copied to currentPath only if the save
			                    // goes ahead.
			                    String tempCurrentPath = fileChooser.getSelectedFile().getPath();
			                    File file = fileChooser.getSelectedFile();
			                    boolean doSave = false;
			                    // Overwriting an existing file needs OK in a confirmation dialog;
			                    // Cancel or closing the dialog returns something other than
			                    // OK_OPTION, so doSave stays false and nothing is written.
			                    if (file.exists()) {
			                        int answer = JOptionPane.showConfirmDialog(MainFrame.this,
			                            "File " + file.getName() + " exists.\n Overwrite?", 
			                            "File exists warning",
			                            JOptionPane.OK_CANCEL_OPTION,
			                            JOptionPane.WARNING_MESSAGE,
			                            null);
			                        if (answer == JOptionPane.OK_OPTION) {
			                            doSave = true;
			                        }
			                    } else {                   
			                        doSave = true;
			                    }
			                    if (doSave) {
			        				currentPath = tempCurrentPath;							                    
			                        // The save result is not examined here; currentPath has
			                        // already moved to the chosen file.
			                        AppModel.getInstance().saveDecisionTableToISF(tempCurrentPath);
			                    }
							}
						}
					});
		}
		return jMenuItemSaveAs;
	}

	/**
	 * This method initializes jMenuConsole
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuConsole() {
		if (jMenuConsole == null) {
			jMenuConsole = new JMenu();
			jMenuConsole.setText("Console");
			jMenuConsole.add(getJMenuItemConsoleClear());
		}
		return jMenuConsole;
	}

	/**
	 * This method initializes jMenuItemConsoleClear
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemConsoleClear() {
		if (jMenuItemConsoleClear == null) {
			jMenuItemConsoleClear = new JMenuItem();
			jMenuItemConsoleClear.setText("Clear");
			jMenuItemConsoleClear.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					jTextAreaConsole.clear();
				}
			});
		}
		return jMenuItemConsoleClear;
	}

	/**
	 * Public hook that re-enables Save data as..., which New data disables at the start of an
	 * edit.
	 */
	public void onNewDataEditFinshed() {
		jMenuItemSaveAs.setEnabled(true);
	}

	/**
	 * This method initializes jPanelRules
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelRules() {
		if (jPanelRules == null) {
			// Captions are created first, then the panel with a null layout, so every label and
			// control needs the explicit location and size given here; a component left at zero
			// size would not show.
			jLabelRuleMustHaveAtLeastOneCondition = new JLabel();
			jLabelRuleMustHaveAtLeastOneCondition.setText("Each rule must have at least one condition:");
			jLabelRuleMustHaveAtLeastOneCondition.setLocation(new Point(365, 104));
			jLabelRuleMustHaveAtLeastOneCondition.setSize(new Dimension(252, 16));
			jLabelNegativeExamplesTreatment2 = new JLabel();
			jLabelNegativeExamplesTreatment2.setText("(concerns only certain rules in VC-DRSA):");
			jLabelNegativeExamplesTreatment2.setLocation(new Point(20, 104));
			jLabelNegativeExamplesTreatment2.setSize(new Dimension(324, 16));
			jLabelRulesType = new JLabel();
			jLabelRulesType.setText("Type of generated rules:");
			jLabelRulesType.setLocation(new Point(365, 15));
			jLabelRulesType.setSize(new Dimension(148, 16));
			jLabelNegativeExamplesTreatment = new JLabel();
			jLabelNegativeExamplesTreatment.setText("Negative examples treatment for VC-DOMLEM algorithm");
			jLabelNegativeExamplesTreatment.setLocation(new Point(20, 84));
			jLabelNegativeExamplesTreatment.setSize(new Dimension(324, 20));
			jLabelMethod = new JLabel();
			jLabelMethod.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelMethod.setSize(new Dimension(325, 16));
			jLabelMethod.setLocation(new Point(20, 15));
			jLabelMethod.setText("Rules generation method for VC-DOMLEM algorithm:");
			jPanelRules = new JPanel();
			// With a null layout, the order of the add calls below does not position anything;
			// positions come only from each component's setLocation.
			jPanelRules.setLayout(null);
			jPanelRules.setEnabled(true);
			jPanelRules.setVisible(true);
			jPanelRules.add(jLabelMethod, null);
			jPanelRules.add(getJRadioButtonRobust(), null);
			jPanelRules.add(getJRadioButtonMix(), null);
			jPanelRules.add(jLabelNegativeExamplesTreatment, null);
			jPanelRules.add(getJRadioButtonAny(), null);
			jPanelRules.add(getJRadioButtonOnlyInconsistent(), null);
			jPanelRules.add(getJButtonGenerateRules(), null);
			jPanelRules.add(getJCheckBoxCertainRules(), null);
			jPanelRules.add(getJCheckBoxPossibleRules(), null);
			jPanelRules.add(jLabelRulesType, null);
			jPanelRules.add(getJCheckBoxExtendRulesFileNameWithParametersValues(), null);
			jPanelRules.add(jLabelNegativeExamplesTreatment2, null);
			jPanelRules.add(getJRadioButtonOnlyInconsistentAndBoundary(),
					null);
			jPanelRules.add(jLabelRuleMustHaveAtLeastOneCondition, null);
			jPanelRules.add(getJRadioButtonRuleMustHaveAtLeastOneConditionYes(), null);
			jPanelRules.add(getJRadioButtonRuleMustHaveAtLeastOneConditionNo(), null);
			// The statistics checkbox is added before the learning-positive-examples one; its
			// getter already creates and configures the latter, so the next call just returns the
			// cached instance.
			jPanelRules.add(getJCheckBoxWriteRulesStatisticsToFile(), null);
			jPanelRules.add(getJCheckBoxWriteRulesLearningPositiveExamplesToFile(), null);
		}
		return jPanelRules;
	}

	/**
	 * This method initializes jRadioButtonRobust
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonRobust() {
		if (jRadioButtonRobust == null) {
			jRadioButtonRobust = new JRadioButton();
			jRadioButtonRobust.setText("Robust rules (based on objects)");
			// Robust and Mix are a pair without a ButtonGroup; the two listeners keep them
			// opposite by hand.
			jRadioButtonRobust.setLocation(new Point(16, 53));
			jRadioButtonRobust.setSize(new Dimension(329, 21));
			jRadioButtonRobust
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							// Mix takes the opposite state, so clicking an already selected Robust
							// clears it and selects Mix; code 0 goes to
							// setConditionsSelectionMethod only when Robust ends up selected.
							jRadioButtonMix.setSelected(!jRadioButtonRobust
									.isSelected());
							if (jRadioButtonRobust.isSelected()) {
								AppModel.getInstance().setConditionsSelectionMethod(0);
							}
						}
					});
		}
		return jRadioButtonRobust;
	}

	/**
	 * This method initializes jRadioButtonMix
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonMix() {
		if (jRadioButtonMix == null) {
			jRadioButtonMix = new JRadioButton();
			// Mix is the default choice; its code 1 is sent only when the button is clicked into
			// the selected state.
			jRadioButtonMix.setSelected(true);
			jRadioButtonMix.setSize(new Dimension(329, 21));
			jRadioButtonMix.setLocation(new Point(16, 33));
			jRadioButtonMix.setText("Mix of conditions");
			jRadioButtonMix
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jRadioButtonRobust.setSelected(!jRadioButtonMix
									.isSelected());
							if (jRadioButtonMix.isSelected()) {
								AppModel.getInstance().setConditionsSelectionMethod(1);
							}
						}
					});
		}
		return jRadioButtonMix;
	}

	/**
	 * This method initializes jRadioButtonAny
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonAny() {
		if (jRadioButtonAny == null) {
			jRadioButtonAny = new JRadioButton();
			jRadioButtonAny.setSelected(false);
			jRadioButtonAny.setSize(new Dimension(254, 21));
			jRadioButtonAny.setLocation(new Point(16, 167));
			// Cover any starts disabled and unselected; parseAndSetConsistencyLevel enables the
			// three negative-examples buttons only for a level below 1.0.
			jRadioButtonAny.setEnabled(false);
			jRadioButtonAny.setText("Cover any (discouraged)");
			jRadioButtonAny
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// Without a ButtonGroup, a click on an already selected radio button
							// clears it, so the else branch selects it again; together with the
							// other two listeners this keeps exactly one of the three treatment
							// buttons selected.
							if (jRadioButtonAny.isSelected()) {
								jRadioButtonOnlyInconsistent.setSelected(false);
								jRadioButtonOnlyInconsistentAndBoundary.setSelected(false);
							} else {
								jRadioButtonAny.setSelected(true);
							}
							if (jRadioButtonAny.isSelected()) {
								// Code 9 is sent on every click of this button, including a click
								// on an already selected button, because the branch above always
								// leaves it selected.
								AppModel.getInstance().setNegativeExamplesTreatment(9);
							}
						}
					});
		}
		return jRadioButtonAny;
	}

	/**
	 * This method initializes jRadioButtonOnlyInconsistent
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonOnlyInconsistent() {
		if (jRadioButtonOnlyInconsistent == null) {
			jRadioButtonOnlyInconsistent = new JRadioButton();
			jRadioButtonOnlyInconsistent
					.setText("Cover only inconsistent (recommended)");
			jRadioButtonOnlyInconsistent.setLocation(new Point(16, 122));
			jRadioButtonOnlyInconsistent.setEnabled(false);
			// Selected by default, so with a level below 1.0, parseAndSetConsistencyLevel stores
			// code 7 until the user picks another treatment.
			jRadioButtonOnlyInconsistent.setSelected(true);
			jRadioButtonOnlyInconsistent.setSize(new Dimension(256, 21));
			jRadioButtonOnlyInconsistent
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							if (jRadioButtonOnlyInconsistent.isSelected()) {
								jRadioButtonAny.setSelected(false);
								jRadioButtonOnlyInconsistentAndBoundary.setSelected(false);
							} else {
								jRadioButtonOnlyInconsistent.setSelected(true);
							}
							if (jRadioButtonOnlyInconsistent.isSelected()) {
								// Code 7 is stored on every click, for the same reason as with
								// Cover any.
								AppModel.getInstance().setNegativeExamplesTreatment(7);
							}
						}
					});
		}
		return jRadioButtonOnlyInconsistent;
	}

	/**
	 * This method initializes jButtonGenerateRules
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonGenerateRules() {
		if (jButtonGenerateRules == null) {
			jButtonGenerateRules = new JButton();
			jButtonGenerateRules.setText("Generate rules");
			jButtonGenerateRules.setLocation(new Point(20, 200));
			jButtonGenerateRules.setSize(new Dimension(152, 38));
			jButtonGenerateRules
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							// Rules need a non-null, non-empty table; both failures print the same
							// console line and stop before any dialog opens.
							if (AppModel.getInstance().getData() == null) {
								OM.println("No data created / loaded.");
								return;
							}
							if (AppModel.getInstance().getData().size() <= 0) {
								OM.println("No data created / loaded.");
								return;
							}
							// The certain-rules flag is stored before parsing because
							// parseAndSetConsistencyLevel reads isGenerateCertainRules for its
							// at-least-one-type check.
							if (jCheckBoxCertainRules.isSelected()) {
								AppModel.getInstance().setGenerateCertainRules(true);
							} else {
								AppModel.getInstance().setGenerateCertainRules(false);
							}
							// With the flag true, parsing also rejects a selection with no rule
							// type. At level 1.0 that means both Certain and Possible are
							// unchecked; below 1.0 it means Certain is unchecked, since Possible
							// is then forced off. Example: level 0.8 with Certain cleared prints
							// the reminder and returns here.
							if (!parseAndSetConsistencyLevel(true)) {
								return;
							}
							// A level below 1.0 combined with VC-DRSA method 3, which the Old
							// button sets, stops rule generation with a console note and no
							// dialog.
							if ((AppModel.getInstance().getConsistencyLevel() < 1.0) && (StandardUnion.getVCDRSACalculationMethod() == 3)) {
								OM.println("When VC-DRSA is used, then rules may be induced only for new VC-DRSA calculation method.");
								return;
							}							
		                    // The rules dialog starts at rulesCurrentPath and filters for the
		                    // rules extension; cancelling ends the handler with nothing written.
		                    JFileChooser fileChooser = new JFileChooser(rulesCurrentPath);
		                    fileChooser.setFileFilter(new ExampleFileFilter("rules"));
		                    if (fileChooser.showSaveDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
	                            String tempCurrentPath = fileChooser.getSelectedFile().getPath();
	                            // The real target name can differ from the chosen one when the
	                            // extend checkbox is on, so the existence check and overwrite
	                            // prompt below use the real path, not the dialog's selection.
	                            String realRulesFileName = AppModel.getInstance().getRulesRealFilePath(tempCurrentPath, jCheckBoxExtendRulesFileNameWithParametersValues.isSelected());
	                            File file = new File(realRulesFileName);
	                            boolean doSave = false;
	                            if (file.exists()) {
	                                int answer = JOptionPane.showConfirmDialog(MainFrame.this,
	                                    "File " + file.getName() +" exists.\n Overwrite?", 
	                                    "File exists warning",
	                                    JOptionPane.OK_CANCEL_OPTION,
	                                    JOptionPane.WARNING_MESSAGE,
	                                    null);
	                                if (answer == JOptionPane.OK_OPTION) {
	                                    doSave = true;
	                                }
	                            } else {                   
	                                doSave = true;
	                            }
	                            if (doSave) {
	                            	// generateAndSaveRules returns the path used as the next
	                            	// dialog's start folder; null keeps the previous folder.
	                            	String tempPath = AppModel.getInstance().generateAndSaveRules(realRulesFileName);
	                            	if (tempPath != null) {
	                            		rulesCurrentPath = tempPath;
                            		}
	                            }
		                    }
						}
					});
		}
		return jButtonGenerateRules;
	}

	/**
	 * This method initializes jCheckBoxCertainRules
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxCertainRules() {
		if (jCheckBoxCertainRules == null) {
			jCheckBoxCertainRules = new JCheckBox();
			// Certain is checked by default; the box has no listener, and its state is read only
			// when a generate button is pressed.
			jCheckBoxCertainRules.setSelected(true);
			jCheckBoxCertainRules.setSize(new Dimension(78, 21));
			jCheckBoxCertainRules.setLocation(new Point(361, 33));
			jCheckBoxCertainRules.setText("Certain");
		}
		return jCheckBoxCertainRules;
	}

	/**
	 * This method initializes jCheckBoxPossibleRules
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxPossibleRules() {
		if (jCheckBoxPossibleRules == null) {
			jCheckBoxPossibleRules = new JCheckBox();
			// Possible has no listener either; parseAndSetConsistencyLevel reads it, enables it at
			// level 1.0 and disables it below 1.0, where possible rules are switched off in the
			// model.
			jCheckBoxPossibleRules
					.setText("Possible");
			jCheckBoxPossibleRules.setLocation(new Point(361, 53));
			jCheckBoxPossibleRules.setSize(new Dimension(74, 21));
		}
		return jCheckBoxPossibleRules;
	}

	/**
	 * This method initializes jCheckBoxExtendRulesFileNameWithParametersValues
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxExtendRulesFileNameWithParametersValues() {
		if (jCheckBoxExtendRulesFileNameWithParametersValues == null) {
			jCheckBoxExtendRulesFileNameWithParametersValues = new JCheckBox();
			jCheckBoxExtendRulesFileNameWithParametersValues
					.setSelected(true);
			jCheckBoxExtendRulesFileNameWithParametersValues.setLocation(new Point(361, 220));
			jCheckBoxExtendRulesFileNameWithParametersValues.setActionCommand("");
			jCheckBoxExtendRulesFileNameWithParametersValues
					.setText("Extend rules file name with values of generation parameters");
			jCheckBoxExtendRulesFileNameWithParametersValues.setSize(new Dimension(371,
					21));
		}
		return jCheckBoxExtendRulesFileNameWithParametersValues;
	}

	/**
	 * This method initializes jRadioButtonOnlyInconsistentAndBoundary
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonOnlyInconsistentAndBoundary() {
		if (jRadioButtonOnlyInconsistentAndBoundary == null) {
			jRadioButtonOnlyInconsistentAndBoundary = new JRadioButton();
			jRadioButtonOnlyInconsistentAndBoundary.setSize(new Dimension(255, 21));
			jRadioButtonOnlyInconsistentAndBoundary.setText("Cover only inconsistent and boundary");
			// Starts disabled and unselected, like Cover any; clicking it stores code 8.
			jRadioButtonOnlyInconsistentAndBoundary.setEnabled(false);
			jRadioButtonOnlyInconsistentAndBoundary.setLocation(new Point(16, 143));
			jRadioButtonOnlyInconsistentAndBoundary
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							if (jRadioButtonOnlyInconsistentAndBoundary
									.isSelected()) {
								jRadioButtonAny.setSelected(false);
								jRadioButtonOnlyInconsistent.setSelected(false);
							} else {
								// Re-selects the button when a click would clear it, keeping one
								// treatment selected, as in the other two listeners.
								jRadioButtonOnlyInconsistentAndBoundary.setSelected(true);
							}
							if (jRadioButtonOnlyInconsistentAndBoundary.isSelected()) {
								AppModel.getInstance().setNegativeExamplesTreatment(8);
							}
						}
					});
		}
		return jRadioButtonOnlyInconsistentAndBoundary;
	}

	/**
	 * This method initializes jRadioButtonRuleMustHaveAtLeastOneConditionYes
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonRuleMustHaveAtLeastOneConditionYes() {
		if (jRadioButtonRuleMustHaveAtLeastOneConditionYes == null) {
			jRadioButtonRuleMustHaveAtLeastOneConditionYes = new JRadioButton();
			jRadioButtonRuleMustHaveAtLeastOneConditionYes.setText("Yes");
			jRadioButtonRuleMustHaveAtLeastOneConditionYes.setLocation(new Point(361, 122));
			jRadioButtonRuleMustHaveAtLeastOneConditionYes.setSize(new Dimension(52, 21));
			jRadioButtonRuleMustHaveAtLeastOneConditionYes.setSelected(false);
			// The Yes button's start state comes from the static VCDomLem flag rather than a fixed
			// default, so it shows whatever that flag holds when the panel is built.
			jRadioButtonRuleMustHaveAtLeastOneConditionYes.setSelected(VCDomLem.eachRuleMustHaveAtLeastOneCondition);
			jRadioButtonRuleMustHaveAtLeastOneConditionYes
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// No takes the opposite state; the static flag is set to true only
							// when Yes ends up selected.
							jRadioButtonRuleMustHaveAtLeastOneConditionNo.setSelected(!jRadioButtonRuleMustHaveAtLeastOneConditionYes.isSelected());
							if (jRadioButtonRuleMustHaveAtLeastOneConditionYes.isSelected()) {
								VCDomLem.eachRuleMustHaveAtLeastOneCondition = true;
							}
						}
					});
		}
		return jRadioButtonRuleMustHaveAtLeastOneConditionYes;
	}

	/**
	 * This method initializes jRadioButtonRuleMustHaveAtLeastOneConditionNo
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonRuleMustHaveAtLeastOneConditionNo() {
		if (jRadioButtonRuleMustHaveAtLeastOneConditionNo == null) {
			jRadioButtonRuleMustHaveAtLeastOneConditionNo = new JRadioButton();
			jRadioButtonRuleMustHaveAtLeastOneConditionNo.setText("No");
			jRadioButtonRuleMustHaveAtLeastOneConditionNo.setSize(new Dimension(58, 21));
			jRadioButtonRuleMustHaveAtLeastOneConditionNo.setLocation(new Point(361, 143));
			jRadioButtonRuleMustHaveAtLeastOneConditionNo.setSelected(false);
			// No starts as the negation of the same static flag, so exactly one of the pair is
			// selected at start.
			jRadioButtonRuleMustHaveAtLeastOneConditionNo.setSelected(!VCDomLem.eachRuleMustHaveAtLeastOneCondition);
			jRadioButtonRuleMustHaveAtLeastOneConditionNo
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// Mirror of the Yes listener: Yes is kept opposite, and the flag is
							// set to false only when No ends up selected.
							jRadioButtonRuleMustHaveAtLeastOneConditionYes.setSelected(!jRadioButtonRuleMustHaveAtLeastOneConditionNo.isSelected());
							if (jRadioButtonRuleMustHaveAtLeastOneConditionNo.isSelected()) {
								VCDomLem.eachRuleMustHaveAtLeastOneCondition = false;
							}
						}
					});
		}
		return jRadioButtonRuleMustHaveAtLeastOneConditionNo;
	}

	/**
	 * This method initializes jPanelApproximations
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelApproximations() {
		if (jPanelApproximations == null) {
			// As on the Rules tab, labels are created first, then the panel with a null layout,
			// and every child gets explicit bounds.
			jLabelVCDRSAMethod = new JLabel();
			jLabelVCDRSAMethod.setText("VC-DRSA calculation method:");
			jLabelVCDRSAMethod.setLocation(new Point(20, 85));
			jLabelVCDRSAMethod.setSize(new Dimension(173, 16));
			jLabelClassicOrdinalDominanceCheckMethod = new JLabel();
			jLabelClassicOrdinalDominanceCheckMethod.setText("");
			jLabelClassicOrdinalDominanceCheckMethod.setLocation(new Point(429, 36));
			// getResource looks the GIF up on the classpath and returns null if it is missing, in
			// which case the ImageIcon cannot be built; building this tab therefore needs both
			// images present.
			jLabelClassicOrdinalDominanceCheckMethod
					.setIcon(new ImageIcon(getClass().getResource(
							"/pl/prirolio/put/cs/idss/jrs/application/classicOrdinalDominance.gif")));
			jLabelClassicOrdinalDominanceCheckMethod.setSize(new Dimension(346, 20));
			jLabelStrictOrdinalDominanceCheckMethod = new JLabel();
			jLabelStrictOrdinalDominanceCheckMethod.setText("");
			jLabelStrictOrdinalDominanceCheckMethod.setLocation(new Point(429, 66));
			jLabelStrictOrdinalDominanceCheckMethod.setIcon(new ImageIcon(getClass().getResource("/pl/prirolio/put/cs/idss/jrs/application/strictOrdinalDominance.gif")));
			jLabelStrictOrdinalDominanceCheckMethod.setSize(new Dimension(346, 48));
			jLabelConsistencyLevel = new JLabel();
			jLabelConsistencyLevel.setText("Consistency level (< 1.0 for VC-DRSA):");
			jLabelConsistencyLevel.setLocation(new Point(20, 154));
			jLabelConsistencyLevel.setSize(new Dimension(220, 16));
			jLabelOrdinalDominanceCheckMethod = new JLabel();
			jLabelOrdinalDominanceCheckMethod
					.setText("Dominance check method for pairs of objects and ordinal criteria in PCT:");
			jLabelOrdinalDominanceCheckMethod.setLocation(new Point(355, 15));
			// Under the null layout, the preferred size plays no part in placement; the setSize
			// call just after gives the real 420-by-16 bounds.
			jLabelOrdinalDominanceCheckMethod
					.setPreferredSize(new Dimension(411, 16));
			jLabelOrdinalDominanceCheckMethod.setSize(new Dimension(420, 16));
			jLabelDominance = new JLabel();
			jLabelDominance.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelDominance.setSize(new Dimension(152, 16));
			jLabelDominance.setLocation(new Point(20, 15));
			jLabelDominance.setText("Used dominance relation:");
			jPanelApproximations = new JPanel();
			jPanelApproximations.setLayout(null);
			jPanelApproximations.setEnabled(true);
			jPanelApproximations.setVisible(true);
			jPanelApproximations.add(jLabelDominance, null);
			jPanelApproximations.add(jLabelOrdinalDominanceCheckMethod, null);
			jPanelApproximations.add(getJRadioButtonPareto(), null);
			jPanelApproximations.add(getJRadioButtonLorenz(), null);
			jPanelApproximations.add(jLabelConsistencyLevel, null);
			jPanelApproximations.add(getJTextFieldConsistencyLevel(), null);
			jPanelApproximations.add(getJRadioButtonStrictOrdinalDominanceCheckMethod(), null);
			jPanelApproximations.add(getJRadioButtonClassicOrdinalDominanceCheckMethod(), null);
			jPanelApproximations.add(jLabelStrictOrdinalDominanceCheckMethod, null);
			jPanelApproximations.add(jLabelClassicOrdinalDominanceCheckMethod, null);
			jPanelApproximations.add(getJButtonGenerateApproximations(), null);
			jPanelApproximations.add(getJCheckBoxExtendApproximationsFileNameWithParametersValues(), null);
			jPanelApproximations.add(jLabelVCDRSAMethod, null);
			jPanelApproximations.add(getJRadioButtonVCDRSANewMethod(), null);
			jPanelApproximations.add(getJRadioButtonVCDRSAOldMethod(), null);
			jPanelApproximations.add(getJCheckBoxWriteDominanceCones(), null);
		}
		return jPanelApproximations;
	}

	/**
	 * This method initializes jRadioButtonPareto
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonPareto() {
		if (jRadioButtonPareto == null) {
			jRadioButtonPareto = new JRadioButton();
			// Pareto is the default dominance relation; code 0 is sent only when the button is
			// clicked into the selected state.
			jRadioButtonPareto.setSelected(true);
			jRadioButtonPareto.setSize(new Dimension(85, 21));
			jRadioButtonPareto.setLocation(new Point(16, 34));
			jRadioButtonPareto.setText("Pareto");
			jRadioButtonPareto
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jRadioButtonLorenz.setSelected(!jRadioButtonPareto
									.isSelected());
							if (jRadioButtonPareto.isSelected()) {
								AppModel.getInstance().setDominanceType(0);
							}
						}
					});
		}
		return jRadioButtonPareto;
	}

	/**
	 * This method initializes jRadioButtonLorenz
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonLorenz() {
		if (jRadioButtonLorenz == null) {
			jRadioButtonLorenz = new JRadioButton();
			jRadioButtonLorenz
					.setText("Lorenz (data must meet special requirements)");
			jRadioButtonLorenz.setLocation(new Point(16, 54));
			jRadioButtonLorenz.setSize(new Dimension(293, 21));
			jRadioButtonLorenz
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// Pareto is kept opposite to Lorenz; code 1 is sent only when Lorenz
							// ends up selected.
							jRadioButtonPareto
									.setSelected(!jRadioButtonLorenz
											.isSelected());
							if (jRadioButtonLorenz.isSelected()) {
								AppModel.getInstance().setDominanceType(1);
							}
						}
					});
		}
		return jRadioButtonLorenz;
	}

	/**
	 * This method initializes jTextFieldConsistencyLevel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldConsistencyLevel() {
		if (jTextFieldConsistencyLevel == null) {
			jTextFieldConsistencyLevel = new JTextField();
			// Starts at 1.0, which matches the disabled start state of the VC-DRSA and
			// negative-examples controls and the enabled Possible checkbox.
			jTextFieldConsistencyLevel.setText("1.0");
			jTextFieldConsistencyLevel.setLocation(new Point(244, 153));
			jTextFieldConsistencyLevel.setSize(new Dimension(71, 20));
			jTextFieldConsistencyLevel
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// Pressing Enter in the field applies the level at once; the false
							// flag skips the rule-type reminder, but an invalid number still
							// prints the range error.
							parseAndSetConsistencyLevel(false);
						}
					});
			jTextFieldConsistencyLevel
					.addFocusListener(new FocusAdapter() {
						@Override
						public void focusLost(FocusEvent e) {
							// Leaving the field applies the typed level as well, so a new value
							// takes effect without pressing Enter.
							parseAndSetConsistencyLevel(false);
						}
					});
		}
		return jTextFieldConsistencyLevel;
	}

	/**
	 * This method initializes jRadioButtonClassicOrdinalDominanceCheckMethod
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonClassicOrdinalDominanceCheckMethod() {
		if (jRadioButtonClassicOrdinalDominanceCheckMethod == null) {
			jRadioButtonClassicOrdinalDominanceCheckMethod = new JRadioButton();
			jRadioButtonClassicOrdinalDominanceCheckMethod.setText("Classic:");
			jRadioButtonClassicOrdinalDominanceCheckMethod.setLocation(new Point(351, 34));
			jRadioButtonClassicOrdinalDominanceCheckMethod.setSize(new Dimension(71, 21));
			// Classic ends up as the selected default, and PairField's check method is set to 5 at
			// build time, so the static setting matches the button before any click.
			jRadioButtonClassicOrdinalDominanceCheckMethod.setSelected(false);
			jRadioButtonClassicOrdinalDominanceCheckMethod
					.setEnabled(false);
			jRadioButtonClassicOrdinalDominanceCheckMethod.setSelected(true);
			PairField.setDominanceCheckMethod(5);
			jRadioButtonClassicOrdinalDominanceCheckMethod
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							// Strict is kept opposite to Classic; code 5 is written again only
							// when Classic ends up selected.
							jRadioButtonStrictOrdinalDominanceCheckMethod
									.setSelected(!jRadioButtonClassicOrdinalDominanceCheckMethod
											.isSelected());
							if (jRadioButtonClassicOrdinalDominanceCheckMethod
									.isSelected()) {
								PairField
										.setDominanceCheckMethod(5);
							}
						}
					});
		}
		return jRadioButtonClassicOrdinalDominanceCheckMethod;
	}

	/**
	 * This method initializes jRadioButtonStrictOrdinalDominanceCheckMethod
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonStrictOrdinalDominanceCheckMethod() {
		if (jRadioButtonStrictOrdinalDominanceCheckMethod == null) {
			jRadioButtonStrictOrdinalDominanceCheckMethod = new JRadioButton();
			jRadioButtonStrictOrdinalDominanceCheckMethod.setText("Strict:");
			jRadioButtonStrictOrdinalDominanceCheckMethod.setLocation(new Point(351, 64));
			jRadioButtonStrictOrdinalDominanceCheckMethod.setSize(new Dimension(66, 21));
			// Strict starts unselected and disabled; selecting it sends code 4 to
			// PairField.setDominanceCheckMethod and clears Classic.
			jRadioButtonStrictOrdinalDominanceCheckMethod.setSelected(false);
			jRadioButtonStrictOrdinalDominanceCheckMethod
					.setEnabled(false);
			jRadioButtonStrictOrdinalDominanceCheckMethod
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							jRadioButtonClassicOrdinalDominanceCheckMethod
									.setSelected(!jRadioButtonStrictOrdinalDominanceCheckMethod
											.isSelected());
							if (jRadioButtonStrictOrdinalDominanceCheckMethod
									.isSelected()) {
								PairField
										.setDominanceCheckMethod(4);
							}
						}
					});
		}
		return jRadioButtonStrictOrdinalDominanceCheckMethod;
	}

	/**
	 * Reads the consistency level from the text field and, if it lies in [0, 1], stores it and
	 * switches the Approximations and Rules controls. Exactly 1.0 selects the plain mode; any
	 * lower value selects the VC-DRSA mode. Text that does not parse, or a number outside the
	 * range, leaves the stored level and every control as they were and only prints the error line
	 * at the end. The flag asks for a console reminder when no type of rules is selected. Returns
	 * false when the level is invalid or the reminder was printed.
	 */
	private boolean parseAndSetConsistencyLevel(boolean checkIfAtLeastOneTypeOfRulesIsSelected) {
		try {
			// Double.parseDouble trims surrounding whitespace and accepts forms such as 1, 0.95 or
			// 1e0; text it cannot read throws NumberFormatException, which is caught below, and
			// NaN parses but fails the range test.
			double tempDouble = Double.parseDouble(jTextFieldConsistencyLevel.getText());
			// Both ends of the range are allowed: 0.0 and 1.0 pass, while 1.01 or -0.1 skip to the
			// error line.
			if ((tempDouble >= 0.0) && (tempDouble <= 1.0)) {
				AppModel.getInstance().setConsistencyLevel(tempDouble);
				// Exact comparison: only text that parses to exactly 1.0, such as 1, 1.0 or 1.00,
				// takes this branch; 0.999 takes the VC-DRSA branch.
				if (tempDouble == 1.0) {
					// Code 6 replaces whatever treatment the radio buttons chose, the VC-DRSA-only
					// controls are disabled, and Possible becomes available.
					AppModel.getInstance().setNegativeExamplesTreatment(6);
					jRadioButtonAny.setEnabled(false);
					jRadioButtonOnlyInconsistent.setEnabled(false);
					jRadioButtonOnlyInconsistentAndBoundary.setEnabled(false);
					jRadioButtonVCDRSANewMethod.setEnabled(false);
					jRadioButtonVCDRSAOldMethod.setEnabled(false);
					jCheckBoxPossibleRules.setEnabled(true);
					// The Possible checkbox is copied to the model only here, which is why the
					// generate paths call this method before saving.
					if (jCheckBoxPossibleRules.isSelected()) {
						AppModel.getInstance().setGeneratePossibleRules(true);
					} else {
						AppModel.getInstance().setGeneratePossibleRules(false);
					}
					// Example: level 1.0 with Certain and Possible both unchecked and the flag
					// true prints the reminder and returns false, after the level and control
					// states have already been stored.
					if ((checkIfAtLeastOneTypeOfRulesIsSelected) && (!AppModel.getInstance().isGenerateCertainRules()) && (!AppModel.getInstance().isGeneratePossibleRules())) {
						OM.println("Select at least one type of rules.");
						return false;
					}										
					return true;
				}
				// Below 1.0, the treatment and VC-DRSA method buttons become usable, and Possible
				// is disabled and switched off in the model, whatever its checkbox shows.
				jRadioButtonAny.setEnabled(true);
				jRadioButtonOnlyInconsistent.setEnabled(true);
				jRadioButtonOnlyInconsistentAndBoundary.setEnabled(true);
				jRadioButtonVCDRSANewMethod.setEnabled(true);
				jRadioButtonVCDRSAOldMethod.setEnabled(true);
				jCheckBoxPossibleRules.setEnabled(false);
				AppModel.getInstance().setGeneratePossibleRules(false);
				// The treatment code is derived again from the radio buttons because the 1.0
				// branch may have overwritten it with 6. Example: moving from 1.0 to 0.9 with
				// Cover only inconsistent selected stores code 7 again.
				if (jRadioButtonOnlyInconsistent.isSelected()) {
					AppModel.getInstance().setNegativeExamplesTreatment(7);
				} else if (jRadioButtonOnlyInconsistentAndBoundary.isSelected()) {
					AppModel.getInstance().setNegativeExamplesTreatment(8);
				} else {
					AppModel.getInstance().setNegativeExamplesTreatment(9);
				}
				// Possible is off in this branch, so only Certain can satisfy the
				// at-least-one-type check.
				if ((checkIfAtLeastOneTypeOfRulesIsSelected) && (!AppModel.getInstance().isGenerateCertainRules())) {
					OM.println("Select at least one type of rules.");
					return false;
				}				
				return true;
			}
		} catch (NumberFormatException exception) {
			// invalid number is reported below
		}
		OM.println("Consistency level is invalid. Must be floating-point from [0, 1] range.");
		return false;
	}
	
	/**
	 * This method initializes jButtonGenerateApproximations
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonGenerateApproximations() {
		if (jButtonGenerateApproximations == null) {
			jButtonGenerateApproximations = new JButton();
			jButtonGenerateApproximations
					.setText("Generate approximations");
			jButtonGenerateApproximations.setLocation(new Point(20, 200));
			jButtonGenerateApproximations.setSize(new Dimension(190, 40));
			jButtonGenerateApproximations
					.addActionListener(new java.awt.event.ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							// Same empty-data guard as the Generate rules button: null or empty
							// data prints a console line and stops.
							if (AppModel.getInstance().getData() == null) {
								OM.println("No data created / loaded.");
								return;
							}
							if (AppModel.getInstance().getData().size() <= 0) {
								OM.println("No data created / loaded.");
								return;
							}
							// The certain-rules flag is copied here as well, so the model holds
							// the current checkbox state when approximations are generated.
							if (jCheckBoxCertainRules.isSelected()) {
								AppModel.getInstance().setGenerateCertainRules(true);
							} else {
								AppModel.getInstance().setGenerateCertainRules(false);
							}
							// Pushes the typed level and control states into the model. The result
							// is not checked, so the dialog opens even after an invalid level, and
							// in that case this call leaves the model's level unchanged.
							parseAndSetConsistencyLevel(false);							
			                // The approximations dialog starts at approximationsCurrentPath and
			                // filters for the apx extension; cancelling writes nothing.
			                JFileChooser fileChooser = new JFileChooser(approximationsCurrentPath);
			                fileChooser.setFileFilter(new ExampleFileFilter("apx"));
			                if (fileChooser.showSaveDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
			                    String tempCurrentPath = fileChooser.getSelectedFile().getPath();
			                    // As with rules, the real name may be extended with parameter
			                    // values, and the overwrite prompt checks that real name.
			                    String realApproximationsFileName = AppModel.getInstance().getApproximationsRealFilePath(tempCurrentPath, jCheckBoxExtendApproximationsFileNameWithParametersValues.isSelected());
			                    File file = new File(realApproximationsFileName);
			                    boolean doSave = false;
			                    if (file.exists()) {
			                        int answer = JOptionPane.showConfirmDialog(MainFrame.this,
			                            "File " + file.getName() +" exists.\n Overwrite?", 
			                            "File exists warning",
			                            JOptionPane.OK_CANCEL_OPTION,
			                            JOptionPane.WARNING_MESSAGE,
			                            null);
			                        if (answer == JOptionPane.OK_OPTION) {
			                            doSave = true;
			                        }
			                    } else {                   
			                        doSave = true;
			                    }
			                    if (doSave) {
			                    	// A null return keeps the old start folder for the next
			                    	// approximations dialog.
			                    	String tempPath = AppModel.getInstance().generateAndSaveApproximations(realApproximationsFileName);
			                    	if (tempPath != null) {
			                    		approximationsCurrentPath = tempPath;
		                    		}
			                    }
			                }
						}
					});
		}
		return jButtonGenerateApproximations;
	}

	/**
	 * This method initializes jCheckBoxExtendApproximationsFileNameWithParametersValues
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxExtendApproximationsFileNameWithParametersValues() {
		if (jCheckBoxExtendApproximationsFileNameWithParametersValues == null) {
			jCheckBoxExtendApproximationsFileNameWithParametersValues = new JCheckBox();
			jCheckBoxExtendApproximationsFileNameWithParametersValues.setSize(new Dimension(431, 21));
			jCheckBoxExtendApproximationsFileNameWithParametersValues.setText("Extend approximations file name with values of generation parameters");
			// Selected by default, so approximations file names are extended unless the user
			// clears the box.
			jCheckBoxExtendApproximationsFileNameWithParametersValues.setSelected(true);
			jCheckBoxExtendApproximationsFileNameWithParametersValues.setLocation(new Point(351, 220));
		}
		return jCheckBoxExtendApproximationsFileNameWithParametersValues;
	}

	/**
	 * This method initializes jRadioButtonVCDRSANewMethod
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonVCDRSANewMethod() {
		if (jRadioButtonVCDRSANewMethod == null) {
			jRadioButtonVCDRSANewMethod = new JRadioButton();
			jRadioButtonVCDRSANewMethod
					.setText("New (monotonic membership to lower approximation)");
			jRadioButtonVCDRSANewMethod.setLocation(new Point(16, 104));
			jRadioButtonVCDRSANewMethod.setSize(new Dimension(333, 21));
			jRadioButtonVCDRSANewMethod.setEnabled(false);
			jRadioButtonVCDRSANewMethod.setSelected(false);
			// New ends up selected and Old unselected; both stay disabled until a level below 1.0
			// is applied.
			jRadioButtonVCDRSANewMethod.setSelected(true);
			jRadioButtonVCDRSANewMethod.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Old is kept opposite to New; code 2 goes to
					// StandardUnion.setVCDRSACalculationMethod only when New ends up selected.
					jRadioButtonVCDRSAOldMethod.setSelected(!jRadioButtonVCDRSANewMethod
						.isSelected());
					if (jRadioButtonVCDRSANewMethod.isSelected()) {
						StandardUnion.setVCDRSACalculationMethod(2);
					}
				}
			});
		}
		return jRadioButtonVCDRSANewMethod;
	}

	/**
	 * This method initializes jRadioButtonVCDRSAOldMethod
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonVCDRSAOldMethod() {
		if (jRadioButtonVCDRSAOldMethod == null) {
			jRadioButtonVCDRSAOldMethod = new JRadioButton();
			jRadioButtonVCDRSAOldMethod
					.setText("Old (only corner examples from consistent enough dominance cones)");
			jRadioButtonVCDRSAOldMethod.setLocation(new Point(16, 124));
			jRadioButtonVCDRSAOldMethod.setSize(new Dimension(422, 21));
			jRadioButtonVCDRSAOldMethod.setEnabled(false);
			jRadioButtonVCDRSAOldMethod.setSelected(false);
			jRadioButtonVCDRSAOldMethod.setSelected(false);
			jRadioButtonVCDRSAOldMethod
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							jRadioButtonVCDRSANewMethod
									.setSelected(!jRadioButtonVCDRSAOldMethod
											.isSelected());
							// Code 3 is the value that the Generate rules button rejects when the
							// level is below 1.0.
							if (jRadioButtonVCDRSAOldMethod.isSelected()) {
								StandardUnion
										.setVCDRSACalculationMethod(3);
							}
						}
					});
		}
		return jRadioButtonVCDRSAOldMethod;
	}

	/**
	 * This method initializes jCheckBoxWriteDominanceCones
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxWriteDominanceCones() {
		if (jCheckBoxWriteDominanceCones == null) {
			jCheckBoxWriteDominanceCones = new JCheckBox();
			jCheckBoxWriteDominanceCones.setText("Write dominance cones to file");
			jCheckBoxWriteDominanceCones.setLocation(new Point(351, 198));
			jCheckBoxWriteDominanceCones.setSize(new Dimension(421, 21));
			// The public field is read once at creation; after that, the listener writes it on
			// every click, so the two match as long as nothing else changes the field.
			jCheckBoxWriteDominanceCones.setSelected(AppModel.getInstance().writeDominationInformation);
			jCheckBoxWriteDominanceCones.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					AppModel.getInstance().writeDominationInformation = jCheckBoxWriteDominanceCones.isSelected();
				}
			});
		}
		return jCheckBoxWriteDominanceCones;
	}

	/**
	 * This method initializes jCheckBoxWriteRulesStatisticsToFile
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxWriteRulesStatisticsToFile() {
		if (jCheckBoxWriteRulesStatisticsToFile == null) {
			jCheckBoxWriteRulesStatisticsToFile = new JCheckBox();
			jCheckBoxWriteRulesStatisticsToFile.setText("Write rules' statistics to file");
			jCheckBoxWriteRulesStatisticsToFile.setLocation(new Point(361, 180));
			jCheckBoxWriteRulesStatisticsToFile.setSize(new Dimension(371, 21));
			jCheckBoxWriteRulesStatisticsToFile.setSelected(AppModel.getInstance().writeRulesStatistics);
			// Calling the getter here creates the learning-positive-examples checkbox if needed
			// and disables it when statistics writing is off at startup, matching what the
			// listener does later.
			getJCheckBoxWriteRulesLearningPositiveExamplesToFile().setEnabled(AppModel.getInstance().writeRulesStatistics);
			jCheckBoxWriteRulesStatisticsToFile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					AppModel.getInstance().writeRulesStatistics = jCheckBoxWriteRulesStatisticsToFile.isSelected();
					// The dependent checkbox is only disabled, not cleared, so its model field
					// keeps its last value.
					if (!AppModel.getInstance().writeRulesStatistics) {
						jCheckBoxWriteRulesLearningPositiveExamplesToFile.setEnabled(false);
					} else {
						jCheckBoxWriteRulesLearningPositiveExamplesToFile.setEnabled(true);
					}
				}
			});
		}
		return jCheckBoxWriteRulesStatisticsToFile;
	}

	/**
	 * This method initializes jCheckBoxWriteRulesLearningPositiveExamplesToFile
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxWriteRulesLearningPositiveExamplesToFile() {
		if (jCheckBoxWriteRulesLearningPositiveExamplesToFile == null) {
			jCheckBoxWriteRulesLearningPositiveExamplesToFile = new JCheckBox();
			jCheckBoxWriteRulesLearningPositiveExamplesToFile.setText("Write rules' learning positive examples to file");
			jCheckBoxWriteRulesLearningPositiveExamplesToFile.setLocation(new Point(361, 200));
			jCheckBoxWriteRulesLearningPositiveExamplesToFile.setSize(new Dimension(367, 21));
			// The start state comes from the model field; whether the box can be used is
			// controlled by the statistics checkbox.
			jCheckBoxWriteRulesLearningPositiveExamplesToFile.setSelected(AppModel.getInstance().writeLearningPositiveExamples);
			jCheckBoxWriteRulesLearningPositiveExamplesToFile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Writes the public model field directly on each click, with no other side
					// effect.
					AppModel.getInstance().writeLearningPositiveExamples = jCheckBoxWriteRulesLearningPositiveExamplesToFile.isSelected();
				}
			});
		}
		return jCheckBoxWriteRulesLearningPositiveExamplesToFile;
	}
}
