package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Counters of an ensemble's classifications: classifiers, objects, unknown classifications, and
 * for each suggested decision the number of votes and the sum of strengths. Weka ensembles give a
 * suggestion as a class value (the index of a nominal class), kept as a FloatField. A Weka
 * ensemble is copied by serialization; fields are not serializable, so a copy starts with no
 * suggestions.
 */
public class EnsembleClassificationStatisticsCollector implements ClassificationStatisticsCollector, Serializable
{
	private static final long serialVersionUID = 1L;
	private int numberOfClassifiers;
	private int unknownClassifications;
	private int numberOfObjects;
	private transient HashMap<SimpleField, Integer> suggestions = new HashMap<SimpleField, Integer>();
	private transient HashMap<SimpleField, Double> suggestionsAndStrengths = new HashMap<SimpleField, Double>();

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		suggestions = new HashMap<SimpleField, Integer>();
		suggestionsAndStrengths = new HashMap<SimpleField, Double>();
	}

	public void clearCounters()
	{
		numberOfClassifiers = 0;
		unknownClassifications = 0;
		numberOfObjects = 0;
		suggestions.clear();
		suggestionsAndStrengths.clear();
	}

	public void addClassifier()
	{
		numberOfClassifiers++;
	}

	public void addNumberOfClassifiers(int number)
	{
		numberOfClassifiers += number;
	}

	public int getNumberOfClassifiers()
	{
		return numberOfClassifiers;
	}

	public void addUnknownClassification()
	{
		unknownClassifications++;
	}

	public void addNumberOfUnknownClassifications(int number)
	{
		unknownClassifications += number;
	}

	public int getUnknownClassifications()
	{
		return unknownClassifications;
	}

	public void addObject()
	{
		numberOfObjects++;
	}

	public void addNumberOfObjects(int number)
	{
		numberOfObjects += number;
	}

	public int getNumberOfObjects()
	{
		return numberOfObjects;
	}

	public void addSuggestion(SimpleField suggestion)
	{
		suggestions.merge(suggestion, 1, Integer::sum);
	}

	public void addSuggestion(double classValue)
	{
		addSuggestion(new FloatField(classValue));
	}

	public HashMap<SimpleField, Integer> getSuggestions()
	{
		return suggestions;
	}

	public void addSuggestionAndStrength(SimpleField suggestion, double strength)
	{
		suggestionsAndStrengths.merge(suggestion, strength, Double::sum);
	}

	public void addSuggestionAndStrength(int classIndex, double strength)
	{
		addSuggestionAndStrength(new FloatField(classIndex), strength);
	}

	public HashMap<SimpleField, Double> getSuggestionsAndStrengths()
	{
		return suggestionsAndStrengths;
	}

	public String toString()
	{
		return "Classifiers: " + numberOfClassifiers + "\nObjects: " + numberOfObjects
				+ "\nUnknown classifications: " + unknownClassifications
				+ "\nSuggestions: " + suggestions + "\nStrengths of suggestions: " + suggestionsAndStrengths + "\n";
	}
}
