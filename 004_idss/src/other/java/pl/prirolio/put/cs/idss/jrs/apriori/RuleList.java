/*
 * Keeps the GroupList objects found for one Union in insertion order and renders them as text,
 * printing each group list after a header line carrying the k that its getK returns.
 */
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
     * Each list is printed once under its own k.
     */
    public String toString(){
        StringBuilder result=new StringBuilder();
        // Lines end with the platform separator, so output differs between systems.
        String ls = System.getProperty("line.separator");
        
        // Headers are not merged, so two lists with the same k each get their own header.
        for(GroupList groupList: list){
            int k = groupList.getK();
            result.append("------K: " + k + ls);
            result.append(groupList + ls);
        }
        return result.toString();
    }

}
