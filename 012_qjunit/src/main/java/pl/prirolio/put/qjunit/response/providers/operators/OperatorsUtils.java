/*
 * Reflection helpers for the mutation operators: creating instances, generating a subclass proxy,
 * and reading or writing primitive fields as boxed values. Proxies are built with the BCEL
 * ClassGen bundled in AspectJ and defined by one static DirectLoader, whose parent is this class's
 * loader. getPrimitive and setPrimitive are inverses used to save and put back field values.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Field;
import java.security.SecureClassLoader;

import org.aspectj.apache.bcel.generic.ClassGen;

/**
 *         <h1>Operators Utilities</h1>
 */
public class OperatorsUtils {

	/**
	 * Prefix of each generated proxy class name, e.g. class a.B gets proxy qjunitproxy.a.B.
	 */
	public final static String PROXY_NAME = "qjunitproxy.";

	public static DirectLoader loader;
	static Class cachedClass;
	static {
		try {
			// A failure here is rethrown unchanged through sneakyThrow, which makes class
			// initialization fail.
			loader = new DirectLoader();
		} catch (final Throwable e) {
			throw sneakyThrow(e);
		}
	}

	protected static class DirectLoader extends SecureClassLoader {

		protected DirectLoader() throws ClassNotFoundException {
			super(OperatorsUtils.findOperatorsUtilsClass().getClassLoader());
		}

		protected Class load(final String name, final byte[] data) {
			// A name this loader has defined already gives the class defined then.
			final Class c = findLoadedClass(name);
			return c != null ? c : super.defineClass(name, data, 0, data.length);
		}
	}

	private static Class findOperatorsUtilsClass() throws ClassNotFoundException {
		// Looks the class up once through Class.forName and keeps it in cachedClass; a
		// ClassNotFoundException becomes NoClassDefFoundError.
		Class c = cachedClass;
		if (c == null) {
			try {
				c = Class.forName("pl.prirolio.put.qjunit.response.providers.operators.OperatorsUtils");
			} catch (final ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			cachedClass = c;
		}

		return c;
	}

	public static Object newInstance(final Class clazz) {
		try {
			// Needs an accessible no-argument constructor; access or instantiation failure gives
			// null, which ObjectInsteadOfNull treats as cannot mutate.
			return clazz.newInstance();
		} catch (final IllegalAccessException ex) {
			return null;
		} catch (final InstantiationException ex) {
			return null;
		}
	}

	public static Object createProxy(final Class clazz, final Object instance) {
		// Builds a public subclass of clazz with only an empty constructor and defines it;
		// instantiation errors are printed and give null.
		final String className = new StringBuffer(PROXY_NAME).append(clazz.getName()).toString();
		// access flags: public | super (33), constructor: public (1)
		final ClassGen cg = new ClassGen(className, clazz.getName(), "<generated>", 33, null);
		cg.addEmptyConstructor(1);
		final byte[] bytes = cg.getJavaClass().getBytes();

		// One loader defines every proxy, so a second call for the same class gets the proxy class
		// of the first.
		final Class c = loader.load(className, bytes);
		try {
			return c.newInstance();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		} catch (final InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected static void setPrimitive(final Field field, final Class type, final Object obj, final Object value)
			throws IllegalArgumentException, IllegalAccessException {

		// Unboxes value by the field's type, e.g. Integer 7 written to an int field sets 7; a
		// wrapper of another type throws ClassCastException, and a non-primitive type writes
		// nothing.
		if (type.equals(int.class))
			field.setInt(obj, ((Integer) value).intValue());
		else if (type.equals(boolean.class))
			field.setBoolean(obj, ((Boolean) value).booleanValue());
		else if (type.equals(byte.class))
			field.setByte(obj, ((Byte) value).byteValue());
		else if (type.equals(char.class))
			field.setChar(obj, ((Character) value).charValue());
		else if (type.equals(double.class))
			field.setDouble(obj, ((Double) value).doubleValue());
		else if (type.equals(float.class))
			field.setFloat(obj, ((Float) value).floatValue());
		else if (type.equals(long.class))
			field.setLong(obj, ((Long) value).longValue());
		else if (type.equals(short.class)) field.setShort(obj, ((Short) value).shortValue());
	}

	protected static Object getPrimitive(final Field field, final Class type, final Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		// Boxes the current field value by type, mirroring setPrimitive, and returns null for a
		// non-primitive type.
		if (type.equals(int.class)) return Integer.valueOf(field.getInt(obj));
		if (type.equals(boolean.class)) return Boolean.valueOf(field.getBoolean(obj));
		if (type.equals(byte.class)) return Byte.valueOf(field.getByte(obj));
		if (type.equals(char.class)) return Character.valueOf(field.getChar(obj));
		if (type.equals(double.class)) return Double.valueOf(field.getDouble(obj));
		if (type.equals(float.class)) return Float.valueOf(field.getFloat(obj));
		if (type.equals(long.class)) return Long.valueOf(field.getLong(obj));
		if (type.equals(short.class)) return Short.valueOf(field.getShort(obj));
		return null;
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
		throw (T) t;
	}
}
