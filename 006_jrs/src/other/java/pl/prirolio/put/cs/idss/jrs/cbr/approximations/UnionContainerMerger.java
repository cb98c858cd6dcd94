/*
 * Merges several union containers into one. All examples are copied into a single MemoryContainer,
 * and each upward and downward union is rebuilt so that its lower approximation, upper
 * approximation and boundary join the matching sets from every input, with example numbers shifted
 * into the merged table. Attributes, decision criterion, basic classes and union counts are taken
 * from the first container, and every union is cast to StandardUnion.
 */
package pl.prirolio.put.cs.idss.jrs.cbr.approximations;

import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.approximations.UnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

public class UnionContainerMerger
{
	/**
	 * Needs a non-empty array, since unionContainers[0] is read throughout.
	 */
	public static UnionContainer mergeUnions(UnionContainer[] unionContainers)
	{
		MemoryContainer similarityTableFull = new MemoryContainer();
		// A ContainerFailureException while setting attributes or adding examples is printed and
		// the merge continues.
		try
		{
			similarityTableFull.setAttributes(unionContainers[0].getMemoryContainer().getAttributes());
		}
		catch (ContainerFailureException e)
		{
			e.printStackTrace();
		}
		// Examples are appended container by container, so those of container j follow all
		// examples of containers 0 to j-1.
		for(int i = 0; i < unionContainers.length; i++)
		{
			MemoryContainer mem = unionContainers[i].getMemoryContainer();
			for(int j = 0; j < mem.size(); j++)
			{
				try
				{
					similarityTableFull.addExample(mem.getExample(j));
				}
				catch (ContainerFailureException e)
				{
					e.printStackTrace();
				}
			}
		}				
		
		// Offset step for renumbering: container j's examples are taken to start at j *
		// tableLength, which matches the merged table only when every container has as many
		// examples as the first. For example, with tableLength 10, example 3 of container 2
		// becomes 23.
		int tableLength = unionContainers[0].getMemoryContainer().size();
		int decisionCriterionNumber = unionContainers[0].getDecisionCriterionNumber();
		Field[] basicClasses = unionContainers[0].getBasicClasses();
		// The row arrays allocated here are replaced by each container's own union arrays in the
		// loop below.
		Union[][] up = new Union[unionContainers.length][unionContainers[0].getUpwardUnions().length]; 
		Union[][] down = new Union[unionContainers.length][unionContainers[0].getDownwardUnions().length];
		for(int i = 0; i < unionContainers.length; i++)
		{
			up[i] = unionContainers[i].getUpwardUnions();
			down[i] = unionContainers[i].getDownwardUnions();
		}
		
		StandardUnion[] upwardUnions = new StandardUnion[unionContainers[0].getUpwardUnions().length];
		StandardUnion[] downwardUnions = new StandardUnion[unionContainers[0].getDownwardUnions().length];		
		for(int i = 0; i <upwardUnions.length; i++)
		{
			// Upward union i is paired with the i-th basic class counted from the end, so upward
			// union 0 uses the last class, while downward union i below uses class i from the
			// start.
			upwardUnions[i] = new StandardUnion(0, decisionCriterionNumber, basicClasses[basicClasses.length - 1 - i], similarityTableFull);
			Vector<Integer> lowerApproximationVector = new Vector<Integer>();
			Vector<Integer> upperApproximationVector = new Vector<Integer>();
			Vector<Integer> boundaryVector = new Vector<Integer>();
			for(int j = 0; j < up.length; j++)
			{
				int[] low = ((StandardUnion)up[j][i]).getLowerApproximation();
				for(int k = 0; k < low.length; k++)
				{
					// Vector.contains drops duplicate shifted numbers, and the numbers keep the
					// order in which they are first met.
					if(!lowerApproximationVector.contains(new Integer(low[k] + j * tableLength)))
					{
						lowerApproximationVector.add(new Integer(low[k] + j * tableLength));
					}
				}
				int[] upp = ((StandardUnion)up[j][i]).getUpperApproximation();
				for(int k = 0; k < upp.length; k++)
				{
					if(!upperApproximationVector.contains(new Integer(upp[k] + j * tableLength)))
					{
						upperApproximationVector.add(new Integer(upp[k] + j * tableLength));
					}
				}
				int[] boun = ((StandardUnion)up[j][i]).getBoundary();
				for(int k = 0; k < boun.length; k++)
				{
					if(!boundaryVector.contains(new Integer(boun[k] + j * tableLength)))
					{
						boundaryVector.add(new Integer(boun[k] + j * tableLength));
					}
				}
			}
			int[] lowerApproximation = new int[lowerApproximationVector.size()];
			int[] upperApproximation = new int[upperApproximationVector.size()];
			int[] boundary = new int[boundaryVector.size()];
			for(int j = 0; j < lowerApproximationVector.size(); j++)
			{
				lowerApproximation[j] = lowerApproximationVector.get(j).intValue();
			}
			for(int j = 0; j < boundaryVector.size(); j++)
			{
				boundary[j] = boundaryVector.get(j).intValue();
			}
			for(int j = 0; j < upperApproximationVector.size(); j++)
			{
				upperApproximation[j] = upperApproximationVector.get(j).intValue();
			}
			for(int j = 0; j < up.length; j++)
			{				
				upwardUnions[i].setLowerApproximation(lowerApproximation,
						1.0, null, 5);
				upwardUnions[i].setBoundary(boundary,
						1.0, null, 5);
				upwardUnions[i].setUpperApproximation(upperApproximation,
						1.0, null, 5);
			}
		}		
		
		// Mirrors the upward loop, with union type 1 and the basic classes taken in forward order.
		for(int i = 0; i < downwardUnions.length; i++)
		{
			downwardUnions[i] = new StandardUnion(1, decisionCriterionNumber,
            		basicClasses[i],
                    similarityTableFull);
			Vector<Integer> lowerApproximationVector = new Vector<Integer>();
			Vector<Integer> upperApproximationVector = new Vector<Integer>();
			Vector<Integer> boundaryVector = new Vector<Integer>();
			for(int j = 0; j < down.length; j++)
			{
				int[] low = ((StandardUnion)down[j][i]).getLowerApproximation();
				for(int k = 0; k < low.length; k++)
				{
					if(!lowerApproximationVector.contains(new Integer(low[k] + j * tableLength)))
					{
						lowerApproximationVector.add(new Integer(low[k] + j * tableLength));
					}
				}
				int[] upp = ((StandardUnion)down[j][i]).getUpperApproximation();
				for(int k = 0; k < upp.length; k++)
				{
					if(!upperApproximationVector.contains(new Integer(upp[k] + j * tableLength)))
					{
						upperApproximationVector.add(new Integer(upp[k] + j * tableLength));
					}
				}
				int[] boun = ((StandardUnion)down[j][i]).getBoundary();
				for(int k = 0; k < boun.length; k++)
				{
					if(!boundaryVector.contains(new Integer(boun[k] + j * tableLength)))
					{
						boundaryVector.add(new Integer(boun[k] + j * tableLength));
					}
				}
			}
			int[] lowerApproximation = new int[lowerApproximationVector.size()];
			int[] upperApproximation = new int[upperApproximationVector.size()];
			int[] boundary = new int[boundaryVector.size()];
			for(int j = 0; j < lowerApproximationVector.size(); j++)
			{
				lowerApproximation[j] = lowerApproximationVector.get(j).intValue();
			}
			for(int j = 0; j < boundaryVector.size(); j++)
			{
				boundary[j] = boundaryVector.get(j).intValue();
			}
			for(int j = 0; j < upperApproximationVector.size(); j++)
			{
				upperApproximation[j] = upperApproximationVector.get(j).intValue();
			}
			downwardUnions[i].setLowerApproximation(lowerApproximation,
					1.0, null, 5);
			downwardUnions[i].setBoundary(boundary,
					1.0, null, 5);
			downwardUnions[i].setUpperApproximation(upperApproximation,
					1.0, null, 5);
		}
				
		// The result is built on the merged table, so the example numbers in its unions index into
		// similarityTableFull.
		UnionContainer unions = new StandardUnionContainer(similarityTableFull,
				decisionCriterionNumber,
				upwardUnions,
				downwardUnions);
		return unions;
	}
}
