package pl.prirolio.put.util.random;

import java.util.Random;

/**
 * Uniform generator of integers over a closed range.
 */
public class UniformRandom {

	private final Random random;

	public UniformRandom(Random random) {
		this.random = random;
	}

	// Both ends included.
	public int nextInt(int low, int high) {
		return low + random.nextInt(high - low + 1);
	}
}
