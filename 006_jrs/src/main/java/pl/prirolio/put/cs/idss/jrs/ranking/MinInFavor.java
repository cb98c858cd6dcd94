package pl.prirolio.put.cs.idss.jrs.ranking;

public class MinInFavor implements PreferenceGraphExploiter {
	
	public SimpleRanking generateRanking(PreferenceGraph graph)  {
		// A null graph is rejected before any work starts, with an explicit message.
		if (graph == null) {
			throw new NullPointerException("Preference graph is null.");
		}
        return null; // ranking generation is not implemented
	}
}
