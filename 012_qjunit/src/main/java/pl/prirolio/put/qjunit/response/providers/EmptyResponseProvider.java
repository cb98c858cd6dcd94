package pl.prirolio.put.qjunit.response.providers;

import pl.prirolio.put.qjunit.response.LearningAdapter;

/**
 *         <h1>Provider who provides none responses</h1> This response provider always delivers
 *         null as it's responses.
 */
public class EmptyResponseProvider extends LearningAdapter {

	@Override
	public boolean hasNextResponse() {
		// Always false: this provider offers no responses at all.
		return false;
	}

	/**
	 * There is nothing to advance to.
	 */
	@Override
	public void next() {
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public String getName() {
		return "Empty";
	}
}
