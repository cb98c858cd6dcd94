/*
 * Drives the Swing main frame the way a user would. Each test opens a fresh visible frame on the
 * event thread, finds controls by their text or by the model of the table they show, clicks them,
 * fills in file choosers, and waits for the frame's console to report the outcome. Every touch of
 * a component goes through onEdt, and whatever the frame does after a click is awaited by polling,
 * never assumed. Tests that switch shared settings, such as a rule type, the VC-DRSA method or the
 * dominance, switch them back in finally so later tests start from the defaults.
 */
package pl.prirolio.put.cs.idss.jrs.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * The main frame's jobs, driven through its menus, buttons, tables and file choosers on a display
 * (CI runs them under xvfb-run; without a display they are skipped).
 */
public class MainFrameTest
{
	/**
	 * One integer cost attribute, one enum gain condition and an enum decision give six objects,
	 * three accepted (10, 20, 15) and three rejected (30, 25, 40).
	 */
	private static final String TABLE = "[ATTRIBUTES]\nprice integer condition cost\nquality enum(bad, medium, good) condition gain\n"
			+ "class enum(reject, accept) decision gain\n[EXAMPLES]\n10 good accept\n20 good accept\n15 medium accept\n30 bad reject\n25 medium reject\n40 medium reject\n";
	/** Object 6 (3, 2) 1 dominates 3, 4 and 5 of class 2. */
	private static final String INCONSISTENT = "[ATTRIBUTES]\na integer condition gain\nb integer condition gain\nd integer decision gain\n"
			+ "[EXAMPLES]\n1 1 1\n2 1 1\n1 2 2\n2 2 2\n3 1 2\n3 2 1\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set in needsADisplay and replaced, in the test of main, by the frame main shows, so close
	 * disposes whichever frame is current.
	 */
	private MainFrame frame;

	@Before
	public void needsADisplay() throws Exception
	{
		// Assume marks the test as skipped rather than failed when there is no display; frame then
		// stays null and close does nothing.
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		// The frame is built and shown on the event thread.
		frame = onEdt(() -> {
			MainFrame created = new MainFrame();
			created.setVisible(true);
			return created;
		});
	}

	@After
	public void close() throws Exception
	{
		if (frame != null)
			onEdt(() -> {
				frame.dispose();
				return null;
			});
	}

	/**
	 * Runs the task with invokeAndWait and hands its value back. An Exception from the task is
	 * carried out of the event thread and rethrown here, so a failed step fails the calling test.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception
	{
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.set(task.call());
			}
			catch (Exception e)
			{
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Polls the condition on the event thread every 50 ms, up to 200 times (about ten
		// seconds), then checks once more and fails with "timed out".
		for (int i = 0; i < 200 && !onEdt(condition); i++)
			Thread.sleep(50);
		assertTrue("timed out", onEdt(condition));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test)
	{
		// A depth-first search that returns the first match in component order, checking the root
		// itself first.
		if (type.isInstance(root) && test.test((T) root))
			return (T) root;
		// A JMenu keeps its items in its popup, not among its own components, so getMenuComponents
		// is needed to reach them.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (Component child : children)
		{
			T found = find(child, type, test);
			if (found != null)
				return found;
		}
		return null;
	}

	private AbstractButton button(String text)
	{
		// The frame's own component tree is searched first; the menus of the menu bar are searched
		// only if that finds nothing.
		AbstractButton found = find(frame, AbstractButton.class, b -> b.getText().equals(text));
		if (found == null)
			for (int i = 0; i < frame.getJMenuBar().getMenuCount() && found == null; i++)
				found = find(frame.getJMenuBar().getMenu(i), JMenuItem.class, b -> b.getText().equals(text));
		return found;
	}

	private void click(String text) throws Exception
	{
		onEdt(() -> {
			button(text).doClick();
			return null;
		});
	}

	/** Clicks the control, picks the file in the chooser it opens and waits for the frame's answer on the console. */
	private void clickAndChoose(String text, File file, String answer) throws Exception
	{
		// invokeLater, not onEdt: the click shows a modal chooser and does not return until it
		// closes, so the test thread must stay free to find and approve it.
		SwingUtilities.invokeLater(() -> button(text).doClick());
		AtomicReference<JFileChooser> chooser = new AtomicReference<JFileChooser>();
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && chooser.get() == null)
					chooser.set(find(window, JFileChooser.class, c -> true));
			return chooser.get() != null;
		});
		onEdt(() -> {
			// Setting the file and approving acts like the user picking it and pressing the
			// approve button.
			chooser.get().setSelectedFile(file);
			chooser.get().approveSelection();
			return null;
		});
		// Waiting for the console text makes sure the frame has finished handling the file before
		// the test goes on.
		waitFor(() -> console().contains(answer));
	}

	private String console()
	{
		// The first JTextAreaIMessageOutput in the frame is taken as the console.
		return find(frame, JTextAreaIMessageOutput.class, c -> true).getText();
	}

	private JTable table(Class<?> model)
	{
		// Tables are told apart by the class of their model.
		return find(frame, JTable.class, t -> model.isInstance(t.getModel()));
	}

	private File isf(String name, String text) throws Exception
	{
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/** Sets the consistency level as typed and confirmed with Enter. */
	private void consistencyLevel(String text) throws Exception
	{
		onEdt(() -> {
			// The first text field found in the frame is taken to be the consistency level field.
			JTextField field = find(frame, JTextField.class, f -> true);
			field.setText(text);
			// postActionEvent fires the field's action listeners, as pressing Enter would.
			field.postActionEvent();
			return null;
		});
	}

	@Test
	public void mainShowsTheFrameWhoseConsoleTakesTheMessages() throws Exception
	{
		onEdt(() -> {
			// The frame from needsADisplay is disposed, so that only the frame started by main is
			// found.
			frame.dispose();
			return null;
		});
		MainFrame.main(new String[0]);
		// The frame main shows is searched for among all frames until it is showing; it then
		// becomes frame, so close disposes it.
		waitFor(() -> {
			for (Frame shown : Frame.getFrames())
				if (shown instanceof MainFrame && shown.isShowing())
					frame = (MainFrame) shown;
			return frame.isShowing();
		});
		assertEquals("Multicriteria decision support system", frame.getTitle());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		assertFalse(button("Save data as...").isEnabled());
		OM.println("hello");
		// OM writes to the frame's console and ends the line with a bare newline.
		assertEquals("hello\n", console());
		click("Clear");
		assertEquals("", console());
	}

	@Test
	public void openDataFillsTheTablesAndEnablesClassicAndStrictOnlyForAPairwiseComparisonTable() throws Exception
	{
		// An unknown type name makes loading fail with a message, and saving stays disabled.
		clickAndChoose("Open data...", isf("bad.isf", "[ATTRIBUTES]\nprice integr\n"), "Could not read data");
		assertFalse(button("Save data as...").isEnabled());
		// A table whose attributes have pair types enables the Classic and Strict controls.
		clickAndChoose("Open data...", isf("pct.isf", "[ATTRIBUTES]\npair pair(cardinal) description\nprice pair(integer) condition cost\n"
				+ "relation enum(Sc, S) decision gain\n[EXAMPLES]\n(1, 2) (10, 20) S\n(2, 1) (20, 10) Sc\n"), "2 objects");
		assertTrue(button("Classic:").isEnabled() && button("Strict:").isEnabled());
		clickAndChoose("Open data...", isf("small.isf", TABLE), "6 objects, 3 attributes");
		assertEquals(3, table(DataAttributesModel.class).getRowCount());
		JTable objects = table(DataExamplesModel.class);
		assertEquals(6, objects.getRowCount());
		// Attribute columns start at index 1: quality, the second attribute, is column 2, and row
		// 2 (the object 15 medium accept) holds medium there.
		assertEquals("quality", objects.getColumnName(2));
		assertEquals("medium", objects.getValueAt(2, 2));
		assertTrue(button("Save data as...").isEnabled());
		// Loading an ordinary table after the pairwise one disables Classic and Strict again.
		assertFalse(button("Classic:").isEnabled() || button("Strict:").isEnabled());
	}

	@Test
	public void newDataIsDefinedAttributeByAttributeThenFilledObjectByObject() throws Exception
	{
		click("New data");
		click("New attribute");
		click("New attribute");
		JTable attributes = table(DataAttributesModel.class);
		// Only the cells named here are set; the other cells keep whatever New attribute put in
		// them.
		onEdt(() -> {
			attributes.setValueAt("price", 0, 0);
			attributes.setValueAt("Cost", 0, 3);
			attributes.setValueAt("class", 1, 0);
			attributes.setValueAt("Enum", 1, 1);
			attributes.setValueAt("Decision", 1, 4);
			attributes.setValueAt("Gain", 1, 3);
			return null;
		});
		click("Finish");
		// Finish is refused while the enum attribute's domain is empty.
		assertTrue(console().contains("domain of attribute class is empty"));
		assertFalse(button("Save data as...").isEnabled());

		// Editing the domain cell opens the domain editor panel inside the frame.
		onEdt(() -> attributes.editCellAt(1, 2));
		waitFor(() -> find(frame, DomainEditorPanel.class, p -> p.isShowing()) != null);
		for (String value : new String[] { "reject", "very good", "accept" })
			onEdt(() -> {
				DomainEditorPanel editor = find(frame, DomainEditorPanel.class, p -> true);
				find(editor, JTextField.class, f -> true).setText(value);
				find(editor, AbstractButton.class, b -> b.getText().equals("Add")).doClick();
				return null;
			});
		click("OK");
		// "very good" was added too but is not in the domain; the other two values keep the order
		// they were added in.
		assertEquals("reject, accept", attributes.getValueAt(1, 2));
		click("Finish");
		assertTrue(button("Save data as...").isEnabled());

		click("New object");
		JTable objects = table(DataExamplesModel.class);
		onEdt(() -> {
			objects.setValueAt("12", 0, 1);
			objects.setValueAt("accept", 0, 2);
			// The bad value is typed after a valid one, so the console reports it and the cell
			// keeps 12.
			objects.setValueAt("twelve", 0, 1);
			return null;
		});
		assertTrue(console().contains("value 'twelve' does not fit attribute price"));
		// The frame's data is read back through AppModel.getInstance().
		MemoryContainer data = AppModel.getInstance().getData();
		assertEquals(1, data.size());
		assertEquals("12 accept", data.getExample(0).toString());
		assertEquals(1, data.getAttribute(1).getKind());
		assertEquals(2, data.getAttribute(0).getPreferenceType());
	}

	@Test
	public void saveDataAsWritesTheEditedTable() throws Exception
	{
		clickAndChoose("Open data...", isf("small.isf", TABLE), "6 objects");
		onEdt(() -> {
			// Object 0 gets quality bad, and the last row (40 medium reject) is selected for
			// removal.
			table(DataExamplesModel.class).setValueAt("bad", 0, 2);
			table(DataExamplesModel.class).getSelectionModel().setSelectionInterval(5, 5);
			return null;
		});
		click("Remove object");
		// The file does not exist yet; the chooser is given a new name to save under.
		File saved = new File(folder.getRoot(), "saved.isf");
		clickAndChoose("Save data as...", saved, "Data saved");
		MemoryContainer again = ISFLoader.loadISFIntoMemoryContainer(saved.getPath());
		// Five objects remain: row 0 shows the edit, and row 4 is 25 medium reject, now the last
		// one.
		assertEquals(5, again.size());
		assertEquals("10 bad accept", again.getExample(0).toString());
		assertEquals("25 medium reject", again.getExample(4).toString());
	}

	@Test
	public void generateApproximationsWritesTheApxOfTheLevelInTheExtendedFileName() throws Exception
	{
		clickAndChoose("Open data...", isf("inconsistent.isf", INCONSISTENT), "6 objects");
		// 1.5 is refused with a message, and 0.5 is then set.
		consistencyLevel("1.5");
		assertTrue(console().contains("Consistency level is invalid"));
		consistencyLevel("0.5");
		clickAndChoose("Generate approximations", new File(folder.getRoot(), "a.apx"), "Approximations written");
		// The output is not written under the chosen name: the dominance and the level are added
		// to it, so a.apx becomes a_pareto_0.5.apx.
		File apx = new File(folder.getRoot(), "a_pareto_0.5.apx");
		String text = new String(Files.readAllBytes(apx.toPath()), "UTF-8");
		assertTrue(text.contains("consistency level: 0.5"));
		assertTrue(text.contains("[UPWARD UNIONS]") && text.contains("[P-dominating sets]"));
	}

	@Test
	public void generateRulesWritesTheVcRulesOfTheChosenNegativeExamplesTreatment() throws Exception
	{
		clickAndChoose("Open data...", isf("inconsistent.isf", INCONSISTENT), "6 objects");
		consistencyLevel("0.6");
		// The old method cannot induce rules, so the attempt only prints a message; finally
		// restores the new method, a static setting that the later assertion and other tests
		// depend on.
		click("Old (only corner examples from consistent enough dominance cones)");
		try
		{
			click("Generate rules");
			assertTrue(console().contains("rules may be induced only for new VC-DRSA calculation method"));
		}
		finally
		{
			click("New (monotonic membership to lower approximation)");
		}
		assertEquals(StandardUnion.NEW_VCDRSA_CALCULATION_METHOD, StandardUnion.getVCDRSACalculationMethod());
		clickAndChoose("Generate rules", new File(folder.getRoot(), "r.rules"), "rules written");
		// The chosen r.rules is written as r_pareto_0.6_certain_mix_inconsistent.rules, a name
		// that carries the dominance, the level and the chosen options.
		File rules = new File(folder.getRoot(), "r_pareto_0.6_certain_mix_inconsistent.rules");
		RulesContainer loaded = RulesContainer.loadRules(rules.getPath());
		// The objects with b >= 2 are objects 3, 4 and 6, and object 6 has d = 1; at level 0.6 the
		// first rule is still b >= 2 => d >= 2 and certain.
		assertEquals("(b >= 2) => (d >= 2) |CERTAIN, AT_LEAST, 2|", loaded.getRules().get(0).toString());
		assertEquals(0.6, loaded.getConsistencyLevel(), 0.0);
	}

	@Test
	public void generateRulesWithoutATypeOfRulesOpensNoSaveDialog() throws Exception
	{
		clickAndChoose("Open data...", isf("small.isf", TABLE), "6 objects");
		// Clicking Certain turns that rule type off, leaving no type selected; it is clicked again
		// in finally.
		click("Certain");
		try
		{
			// invokeLater again, because a chooser, if one opened, would block a call that waits
			// for the click.
			SwingUtilities.invokeLater(() -> button("Generate rules").doClick());
			waitFor(() -> console().contains("Select at least one type of rules."));
			// A short pause gives a wrongly opened chooser time to show before the test looks for
			// it.
			Thread.sleep(500);
			JFileChooser chooser = onEdt(() -> {
				for (Window window : Window.getWindows())
					if (window.isShowing() && find(window, JFileChooser.class, c -> true) != null)
						return find(window, JFileChooser.class, c -> true);
				return null;
			});
			// A chooser that was found is cancelled before the assertion fails, so its dialog does
			// not stay open and block later tests.
			if (chooser != null)
				onEdt(() -> {
					chooser.cancelSelection();
					return null;
				});
			assertTrue("a save dialog opened", chooser == null);
		}
		finally
		{
			click("Certain");
		}
	}

	@Test
	public void generateRulesUnderLorenzDominanceWritesLorenzConditions() throws Exception
	{
		// All four objects sum to 6 and none Pareto-dominates another, so they differ only in how
		// evenly a and b are spread.
		clickAndChoose("Open data...", isf("l.isf", "[ATTRIBUTES]\na cardinal condition gain\nb cardinal condition gain\nd enum(low, high) decision gain\n"
				+ "[EXAMPLES]\n1 5 low\n5 1 low\n3 3 high\n2 4 high\n"), "4 objects");
		click("Lorenz (data must meet special requirements)");
		try
		{
			clickAndChoose("Generate rules", new File(folder.getRoot(), "l.rules"), "rules written");
		}
		finally
		{
			// Pareto is restored in finally, even if generating the rules fails.
			click("Pareto");
		}
		// The name carries lorenz and the level 1.0, since no level was set in this test.
		String rules = new String(Files.readAllBytes(new File(folder.getRoot(), "l_lorenz_1.0_certain_mix.rules").toPath()), "UTF-8");
		// Lorenz conditions take the place of plain conditions on a; if the assertion fails, the
		// rules text is shown as its message.
		assertTrue(rules, rules.contains("[Lorenz(") && !rules.contains("(a "));
	}
}
