/*
 * Builds the upward and downward unions of a table as StandardJmafUnion objects, whose
 * approximations are those of StandardUnion.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * The unions of a table approximated by {@link StandardJmafUnion}, for the reducts.
 */
public class StandardJmafUnionContainer extends UnionContainer
{
	public StandardJmafUnionContainer(MemoryContainer memoryContainer)
	{
		super(memoryContainer);
	}

	@Override
	protected void createUpwardUnions()
	{
		// Sized one below the number of basic classes; the second argument, 0 here and 1 for the
		// downward unions, gives the union type.
		upwardUnions = createUnions(new StandardJmafUnion[basicClasses.length - 1], 0);
	}

	@Override
	protected void createDownwardUnions()
	{
		downwardUnions = createUnions(new StandardJmafUnion[basicClasses.length - 1], 1);
	}

	@Override
	protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		return new StandardJmafUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
	}
}
