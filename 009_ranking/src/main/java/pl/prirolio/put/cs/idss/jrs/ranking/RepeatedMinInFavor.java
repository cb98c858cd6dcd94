package pl.prirolio.put.cs.idss.jrs.ranking;

/**
 * Repeated min in favor: the best objects by min in favor take the next place and the scores are
 * computed again on the objects left.
 */
public class RepeatedMinInFavor extends RepeatedGraphExploitation {
	public RepeatedMinInFavor(MinInFavor minInFavor) {
		super(minInFavor);
	}
}
