/*
 * Keeps the groups of one level k in insertion order, admitting only groups whose common part
 * holds k-1 elements; RuleList collects such lists.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import jmaf.core.exceptions.CannotCalculateException;

public class GroupList {
    private List<Group> list;

    /**
     * Required size of every group in this list, counted as common part size plus one.
     */
    private int k;

    public GroupList(int k) {
        super();
        this.k = k;
        this.list = new ArrayList<Group>();
    }

    public int size() {
        return this.list.size();
    }

    /**
     * Adds group to this list.
     * 
     * @param group
     *            group to add
     * 
     */
    public void addGroup(Group group) {

        // With k set to 3, a group whose common part has 2 elements is accepted, while 1 or 3
        // elements throw CannotCalculateException before anything is added.
        int groupSize = group.getCommonPart().size() + 1;
        if (groupSize != this.k) {
            throw new CannotCalculateException("Adding group with size " + groupSize + " to " + "group list with k set to " + this.k);
        }

        this.list.add(group);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public int getCount() {
        return this.list.size();
    }

    public Group getGroup(int i) {
        return this.list.get(i);
    }

    /**
     * Later groups shift down one index, so an index loop that removes a group must not advance
     * past the shifted element.
     */
    public void removeGroup(int i) {
        this.list.remove(i);
    }

    public int getK() {
        return this.k;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Group group : this.list) {
            result.append(group + "\n");
        }
        return result.toString();
    }
}
