package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * Class used to generate weights for WFNFS algorithm
 */
public class WeightsGenerator {

    /**
     * Constructor
     */
    public WeightsGenerator() {
        // Empty body - does not need initialization
    }

    /**
     * Function to get a collection of weights, depending on the input data given
     *
     * @param weightsType Type of weights to be generated
     * @param classes Array of field objects representing decision classes
     * @param unionType Type of union, for which weights are meant
     * @param limitNumberOfUnions Flag specifying if the number of used unions should be limited
     * @return Hashtable with generated weights
     */
    public Hashtable<Field, Double> generateWeights(WeightsType weightsType, Field[] classes, int unionType, boolean limitNumberOfUnions) {
        // One boundary class is always dropped, so two classes leave a single union. Union type 0
        // drops the first class and type 1 drops the last.
        if (classes.length < 2) {
            throw new InvalidValueException("To generate at least weights, there have to be at least two decision classes.");
        } else if ((unionType != 0) && (unionType != 1)) {
            throw new InvalidValueException("Union type should be either ASCENDING or DESCENDING.");
        }

        Hashtable<Field, Double> weights = new Hashtable<Field, Double>();

        // A null weightsType makes the switch throw NullPointerException. An unlisted type leaves
        // the table empty.
        switch(weightsType) {
            case ONES:
            {
                // Every class except the dropped boundary one gets weight 1.0, with no levelling.
                Field[] filteredClasses = this.getFilteredBasicClasses(classes, unionType);
                for (int i=0; i<filteredClasses.length; i++) {
                    weights.put(filteredClasses[i], 1.0);
                }
                break;
            }
            case LINEAR: {
                weights = this.generateLinearWeights(unionType, classes);
                break;
            }
            case EXPONENTIAL: {
                weights = this.generateExponentialWeights(unionType, classes);
                break;
            }
            case SQUARE: {
                weights = this.generateSquaredWeights(unionType, classes);
                break;
            }
            default: {
                break;
            }
        }

        // Limiting applies only to pair classes, and the keys stay in the table with weight 0.0.
        // Type 0 zeroes pairs whose first element is below the second, and type 1 those above.
        // Replacing the value of an existing key does not change the table's structure, so the
        // keySet iteration carries on.
        if (limitNumberOfUnions && (weights.size() > 0) && (classes[0] instanceof PairField)) {
            if(unionType == 0) {
                for (Field field : weights.keySet()) {
                    if(((PairField)field).getFirstElement().compareTo(((PairField)field).getSecondElement()) < 0) {
                        weights.put(field, 0.0);
                    }
                }
                return weights;
            } else {
                for (Field field : weights.keySet()) {
                    if(((PairField)field).getFirstElement().compareTo(((PairField)field).getSecondElement()) > 0) {
                        weights.put(field, 0.0);
                    }
                }
                return weights;
            }
        } else {
            return weights;
        }
    }

    /**
     * Function to get a collection of weights, generated in linearly increasing fashion
     *
     * @param unionType Type of union, for which weights are meant
     * @param fieldItemList Array of fields to rank
     * @return Hashtable with weights
     */
    private Hashtable<Field, Double> generateLinearWeights(int unionType, Field[] fieldItemList) {
        Hashtable<Field, Double> weights = new Hashtable<Field, Double>();

        ArrayList<ArrayList<Field>> leveledClassesList = this.getLeveledClasses(fieldItemList, unionType);
        Double weightValue;
        // Level k, counted from 0, gets weight k+1. Three levels give 1, 2, 3.
        double weight = 1.0;

        Iterator<ArrayList<Field>> iter = leveledClassesList.iterator();
        while (iter.hasNext()) {
            weightValue = new Double(weight);
            ArrayList<Field> classesList = iter.next();
            Iterator<Field> classesIter = classesList.iterator();
            while (classesIter.hasNext()) {
                weights.put(classesIter.next(), weightValue);
            }
            weight = weight + 1.0;
        }

        return weights;
    }

    /**
     * Function to get a group of weights, generated in exponential fashion
     *
     * @param unionType Type of union, for which weights are meant
     * @param fieldItemList Array of fields to rank
     * @return Hashtable with weights
     */
    private Hashtable<Field, Double> generateExponentialWeights(int unionType, Field[] fieldItemList) {
        Hashtable<Field, Double> weights = new Hashtable<Field, Double>();

        ArrayList<ArrayList<Field>> leveledClassesList = this.getLeveledClasses(fieldItemList, unionType);
        Double weightValue;
        double basis = 2.0;
        double exponent = 0.0;

        Iterator<ArrayList<Field>> iter = leveledClassesList.iterator();
        while (iter.hasNext()) {
            // Level k gets 2^k. Three levels give 1, 2, 4.
            weightValue = new Double(Math.pow(basis, exponent));
            ArrayList<Field> classesList = iter.next();
            Iterator<Field> classesIter = classesList.iterator();
            while (classesIter.hasNext()) {
                weights.put(classesIter.next(), weightValue);
            }
            exponent = exponent + 1.0;
        }
        return weights;
    }

    /**
     * Function to get a group of weights, generated in squared fashion
     *
     * @param unionType Type of union, for which weights are meant
     * @param fieldItemList Array of fields to rank
     * @return Hashtable with weights
     */
    private Hashtable<Field, Double> generateSquaredWeights(int unionType, Field[] fieldItemList) {
        Hashtable<Field, Double> weights = new Hashtable<Field, Double>();

        ArrayList<ArrayList<Field>> leveledClassesList = this.getLeveledClasses(fieldItemList, unionType);
        Double weightValue;
        double basis = 1.0;

        Iterator<ArrayList<Field>> iter = leveledClassesList.iterator();
        while (iter.hasNext()) {
            // Level k gets (k+1)^2. Three levels give 1, 4, 9.
            weightValue = new Double(Math.pow(basis, 2.0));
            ArrayList<Field> classesList = iter.next();
            Iterator<Field> classesIter = classesList.iterator();
            while (classesIter.hasNext()) {
                weights.put(classesIter.next(), weightValue);
            }
            basis = basis + 1.0;
        }
        return weights;
    }

    /**
     * Removes the boundary class (the first or the last one, depending on union type) from the array of classes
     *
     * @param classes Array of classes, from which one type unions are to be found
     * @param unionType Type of union
     * @return Filtered classes for unions of given type
     */
    private Field[] getFilteredBasicClasses(Field[] classes, int unionType) {
        // The result is one shorter than the input, so an empty input gives a negative length and
        // throws.
        Field[] filteredClasses = new Field[classes.length-1];
        if (unionType == 0) {
            for (int i=0; i<filteredClasses.length; i++) {
                filteredClasses[i] = classes[i+1];
            }
        } else if (unionType == 1) {
            for (int i=0; i<filteredClasses.length; i++) {
                filteredClasses[i] = classes[i];
            }
        } else {
            throw new InvalidValueException("Union type should be either ASCENDING or DESCENDING.");
        }
        return filteredClasses;
    }

    /**
     * Groups unions into the same levels - ie. unions depending on attributes having preference order values on equal distance from the corresponding value for which union is considered
     *
     * @param classes Array of classes, from which one type unions are to be found
     * @param unionType Type of union
     * @return Levels of unions
     */
    private ArrayList<ArrayList<Field>> getLeveledClasses(Field[] classes, int unionType) {
        ArrayList<ArrayList<Field>> leveledFieldList = new ArrayList<ArrayList<Field>>(); //each entry is a single level
        Field[] filteredClasses = this.getFilteredBasicClasses(classes, unionType);

        for (int i=0; i<filteredClasses.length; i++) {
            Field currentField = filteredClasses[i];
            // The first filtered field always opens the first level, whatever its type.
            if (leveledFieldList.size() == 0) {
                ArrayList<Field> level = new ArrayList<Field>();
                level.add(currentField);
                leveledFieldList.add(level);
            } else {
                boolean fieldAdded = false;
                // A non-pair field always opens a new level. For non-pair classes, every class is
                // its own level in input order.
                if (currentField instanceof PairField) {
                    for (int j=0; j<leveledFieldList.size(); j++) {
                        ArrayList<Field> level = leveledFieldList.get(j);
                        Field referenceField = level.get(0);

                        // A level is opened only when no existing level matches, so reference
                        // differences are distinct and a field joins at most one level. For
                        // example, pairs (1,0), (2,1), (2,0) have differences 1, 1, 2 and give
                        // levels [(1,0),(2,1)] and [(2,0)].
                        int valueDifference = this.getPairElementValueDifference(currentField);
                        int referenceValueDifference = this.getPairElementValueDifference(referenceField);

                        if (valueDifference == referenceValueDifference) {
                            level.add(currentField);
                            fieldAdded = true;
                        }
                    }
                }
                if (!fieldAdded) {
                    ArrayList<Field> newLevel = new ArrayList<Field>();
                    newLevel.add(currentField);
                    leveledFieldList.add(newLevel);
                }
            }
        }

        // For type 1 the level order is reversed, so the weights count from the opposite end of
        // the classes.
        if (unionType == 1) {
            Collections.reverse(leveledFieldList);
        }
        return leveledFieldList;
    }

    /**
     * Calculates difference between values of preference order of the two elements of a pair
     *
     * @param pairField PairField containing two values, whose difference is to be calculated
     * @return Difference between the first and the second element value
     */
    private int getPairElementValueDifference(Field pairField) {
        if (!(pairField instanceof PairField)) {
            throw new InvalidValueException("Difference of elements value can be calculated only for PairField");
        } else if (((PairField) pairField).getFirstElement() instanceof IntegerField) {
            int first = ((IntegerField) ((PairField) pairField).getFirstElement()).get();
            int second = ((IntegerField) ((PairField) pairField).getSecondElement()).get();
            // The difference is signed, so (1,3) gives -2 and lands in a different level than
            // (3,1).
            return first-second;
        } else if (((PairField) pairField).getFirstElement() instanceof EnumField) {
            EnumField first = (EnumField) ((PairField) pairField).getFirstElement();
            EnumField second = (EnumField) ((PairField) pairField).getSecondElement();
            return first.getIndex()-second.getIndex();
        } else {
            throw new InvalidValueException("Difference of elements value can be calculated only for PairField with elements of type IntegerField or EnumField");
        }

    }

}
