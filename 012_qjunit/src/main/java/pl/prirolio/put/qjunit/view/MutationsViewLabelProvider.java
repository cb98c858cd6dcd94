/*
 * Gives each tree row an icon in the first column and text in three columns, choosing both by the
 * row's type alone. Icons show state: a test adapter with no mutants gets the error icon, one with
 * any alive mutant gets the failure icon, and otherwise it gets the ok icon. Suites follow their
 * JUnit result, and mutation points and results follow whether any of their mutants are alive. The
 * memento is read on every call for result rows, so a change of the content setting shows on the
 * next refresh without needing a new provider.
 */
package pl.prirolio.put.qjunit.view;

import org.eclipse.jdt.junit.model.ITestElement;
import org.eclipse.jdt.junit.model.ITestSuiteElement;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;

import pl.prirolio.put.qjunit.SharedImages;
import pl.prirolio.put.qjunit.model.ComplexResponse;
import pl.prirolio.put.qjunit.model.MutationElement;
import pl.prirolio.put.qjunit.model.MutationOperator;
import pl.prirolio.put.qjunit.model.MutationResult;
import pl.prirolio.put.qjunit.model.TestCaseAdapter;

/**
 * Columns "Test Case", "Alive" and "Name". A test, mutation point or operator shows its alive
 * count out of its mutants; a result shows its mutant value (or, in the operators report, the
 * test it ran) and the operator that made it.
 */
public class MutationsViewLabelProvider extends LabelProvider implements ITableLabelProvider {

    /** Shared with the view, which changes its settings */
    private IMemento fMemento;

    public MutationsViewLabelProvider(IMemento memento) {
        // The memento is kept by reference, not copied, so settings the view writes later are seen
        // here.
        fMemento = memento;
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        // Only the first column carries an icon.
        if (columnIndex != 0) {
            return null;
        }
        String key = null;
        if (element instanceof TestCaseAdapter) {
            TestCaseAdapter tc = (TestCaseAdapter) element;
            // A test with zero mutants is checked first, so it never shows as passing: its icon is
            // error even though no mutant is alive.
            key = tc.getMutationsCount() == 0 ? SharedImages.IMG_TEST_ERR
                    : tc.getMutationsAlive() > 0 ? SharedImages.IMG_TEST_FAIL : SharedImages.IMG_TEST_OK;
        } else if (element instanceof ITestSuiteElement) {
            // The result is asked for with children included, so the suite's icon reflects the
            // tests under it: error, then failure, then ok.
            ITestElement.Result result = ((ITestSuiteElement) element).getTestResult(true);
            key = result == ITestElement.Result.ERROR ? SharedImages.IMG_SUITE_ERR
                    : result == ITestElement.Result.FAILURE ? SharedImages.IMG_SUITE_FAIL : SharedImages.IMG_SUITE_OK;
        } else if (element instanceof MutationElement) {
            key = ((MutationElement) element).getResultsAlive() > 0 ? SharedImages.IMG_MUTATION_FAIL
                    : SharedImages.IMG_MUTATION_OK;
        } else if (element instanceof MutationResult) {
            key = ((MutationResult) element).isAlive() ? SharedImages.IMG_MUTATION_FAIL : SharedImages.IMG_MUTATION_OK;
        } else if (element instanceof MutationOperator) {
            key = SharedImages.IMG_CLASS;
        } else if (element instanceof ComplexResponse) {
            // A response without children is a plain value and is drawn as a field; one with
            // children is drawn as a class.
            key = ((ComplexResponse) element).getChildren() == null ? SharedImages.IMG_FIELD : SharedImages.IMG_CLASS;
        }
        // Rows of any other type get no icon.
        return key == null ? null : SharedImages.getImage(key);
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof TestCaseAdapter) {
            TestCaseAdapter tc = (TestCaseAdapter) element;
            // A test with 2 of its 5 mutants alive shows "2/5" in the second column and its class
            // name in the third.
            return column(columnIndex, tc.getMethodName() + " (" + tc.getClassName() + ")",
                    tc.getMutationsAlive() + "/" + tc.getMutationsCount(), tc.getClassName());
        }
        if (element instanceof ITestSuiteElement) {
            // Suites show only their type name; the other two columns stay empty.
            return column(columnIndex, ((ITestSuiteElement) element).getSuiteTypeName(), "", "");
        }
        if (element instanceof MutationElement) {
            MutationElement me = (MutationElement) element;
            // The alive count is shown out of the total number of results, e.g. "1/3" for a point
            // with one of three mutants alive.
            return column(columnIndex, me.getFileName() + ":" + me.getLine(),
                    me.getResultsAlive() + "/" + me.getResults().length, me.getSignature());
        }
        if (element instanceof MutationOperator) {
            MutationOperator op = (MutationOperator) element;
            // An operator shows its name in both the first and the third column.
            return column(columnIndex, op.getName(), op.getMutationsAlive() + "/" + op.getResults().length, op.getName());
        }
        if (element instanceof MutationResult) {
            MutationResult r = (MutationResult) element;
            // In the operators report a result sits under its operator, so its first column names
            // the test method and the place of the mutation point instead of the mutant value.
            String first = MutationsView.CONTENT_OPERATORS.equals(fMemento.getString(MutationsView.SHOW_CONTENT))
                    ? r.getParent().getMethodName() + " " + r.getParent().getFileName() + ":" + r.getParent().getLine()
                    : valueOf(r.getResponse());
            // An alive mutant shows "alive"; a killed one shows its recorded result instead.
            return column(columnIndex, first, r.isAlive() ? "alive" : r.getResult(), r.getGenerator());
        }
        if (element instanceof ComplexResponse) {
            ComplexResponse cr = (ComplexResponse) element;
            return column(columnIndex, cr.getName() + " = " + cr.getValue(), "", cr.getType());
        }
        // Any other row, such as a plain string, shows its text in the first column only.
        return columnIndex == 0 ? String.valueOf(element) : "";
    }

    private static String valueOf(Object response) {
        // A complex response shows its value, not its own text; null prints as "null".
        return response instanceof ComplexResponse ? String.valueOf(((ComplexResponse) response).getValue())
                : String.valueOf(response);
    }

    private static String column(int index, String testCase, String alive, String name) {
        // Any index above 1 yields the name, so extra columns would repeat it.
        return index == 0 ? testCase : index == 1 ? alive : name;
    }
}
