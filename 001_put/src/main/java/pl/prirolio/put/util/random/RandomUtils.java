package pl.prirolio.put.util.random;

import java.util.Random;

public class RandomUtils {

	private static final UniformRandom GLOBAL_UNIFORM = new UniformRandom(new Random());

	// One generator shared by the whole process.
	public static UniformRandom getGlobalUniform() {
		return GLOBAL_UNIFORM;
	}
}
