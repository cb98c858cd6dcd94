package pl.prirolio.put.cs.idss.jrs.ranking;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 *         SimpleRanking class represents ranking of objects, basing on JRS
 *         library. This class is similar to Ranking class, but it is much
 *         simpler than Ranking class.
 */
public class SimpleRanking {
	/**
	 * Ranking is represented by ArrayList with elements of type
	 * SimpleRankingPosition.
	 */
	protected ArrayList<SimpleRankingPosition> ranking = null;

	/**
	 * Stores numbers of position (in ranking) of objects.
	 */
	protected Hashtable<Integer, Integer> placesOfObjects = null;

	/**
	 * Stores quantity of objects for which ranking was generated.
	 */
	protected int quantityOfObjects = 0;

	/**
	 * Protected empty constructor.
	 */
	protected SimpleRanking() {
	}

	/**
	 * Constructs ranking, basing on ordered array of numbers of objects. First
	 * element in array represents best object, and the last element represents
	 * worse object.
	 */
	public SimpleRanking(int[] ranking) {
		// Null and empty input are rejected before anything is built, so a constructed ranking
		// always has at least one place.
		if (ranking == null)
			throw new NullPointerException("Ranking is null.");
		if (ranking.length == 0)
			throw new InvalidValueException("Ranking is empty.");
		for (int i = 0; i < ranking.length; i++)
			if (ranking[i] < 0)
				throw new InvalidValueException(
						"Number of object must be not smaller than zero.");

		// Each object gets its own place, so places run from 0 to ranking.length - 1 in the given
		// order. For example, {3, 0, 1} puts object 3 at place 0 and object 0 at place 1.
		this.ranking = new ArrayList<SimpleRankingPosition>();
		this.placesOfObjects = new Hashtable<Integer, Integer>();

		this.quantityOfObjects = ranking.length;
		// One single-element array is reused for every place. This works only because
		// SimpleRankingPosition clones its input, so each position keeps its own copy.
		int[] objectsNumbers = new int[1];

		for (int i = 0; i < ranking.length; i++) {
			objectsNumbers[0] = ranking[i];
			// If a number repeats, the later place replaces the earlier one in the map, while both
			// positions stay in the list and both count toward quantityOfObjects.
			this.placesOfObjects.put(new Integer(ranking[i]), new Integer(i));
			this.ranking.add(new SimpleRankingPosition(objectsNumbers));
		}
	}

	/**
	 * Construct a ranking using positions (ArrayList of
	 * SimpleRankingPosition).
	 */
	public SimpleRanking(ArrayList<SimpleRankingPosition> ranking) {
		if (ranking == null)
			throw new NullPointerException("Ranking is null.");
		if (ranking.size() == 0)
			throw new InvalidValueException("Ranking is empty.");

		// The caller's list is kept as given, not copied, so later changes to it change this
		// ranking.
		this.ranking = ranking;
		this.placesOfObjects = new Hashtable<Integer, Integer>();

		this.quantityOfObjects = 0;
		int[] objectsNumbers;

		int quantityOfPlaces = ranking.size();

		for (int i = 0; i < quantityOfPlaces; i++) {
			objectsNumbers = ranking.get(i).getObjectsNumbers();
			// Every number in every position is counted, so a number appearing at two places is
			// counted twice.
			this.quantityOfObjects += objectsNumbers.length;

			// getObjectsNumbers returns the position's own array, so this sorts the stored numbers
			// in place. After construction each place lists its objects in ascending order.
			Arrays.sort(objectsNumbers);

			// All objects at one position share place i; a number seen again at a later place
			// overwrites its earlier place.
			for (int j = 0; j < objectsNumbers.length; j++)
				this.placesOfObjects
						.put(new Integer(objectsNumbers[j]), new Integer(i));
		}
	}

	/**
	 * Returns quantity of all objects for which generated ranking.
	 */
	public int getQuantityOfObjects() {
		return this.quantityOfObjects;
	}

	/**
	 * Return quantity of places in ranking. This quantity is not smaller than
	 * one and not greater than quantity of objects.
	 */
	public int getQuantityOfPlaces() {
		return ranking.size();
	}

	/**
	 * Returns place of object with given number.
	 */
	public int getPlaceOfObject(int objectNumber) {
		if (objectNumber < 0)
			throw new IndexOutOfBoundsException(
					"Object's number is less than zero.");

		// A number absent from the ranking has no entry, so intValue() is called on null and a
		// NullPointerException is thrown.
		return placesOfObjects.get(new Integer(objectNumber)).intValue();
	}

	/**
	 * Returns numbers of objects stored at given place in ranking.
	 */
	public int[] getNumbersOfObjectsAtPlace(int place) {
		if ((place < 0) || (place >= ranking.size()))
			throw new IndexOutOfBoundsException(
					"Place is less than zero or greater than or equal to the quantity of all places.");

		return (ranking.get(place)).getObjectsNumbers();
	}

	/**
	 * Returns string representation of ranking.
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();

		int quantityOfPlaces = ranking.size();
		int[] objectsNumbers;

		for (int i = 0; i < quantityOfPlaces; i++) {
			// Places and object numbers are printed counting from 1, while they are stored
			// counting from 0. For example, place 0 holding {0, 2} prints "1:\t1, 3\t".
			stringBuffer.append((i + 1) + ":\t");
			objectsNumbers = getNumbersOfObjectsAtPlace(i);

			for (int j = 0; j < objectsNumbers.length; j++) {
				stringBuffer.append(objectsNumbers[j] + 1);
				// Objects at one place are separated by ", " and the last one is followed by a
				// tab.
				stringBuffer.append(j < objectsNumbers.length - 1 ? ", " : "\t");
			}

			stringBuffer.append("\n");
		}

		return stringBuffer.toString();
	}

	/**
	 * Writes representation of ranking to file. Objects are counted from 1 to
	 * number of objects.
	 */
	public void writeRanking(String fileName) throws IOException {
		PrintWriter out = null;

		try {
			// The file is overwritten, not appended to. The format matches toString, line by line.
			out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		} catch (IOException e) {
			// The original exception is replaced by this message, so its detail does not reach the
			// caller.
			throw new IOException("File can't be opened for write.");
		}

		int quantityOfPlaces = ranking.size();
		int[] objectsNumbers;

		for (int i = 0; i < quantityOfPlaces; i++) {
			out.print((i + 1) + ":\t");
			objectsNumbers = getNumbersOfObjectsAtPlace(i);

			for (int j = 0; j < objectsNumbers.length; j++) {
				out.print(objectsNumbers[j] + 1);
				out.print(j < objectsNumbers.length - 1 ? ", " : "\t");
			}

			out.println();
		}

		out.close();
	}
}
