package pl.prirolio.put.cs.idss.jrs.types;

/**
 * A named interval of a discretization: its bounds, the types of its left and right bound, and
 * the widths of its fuzzy margins.
 */
public class DiscretizationInterval
{
	public String name;
	public int leftType;
	public int rightType;
	public double left;
	public double fuzzyLeft;
	public double right;
	public double fuzzyRight;

	public DiscretizationInterval(String name, int leftType, int rightType, double left, double fuzzyLeft,
			double right, double fuzzyRight)
	{
		this.name = name;
		this.leftType = leftType;
		this.rightType = rightType;
		this.left = left;
		this.fuzzyLeft = fuzzyLeft;
		this.right = right;
		this.fuzzyRight = fuzzyRight;
	}
}
