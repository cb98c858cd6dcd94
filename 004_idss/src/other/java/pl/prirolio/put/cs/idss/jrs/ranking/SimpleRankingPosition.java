package pl.prirolio.put.cs.idss.jrs.ranking;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 *         SimpleRankingPosition class represents position in ranking of
 *         objects, basing on JRS library. This class is similar to
 *         RankingPosition class. This class represents positions in the
 *         SimpleRanking class.
 */
public class SimpleRankingPosition {

	/**
	 * This array contains numbers (indices) of all objects at this ranking
	 * position.
	 */
	protected int[] objectsNumbers = null;

	/**
	 * Construct a position basing on an array of objects' indices. At least one
	 * object should be stored in position. All numbers must be not less than
	 * zero.
	 */
	public SimpleRankingPosition(int[] objectsNumbers) {
		// Null, empty and negative numbers are rejected, so every position holds at least one
		// number and all of them are at least zero.
		if (objectsNumbers == null)
			throw new NullPointerException(
					"Array with numbers of objects is null.");
		if (objectsNumbers.length == 0)
			throw new InvalidValueException(
					"Array with numbers of objects is empty.");
		for (int i = 0; i < objectsNumbers.length; i++)
			if (objectsNumbers[i] < 0)
				throw new InvalidValueException(
						"Number of object must be not smaller than zero.");

		// The clone makes the position independent of later changes to the caller's array.
		this.objectsNumbers = (int[]) objectsNumbers.clone();
	}

	/**
	 * Method returns numbers of objects which are at this position of the
	 * ranking. At least one object number is held by the position.
	 */
	public int[] getObjectsNumbers() {
		// The stored array itself is returned, not a copy, so changes made by the caller, such as
		// the sort in SimpleRanking, alter this position.
		return objectsNumbers;
	}
}
