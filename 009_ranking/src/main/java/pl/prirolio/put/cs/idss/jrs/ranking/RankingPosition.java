package pl.prirolio.put.cs.idss.jrs.ranking;

/**
 * Place of a ranking together with the evaluation of the objects standing at it.
 */
public class RankingPosition extends SimpleRankingPosition {
    private final double evaluation;

    public RankingPosition(int[] objectsNumbers, double evaluation){
        super(objectsNumbers);
        this.evaluation = evaluation;
    }

    public double getEvaluation(){
        return evaluation;
    }
}
