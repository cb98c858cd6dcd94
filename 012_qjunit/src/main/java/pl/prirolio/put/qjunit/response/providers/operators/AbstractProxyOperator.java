package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 *         <h1>Proxy operator</h1> Replaces a value of an interface type with a proxy whose calls go
 *         to the subclass's invoke().
 */
public abstract class AbstractProxyOperator implements ObjectMutationOperator, InvocationHandler {

	protected Class type;

	public AbstractProxyOperator(final Class type) {
		this.type = type;
	}

	@Override
	public boolean canMutate(final Object o) {
		// A JDK proxy implements interfaces only.
		return this.type.isInterface();
	}

	@Override
	public Object getMutation(final Object o) {
		return Proxy.newProxyInstance(this.type.getClassLoader(), new Class[] { this.type }, this);
	}

	/**
	 * The original value is not changed, so there is nothing to undo.
	 */
	@Override
	public void restore(final Object o) {
	}
}
