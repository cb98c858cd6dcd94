/*
 * Keeps one list of every original response passed to any add() overload, with each primitive
 * boxed into its wrapper type. A subclass can then read the learned values back, in arrival order,
 * through getLearnedResponses().
 */
package pl.prirolio.put.qjunit.response;

import java.util.ArrayList;
import java.util.List;

/**
 *         <h1>Learning adapter</h1> Response adapter that records every original response given to
 *         add(), boxed, in the order they came. A subclass still implements next(),
 *         hasNextResponse(), getType() and getName().
 */
public abstract class LearningAdapter extends ResponseAdapter {

	private final List learned = new ArrayList();

	@Override
	public void add(final boolean origResponse) {
		this.learned.add(Boolean.valueOf(origResponse));
	}

	@Override
	public void add(final char origResponse) {
		this.learned.add(Character.valueOf(origResponse));
	}

	@Override
	public void add(final byte origResponse) {
		this.learned.add(Byte.valueOf(origResponse));
	}

	@Override
	public void add(final int origResponse) {
		this.learned.add(Integer.valueOf(origResponse));
	}

	@Override
	public void add(final long origResponse) {
		this.learned.add(Long.valueOf(origResponse));
	}

	@Override
	public void add(final short origResponse) {
		this.learned.add(Short.valueOf(origResponse));
	}

	@Override
	public void add(final double origResponse) {
		this.learned.add(Double.valueOf(origResponse));
	}

	@Override
	public void add(final float origResponse) {
		this.learned.add(Float.valueOf(origResponse));
	}

	@Override
	public void add(final Object origResponse) {
		// Object responses are stored as given, null included, so a learned entry may be null.
		this.learned.add(origResponse);
	}

	@Override
	public Object[] getLearnedResponses() {
		// Returns a new Object[] on each call; boxed primitives come back as Boolean, Character,
		// Integer and so on, so callers cast to the type they expect.
		return this.learned.toArray();
	}
}
