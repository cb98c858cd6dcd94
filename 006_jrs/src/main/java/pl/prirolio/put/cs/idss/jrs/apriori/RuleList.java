package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.approximations.Union;

/**
 * Group lists for a single union, kept in insertion order.
 */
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
        String ls = System.getProperty("line.separator");
        
        // For each group of each list, every list is printed again under the outer list's k. Two
        // lists with 3 and 1 groups give (3 + 1) * 2 = 8 blocks.
        for (GroupList groupList : this.list) {
            for (int i = 0; i< groupList.size(); ++i) {
            	int k = groupList.getK();
            	for(GroupList group : this.list)
    			{
                	result.append("------K: " + k + ls);
                	result.append(group + ls);
    			}
            }
        }
        
        return result.toString();
    }
}
