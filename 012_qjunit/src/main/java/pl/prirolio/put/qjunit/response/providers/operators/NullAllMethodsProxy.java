/*
 * Answers each call routed to invoke with a zero value: the boxed zero or false for a primitive
 * return type and null for anything else, so callers that unbox the result get no
 * NullPointerException.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Method;

/**
 *         <h1>Null All Methods Proxy (NAMP)</h1>
 */
public class NullAllMethodsProxy extends AbstractProxyOperator {

	public NullAllMethodsProxy(final Class type) {
		super(type);
	}

	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		final Class retType = method.getReturnType();

		// void.class also reports isPrimitive but matches no branch, so void methods fall through
		// and get null.
		if (retType.isPrimitive()) {
			if (retType.equals(int.class))
				return new Integer(0);
			else if (retType.equals(boolean.class))
				return Boolean.FALSE;
			else if (retType.equals(byte.class))
				return new Byte((byte) 0);
			else if (retType.equals(char.class))
				return new Character((char) 0);
			else if (retType.equals(double.class))
				return new Double(0.0d);
			else if (retType.equals(float.class))
				return new Float(0.0f);
			else if (retType.equals(long.class))
				return new Long(0L);
			else if (retType.equals(short.class)) return new Short((short) 0);
		}
		return null; // no impact for Object types
	}

	@Override
	public String getName() {
		return "NAMP";
	}
}
