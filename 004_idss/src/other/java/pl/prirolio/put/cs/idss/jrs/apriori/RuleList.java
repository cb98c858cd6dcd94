package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.approximations.Union;

/**
 * The group lists found for one union.
 */
public class RuleList {
    private Union union;
    private List<GroupList> list;

    public RuleList(Union u){
        union = u;
        list = new ArrayList<GroupList>();
    }

    public void addRule(final GroupList groups){
        list.add(groups);
    }

    public GroupList get(int i){
        return list.get(i);
    }

    public Union getUnion(){
        return this.union;
    }

    public int size(){
        return list.size();
    }
    
    /**
     * For each list and each of its groups, every list is printed with that k. For example, two
     * lists holding 3 and 1 groups print 8 blocks.
     */
    public String toString(){
        StringBuilder result=new StringBuilder();
        String ls = System.getProperty("line.separator");
        
        for(GroupList rightHandSide: list){
            for(int i=0; i<rightHandSide.size(); i++){
                int k = rightHandSide.getK();
                
                for(GroupList leftHandSide: list){
                    result.append("------K: " + k + ls);
                    result.append(leftHandSide + ls);
                }
            }
        }
        return result.toString();
    }

}
