package pl.prirolio.put.qjunit.response.providers.operators;

/**
 *         <h1>Object Instead Of Null (OION)</h1> Just for all object types that is going to return
 *         null, replace it with real object, but empty.
 */
public class ObjectInsteadOfNull implements ObjectMutationOperator {

	private Class type;

	public ObjectInsteadOfNull(final Class type) {
		this.type = type;
	}

	@Override
	public boolean canMutate(final Object o) {
		// Only null values are replaced. A throwaway instance is created here just to check that
		// the type can be instantiated.
		if (o == null) {
			final Object ins = OperatorsUtils.newInstance(this.type);
			if (ins != null)
				return true;
			else
				return false;
		}
		return false;
	}

	@Override
	public Object getMutation(final Object o) {
		// A new instance is built on each call, so the constructor runs again here.
		return OperatorsUtils.newInstance(this.type);
	}

	@Override
	public void restore(final Object o) {
	}

	@Override
	public String getName() {
		return "OION";
	}
}
