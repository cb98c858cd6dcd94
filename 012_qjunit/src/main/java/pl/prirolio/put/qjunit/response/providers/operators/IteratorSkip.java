package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 *         <h1>Iterators Operator: skipping first iteration</h1> Operator that works on Iterators
 *         and tries to simulate many models of failure on incremental basis. For example calling
 *         next() method on clean iterator should start iterating from beginning, then we will call
 *         next() on some second, third element and check that's thrown excpetion or that results
 *         was proper (any <i>model of failure</i> we assume).
 */
public class IteratorSkip extends AbstractCollectionsOperator {
	public IteratorSkip(final Method method) {
		super(method);
	}

	@Override
	public boolean canMutate(final Object o) {
		if (super.canMutate(o)) {
			if (o == null) return false;

			if (!(o instanceof Iterator)) return false;

			// Requiring hasNext() guarantees that the next() in getMutation() does not throw
			// NoSuchElementException.
			if (((Iterator) o).hasNext()) return true;
			return false;
		}
		return false;
	}

	@Override
	public Object getMutation(final Object o) {
		((Iterator) o).next();
		return o;
	}

	@Override
	public String getName() {
		return "IS";
	}

	@Override
	public void restore(final Object o) {
	}
}
