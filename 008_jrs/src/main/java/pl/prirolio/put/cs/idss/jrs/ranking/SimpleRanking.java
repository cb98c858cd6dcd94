package pl.prirolio.put.cs.idss.jrs.ranking;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * Simple ranking (order): partial preorder.
 *
 */
public class SimpleRanking {
    
    /**
     * Affects text output only. When true, places and object numbers are printed one higher, so
     * object 0 at place 0 prints as "1:\t1\t".
     */
    public boolean incrementIndex = true;

    /**
     * List of ranking positions: from the best one to the worst.
     *
     * ranking[i].objectsNumbers -- table with numbers of objects which stand in the i-th place.
     *
     * The numbering of objects starts from 0.
     */
    protected ArrayList<SimpleRankingPosition> ranking = null;
    /**
     * Table of places of all objects in list of ranking positions.
     *
     * Places of objects in list of ranking positions - for easy and quick access to information about place of
     * an object in ranking.
     */
    protected Hashtable<Integer, Integer> placesOfObjects = null;
    /**
     * Counts every entry across all places. An object listed at several places is counted each
     * time, while placesOfObjects keeps only its last place.
     */
    protected int quantityOfObjects = 0;

    protected SimpleRanking(){

    }

    /**
     * The ranking is specified as an increasing order in which every object occupies its own place.
     * For example, for int[] ranking = {4, 5, 6, 1, 2} object 4 is at place 0, object 5 at place 1,
     * object 6 at place 2, object 1 at place 3 and object 2 at place 4.
     * 
     * @param ranking array: on cell with index i there is a number of example at i-th place in ranking.
     */
    public SimpleRanking(int[] ranking){
        if(ranking == null){
            throw new NullPointerException("Ranking is null.");
        }
        if (ranking.length == 0){
            throw new InvalidValueException("Ranking is empty.");
        }
        for(int i = 0; i < ranking.length; i++){
            if(ranking[i] < 0){
                throw new InvalidValueException("Number of object must be not smaller than zero.");
            }
        }
        this.ranking = new ArrayList<SimpleRankingPosition>();
        placesOfObjects = new Hashtable<Integer, Integer>();
        quantityOfObjects = ranking.length;
        // One array is reused for every position; this works because SimpleRankingPosition copies
        // it.
        int[] objectsNumbers = new int[1];
        for(int i = 0; i < ranking.length; i++){
            objectsNumbers[0] = ranking[i];
            // A repeated number keeps its last place in placesOfObjects, yet every entry still
            // adds its own place.
            placesOfObjects.put(ranking[i], i);
            this.ranking.add(new SimpleRankingPosition(objectsNumbers));
        }
    }

    /**
     * @param ranking list of (increasing) ranking positions: from the best one to the worst.
     */
    public SimpleRanking(ArrayList<SimpleRankingPosition> ranking){
        // The list itself is kept, not copied, and placesOfObjects is built only once, so the
        // caller must not change the list afterwards.
        if(ranking == null){
            throw new NullPointerException("Ranking is null.");
        }
        if (ranking.size() == 0){
            throw new InvalidValueException("Ranking is empty.");
        }
        initializeRanking(ranking);
    }

    /**
     * @param ranking array of (increasing) ranking positions: from the best one to the worst.
     */
    public SimpleRanking(SimpleRankingPosition[] ranking){
        if(ranking == null){
            throw new NullPointerException("Ranking is null.");
        }
        if (ranking.length == 0){
            throw new InvalidValueException("Ranking is empty.");
        }
        ArrayList<SimpleRankingPosition> rankingList = new ArrayList<SimpleRankingPosition>();
        for(int i = 0; i < ranking.length; i++){
            rankingList.add(ranking[i]);
        }
        initializeRanking(rankingList);
    }

    /**
     * Builds ranking based on single decision criterion.
     *
     * @param memoryContainer container for data.
     */
    public SimpleRanking(MemoryContainer memoryContainer){
        // Object numbers are the example indices in the container. Examples are grouped by the
        // value of the single active decision criterion, and each distinct value becomes one
        // place.
        if(memoryContainer == null){
            throw new NullPointerException("Memory container cannot be null.");
        }
        // getAttrCount may throw InvalidOperationException; that case and a zero count are
        // reported as the same InvalidValueException.
        try{
            if(memoryContainer.getAttrCount() == 0){
                throw new InvalidValueException("Memory container doesn't have any attribute.");
            }
        }
        catch(InvalidOperationException exception)
        {
            throw new InvalidValueException("Memory container doesn't have any attribute.");
        }
        if(memoryContainer.size() == 0){
            throw new InvalidValueException("Memory container doesn't have any example.");
        }

        // localization of one active criterion
        int quantityOfActiveDecisionCriteria = 0;
        int nrOfActiveDecisionCriterion = -1;
        for(int i = 0; i < memoryContainer.getAttrCount(); i++){
            // Only an active attribute of kind 1 with a preference type other than 0 is counted,
            // and exactly one must exist.
            if(memoryContainer.getAttribute(i).getActive() && memoryContainer.getAttribute(i).getKind() == Attribute.KIND_DECISION)
            {
                if(memoryContainer.getAttribute(i).getPreferenceType() != Attribute.PRET_NONE){
                    quantityOfActiveDecisionCriteria++;
                    nrOfActiveDecisionCriterion = i;
                }
            }
        }
        if(quantityOfActiveDecisionCriteria != 1){
            throw new InvalidValueException("Quantity of active decision criteria is different than one.");
        }

        // building decisionClass-objectNumbers map
        int nrOfExamples = memoryContainer.size();
        HashMap<Field, ArrayList<Integer>> decisionClassObjects = new HashMap<Field, ArrayList<Integer>>();
        for(int i = 0; i < nrOfExamples; i++){
            Field decisionClass = memoryContainer.getExample(i).getField(nrOfActiveDecisionCriterion);
            // Only examples whose field gives isUnknown() == 2 are placed. The others get no
            // place, so getPlaceOfObject returns -1 for them. If no example qualifies, the ranking
            // has zero places, whereas the other constructors reject an empty ranking.
            if(decisionClass.isUnknown() == Field.KNOWN){
                // Grouping relies on Field equals and hashCode, so equal decision values share one
                // place.
                if(decisionClassObjects.containsKey(decisionClass)){
                    decisionClassObjects.get(decisionClass).add(i);
                }
                else{
                    ArrayList<Integer> objectNumbersList = new ArrayList<Integer>();
                    objectNumbersList.add(i);
                    decisionClassObjects.put(decisionClass, objectNumbersList);
                }
            }
        }

        // sorting decision classes in ascending order
        Field[] decisionClasses = decisionClassObjects.keySet().toArray(new Field[0]);
        // Arrays.sort needs the Field instances to be mutually comparable, or it throws
        // ClassCastException.
        Arrays.sort(decisionClasses);
        // for preference type 1 the decision classes are taken from the last to the first,
        // otherwise from the first to the last
        int start, stop, change;
        // For classes sorted as 1, 2, 3, preference type 1 yields places 3, 2, 1, and any other
        // type yields places 1, 2, 3.
        if(memoryContainer.getAttribute(nrOfActiveDecisionCriterion).getPreferenceType() == Attribute.PRET_GAIN){
            start = decisionClasses.length - 1;
            stop = -1;
            change = -1;
        }
        else{
            start = 0;
            stop = decisionClasses.length;
            change = 1;
        }

        // converting ordered set of decision classes into list of ranking positions
        ArrayList<SimpleRankingPosition> simpleRankingPositions = new ArrayList<SimpleRankingPosition>();
        // stop is one step past the last index in the walking direction, so the != test visits
        // every class exactly once.
        for(int i = start; i != stop; i+= change){
            ArrayList<Integer> objectNumbersList = decisionClassObjects.get(decisionClasses[i]);
            int[] objectsNumbers = new int[objectNumbersList.size()];
            for(int j = 0; j < objectsNumbers.length; j++){
                // Within a place, numbers stay in example order until initializeRanking sorts
                // them.
                objectsNumbers[j] = (int)objectNumbersList.get(j);
            }
            simpleRankingPositions.add(new SimpleRankingPosition(objectsNumbers));
        }

        initializeRanking(simpleRankingPositions);
    }

    /**
     * The sort works on the array held by each position, because getObjectsNumbers returns that
     * array directly, so every place later reads back in ascending order.
     */
    private void initializeRanking(ArrayList<SimpleRankingPosition> ranking){
        this.ranking = ranking;
        placesOfObjects = new Hashtable<Integer, Integer>();
        quantityOfObjects = 0;
        int quantityOfPlaces = ranking.size();
        int[] objectsNumbers;
        for(int i = 0; i < quantityOfPlaces; i++){
            objectsNumbers = ranking.get(i).getObjectsNumbers();
            quantityOfObjects += objectsNumbers.length;
            Arrays.sort(objectsNumbers);
            for(int j = 0; j < objectsNumbers.length; j++){
                placesOfObjects.put(objectsNumbers[j], i);
            }
        }
    }
    
    public int getQuantityOfObjects(){
        return quantityOfObjects;
    }

    public int getQuantityOfPlaces(){
        return ranking.size();
    }

    /**
     * Returns number of place in ranking occupied by the object (if there is no such object in the ranking, then -1 is
     * returned).
     *
     * @param objectNumber number of object for which we want to know its place in ranking.
     * @return place in ranking occupied by the object.
     */
    public int getPlaceOfObject(int objectNumber){
        // A negative number throws rather than returning -1; -1 means only that the object is
        // absent.
        if(objectNumber < 0){
            throw new IndexOutOfBoundsException("Object's number is less than zero.");
        }
        Integer objectNumber_Integer = (Integer) objectNumber;
        Integer place = placesOfObjects.get(objectNumber_Integer);
        return place != null ? place : -1;
    }

    /**
     * Returns the numbers of objects at place number "place" in the list of ranking positions.
     *
     * @param place the number of place on the list of ranking positions (0 means the first ranking position
     *  on the list)
     * @return the numbers of objects at place number "place" in the list of ranking positions.
     */
    public int[] getNumbersOfObjectsAtPlace(int place){
        if(place < 0 || place >= ranking.size()){
            throw new IndexOutOfBoundsException("Place is less than zero or greater than or equal to the quantity of "
                    + "all places.");
        }
        else{
            // Returns the array held by the position, not a copy. Callers must treat it as
            // read-only, or the position changes too.
            return ranking.get(place).getObjectsNumbers();
        }
    }

    /**
     * Returns string representation.
     *
     * @return string representation.
     */
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        int quantityOfPlaces = ranking.size();
        int increment = incrementIndex ? 1 : 0;
        for(int i = 0; i < quantityOfPlaces; i++){
            stringBuilder.append(i+increment + ":" + "\t");
            int[] objectsNumbers = getNumbersOfObjectsAtPlace(i);
            for(int j = 0; j < objectsNumbers.length; j++){
                stringBuilder.append(objectsNumbers[j]+increment);
                stringBuilder.append(j < objectsNumbers.length - 1 ? ", " : "\t");
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns string representation in a single line.
     *
     * @return string representation in a single line.
     */
    public String toSingleLineString(){
        // Objects at one place are separated by a space and places by ", ". With incrementIndex
        // set, places {0, 2} and {1} print as "1 3, 2".
        StringBuilder stringBuilder = new StringBuilder();
        int quantityOfPlaces = ranking.size();
        int increment = incrementIndex ? 1 : 0;
        for(int i = 0; i < quantityOfPlaces; i++){
            int[] objectsNumbers = getNumbersOfObjectsAtPlace(i);
            for(int j = 0; j < objectsNumbers.length; j++){
                stringBuilder.append(objectsNumbers[j]+increment);
                stringBuilder.append(j < objectsNumbers.length - 1 ? " " :
                        i < quantityOfPlaces - 1 ? ", " : "");
            }
        }
        return stringBuilder.toString();
    }
    
    /**
     * Writes ranking in a file.
     * 
     * @param fileName path and name of file in which ranking will be stored.
     * @throws IOException if the file can't be opened for write.
     */
    public void writeRanking(String fileName) throws IOException {
        // The rethrown IOException carries only a fixed message. The output uses the same layout
        // as toString.
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
        } catch (IOException e) {
            throw new IOException("File can't be opened for write.");
        }
        int quantityOfPlaces = ranking.size();
        int increment = incrementIndex ? 1 : 0;
        for(int i = 0; i < quantityOfPlaces; i++){
            out.print(i+increment + ":" + "\t");
            int[] objectsNumbers = getNumbersOfObjectsAtPlace(i);
            for(int j = 0; j < objectsNumbers.length; j++){
                out.print(objectsNumbers[j]+increment);
                out.print(j < objectsNumbers.length - 1 ? ", " : "\t");
            }
            out.println();
        }
        out.close();
    }
}
