/*
 * Mutates an object by setting each primitive field declared by its runtime class to zero or
 * false, after storing old values in fieldsHistory so restore can write them back. getMutation
 * calls getClass on its argument, so null throws there, while canMutate refuses null.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *         <h1>Zero All Primitive Fields (ZAPF)</h1> Sets zero to each primitive field if field in
 *         object type is not zero. If type is boolean, will be set to false.
 */
public class ZeroAllPrimitiveFields implements ObjectMutationOperator {

	/* keeping initial values, will be used to restore them again */
	protected Map fieldsHistory;

	/**
	 * The history is keyed by Field and never cleared, so it grows across getMutation calls; a
	 * repeated field keeps only its latest saved value.
	 */
	public ZeroAllPrimitiveFields() {
		this.fieldsHistory = new HashMap();
	}

	@Override
	public boolean canMutate(final Object o) {
		if (o == null) return false;

		final Class clazz = o.getClass();
		// e.g. for Strings and Integers etc.
		if (clazz.getName().startsWith("java.lang")) return false;

		// getDeclaredFields lists the runtime class's own fields, static ones included, but no
		// inherited ones, so superclass fields are neither checked nor zeroed.
		final Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isAccessible()) fields[i].setAccessible(true);

			final Class type = fields[i].getType();
			try {
				if (!type.isPrimitive()) continue;

				// Stops at the first primitive field that is not zero, e.g. an object with int
				// count = 3 is accepted; objects with only zero primitive fields, or none, are
				// refused.
				if (!isZero(fields[i], type, o)) return true;
			} catch (final IllegalArgumentException ex) {
				continue;
			} catch (final IllegalAccessException ex) {
				continue;
			}
		}

		// there wasn't any none-zero field!
		return false;
	}

	@Override
	public Object getMutation(final Object o) {
		final Class clazz = o.getClass();
		final Field[] fields = clazz.getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isAccessible()) fields[i].setAccessible(true);

			final Class type = fields[i].getType();
			if (type.isPrimitive()) try {
				final Object value = OperatorsUtils.getPrimitive(fields[i], type, o);
				// The old value is stored before zeroing, so a field whose set fails still has an
				// entry that restore will try to write back.
				this.fieldsHistory.put(fields[i], value);

				setZero(fields[i], type, o);
			} catch (final IllegalAccessException ex) {
				continue;
			}

		}
		return o;
	}

	/**
	 * @param field field to check
	 * @param type type of that field
	 * @param obj object to check
	 */
	protected static boolean isZero(final Field field, final Class type, final Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		// A boolean counts as zero when false; for double and float, -0.0 equals 0 and counts as
		// zero, while NaN never equals 0 and so counts as non-zero.
		if (type.equals(int.class)) {
			if (field.getInt(obj) == 0)
				return true;
			else
				return false;
		} else if (type.equals(boolean.class)) {
			if (field.getBoolean(obj) == true)
				return false;
			else
				return true;
		} else if (type.equals(byte.class)) {
			if (field.getByte(obj) == 0)
				return true;
			else
				return false;
		} else if (type.equals(char.class)) {
			if (field.getChar(obj) == 0)
				return true;
			else
				return false;
		} else if (type.equals(double.class)) {
			if (field.getDouble(obj) == 0)
				return true;
			else
				return false;
		} else if (type.equals(float.class)) {
			if (field.getFloat(obj) == 0.0f)
				return true;
			else
				return false;
		} else if (type.equals(long.class)) {
			if (field.getLong(obj) == 0l)
				return true;
			else
				return false;
		} else if (type.equals(short.class)) {
			if (field.getShort(obj) == 0)
				return true;
			else
				return false;
		}
		// Non-primitive types report false, though callers only pass primitive types.
		return false;
	}

	/**
	 * Set zero to primitive field
	 * 
	 * @throws IllegalAccessException
	 */
	protected static void setZero(final Field field, final Class type, final Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		// Writes the type's zero through the matching typed setter; a non-primitive type leaves
		// the field unchanged.
		if (type.equals(int.class)) field.setInt(obj, 0);

		else if (type.equals(boolean.class)) field.setBoolean(obj, false);

		else if (type.equals(byte.class)) field.setByte(obj, (byte) 0);

		else if (type.equals(char.class)) field.setChar(obj, (char) 0);

		else if (type.equals(double.class)) field.setDouble(obj, 0);

		else if (type.equals(float.class)) field.setFloat(obj, 0);

		else if (type.equals(long.class)) field.setLong(obj, 0);

		else if (type.equals(short.class)) field.setShort(obj, (short) 0);
	}

	@Override
	public void restore(final Object o) {
		// Each saved field is written back to o whichever object it came from, and a field that
		// cannot be set is skipped silently.
		final Iterator iterator = this.fieldsHistory.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) iterator.next();
			final Field field = (Field) entry.getKey();

			try {
				OperatorsUtils.setPrimitive(field, field.getType(), o, entry.getValue());
			} catch (final IllegalArgumentException iae) {
				continue;
			} catch (final IllegalAccessException iae) {
				continue;
			}
		}
	}

	@Override
	public String getName() {
		return "ZAPF";
	}
}
