package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * The union the reducts are computed with; its approximations are those of {@link StandardUnion}.
 */
public class StandardJmafUnion extends StandardUnion
{
	public StandardJmafUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		super(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	@Override
	protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		return new StandardJmafUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	/** The basic class, a simple value (the classes of a union container are). */
	@Override
	public SimpleField getCharacteristicDecisionClass()
	{
		return (SimpleField) basicClass;
	}
}
