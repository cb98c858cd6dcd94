package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Method;
import java.util.List;

/**
 *         <h1>Collections Operator: adding object</h1> Operator that works on Lists and tries to add
 *         some new object to existing collection.
 */
public class AddElementToList extends AbstractCollectionsOperator {
	/* place holder for object to delete */
	private Object added;

	public AddElementToList(final Method method) {
		super(method);
		// A fresh Object equals only itself, so restore() removes exactly this placeholder and no
		// element the list already held.
		this.added = new Object();
	}

	@Override
	public boolean canMutate(final Object o) {
		if (super.canMutate(o)) {
			if (o == null) return false;

			if (!(o instanceof List)) return false;

			return true;
		} else
			return false;
	}

	@Override
	public Object getMutation(final Object o) {
		((List) o).add(this.added);
		return o;
	}

	@Override
	public String getName() {
		return "AETL";
	}

	@Override
	public void restore(final Object o) {
		((List) o).remove(this.added);
	}
}
