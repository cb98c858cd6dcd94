/*
 * Collects the results of all mutants made by one named operator. Both adding and reading lock the
 * instance, so results can be added on one thread while another reads counts.
 */
package pl.prirolio.put.qjunit.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of all mutants one operator (response provider) made.
 */
public class MutationOperator {
    private String fName;
    private List fResults = new ArrayList();

    public MutationOperator(String name) {
        fName = name;
    }

    public String getName() {
        return fName;
    }

    public synchronized void addResult(MutationResult result) {
        fResults.add(result);
    }

    public synchronized MutationResult[] getResults() {
        // toArray fills a new array, so results added later do not show up in an array already
        // returned.
        return (MutationResult[]) fResults.toArray(new MutationResult[fResults.size()]);
    }

    public synchronized int getMutationsAlive() {
        int alive = 0;
        for (int i = 0; i < fResults.size(); i++) {
            // A result counts as alive only when its result string equals "ok".
            if (((MutationResult) fResults.get(i)).isAlive()) {
                alive++;
            }
        }
        return alive;
    }
}
