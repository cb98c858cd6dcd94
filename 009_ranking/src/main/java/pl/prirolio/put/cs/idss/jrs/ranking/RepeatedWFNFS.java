package pl.prirolio.put.cs.idss.jrs.ranking;

/**
 * Repeated weighted fuzzy net flow score: the best objects by the net flow score take the next
 * place and the score is computed again on the objects left.
 */
public class RepeatedWFNFS extends RepeatedGraphExploitation {
	public RepeatedWFNFS(PreferenceGraphWFNFS preferenceGraphWFNFS) {
		super(preferenceGraphWFNFS);
	}
}
