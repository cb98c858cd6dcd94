package pl.prirolio.put.cs.idss.jrs.approximations;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.WekaTransferableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import weka.core.converters.ArffSaver;

/**
 * The unions of a table approximated by {@link StandardUnion} (VC-DRSA, consistency level).
 * <p>
 * {@link #writePosNegBndRegionsExamples} writes a <code>.reg</code> text: the header of an
 * <code>.apx</code> file, then for each union (upward first) its line <code>&gt;= class</code> or
 * <code>&lt;= class</code> and lines <code>POS:</code>, <code>NEG:</code>, <code>BND:</code> with
 * the object numbers (from 1) of its regions.
 * <p>
 * {@link #saveArffFile} writes the table twice as ARFF, the decision of each object replaced by the
 * lower bound of its class (the best class whose upward union's lower approximation holds it, else
 * the worst class) and by the upper bound (the worst class whose downward union's lower
 * approximation holds it, else the best class). A consistent object keeps its own class in both.
 */
public class StandardUnionContainer extends UnionContainer
{
	public StandardUnionContainer(MemoryContainer memoryContainer)
	{
		super(memoryContainer);
	}

	public StandardUnionContainer(MemoryContainer memoryContainer, int decisionCriterionNumber)
	{
		super(memoryContainer, decisionCriterionNumber);
	}

	public StandardUnionContainer(MemoryContainer memoryContainer, int decisionCriterionNumber, StandardUnion[] upwardUnions, StandardUnion[] downwardUnions)
	{
		super(memoryContainer, decisionCriterionNumber, upwardUnions, downwardUnions);
	}

	@Override
	protected void createUpwardUnions()
	{
		upwardUnions = createUnions(new StandardUnion[basicClasses.length - 1], 0);
	}

	@Override
	protected void createDownwardUnions()
	{
		downwardUnions = createUnions(new StandardUnion[basicClasses.length - 1], 1);
	}

	@Override
	protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		return new StandardUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	/** Writes the POS, NEG and BND regions of each union at the level to a .reg file (layout: class comment). */
	public void writePosNegBndRegionsExamples(String fileName, double consistencyLevel, String comment) throws IOException
	{
		PrintWriter out = openForWriting(fileName, consistencyLevel, comment);
		for (Union[] unions : new Union[][] { upwardUnions, downwardUnions })
			for (Union union : unions)
			{
				out.println(union.getDescription());
				out.println("  POS: " + numbers(union.getPOSRegionExamples(consistencyLevel)));
				out.println("  NEG: " + numbers(union.getNEGRegionExamples(consistencyLevel)));
				out.println("  BND: " + numbers(union.getBNDRegionExamples(consistencyLevel)));
			}
		close(out, fileName);
	}

	/** Writes the table with the lower and with the upper bounds of the classes at the level as two ARFF files (see the class comment). */
	public void saveArffFile(String lowerBoundFileName, String upperBoundFileName, double consistencyLevel) throws IOException
	{
		saveArff(lowerBoundFileName, upwardUnions, 0, consistencyLevel);
		saveArff(upperBoundFileName, downwardUnions, basicClasses.length - 1, consistencyLevel);
	}

	/** Unions from the most to the least demanding; an object none of them holds in its lower approximation gets the class of index otherwise. */
	private void saveArff(String fileName, Union[] unions, int otherwise, double consistencyLevel) throws IOException
	{
		MemoryContainer bounds = new MemoryContainer();
		try
		{
			bounds.setAttributes(memoryContainer.getAttributes());
			for (int i = 0; i < memoryContainer.size(); i++)
			{
				Field bound = basicClasses[otherwise];
				for (Union union : unions)
					if (java.util.Arrays.binarySearch(union.getLowerApproximation(consistencyLevel), i) >= 0)
					{
						bound = union.getBasicClass();
						break;
					}
				Example example = memoryContainer.getExample(i).duplicate();
				example.getField(decisionCriterionNumber).copy(bound);
				bounds.addExample(example);
			}
		}
		catch (ContainerFailureException e)
		{
			throw new IOException(e.getMessage());
		}
		ArffSaver saver = new ArffSaver();
		saver.setInstances(new WekaTransferableMemoryContainer(bounds).convertToInstances());
		saver.setFile(new File(fileName));
		saver.writeBatch();
	}
}
