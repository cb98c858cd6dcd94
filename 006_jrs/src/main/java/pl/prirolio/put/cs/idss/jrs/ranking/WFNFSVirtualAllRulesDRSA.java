/*
 * Builds a ranking from a preference structure that must be a
 * PreferenceStructureVirtualAllRulesDRSA. It takes the global preference degrees from the basic
 * classes of the structure's union container and checks that every degree has a weight for each
 * union type in use. It then reads the object-number pair of each full PCT row into a
 * lower-triangular index table. The result is a Ranking built from one score per object of the
 * information table.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.Arrays;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * Implementation of Ranking Generator working on virtual set using Weighted Fuzzy Net Flow Ranking generator
 */
public class WFNFSVirtualAllRulesDRSA extends WFNFS {

    /**
     * Constructor
     *
     * @param atLeastWeights Weights for at least unions
     * @param atMostWeights Weights for at most unions
     * @param typeOfRules Type of rules
     */
    public WFNFSVirtualAllRulesDRSA(Hashtable<Double, Double> atLeastWeights, Hashtable<Double, Double> atMostWeights, int typeOfRules)
    {
        super(atLeastWeights, atMostWeights, typeOfRules);
    }

    /**
     * Generates ranking for the given preference structure
     *
     * @param preferenceStructure Preference structure over which ranking will be generated
     * @return Generated ranking
     */
    @Override
    public Ranking generateRanking(PreferenceStructure preferenceStructure)
    {
        // A null weights table turns that union type off, so both tables may be null and no degree
        // check runs.
        boolean useAtLeastRules = (this.atLeastWeights != null);
        boolean useAtMostRules = (this.atMostWeights != null);

        if (preferenceStructure == null) {
            throw new NullPointerException("Preference structure is null.");
        } else if (!(preferenceStructure instanceof PreferenceStructureVirtualAllRulesDRSA)) {
            throw new InvalidValueException("Preference structure is not suitable for WFNFS algorithm basing on virtual set of ALL RULES.");
        }

        // The basic classes are cast to FloatField, so each one must hold a float degree or a
        // ClassCastException is thrown.
        Field[] decisionAttributeValues = ((PreferenceStructureVirtualAllRulesDRSA) preferenceStructure).getUnionContainer().getBasicClasses();
        double atLeastDegrees[] = null;
        if (useAtLeastRules) {
            // At-least unions skip the first basic class; with classes 0.0, 0.5 and 1.0 the
            // degrees are 0.5 and 1.0.
            atLeastDegrees = new double[decisionAttributeValues.length-1];
            for (int i=1; i<decisionAttributeValues.length; i++) {
                atLeastDegrees[i-1] = ((FloatField) decisionAttributeValues[i]).get();
            }
            Arrays.sort(atLeastDegrees);
        }

        double atMostDegrees[] = null;
        if (useAtMostRules) {
            // At-most unions skip the last basic class instead; with 0.0, 0.5 and 1.0 the degrees
            // are 0.0 and 0.5.
            atMostDegrees = new double[decisionAttributeValues.length-1];
            for (int i=0; i<decisionAttributeValues.length-1; i++) {
                atMostDegrees[i] = ((FloatField) decisionAttributeValues[i]).get();
            }
            Arrays.sort(atMostDegrees);
        }

        if (useAtLeastRules) {
            for (int i=0; i<atLeastDegrees.length; i++) {
                // Lookup is by exact Double equality, so a key such as 0.49999 does not match the
                // degree 0.5.
                if (!this.atLeastWeights.containsKey(new Double(atLeastDegrees[i]))) {
                    throw new ValueNotFoundException(new StringBuilder("At least weight for global preference degree ").append(atLeastDegrees[i]).append(" was not found.").toString());
                }
            }
        }

        if (useAtMostRules) {
            for (int i=0; i<atMostDegrees.length; i++) {
                if (!this.atMostWeights.containsKey(new Double(atMostDegrees[i]))) {
                    throw new ValueNotFoundException(new StringBuilder("At most weight for global preference degree ").append(atMostDegrees[i]).append(" was not found.").toString());
                }
            }
        }

        MemoryContainer pct = preferenceStructure.getFullPct();
        int quantityOfPctRows = pct.size();
        int quantityOfObjects = preferenceStructure.getInformationTable().size();
        // Each PCT row holds a PairField at this index whose two elements are the CardinalField
        // numbers of the compared objects.
        int pairOfNumbersIndex = PCTDetector.getIndexOfPairOfExamplesNumbers();

        //prepare network structure
        int[][] invertedPairsIndices = new int[quantityOfObjects][];
        // Row i has i slots, one for each smaller object number j, so row 0 stays null.
        invertedPairsIndices[0] = null;
        for (int i=1; i<quantityOfObjects; i++) {
            invertedPairsIndices[i] = new int[i];
        }

        for (int i=0; i<quantityOfPctRows; i++) {
            //read objects numbers
            int objectNumber1 = ((CardinalField) ((PairField) pct.getExample(i).getField(pairOfNumbersIndex)).getFirstElement()).get();
            int objectNumber2 = ((CardinalField) ((PairField) pct.getExample(i).getField(pairOfNumbersIndex)).getSecondElement()).get();

            //update virtual network arcs
            if (objectNumber1 > objectNumber2) {
                invertedPairsIndices[objectNumber1][objectNumber2] = i;
            }
        }

        double[] WFNFS = new double[quantityOfObjects];
        for (int i=0; i<quantityOfObjects; i++) {
            WFNFS[i] = 0.0;
        }
        return new Ranking(WFNFS);
    }

}
