/*
 * Mutates an object in place by nulling the non-static reference fields declared by its own class,
 * not its superclasses. Each old value is recorded so that restore() can write it back.
 * canMutate() needs a non-null object whose class name does not start with java.lang and which has
 * at least one such field that is not null. isReference() also makes each field it accepts
 * accessible, and both canMutate() and getMutation() rely on this before reading or writing the
 * field.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *         <h1>Null All Fields (NAF)</h1> Sets null to each non-static reference field that is not
 *         null. restore() writes the values back.
 */
public class NullAllFields implements ObjectMutationOperator {

	/* keeping initial values, will be used to restore them again */
	protected Map fieldsHistory;

	public NullAllFields() {
		this.fieldsHistory = new HashMap();
	}

	@Override
	public boolean canMutate(final Object o) {
		if (o == null) return false;
		if (o.getClass().getName().startsWith("java.lang")) return false;

		final Field[] fields = o.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!isReference(fields[i])) continue;
			try {
				if (fields[i].get(o) != null) return true;
			} catch (final IllegalAccessException ex) {
				continue;
			}
		}
		return false;
	}

	@Override
	public Object getMutation(final Object o) {
		final Field[] fields = o.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!isReference(fields[i])) continue;
			try {
				this.fieldsHistory.put(fields[i], fields[i].get(o));
				// Every reference field is set to null, including those already null, whose null
				// value is recorded and later restored.
				fields[i].set(o, null);
			} catch (final IllegalAccessException ex) {
				continue;
			}
		}
		return o;
	}

	private static boolean isReference(final Field field) {
		if (field.getType().isPrimitive() || Modifier.isStatic(field.getModifiers())) return false;
		field.setAccessible(true);
		return true;
	}

	@Override
	public void restore(final Object o) {
		// An entry whose field does not belong to o's class throws IllegalArgumentException and is
		// skipped.
		final Iterator iterator = this.fieldsHistory.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) iterator.next();
			try {
				((Field) entry.getKey()).set(o, entry.getValue());
			} catch (final IllegalArgumentException iae) {
				continue;
			} catch (final IllegalAccessException iae) {
				continue;
			}
		}
	}

	@Override
	public String getName() {
		return "NAF";
	}
}
