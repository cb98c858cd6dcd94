/*
 * Holds two mutable limits, a maximum length and a minimum support, set through the constructor
 * and changeable later through setters; this class itself enforces neither.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

public class StoppingCondition {
    private int maxLength;
    private int minSupport;

    public StoppingCondition(int maxLegnth, int minSupport) {
        this.maxLength = maxLegnth;
        this.minSupport = minSupport;
    }

    public int getMaxLength(){
        return maxLength;
    }

    public int getMinSupport(){
        return minSupport;
    }

    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
    }

    public void setMinSupport(int minSupport){
        this.minSupport = minSupport;
    }

}
