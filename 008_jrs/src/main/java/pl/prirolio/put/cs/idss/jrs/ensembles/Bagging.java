package pl.prirolio.put.cs.idss.jrs.ensembles;

import java.util.Arrays;
import java.util.Random;

import pl.prirolio.put.cs.idss.imbalanced.HVDMetric;
import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntityContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.ConsistencyMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.DecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.UnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.WekaTransferableMemoryContainer;

/**
 * Bootstrap samples for bagging, VC-bagging and arcing: objects are drawn with probabilities
 * proportional to their weights. Equal weights give plain bagging; VC-bagging weighs each object
 * by its consistency, so objects of low consistency are drawn less often.
 */
public class Bagging
{
	/** The size of a sample, in percent of the table it is drawn from. */
	protected int bagSizePercent;

	public Bagging(int bagSizePercent)
	{
		this.bagSizePercent = bagSizePercent;
	}

	public void setBagSizePercent(int bagSizePercent)
	{
		this.bagSizePercent = bagSizePercent;
	}

	/** The generator of the draws: the same seed gives the same samples. */
	public Random getRandomNumberGenerator(long seed)
	{
		return new Random(seed);
	}

	public double[] getEqualWeights(MemoryContainer data)
	{
		double[] weights = new double[data.size()];
		Arrays.fill(weights, 1.0);
		return weights;
	}

	/** The consistency of each object of the container's table with its decision classes. */
	public double[] getVCWeights(DecisionClassContainer container, ConsistencyMeasure measure)
	{
		return getWeights(container, measure, null);
	}

	/** The consistency of each object of the container's table with its unions. */
	public double[] getVCWeights(UnionContainer container, ConsistencyMeasure measure)
	{
		return getWeights(container, measure, null);
	}

	/** As getVCWeights, the measure taking only the objects nearest by HVDM into account. */
	public double[] getHVDMVCWeights(DecisionClassContainer container, ConsistencyMeasure measure)
	{
		return getWeights(container, measure, getHVDM(container));
	}

	public double[] getHVDMVCWeights(UnionContainer container, ConsistencyMeasure measure)
	{
		return getWeights(container, measure, getHVDM(container));
	}

	private static HVDMetric getHVDM(ApproximatedEntityContainer container)
	{
		return new HVDMetric(new WekaTransferableMemoryContainer(container.getMemoryContainer()).convertToInstances());
	}

	private static double[] getWeights(ApproximatedEntityContainer container, ConsistencyMeasure measure, HVDMetric hvdm)
	{
		double[] weights = new double[container.getMemoryContainer().size()];
		for (int i = 0; i < weights.length; i++)
			if (container instanceof UnionContainer)
				weights[i] = hvdm == null ? measure.getConsistency((UnionContainer) container, i) : measure.getConsistency((UnionContainer) container, hvdm, i);
			else
				weights[i] = hvdm == null ? measure.getConsistency((DecisionClassContainer) container, i) : measure.getConsistency((DecisionClassContainer) container, hvdm, i);
		return weights;
	}

	/**
	 * A sample of bagSizePercent percent of the table's objects (copies), each drawn with a
	 * probability proportional to its weight; without replacement an object is drawn at most once.
	 * The objects drawn are marked in sampled (the others are out of the bag).
	 */
	public MemoryContainer resampleWithWeights(MemoryContainer data, Random random, boolean withReplacement, double[] weights, boolean[] sampled)
			throws ContainerFailureException
	{
		MemoryContainer sample = new MemoryContainer();
		sample.setAttributes(data.getAttributes());
		double[] left = weights.clone();
		double total = 0;
		for (double weight : left)
			total += weight;
		int size = data.size() * bagSizePercent / 100;
		if (!withReplacement)
			size = Math.min(size, data.size());
		for (int k = 0; k < size; k++)
		{
			double r = random.nextDouble() * total;
			int i = 0;
			while (i < left.length - 1 && (r -= left[i]) >= 0)
				i++;
			if (!withReplacement)
			{
				while (i > 0 && left[i] <= 0)
					i--;
				if (left[i] <= 0)
					break;
			}
			sample.addExample(data.getExample(i));
			sampled[i] = true;
			if (!withReplacement)
			{
				total -= left[i];
				left[i] = 0;
			}
		}
		return sample;
	}
}
