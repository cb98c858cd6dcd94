package pl.prirolio.put.cs.idss.jrs.wrappers;

import pl.prirolio.put.cs.idss.jrs.ranking.RankerParameters;

/**
 * Parameters of JRank: those of the ranker and those of JRank alone (files, output options).
 */
public class JRankParameters {
	private final RankerParameters rankerParameters = new RankerParameters();
	private final JRankPrivateParameters jRankPrivateParameters = new JRankPrivateParameters();

	public RankerParameters getRankerParameters() {
		return rankerParameters;
	}

	public JRankPrivateParameters getjRankPrivateParameters() {
		return jRankPrivateParameters;
	}
}
