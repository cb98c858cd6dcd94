/*
 * Scores how well a SimpleRanking agrees with expected pairwise comparisons. calculateRankingError
 * takes the outranking pairs and then the nonoutranking pairs from SScPairwiseComparisons,
 * classifies each pair by comparing the places of its two objects in the ranking, charges 0 or 1
 * per pair through getError, and turns the total into a score with normalizeRankingError. An
 * optional array of pairs removes those pairs from the nonoutranking part only. The class keeps no
 * state between calls.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.HashMap;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * Calculates ranking error with respect to outranking (S) and nonoutranking (Sc) relations.
 */
public class SScRankingErrorCalculator {
    public SScRankingErrorCalculator(){
    }

    public double calculateRankingError(SScPairwiseComparisons correctPairwiseComparisons, SimpleRanking ranking){
        // Passing null means no nonoutranking pair is skipped.
        return calculateRankingError(correctPairwiseComparisons, ranking, null);
    }

    public double calculateRankingError(SScPairwiseComparisons correctPairwiseComparisons, SimpleRanking ranking,
            PairOfIndices[] pairsThatCannotBePreservedInNonOutrankingRelation){
        HashMap<Integer, HashSet<Integer>> pairsThatCannotBePreservedInNonOutrankingRelationMap = null;
        // True only for a non-null, non-empty array; otherwise the map below stays null and is
        // never read.
        boolean UsePairsThatCannotBePreservedInNonOutrankingRelation = pairsThatCannotBePreservedInNonOutrankingRelation != null
                && pairsThatCannotBePreservedInNonOutrankingRelation.length > 0;
        if(UsePairsThatCannotBePreservedInNonOutrankingRelation){
            // Maps each first index to the set of its second indices so each nonoutranking pair
            // can be looked up quickly; a pair listed twice collapses into one set entry.
            pairsThatCannotBePreservedInNonOutrankingRelationMap = new HashMap<Integer, HashSet<Integer>>();
            for(int i = 0; i < pairsThatCannotBePreservedInNonOutrankingRelation.length; i++){
                Integer firstIndex = pairsThatCannotBePreservedInNonOutrankingRelation[i].getIndex1();
                Integer secondIndex = pairsThatCannotBePreservedInNonOutrankingRelation[i].getIndex2();
                if(pairsThatCannotBePreservedInNonOutrankingRelationMap.containsKey(firstIndex) == false){
                    HashSet<Integer> secondIndices = new HashSet<Integer>();
                    secondIndices.add(secondIndex);
                    pairsThatCannotBePreservedInNonOutrankingRelationMap.put(firstIndex, secondIndices);
                }
                else{
                    pairsThatCannotBePreservedInNonOutrankingRelationMap.get(firstIndex).add(secondIndex);
                }
            }
        }

        // calculated relation codes: 0 - first object placed higher, 1 - first object placed lower,
        // 2 - both objects at the same place
        double error = 0.0;
        // Count only the pairs actually scored; their sum is the denominator of the normalization.
        int countExpectedCorrectS = 0;
        int countExpectedCorrectSc = 0;
        int correctRelation = SScPairwiseComparisons.OUTRANKING;
        PairOfIndices[] pairsInRelation = correctPairwiseComparisons.getRelation(correctRelation);
        for(int i = 0; i < pairsInRelation.length; i++){
            countExpectedCorrectS++;
            // Place 0 is the best, so a negative difference means the first object is higher; for
            // example places 1 and 3 give -2 and code 0. An object missing from the ranking has
            // place -1 and so counts as above every ranked object.
            int rankDifference = ranking.getPlaceOfObject(pairsInRelation[i].getIndex1()) -
                    ranking.getPlaceOfObject(pairsInRelation[i].getIndex2());
            int relation;
            if(rankDifference < 0){
                relation = 0;
            }
            else if(rankDifference == 0){
                relation = 2;
            }
            else{
                relation = 1;
            }
            // For an expected outranking pair, a tie or the first object placed higher costs 0;
            // only the first object placed lower costs 1.
            error += getError(correctRelation, relation);
        }
        
        correctRelation = SScPairwiseComparisons.NONOUTRANKING;
        pairsInRelation = correctPairwiseComparisons.getRelation(correctRelation);
        for(int i = 0; i < pairsInRelation.length; i++){
            // if cannot be preserved in nonoutranking relation then continue
            if(UsePairsThatCannotBePreservedInNonOutrankingRelation){
                Integer firstIndex = pairsInRelation[i].getIndex1();
                // A skipped pair adds neither to the error nor to countExpectedCorrectSc.
                if(pairsThatCannotBePreservedInNonOutrankingRelationMap.containsKey(firstIndex)){
                    Integer secondIndex = pairsInRelation[i].getIndex2();
                    if(pairsThatCannotBePreservedInNonOutrankingRelationMap.get(firstIndex).contains(secondIndex)){
                        continue;
                    }
                }
            }
            
            countExpectedCorrectSc++;
            int rankDifference = ranking.getPlaceOfObject(pairsInRelation[i].getIndex1()) -
                    ranking.getPlaceOfObject(pairsInRelation[i].getIndex2());
            int relation;
            if(rankDifference < 0){
                relation = 0;
            }
            else if(rankDifference == 0){
                relation = 2;
            }
            else{
                relation = 1;
            }
            // For an expected nonoutranking pair, only the first object placed lower costs 0; a
            // tie or the first object placed higher costs 1.
            error += getError(correctRelation, relation);
        }
        
        return normalizeRankingError(error, countExpectedCorrectS, countExpectedCorrectSc);
    }

    /**
     * Calculated relation codes: -1 - undefined, 0 - first object placed higher, 1 - first object placed lower,
     * 2 - both objects at the same place, 3 - incomparability.
     */
    protected double getError(int correctRelation, int calculatedRelation){
        // The error is always overwritten or an exception is thrown, so -1.0 is never returned;
        // calculateRankingError here produces only codes 0, 1 and 2.
        double error = -1.0;
        switch (correctRelation){
            case SScPairwiseComparisons.UNDEFINED:
                throw new InvalidValueException("Cannot evaluate error if correct relation is undefined.");
            case SScPairwiseComparisons.NONOUTRANKING:
                switch (calculatedRelation){
                    case -1:
                        throw new InvalidValueException("Cannot evaluate error if calculated relation is undefined.");
                    case 0:
                        error = 1.0;
                        break;
                    case 1:
                        error = 0.0;
                        break;
                    case 2:
                        error = 1.0;
                        break;
                    case 3:
                        throw new InvalidValueException("Cannot evaluate error if calculated relation is incomparability.");
                    default:
                        throw new InvalidValueException("Wrong calculated relation.");
                }
                break;
            case SScPairwiseComparisons.OUTRANKING:
                switch (calculatedRelation){
                    case -1:
                        throw new InvalidValueException("Cannot evaluate error if calculated relation is undefined.");
                    case 0:
                        error = 0.0;
                        break;
                    case 1:
                        error = 1.0;
                        break;
                    case 2:
                        error = 0.0;
                        break;
                    case 3:
                        throw new InvalidValueException("Cannot evaluate error if calculated relation is incomparability.");
                    default:
                        throw new InvalidValueException("Wrong calculated relation.");
                }
                break;
            default:
                throw new InvalidValueException("Wrong correct relation.");
        }
        return error;
    }

    protected double normalizeRankingError(double error, int countExpectedCorrectS, int countExpectedCorrectSc){
        // The score is 1 - 2 * (error / pairs), which lies in [-1, 1]: for 4 scored pairs with 1
        // error it is 1 - 2 * 0.25 = 0.5, with all wrong it is -1, and with no scored pairs it is
        // 1.0.
        double denominator = countExpectedCorrectS + countExpectedCorrectSc;
        return denominator != 0.0 ? 1.0 - 2.0 * (error / denominator) : 1.0;
    }
}
