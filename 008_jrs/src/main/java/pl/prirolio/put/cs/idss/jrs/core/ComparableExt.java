package pl.prirolio.put.cs.idss.jrs.core;

/**
 * This works like Comparable, except that compareTo_2 returns an Integer so that null can report a
 * missing or unknown value instead of an order.
 */
public interface ComparableExt<T>
{
	/**
	 * Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object.  In
	 * case this value is missing or unknown, the methods returns <b>null</b>.
	 *
	 * @param obj
	 *		the Object to be compared.
	 * @return
	 *		a negative integer, zero, or a positive integer as this
	 *		object is less than, equal to, or greater than the specified
	 *		object, or <b>null</b> if one of the objects is missing or
	 *		unknown.
	 * @throws InvalidTypeException if the specified object's type prevents it
	 *		from being compared to this object (when the values
	 *		are valid and known).
	 */ 
	public Integer compareTo_2(T obj);
}
