/*
 * Holds the non-empty group of nonnegative object numbers that share one place in a SimpleRanking.
 * The constructor checks the input and keeps a copy of the array.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

public class SimpleRankingPosition {
    protected int[] objectsNumbers = null;
    
    public SimpleRankingPosition(int[] objectsNumbers){
        if(objectsNumbers == null){
            throw new NullPointerException("Array with numbers of objects is null.");
        }
        else if (objectsNumbers.length == 0){
            throw new InvalidValueException("Array with numbers of objects is empty.");
        }
        for(int i = 0; i < objectsNumbers.length; i++){
            if(objectsNumbers[i] < 0){
                throw new InvalidValueException("Number of object must be not smaller than zero.");
            }
        }
        // getObjectsNumbers returns this copy itself, which SimpleRanking's initializeRanking
        // sorts in place.
        this.objectsNumbers = objectsNumbers.clone();
    }

    public int[] getObjectsNumbers(){
        return objectsNumbers;
    }
}
