/*
 * Gives the JFace tree its rows by type checks alone. getElements picks the roots from the input,
 * and getChildren walks down through suites, test adapters, mutation points, operators, results
 * and the parts of complex responses. JUnit test cases are never shown themselves: mapTests swaps
 * each one for the session's adapter of the same class and method. getParent answers only for
 * results; every other element gets null.
 */
package pl.prirolio.put.qjunit.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.junit.model.ITestCaseElement;
import org.eclipse.jdt.junit.model.ITestSuiteElement;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import pl.prirolio.put.qjunit.Activator;
import pl.prirolio.put.qjunit.model.ComplexResponse;
import pl.prirolio.put.qjunit.model.MutationElement;
import pl.prirolio.put.qjunit.model.MutationModel;
import pl.prirolio.put.qjunit.model.MutationOperator;
import pl.prirolio.put.qjunit.model.MutationResult;
import pl.prirolio.put.qjunit.model.MutationSession;
import pl.prirolio.put.qjunit.model.TestCaseAdapter;

/**
 * Tree of the view. The input is the whole model (its tests), the selected JUnit elements (each
 * test mapped to its mutations) or the operators. A test holds its mutation points, a point or an
 * operator its results, and a result its response's parts.
 */
public class MutationsViewContentProvider implements ITreeContentProvider {

    @Override
    public Object[] getElements(Object input) {
        if (input instanceof MutationModel) {
            MutationSession session = ((MutationModel) input).getMutationSession();
            // With no session yet, the tree is empty instead of failing on a null.
            return session == null ? new Object[0] : session.getTestCases();
        }
        if (input instanceof Object[]) {
            return mapTests((Object[]) input);
        }
        return new Object[0];
    }

    /**
     * JUnit test cases become their adapters; suites and operators stay.
     */
    private Object[] mapTests(Object[] elements) {
        // The session is read from the shared model on each call, so the mapping always follows
        // whatever session is current.
        MutationSession session = Activator.getMutationModel().getMutationSession();
        List result = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof ITestCaseElement) {
                // Without a session, test cases are dropped but suites and other elements are
                // kept, so a suite can show with no tests under it.
                if (session != null) {
                    ITestCaseElement tc = (ITestCaseElement) elements[i];
                    result.add(session.getTestCaseAdapter(tc.getTestClassName(), tc.getTestMethodName()));
                }
            } else {
                // Suites stay as they are; their tests are mapped later, when getChildren is asked
                // for the suite's children.
                result.add(elements[i]);
            }
        }
        return result.toArray();
    }

    @Override
    public Object[] getChildren(Object parent) {
        if (parent instanceof ITestSuiteElement) {
            return mapTests(((ITestSuiteElement) parent).getChildren());
        }
        if (parent instanceof TestCaseAdapter) {
            return ((TestCaseAdapter) parent).getElements();
        }
        if (parent instanceof MutationElement) {
            return ((MutationElement) parent).getResults();
        }
        if (parent instanceof MutationOperator) {
            return ((MutationOperator) parent).getResults();
        }
        // A result falls through to its response, so a result whose response is a complex object
        // shows that object's parts as its children.
        if (parent instanceof MutationResult) {
            parent = ((MutationResult) parent).getResponse();
        }
        // A complex response with null children is a leaf, the same as any other value.
        if (parent instanceof ComplexResponse && ((ComplexResponse) parent).getChildren() != null) {
            return ((ComplexResponse) parent).getChildren();
        }
        return new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        if (element instanceof MutationResult) {
            return ((MutationResult) element).getParent();
        }
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        // The children are built in full just to answer this question; for a suite, that maps all
        // of its tests each time.
        return getChildren(element).length > 0;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
