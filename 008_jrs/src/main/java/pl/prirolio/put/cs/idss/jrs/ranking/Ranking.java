package pl.prirolio.put.cs.idss.jrs.ranking;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

/**
 * Represents ranking of objects. All the objects are assigned to ranking positions.
 * The objects that are placed on the place with the best evaluation have place zero.
 */
public class Ranking extends SimpleRanking
{
	/**
	 * Constructor creates object of class Ranking from array of evaluations of all objects.
	 * First element of the array is for evaluation of object that has number zero.
	 * Places of objects in ranking are assigned automatically.
	 * 
	 * @param objectsEvaluations Evaluations of all objects.
	 */
	public Ranking(double[] objectsEvaluations)
	{
		if(objectsEvaluations == null)
		{
			throw new NullPointerException("Array of objects' evaluations is null.");
		}
		
		if(objectsEvaluations.length == 0)
		{
			throw new InvalidValueException("Array of objects' evaluations is empty.");
		}
		
		this.ranking = new ArrayList<SimpleRankingPosition>();
		quantityOfObjects = objectsEvaluations.length;
		placesOfObjects = new Hashtable<Integer, Integer>();
		
		// The array is cloned so that sorting does not reorder the caller's array. The object
		// number of each evaluation is its index in the original array.
		double[] evaluations = objectsEvaluations.clone(); //Evaluations whose order will be modified.
		int[] indices = new int[quantityOfObjects];	//Indices of objects that permute accordingly to evaluations.
		for(int i = 0; i < quantityOfObjects; i++)
		{
			indices[i] = i;
		}
		
		//Selection sort algorithm:
		for(int i = 0; i < quantityOfObjects; i++)
		{
			// Selection sort into descending order, so a higher evaluation gets a better (lower)
			// place. It runs in O(n^2) and is not stable, so tied objects may be permuted.
			double bestEvaluation = evaluations[i];
			int indexOfBestEvaluation = i;
			for(int j = i + 1; j < quantityOfObjects; j++)
			{
				// NaN fails every comparison, and because it also never equals itself, each NaN
				// evaluation ends up on its own place.
				if(evaluations[j] > bestEvaluation)
				{
					bestEvaluation = evaluations[j];
					indexOfBestEvaluation = j;
				}
			}
			
			if(i != indexOfBestEvaluation)
			{
				double tmpEvaluation = evaluations[i];
				evaluations[i] = evaluations[indexOfBestEvaluation];
				evaluations[indexOfBestEvaluation] = tmpEvaluation;
				
				int tmpIndex = indices[i];
				indices[i] = indices[indexOfBestEvaluation];
				indices[indexOfBestEvaluation] = tmpIndex;
			}
		}
		
		int startIndex = 0;
		int place = 0;
		while(startIndex < evaluations.length)
		{
			int endIndex = startIndex; //endIndex = inclusive!
			// Ties are detected by exact equality, so values that differ only by rounding land on
			// separate places. Places are dense. For example, {0.5, 0.9, 0.5, 0.1} gives place 0:
			// [1], place 1: [0, 2], place 2: [3].
			while ((endIndex + 1) < indices.length && evaluations[endIndex + 1] == evaluations[startIndex])
			{
				endIndex++;
			}
			
			//Create object containing numbers of all objects at the same place:
			int[] objectsNumbers = new int[endIndex - startIndex + 1];
			int numberPosition = 0; //The objects in the array don't have to have the same orders as basic indices given in parameter to constructor. 
			for(int i = startIndex; i <= endIndex; i++)
			{
				objectsNumbers[numberPosition++] = indices[i];
				placesOfObjects.put(indices[i], place);
			}
			
			// Sorting makes the order of object numbers within a place independent of the swaps
			// made by the sort above.
			Arrays.sort(objectsNumbers);
			
			//Create new ranking position:
			ranking.add(new RankingPosition(objectsNumbers, evaluations[startIndex]));
			
			startIndex = endIndex + 1;
			place++;
		}
	}
	
	/**
	 * Converts given list of ranking positions to object of class Ranking.
	 * Only shallow copying is performed during conversion.
	 * The first element on the list is given place zero.
	 * 
	 * @param ranking Ranking to be converted.
	 */
	public Ranking(ArrayList<RankingPosition> ranking)
	{
		// The RankingPosition objects are shared with the given list, not copied. Positions keep
		// the list order, and the first position is the best.
		if(ranking == null)
		{
			throw new NullPointerException("Ranking is null.");
		}
		
		if(ranking.size() == 0)
		{
			throw new InvalidValueException("Ranking is empty.");
		}
		
		int quantityOfPlaces = ranking.size();
		this.ranking = new ArrayList<SimpleRankingPosition>();
		
		for(int i = 0; i < quantityOfPlaces; i++)
		{
			//Shallow copying:
			this.ranking.add(ranking.get(i));
		}
		
		//Calculate the place of every object: 
		
		placesOfObjects = new Hashtable<Integer, Integer>();
		
		// Each position contributes its array length to the count. If an object number appears at
		// two positions, it is counted twice and keeps the later place.
		quantityOfObjects = 0;
		for(int i = 0; i < quantityOfPlaces; i++)
		{
			int[] objectsNumbers = ranking.get(i).getObjectsNumbers();
			quantityOfObjects += objectsNumbers.length;
			Arrays.sort(objectsNumbers);
			for(int j = 0; j < objectsNumbers.length; j++)
			{
				placesOfObjects.put(objectsNumbers[j], i);
			}
		}
	}
	
	/**
	 * Constructor creates object of class Ranking from hash table of evaluations of all objects.
	 * The places of objects in ranking are assigned automatically.
	 * 
	 * @param objectsEvaluations Hash table of objects' evaluations. Keys are numbers of objects and values are
	 * values of evaluations.
	 */
	public Ranking(Hashtable<Integer, Double> objectsEvaluations)
	{
		// Object numbers are the table keys and need not be contiguous or start at zero.
		if(objectsEvaluations == null)
		{
			throw new NullPointerException("Objects evaluations are null.");
		}
		
		if(objectsEvaluations.size() == 0)
		{
			throw new InvalidValueException("Objects evaluations are empty.");
		}
		
		this.ranking = new ArrayList<SimpleRankingPosition>();
		quantityOfObjects = objectsEvaluations.size();
		
		placesOfObjects = new Hashtable<Integer, Integer>();
		
		double[] evaluations = new double[quantityOfObjects];
		int[] indices = new int[quantityOfObjects];	//Objects indices that permute accordingly to evaluations.
		
		// Hashtable enumeration order is unspecified. Only the order among tied objects depends on
		// it, and the sort at each place removes even that.
		Enumeration<Integer> objectsIndices = objectsEvaluations.keys();
		int index = 0;
		while(objectsIndices.hasMoreElements())
		{
			Integer objectIndex = objectsIndices.nextElement();
			indices[index] = objectIndex;
			evaluations[index] = objectsEvaluations.get(objectIndex);
			index++;
		}
		
		//Selection sort algorithm:
		for(int i = 0; i < quantityOfObjects; i++)
		{
			double bestEvaluation = evaluations[i];
			int indexOfBestEvaluation = i;
			for(int j = i + 1; j < quantityOfObjects; j++)
			{
				if(evaluations[j] > bestEvaluation)
				{
					bestEvaluation = evaluations[j];
					indexOfBestEvaluation = j;
				}
			}
			
			if(i != indexOfBestEvaluation)
			{
				double tmpEvaluation = evaluations[i];
				evaluations[i] = evaluations[indexOfBestEvaluation];
				evaluations[indexOfBestEvaluation] = tmpEvaluation;
				
				int tmpIndex = indices[i];
				indices[i] = indices[indexOfBestEvaluation];
				indices[indexOfBestEvaluation] = tmpIndex;
			}
		}
		
		int startIndex = 0;
		int place = 0;
		while(startIndex < evaluations.length)
		{
			int endIndex = startIndex; //endIndex = inclusive!
			while ((endIndex + 1) < indices.length && evaluations[endIndex + 1] == evaluations[startIndex])
			{
				endIndex++;
			}
			
			//Create object containing numbers of all objects at the same place:
			int[] objectsNumbers = new int[endIndex - startIndex + 1];
			int numberPosition = 0; //The objects in the array don't have to have the same orders as basic indices given in parameter to constructor.
			for(int i = startIndex; i <= endIndex; i++)
			{
				objectsNumbers[numberPosition++] = indices[i];
				placesOfObjects.put(indices[i], place);
			}
			
			Arrays.sort(objectsNumbers);
			
			//Create new ranking position:
			ranking.add(new RankingPosition(objectsNumbers, evaluations[startIndex]));
			
			startIndex = endIndex + 1;
			place++;
		}
	}	
	
	/**
	 * Returns value of evaluation of objects that are placed at given place.
	 *
	 * @param place Number of place.
	 * @return Value of evaluation of objects at given place.
	 */
	public double getEvaluationAtPlace(int place)
	{
		// Places run from 0 to the number of distinct positions minus one.
		if(place < 0 || place >= ranking.size())
		{
			throw new IndexOutOfBoundsException("Place is less than zero or" +
					" greater than or equal to the quantity of all places.");
		}
		
		return ((RankingPosition) ranking.get(place)).getEvaluation();
	}
	
	/**
	 * Returns string with description of all ranking.
	 * 
	 * @return All ranking description.
	 */
	@Override
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		
		int quantityOfPlaces = ranking.size();
		
		// When incrementIndex is set, places and object numbers are printed one-based. The stored
		// values stay zero-based.
		int increment = (incrementIndex) ? 1 : 0;
		
		boolean roundDecimals = (Settings.getInstance().precision >= 0) ? true : false;
		int precision = Settings.getInstance().precision;
		
		for(int i = 0; i < quantityOfPlaces; i++)
		{
			// Each line has the form "place:<TAB>obj, obj<TAB>evaluation".
			stringBuffer.append((i + increment) + ":\t");
			int[] objectsNumbers = getNumbersOfObjectsAtPlace(i);
			for(int j = 0; j < objectsNumbers.length; j++)
			{
				stringBuffer.append((objectsNumbers[j] + increment));
				stringBuffer.append(((j < objectsNumbers.length - 1) ? ", " : "\t"));
			}
			
			stringBuffer.append(((roundDecimals) ?
                    DoubleRounding.round(getEvaluationAtPlace(i), precision)
                    : getEvaluationAtPlace(i)) + "\n");
		}
		
		return stringBuffer.toString();
	}
	
	/**
	 * Writes description of all ranking to file.
	 * 
	 * @param fileName Name of the file.
	 */
	@Override
	public void writeRanking(String fileName) throws IOException
	{
		PrintWriter out = null;
		
		try
		{
			// An existing file is overwritten rather than appended to.
			out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		}
		catch(IOException exception)
		{
			// A failure to open the file is rethrown with a fixed message.
			throw new IOException("File can't be opened for write.");
		}
		
		int quantityOfPlaces = ranking.size();
		
		int increment = (incrementIndex) ? 1 : 0;
		
		boolean roundDecimals = (Settings.getInstance().precision >= 0) ? true : false;
		int precision = Settings.getInstance().precision;
		
		for(int i = 0; i < quantityOfPlaces; i++)
		{
			out.print((i + increment) + ":\t");
			
			int[] objectsNumbers = getNumbersOfObjectsAtPlace(i);
			for(int j = 0; j < objectsNumbers.length; j++)
			{
				out.print((objectsNumbers[j] + increment));
				out.print(((j < objectsNumbers.length - 1) ? ", " : "\t"));
			}
			
			out.println((roundDecimals) ?
                    DoubleRounding.round(getEvaluationAtPlace(i), precision)
                    : getEvaluationAtPlace(i));
		}
		
		// Write failures are not reported here, because PrintWriter records them instead of
		// throwing.
		out.close();
	}
}
