package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

/**
 *         <h1>Collection operator: changes to empty collection</h1> Operator that works on
 *         collection and if on some collection is possible - will tries to change to new, empty
 *         object of that collection. Huge advantage of this operator is that <b>we should be able
 *         to infer all "additive" methods just by removing one object from this list</b>. For
 *         example imagine our SUT has lot of <tt>add()</tt>'s and <tt>get()</tt>'s. We only need to
 *         test two cases of <tt>get()</tt>'s: with empty collection and with full one and theoreti-
 *         cally all <tt>add()</tt>'s should be tested as well in two cases with empty collection
 *         and with full collection. But wait! <tt>get()</tt>'s with full collection will be treated
 *         in <i>standard test case</i> so we only need to test empty case and this is provided by
 *         this operator.
 */
public class EmptyCollection extends AbstractCollectionsOperator {
	private Collection tmp;

	public EmptyCollection(final Method method) {
		super(method);
	}

	@Override
	public boolean canMutate(final Object o) {
		if (super.canMutate(o)) {
			// Null, non-collection and already-empty collections are refused, because emptying
			// them would change nothing.
			if (o == null) return false;

			if (!(o instanceof Collection)) return false;

			if (((Collection) o).isEmpty()) return false;
			return true;
		} else
			return false;
	}

	@Override
	public Object getMutation(final Object o) {
		// A new ArrayList is returned whatever the original type, and the original collection is
		// left untouched. That is why restore() has nothing to undo.
		return new ArrayList();
	}

	@Override
	public String getName() {
		return "EC";
	}

	@Override
	public void restore(final Object o) {
	}
}
