package pl.prirolio.put.qjunit.response.providers;

import pl.prirolio.put.qjunit.response.LearningAdapter;

/**
 *         <h1>Static response provider given as parameter</h1> This response provider delivers
 *         only values from an integer array given by its consturctor.
 */
public class StaticIntResponseProvider extends LearningAdapter {

	int current;

	private int[] responses;

	public StaticIntResponseProvider(final int[] responses) {
		super();
		// Starting at -1 makes the first next() select index 0, so getInt() may only be called
		// after next().
		this.current = -1;
		this.responses = responses;
	}

	@Override
	public int getInt() {
		return this.responses[this.current];
	}

	@Override
	public void next() {
		this.current++;
	}

	@Override
	public boolean hasNextResponse() {
		// For example, with three responses and current at 1, 1 + 1 < 3 holds and one more next()
		// is allowed.
		if (this.current + 1 < this.responses.length) return true;
		return false;
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public String getName() {
		return "SIRP";
	}
}
