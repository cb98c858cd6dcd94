package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;

/**
 * The statistics of an ensemble's classifications summed over the folds of a cross-validation (or
 * over repeated cross-validations).
 */
public class EnsembleClassificationStatisticsFoldCollector extends EnsembleClassificationStatisticsCollector
{
	private static final long serialVersionUID = 1L;

	/** Adds the counters, votes and strengths of another collector to these. */
	public void addStatistics(ClassificationStatisticsCollector statistics)
	{
		addNumberOfClassifiers(statistics.getNumberOfClassifiers());
		addNumberOfUnknownClassifications(statistics.getUnknownClassifications());
		addNumberOfObjects(statistics.getNumberOfObjects());
		statistics.getSuggestions().forEach((suggestion, votes) -> getSuggestions().merge(suggestion, votes, Integer::sum));
		statistics.getSuggestionsAndStrengths().forEach(this::addSuggestionAndStrength);
	}
}
