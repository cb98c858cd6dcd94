/*
 * Keeps groups that all have the same size k, counted as the common part length plus the one
 * varying condition; addGroup rejects any other size. Example: with k set to 3, only groups whose
 * common part holds two conditions are accepted.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import jmaf.core.exceptions.CannotCalculateException;

public class GroupList {
    private List<Group> _list;
    private int _k;

    public GroupList(int setK) {
        _k = setK;
        _list = new ArrayList<Group>();
    }

    /**
     * Returns the same value as getCount.
     */
    public int size(){
        return _list.size();
    }

    public void addGroup(Group group) {
        int groupSize =  group.getCommonPart().size()+ 1;
        if(groupSize != _k){
            throw new CannotCalculateException(
                        new StringBuilder("Adding group with size ").append(groupSize).append(" to ").append("group list with k set to ").append(_k).toString());
        }
        _list.add(group);
    }

    public boolean isEmpty() {
        return _list.isEmpty();
    }

    public int getCount() {
        return _list.size();
    }

    public Group getGroup(int index) {
        return _list.get(index);
    }

    public void removeGroup(int index){
        _list.remove(index);
    }

    public int getK(){
        return _k;
    }

    public String toString(){
        StringBuilder result= new StringBuilder();

        for(Group group: _list){
            result.append(group + "\n");
        }
        return result.toString();
    }
}
