/*
 * Base for operators acting on values an intercepted method returns; its canMutate rejects only by
 * the method's declaring class, leaving value checks to subclasses.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Method;

public abstract class AbstractCollectionsOperator implements ObjectMutationOperator {
	/**
	 * Keeping current method, so basing on accesor or mutator we can filter proper object
	 */
	protected Method method;

	public AbstractCollectionsOperator(final Method method) {
		this.method = method;
	}

	@Override
	public boolean canMutate(final Object o) {
		if (this.method != null) {
			final String declaringClassName = this.method.getDeclaringClass().getName();
			// E.g. a method declared in java.util.ArrayList is refused, while a null method is
			// never refused here.
			if (declaringClassName.startsWith("java.lang.") || declaringClassName.startsWith("java.util.")) return false;
		}
		return true;
	}

	@Override
	public abstract void restore(Object o);

	@Override
	public abstract String getName();

	@Override
	public abstract Object getMutation(Object o);
}
