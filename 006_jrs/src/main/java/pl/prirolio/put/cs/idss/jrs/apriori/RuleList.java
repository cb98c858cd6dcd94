/*
 * Collects the GroupLists built for one union in the order they are added and prints each under a
 * header giving its k.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.approximations.Union;

public class RuleList {
    private Union union;

    private List<GroupList> list;

    public RuleList(Union union) {
        super();
        this.union = union;
        this.list = new ArrayList<GroupList>();
    }

    public void addRule(GroupList groups) {
        this.list.add(groups);
    }

    public GroupList get(int i) {
        return this.list.get(i);
    }
    
    public Union getUnion() {
		return union;
	}
    
    public int size()
    {
    	return this.list.size();
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        // Each group line from GroupList.toString already ends in "\n", so appending ls after a
        // list leaves a blank line.
        String ls = System.getProperty("line.separator");
        
        // Each list is printed once under its own k.
        for (GroupList groupList : this.list) {
            int k = groupList.getK();
            result.append("------K: " + k + ls);
            result.append(groupList + ls);
        }
        
        return result.toString();
    }
}
