package pl.prirolio.put.cs.idss.jrs.types;

import java.util.ArrayList;
import java.util.List;

/**
 * The intervals into which the values of an attribute are divided.
 */
public class Discretization
{
	private final List<DiscretizationInterval> intervals = new ArrayList<DiscretizationInterval>();

	public Discretization()
	{
	}

	public void add(DiscretizationInterval interval)
	{
		intervals.add(interval);
	}

	public DiscretizationInterval get(int index)
	{
		return intervals.get(index);
	}

	public int size()
	{
		return intervals.size();
	}
}
