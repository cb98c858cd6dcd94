package pl.prirolio.put.cs.idss.jrs.utilities;

/**
 * The Mersenne Twister MT19937 pseudo-random generator: the same seed gives the same sequence.
 */
public class MersenneTwisterFast
{
	private static final int N = 624;
	private static final int M = 397;
	private static final int UPPER_MASK = 0x80000000;
	private static final int LOWER_MASK = 0x7fffffff;
	private static final int MATRIX_A = 0x9908b0df;

	private final int[] mt = new int[N];
	private int mti;

	/** A generator seeded from the clock. */
	public MersenneTwisterFast()
	{
		this(System.nanoTime());
	}

	public MersenneTwisterFast(long seed)
	{
		setSeed(seed);
	}

	public void setSeed(long seed)
	{
		mt[0] = (int) (seed ^ (seed >>> 32));
		for (mti = 1; mti < N; mti++)
			mt[mti] = 1812433253 * (mt[mti - 1] ^ (mt[mti - 1] >>> 30)) + mti;
	}

	/** The next 32 random bits. */
	public int nextInt()
	{
		if (mti >= N)
		{
			for (int k = 0; k < N; k++)
			{
				int y = (mt[k] & UPPER_MASK) | (mt[(k + 1) % N] & LOWER_MASK);
				mt[k] = mt[(k + M) % N] ^ (y >>> 1) ^ ((y & 1) != 0 ? MATRIX_A : 0);
			}
			mti = 0;
		}
		int y = mt[mti++];
		y ^= y >>> 11;
		y ^= (y << 7) & 0x9d2c5680;
		y ^= (y << 15) & 0xefc60000;
		return y ^ (y >>> 18);
	}

	/** A number from 0 (inclusive) to n (exclusive), all equally likely. */
	public int nextInt(int n)
	{
		if (n <= 0)
			throw new IllegalArgumentException("n must be positive.");
		int bits, value;
		do
		{
			bits = nextInt() >>> 1;
			value = bits % n;
		}
		while (bits - value + (n - 1) < 0);
		return value;
	}

	/** A number from 0 (inclusive) to n (exclusive), all equally likely. */
	public long nextLong(long n)
	{
		if (n <= 0)
			throw new IllegalArgumentException("n must be positive.");
		long bits, value;
		do
		{
			bits = (((long) nextInt() << 32) ^ (nextInt() & 0xffffffffL)) >>> 1;
			value = bits % n;
		}
		while (bits - value + (n - 1) < 0);
		return value;
	}

	/** A number from 0 (inclusive) to 1 (exclusive). */
	public double nextDouble()
	{
		return (((long) (nextInt() >>> 6) << 27) + (nextInt() >>> 5)) / (double) (1L << 53);
	}
}
