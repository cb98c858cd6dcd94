package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.HashMap;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/** \ingroup cone Content represents interface for collecting statistics related to classification process.
 *  To be filled with all statistics needed: strength and support of decisions, total objects, number of unknown etc.
 * \see pl::poznan::put::cs::idss::jrs::classifiers::ClassificationStatisticsPresenter */
public interface ClassificationStatisticsCollector
{
    /**
     * Resets every counter. The add methods raise a total by one or by the given number, and the
     * get methods read it.
     */
    void clearCounters();
    void addClassifier();
    void addNumberOfClassifiers(int number);
    int getNumberOfClassifiers();
    void addUnknownClassification();
    void addNumberOfUnknownClassifications(int number);
    int getUnknownClassifications();
    void addObject();
    void addNumberOfObjects(int number);
    int getNumberOfObjects();
    /**
     * Suggestions are keyed by field value, holding a count or a strength for each value.
     */
    void addSuggestion(SimpleField suggestion);
    HashMap<SimpleField, Integer>getSuggestions();
    void addSuggestionAndStrength(SimpleField suggestion, double strength);
    HashMap<SimpleField, Double>getSuggestionsAndStrengths();
}
