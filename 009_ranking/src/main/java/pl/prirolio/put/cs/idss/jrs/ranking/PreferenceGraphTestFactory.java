/*
 * Builds fixed preference graphs for tests through static methods, each of which creates a new
 * PreferenceGraph and fills it with at-least (S) and at-most (Sc) satisfaction degrees for ordered
 * pairs of node indices. Every call passes a pair, a reference value and a degree. Each method
 * returns its own fresh graph, so no state is shared between them.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import pl.prirolio.put.cs.idss.jrs.types.FloatField;

/**
 * This class is intended for the creation of preference graphs for the purposes
 * of unit testing.
 *
 */
@SuppressWarnings("TooBroadScope")
public class PreferenceGraphTestFactory {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private PreferenceGraphTestFactory() {
    }

    /**
     * Twelve settings over node indices 0 to 3, with six S degrees at reference 0.0 and six Sc
     * degrees at reference -1.0.
     */
    public static PreferenceGraph getPreferenceGraph_S_and_Sc() {
        PreferenceGraph preferenceGraph = new PreferenceGraph(4, true, true);

        //reference values of the at least (S) and at most (Sc) relations
        FloatField referenceValueS = FloatField.valueOf(0.0);
        FloatField referenceValueSc = FloatField.valueOf(-1.0);

        // Several pairs carry both relations with different degrees: pair 0 to 1 gets S 0.5 and Sc
        // 1.0, and pair 0 to 3 gets S 1.0 and Sc 0.5.
        preferenceGraph.setAtLeastRelationSatisfactionDegree(0, 1, referenceValueS, 0.5);
        preferenceGraph.setAtLeastRelationSatisfactionDegree(0, 3, referenceValueS, 1.0);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(1, 2, referenceValueS, 1.0);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(2, 3, referenceValueS, 0.5);

        // Pair 3 to 0 mirrors pair 0 to 3, with S 1.0 here and Sc 0.5 at the end.
        preferenceGraph.setAtLeastRelationSatisfactionDegree(3, 0, referenceValueS, 1.0);
        preferenceGraph.setAtLeastRelationSatisfactionDegree(3, 2, referenceValueS, 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(0, 1, referenceValueSc, 1.0);
        preferenceGraph.setAtMostRelationSatisfactionDegree(0, 3, referenceValueSc, 0.5);

        preferenceGraph.setAtMostRelationSatisfactionDegree(1, 2, referenceValueSc, 1.0);
        preferenceGraph.setAtMostRelationSatisfactionDegree(1, 3, referenceValueSc, 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(2, 0, referenceValueSc, 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(3, 0, referenceValueSc, 0.5);

        return preferenceGraph;
    }

    /**
     * The ten degrees run from 0.1 to 1.0 and are all distinct, 0.1 to 0.5 for S and 0.6 to 1.0
     * for Sc.
     */
    public static PreferenceGraph getPreferenceGraph_S_and_Sc_2() {
        PreferenceGraph preferenceGraph = new PreferenceGraph(4, true, true);

        //reference values of the at least (S) and at most (Sc) relations
        FloatField referenceValueS = FloatField.valueOf(0.0);
        FloatField referenceValueSc = FloatField.valueOf(-1.0);

        // Because no degree repeats, each value found in the graph points back to exactly one of
        // these calls.
        preferenceGraph.setAtLeastRelationSatisfactionDegree(0, 1, referenceValueS, 0.1);
        preferenceGraph.setAtLeastRelationSatisfactionDegree(0, 3, referenceValueS, 0.2);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(2, 0, referenceValueS, 0.3);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(3, 1, referenceValueS, 0.4);
        preferenceGraph.setAtLeastRelationSatisfactionDegree(3, 2, referenceValueS, 0.5);

        preferenceGraph.setAtMostRelationSatisfactionDegree(0, 3, referenceValueSc, 0.6);

        preferenceGraph.setAtMostRelationSatisfactionDegree(1, 0, referenceValueSc, 0.7);
        preferenceGraph.setAtMostRelationSatisfactionDegree(1, 2, referenceValueSc, 0.8);

        preferenceGraph.setAtMostRelationSatisfactionDegree(3, 0, referenceValueSc, 0.9);
        preferenceGraph.setAtMostRelationSatisfactionDegree(3, 2, referenceValueSc, 1.0);

        return preferenceGraph;
    }

    /**
     * Node indices run from 0 to 4, and the reference value changes from call to call.
     */
    public static PreferenceGraph getPreferenceGraph_DifferentReferenceValues() {
        PreferenceGraph preferenceGraph = new PreferenceGraph(5, true, true);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(0, 1, FloatField.valueOf(1.0), 1.0);

        preferenceGraph.setAtLeastRelationSatisfactionDegree(1, 3, FloatField.valueOf(1.0), 1.0);

        // The same pair 4 to 0 receives two S settings in a row, with reference values 5.0 and
        // then 0.5.
        preferenceGraph.setAtLeastRelationSatisfactionDegree(4, 0, FloatField.valueOf(5.0), 1.0);
        preferenceGraph.setAtLeastRelationSatisfactionDegree(4, 0, FloatField.valueOf(0.5), 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(0, 2, FloatField.valueOf(-1.0), 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(1, 4, FloatField.valueOf(-1.0), 1.0);

        preferenceGraph.setAtMostRelationSatisfactionDegree(4, 3, FloatField.valueOf(-0.5), 1.0);

        // Pair 0 to 1 also carries an S degree at reference 1.0 from the first call, so it holds
        // both relations.
        preferenceGraph.setAtMostRelationSatisfactionDegree(0, 1, FloatField.valueOf(-0.5), 1.0);

        return preferenceGraph;
    }
}
