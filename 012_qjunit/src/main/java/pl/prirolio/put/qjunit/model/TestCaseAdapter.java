/*
 * Groups the mutation points met by one test method, in the order put() adds them, and sums their
 * mutants and survivors. Access to the element list is synchronized on the instance. Equality
 * rests on the class and method names only, so two adapters with the same names are equal whatever
 * elements they hold.
 */
package pl.prirolio.put.qjunit.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The mutation points met by one test method. Equal when class and method names are.
 */
public class TestCaseAdapter {
    private String fClassName;
    private String fMethodName;
    private List fElements = new ArrayList();

    public TestCaseAdapter(String className, String methodName) {
        fClassName = className;
        fMethodName = methodName;
    }

    public String getClassName() {
        return fClassName;
    }

    public String getMethodName() {
        return fMethodName;
    }

    public synchronized void put(MutationElement element) {
        fElements.add(element);
    }

    public synchronized MutationElement[] getElements() {
        return (MutationElement[]) fElements.toArray(new MutationElement[fElements.size()]);
    }

    /** All mutants run by this test */
    public synchronized int getMutationsCount() {
        int count = 0;
        for (int i = 0; i < fElements.size(); i++) {
            // Each element adds the length of its results array; an element with no results adds
            // zero.
            count += ((MutationElement) fElements.get(i)).getResults().length;
        }
        return count;
    }

    /** Mutants this test did not kill */
    public synchronized int getMutationsAlive() {
        int alive = 0;
        for (int i = 0; i < fElements.size(); i++) {
            alive += ((MutationElement) fElements.get(i)).getResultsAlive();
        }
        return alive;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TestCaseAdapter)) {
            return false;
        }
        TestCaseAdapter other = (TestCaseAdapter) obj;
        // String.valueOf turns a null name into "null", so null names compare without a
        // NullPointerException.
        return String.valueOf(fClassName).equals(String.valueOf(other.fClassName))
                && String.valueOf(fMethodName).equals(String.valueOf(other.fMethodName));
    }

    public int hashCode() {
        // Uses the same String.valueOf forms as equals, so equal adapters always hash alike.
        return String.valueOf(fClassName).hashCode() * 31 + String.valueOf(fMethodName).hashCode();
    }
}
