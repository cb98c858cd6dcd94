/*
 * Holds the ranker's results of a JRank run; the constructor sets them and the setter may replace
 * them, with no check on null.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import pl.prirolio.put.cs.idss.jrs.ranking.RankerResults;

/**
 * Results of JRank.
 */
public class JRankResults {
	private RankerResults rankerResults;

	public JRankResults(RankerResults rankerResults) {
		this.rankerResults = rankerResults;
	}

	public RankerResults getRankerResults() {
		return rankerResults;
	}

	public void setRankerResults(RankerResults rankerResults) {
		this.rankerResults = rankerResults;
	}
}
