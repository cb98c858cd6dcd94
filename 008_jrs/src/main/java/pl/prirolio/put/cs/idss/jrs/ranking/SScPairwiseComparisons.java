package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * Pairwise comparisons of objects stored as outranking (S) and nonoutranking (Sc) relations.
 */
public class SScPairwiseComparisons {
    
    /**
     * These codes are the values stored in pairwiseComparisons, and they match the grades 0.0 and
     * -1.0 that the array constructor accepts. UNDEFINED is only ever returned, never stored.
     */
    public static final int OUTRANKING = 0;
    public static final int NONOUTRANKING = -1;
    public static final int UNDEFINED = -2;

    /**
     * Map storing all information about pairwise comparison of pairs of objects.
     *
     * Key: index of first side/argument/object of pair.
     * Value: map of other side/argument/object of pair.
     *
     * Value:
     *     Key: index of other side/argument/object of pair.
     *     Value: information about relation between both sides/arguments/objects of pair.
     */
    protected HashMap<Integer, HashMap<Integer, Integer>> pairwiseComparisons = null;

    /**
     * Map storing all information about pairwise comparison of pairs of objects: for outranking relation.
     *
     * Key: index of first side/argument/object of pair.
     * Value: set of other side/argument/object of pair.
     */
    protected HashMap<Integer, HashSet<Integer>> relationS = null;

    /**
     * Map storing all information about pairwise comparison of pairs of objects: for nonoutranking relation.
     *
     * Key: index of first side/argument/object of pair.
     * Value: set of other side/argument/object of pair.
     */
    protected HashMap<Integer, HashSet<Integer>> relationSc = null;

    /**
     * Quantity of pairs in the outranking and nonoutranking relations.
     */
    protected int size = 0;
    /**
     * Counts of the pairs held in relationS and relationSc. size always equals sizeS + sizeSc, and
     * getRelation sizes its result array from these counts.
     */
    protected int sizeS = 0;
    protected int sizeSc = 0;

    public SScPairwiseComparisons(){
        pairwiseComparisons = new HashMap<Integer, HashMap<Integer, Integer>>();
        relationS = new HashMap<Integer, HashSet<Integer>>();
        relationSc = new HashMap<Integer, HashSet<Integer>>();
    }

    /**
     * Encodes a ranking as pairs. Objects sharing a place outrank each other both ways. For places
     * i before j, each object at i outranks each object at j, and each object at j does not
     * outrank each object at i. Example: places {1,2},{3} give S pairs (1,2),(2,1),(1,3),(2,3) and
     * Sc pairs (3,1),(3,2), so sizeS is 4, sizeSc is 2 and size is 6.
     */
    public SScPairwiseComparisons(SimpleRanking ranking){
        this();
        int nOP = ranking.getQuantityOfPlaces();
        // preservation of indifference relation
        for(int i = 0; i < nOP; i++){
            int[] exEquoObjects = ranking.getNumbersOfObjectsAtPlace(i);
            // A place with a single object yields no pair, and an object is never paired with
            // itself.
            for(int j = 0; j < exEquoObjects.length - 1; j++){
                for(int k = j+1; k < exEquoObjects.length; k++){
                    storePairwiseComparison(exEquoObjects[j], exEquoObjects[k], OUTRANKING);
                    storePairwiseComparison(exEquoObjects[k], exEquoObjects[j], OUTRANKING);
                }
            }
        }
        // preservation of (weak) preference relation
        for(int i = 0; i < nOP - 1; i++){
            int[] exEquoObjects = ranking.getNumbersOfObjectsAtPlace(i);
            for(int j = i+1; j < nOP; j++){
                int[] exEquoObjects2 = ranking.getNumbersOfObjectsAtPlace(j);
                for(int k = 0; k < exEquoObjects.length; k++){
                    for(int l = 0; l < exEquoObjects2.length; l++){
                        storePairwiseComparison(exEquoObjects[k], exEquoObjects2[l], OUTRANKING);
                        storePairwiseComparison(exEquoObjects2[l], exEquoObjects[k], NONOUTRANKING);
                    }
                }
            }
        }
    }

    /**
     * Grade 0.0 maps to OUTRANKING and -1.0 maps to NONOUTRANKING; any other grade throws.
     * preferences must be at least as long as pairs, and a null grade fails on unboxing.
     */
    public SScPairwiseComparisons(PairOfIndices[] pairs, Double[] preferences) {
       this();
       int relation = UNDEFINED;
       for(int i = 0; i < pairs.length; i++) {
            if(preferences[i] == 0.0){
                relation = 0;
            }
            else if(preferences[i] == -1.0){
                relation = -1;
            }
            else {
                throw new InvalidValueException(String.format("Invalid preference relation (preference grade) " +
                        "%f at index %d", preferences[i], i));
            }
            // A pair given twice keeps the later grade, because storing replaces the earlier
            // relation.
            storePairwiseComparison(pairs[i].getIndex1(), pairs[i].getIndex2(), relation);
       }
    }

    /**
     * Only OUTRANKING and NONOUTRANKING have counters and any other code throws, so callers pass
     * only codes that were already validated.
     */
    protected void updateRelationCount(int relation, int change){
        switch (relation){
            case NONOUTRANKING:
                sizeSc += change;
                break;
            case OUTRANKING:
                sizeS += change;
                break;
            default:
                throw new InvalidValueException("Wrong relation.");
        }
    }

    /**
     * Returns null for any other code. Every caller either validated the code first or read it
     * back from pairwiseComparisons, which holds only the two valid codes.
     */
    protected HashMap<Integer, HashSet<Integer>> chooseRelationMap(int relation){
        switch (relation){
            case NONOUTRANKING:
                return relationSc;
            case OUTRANKING:
                return relationS;
            default:
                return null;
        }
    }

    /**
     * Stores pairwise comparison of two objects.
     *
     * @param indexOfFirstObject index of first object
     * @param indexOfSecondObject index of second object
     * @param relation relation between pair of objects: outranking or nonoutranking
     */
    public void storePairwiseComparison(int indexOfFirstObject, int indexOfSecondObject, int relation) {
        if(indexOfFirstObject < 0 || indexOfSecondObject < 0){
            throw new InvalidValueException("Object's index has to be not smaller than zero.");
        }

        if(relation != OUTRANKING && relation != NONOUTRANKING){
            throw new InvalidValueException("Incorrect relation for pair of objects (" +
                    indexOfFirstObject + "," + indexOfSecondObject + ")");
        }

        Integer indexOfFirstObject_Integer = (Integer) indexOfFirstObject;
        Integer indexOfSecondObject_Integer = (Integer) indexOfSecondObject;
        HashMap<Integer, Integer> map = null;

        // updating pairwiseComparisons
        if(pairwiseComparisons.containsKey(indexOfFirstObject_Integer)) {
            map = pairwiseComparisons.get(indexOfFirstObject_Integer);
            // put returns the previous relation, so one lookup tells a new pair from a
            // replacement.
            Integer oldRelation = map.put(indexOfSecondObject_Integer, relation);
            if(oldRelation == null) {
                // new pair
                size++;
            }
            else {
                // replacement
                // deleting old pair of objects from relationS or relationSc
                HashMap<Integer, HashSet<Integer>> oldRelationMap = chooseRelationMap(oldRelation);
                // The old pair must leave its set before the new one is added. When the old and
                // new relation are equal, removing afterwards would drop the pair just stored;
                // this order instead leaves the count unchanged, first -1 and then +1.
                oldRelationMap.get(indexOfFirstObject).remove(indexOfSecondObject);
                // Empty sets are removed so that a key in a relation map always has at least one
                // pair.
                if(oldRelationMap.get(indexOfFirstObject).size() == 0){
                    oldRelationMap.remove(indexOfFirstObject);
                }
                updateRelationCount(oldRelation, -1);
            }
        }
        else {
            // new pair
            map = new HashMap<Integer, Integer>();
            map.put(indexOfSecondObject_Integer, relation);
            pairwiseComparisons.put(indexOfFirstObject_Integer, map);
            // size grows only for a new pair; a replacement keeps it unchanged.
            size++;
        }

        // updating relationS or relationSc
        HashMap<Integer, HashSet<Integer>> relationMap = chooseRelationMap(relation);
        if(relationMap.containsKey(indexOfFirstObject_Integer)){
            relationMap.get(indexOfFirstObject_Integer).add(indexOfSecondObject_Integer);
        }
        else{
            HashSet<Integer> set = new HashSet<Integer>();
            set.add(indexOfSecondObject_Integer);
            relationMap.put(indexOfFirstObject_Integer, set);
        }
        updateRelationCount(relation, 1);
    }

    /**
     * Gets relation between pair of objects.
     *
     * @param indexOfFirstObject index of first object
     * @param indexOfSecondObject index of second object
     * @return relation between pair of objects: outranking, nonoutranking or undefined
     */
    public int getRelationOfPairOfObjects(int indexOfFirstObject, int indexOfSecondObject) {
        // Pairs are directed: (a, b) and (b, a) are separate entries, and a pair never stored
        // gives UNDEFINED.
        if(indexOfFirstObject < 0 || indexOfSecondObject < 0){
            throw new InvalidValueException("Object's index has to be not smaller than zero.");
        }

        Integer indexOfFirstObject_Integer = (Integer) indexOfFirstObject;
        if(pairwiseComparisons.containsKey(indexOfFirstObject_Integer)) {
            Integer indexOfSecondObject_Integer = (Integer) indexOfSecondObject;
            if(pairwiseComparisons.get(indexOfFirstObject_Integer).containsKey(indexOfSecondObject_Integer)) {
                return pairwiseComparisons.get(indexOfFirstObject_Integer).get(indexOfSecondObject_Integer);
            }
            return UNDEFINED;
        }
        return UNDEFINED;
    }

    /**
     * Gets pairs of objects for given relation: outranking or nonoutranking.
     *
     * @param relation integer which defines relation: outranking or nonoutranking
     * @return array of pairs of objects which are in the given outranking (OUTRANKING) or nonoutranking (NONOUTRANKING) relation;
     * array is of size zero if there is not such pairs of objects
     * @throws InvalidValueException if relation is neither outranking nor nonoutranking
     */
    public PairOfIndices[] getRelation(int relation){
        // chooseRelationMap returns null for an invalid code, but the switch below throws for such
        // codes before the map is used.
        HashMap<Integer, HashSet<Integer>> relationMap = chooseRelationMap(relation);
        int size = 0;
        switch (relation){
            case NONOUTRANKING:
                size = sizeSc;
                break;
            case OUTRANKING:
                size = sizeS;
                break;
            default:
                throw new InvalidValueException("Incorrect relation");
        }
        // Relies on sizeS and sizeSc matching the sets exactly; otherwise the array would have
        // null cells or too few cells. Pairs come out in HashMap iteration order and are not
        // sorted.
        PairOfIndices[] pairsOfIndices = new PairOfIndices[size];
        int index = 0;
        Set<Integer> keys = relationMap.keySet();
        Integer objectIndexJ = null;
        Iterator<Integer> objectIndexI_iterator = keys.iterator();
        while(objectIndexI_iterator.hasNext()){
            Integer objectIndexI = objectIndexI_iterator.next();
            Iterator<Integer> objectIndexJ_iterator = relationMap.get(objectIndexI).iterator();
            while(objectIndexJ_iterator.hasNext()){
                objectIndexJ = objectIndexJ_iterator.next();
                pairsOfIndices[index++] = new PairOfIndices(objectIndexI, objectIndexJ);
            }
        }
        return pairsOfIndices;
    }

    /**
     * Removing a pair that is not stored does nothing.
     */
    public void removePairwiseComparison(int indexOfFirstObject, int indexOfSecondObject) {
        if(indexOfFirstObject < 0 || indexOfSecondObject < 0){
            throw new InvalidValueException("Object's index has to be not smaller than zero.");
        }

        Integer indexOfFirstObject_Integer = (Integer) indexOfFirstObject;
        Integer indexOfSecondObject_Integer = (Integer) indexOfSecondObject;
        if(pairwiseComparisons.containsKey(indexOfFirstObject_Integer)) {
            Integer oldRelation = pairwiseComparisons.get(indexOfFirstObject_Integer).remove(indexOfSecondObject_Integer);
            if(oldRelation != null){
                // deleting old pair of objects
                size--;
                // Empty inner maps are dropped, so containsKey on pairwiseComparisons means at
                // least one pair is stored for that index.
                if(pairwiseComparisons.get(indexOfFirstObject_Integer).size() == 0) {
                    pairwiseComparisons.remove(indexOfFirstObject_Integer);
                }
                // deleting old pair of objects from relationS or relationSc
                HashMap<Integer, HashSet<Integer>> relationMap = chooseRelationMap(oldRelation);
                relationMap.get(indexOfFirstObject).remove(indexOfSecondObject);
                if(relationMap.get(indexOfFirstObject).size() == 0){
                    relationMap.remove(indexOfFirstObject);
                }
                updateRelationCount(oldRelation, -1);
            }
        }
    }

    public int size() {
        return size;
    }

    public int sizeS(){
        return sizeS;
    }

    public int sizeSc(){
        return sizeSc;
    }
    
}
