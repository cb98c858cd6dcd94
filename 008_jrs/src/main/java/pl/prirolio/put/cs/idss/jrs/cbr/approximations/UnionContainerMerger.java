/*
 * Merges several union containers into one. The examples of every container's table are appended
 * in order into a new memory container. For each upward and each downward union position, the
 * lower approximations, upper approximations and boundaries of all inputs are joined into one
 * StandardUnion over that merged table. Object indices from container j are shifted by j times the
 * size of the first container's table, so the shift only matches the merged table when every input
 * table has that same size. Attributes, the decision criterion number, basic classes and union
 * counts all come from the first container.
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

/**
 * Class to merge two or more than two union containers into one union container
 */
public class UnionContainerMerger {

	public UnionContainerMerger() {

	}

	/**
	 * Needs a non-empty array in which every union is a StandardUnion, since the casts below throw
	 * otherwise. Each container must also have at least as many upward and downward unions as the
	 * first. Returns a new StandardUnionContainer built over the combined table.
	 */
	public static UnionContainer mergeUnions(UnionContainer[] unionContainers) {
		MemoryContainer similarityTableFull = new MemoryContainer();
		try {
			// The merged table copies only the first container's attribute layout. A failure here
			// is printed and the method goes on.
			similarityTableFull.setAttributes(unionContainers[0].getMemoryContainer().getAttributes());
		} catch (ContainerFailureException e) {
			e.printStackTrace();
		}
		// Examples are appended container by container, so example k of container j lands at
		// merged position j*n + k when each table holds n examples.
		for (int i = 0; i < unionContainers.length; i++) {
			MemoryContainer mem = unionContainers[i].getMemoryContainer();
			for (int j = 0; j < mem.size(); j++) {
				try {
					similarityTableFull.addExample(mem.getExample(j));
				} catch (ContainerFailureException e) {
					e.printStackTrace();
				}
			}
		}
		// This is the offset unit used for re-indexing, and it is taken from the first table
		// alone.
		int tableLength = unionContainers[0].getMemoryContainer().size();
		int decisionCriterionNumber = unionContainers[0].getDecisionCriterionNumber();
		Field[] basicClasses = unionContainers[0].getBasicClasses();
		Union[][] upByContainer = new Union[unionContainers.length][unionContainers[0].getUpwardUnions().length];
		Union[][] downByContainer = new Union[unionContainers.length][unionContainers[0].getDownwardUnions().length];
		// Each row holds that container's own union array, so column i gathers union i from every
		// input.
		for (int i = 0; i < unionContainers.length; i++) {
			upByContainer[i] = unionContainers[i].getUpwardUnions();
			downByContainer[i] = unionContainers[i].getDownwardUnions();
		}
		StandardUnion[] upwardUnions = new StandardUnion[unionContainers[0].getUpwardUnions().length];
		StandardUnion[] downwardUnions = new StandardUnion[unionContainers[0].getDownwardUnions().length];
		for (int i = 0; i < upwardUnions.length; i++) {
			// Upward union i is paired with basic classes counted from the end: with classes
			// [c0,c1,c2], union 0 gets c2 and union 2 gets c0. Type code 0 is passed here and 1
			// for downward unions.
			upwardUnions[i] = new StandardUnion(0, decisionCriterionNumber, basicClasses[basicClasses.length-1-i], similarityTableFull);
			Vector<Integer> lowerApproximationVector = new Vector<Integer>();
			Vector<Integer> upperApproximationVector = new Vector<Integer>();
			Vector<Integer> boundaryVector = new Vector<Integer>();
			for (int j = 0; j < upByContainer.length; j++) {
				int[] lowerApproximation = (((StandardUnion) (upByContainer[j][i])).getLowerApproximation());
				// Each index is shifted into the merged table and added only once. For example,
				// with 4 examples per table, index 2 from container 1 becomes 6. Vector.contains
				// makes each check linear in the number already collected.
				for (int k = 0; k < lowerApproximation.length; k ++) {
					if (!lowerApproximationVector.contains(new Integer(lowerApproximation[k]+(j*tableLength)))) {
						lowerApproximationVector.add(new Integer(lowerApproximation[k]+(j*tableLength)));
					}
				}
				int[] upperApproximation = (((StandardUnion) (upByContainer[j][i])).getUpperApproximation());
				for (int k = 0; k < upperApproximation.length; k ++) {
					if (!upperApproximationVector.contains(new Integer(upperApproximation[k]+(j*tableLength)))) {
						upperApproximationVector.add(new Integer(upperApproximation[k]+(j*tableLength)));
					}
				}
				int[] boundary = (((StandardUnion) (upByContainer[j][i])).getBoundary());
				for (int k = 0; k < boundary.length; k ++) {
					if (!boundaryVector.contains(new Integer(boundary[k]+(j*tableLength)))) {
						boundaryVector.add(new Integer(boundary[k]+(j*tableLength)));
					}
				}
			}
			// The collected indices are copied to plain arrays in first-seen order, which is
			// container order, and no sorting is done.
			int[] lowerApproximation = new int[lowerApproximationVector.size()];
			int[] upperApproximation = new int[upperApproximationVector.size()];
			int[] boundary = new int[boundaryVector.size()];
			for (int j = 0; j < lowerApproximationVector.size(); j ++) {
				lowerApproximation[j] = lowerApproximationVector.get(j).intValue();
			}
			for (int j = 0; j < boundaryVector.size(); j ++) {
				boundary[j] = boundaryVector.get(j).intValue();
			}
			for (int j = 0; j < upperApproximationVector.size(); j ++) {
				upperApproximation[j] = upperApproximationVector.get(j).intValue();
			}
			for (int j = 0; j < upByContainer.length; j++) {
				upwardUnions[i].setLowerApproximation(lowerApproximation, 1.0, null, 5);
				upwardUnions[i].setBoundary(boundary, 1.0, null, 5);
				upwardUnions[i].setUpperApproximation(upperApproximation, 1.0, null, 5);
			}
		}
		for (int i = 0; i < downwardUnions.length; i++) {
			// Downward union i takes basic class i in its original order, the reverse of the
			// upward pairing.
			downwardUnions[i] = new StandardUnion(1, decisionCriterionNumber, basicClasses[i], similarityTableFull);
			Vector<Integer> lowerApproximationVector = new Vector<Integer>();
			Vector<Integer> upperApproximationVector = new Vector<Integer>();
			Vector<Integer> boundaryVector = new Vector<Integer>();
			// This is the same shift-and-deduplicate merge as for upward unions.
			for (int j = 0; j < downByContainer.length; j++) {
				int[] lowerApproximation = (((StandardUnion) (downByContainer[j][i])).getLowerApproximation());
				for (int k = 0; k < lowerApproximation.length; k ++) {
					if (!lowerApproximationVector.contains(new Integer(lowerApproximation[k]+(j*tableLength)))) {
						lowerApproximationVector.add(new Integer(lowerApproximation[k]+(j*tableLength)));
					}
				}
				int[] upperApproximation = (((StandardUnion) (downByContainer[j][i])).getUpperApproximation());
				for (int k = 0; k < upperApproximation.length; k ++) {
					if (!upperApproximationVector.contains(new Integer(upperApproximation[k]+(j*tableLength)))) {
						upperApproximationVector.add(new Integer(upperApproximation[k]+(j*tableLength)));
					}
				}
				int[] boundary = (((StandardUnion) (downByContainer[j][i])).getBoundary());
				for (int k = 0; k < boundary.length; k ++) {
					if (!boundaryVector.contains(new Integer(boundary[k]+(j*tableLength)))) {
						boundaryVector.add(new Integer(boundary[k]+(j*tableLength)));
					}
				}
			}
			int[] lowerApproximation = new int[lowerApproximationVector.size()];
			int[] upperApproximation = new int[upperApproximationVector.size()];
			int[] boundary = new int[boundaryVector.size()];
			for (int j = 0; j < lowerApproximationVector.size(); j ++) {
				lowerApproximation[j] = lowerApproximationVector.get(j).intValue();
			}
			for (int j = 0; j < boundaryVector.size(); j ++) {
				boundary[j] = boundaryVector.get(j).intValue();
			}
			for (int j = 0; j < upperApproximationVector.size(); j ++) {
				upperApproximation[j] = upperApproximationVector.get(j).intValue();
			}
			downwardUnions[i].setLowerApproximation(lowerApproximation, 1.0, null, 5);
			downwardUnions[i].setBoundary(boundary, 1.0, null, 5);
			downwardUnions[i].setUpperApproximation(upperApproximation, 1.0, null, 5);
		}
		// The result is built on the combined table, so every stored index refers to a row of
		// similarityTableFull.
		UnionContainer unions = new StandardUnionContainer(similarityTableFull, decisionCriterionNumber, upwardUnions, downwardUnions);

		return unions;
	}
}
