/*
 * Computes the core and reducts of a decision table held in a MemoryContainer. calculateCore,
 * calculateOneReduct and calculateAllReductsWithConsistencyLevel compare quality of approximation
 * values from a StandardJmafUnionContainer, while calculateAllReducts builds sets from pairwise
 * example comparisons. Attribute sets are byte masks indexed like container.getAttributes(), where
 * a nonzero entry means the attribute is included; the exhaustive search also encodes them as int
 * bit patterns, with bit j for attribute j. Each search polls the IProgressNotifier and throws
 * InterruptedException once it reports cancellation. calculateAllReducts fills the static
 * boundaryExamples list before findDRL reads it, so that order must hold, and all callers share
 * the list.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jmaf.core.IProgressNotifier;
import jmaf.core.JmafException;
import jmaf.core.exceptions.CannotCalculateException;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardJmafUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardJmafUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class Reducts {
	
	/**
	 * Examples found in some union boundary; rebuilt by each calculateAllReducts call and read by
	 * isBoundaryExample, so it is null until that method first runs.
	 */
	private static List<Example> boundaryExamples;
	
	/**
	 * Returns a mask with 1 for each active kind-0 attribute whose removal alone changes the
	 * quality of approximation, and 0 for every other attribute.
	 */
	public static byte[] calculateCore(MemoryContainer container, IProgressNotifier monitor, double consistencyLevel)
			throws InterruptedException {
		Attribute[] attributes = container.getAttributes();

		byte[] core = new byte[attributes.length];
		byte[] current = new byte[attributes.length];
		for (int i=0; i<core.length; i++) {
			if (attributes[i].getKind() == 0 && attributes[i].getActive()) {
				core[i] = 1;
				current[i] = 1;
			} else {
				core[i] = 0;
				// Attributes that are inactive or not kind 0 get -1 in the working mask and are
				// never changed by the loop; countNonzeroElemens treats -1 as nonzero.
				current[i] = -1;
			}
		}


		StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		monitor.subTask("Calculating quality of approximation");

		// No exception is caught here, so a CannotCalculateException for the starting set reaches
		// the caller.
		double initialQoA = getQualityOfApproximation(consistencyLevel, current, unionContainer);
		monitorWorked(monitor, true);

		
		for (int i=0; i<attributes.length; i++) {
			if (attributes[i].getKind() == 0 && attributes[i].getActive()) {
				current[i] = 0;
				
				monitor.subTask("Calculating quality of approximation without attribute " + attributes[i].getName());

				double quality = 0;
				// quality stays 0 on failure, so an attribute whose removal cannot be evaluated
				// remains in the core unless the initial quality was also 0.
				try {
					quality = getQualityOfApproximation(consistencyLevel, current, unionContainer);
				} catch (CannotCalculateException ex) {
					// quality counts as zero when it cannot be calculated
				}				
				monitorWorked(monitor, true);

				System.out.println("Qoa for " + Arrays.toString(current) + " ('" + attributes[i].getName() + "'): " + quality);
				
				// Exact double comparison: with initialQoA 0.8, a quality of 0.8 without the
				// attribute drops it from the core, while 0.75 keeps it.
				if (quality == initialQoA) {
					core[i] = 0;
				}
				current[i] = 1;
			}
		}

		return core;
	}

	/**
	 * Checks cancellation before recording progress, so a cancelled step is never counted; passing
	 * worked as false makes this a pure cancellation check.
	 */
	private static void monitorWorked(IProgressNotifier monitor, boolean worked) throws InterruptedException {
		if (monitor.isCanceled()) throw new InterruptedException();
		if (worked) monitor.worked(1);
	}

	/**
	 * Greedily extends the core until the quality reaches that of all active attributes, and
	 * prunes earlier additions that no longer lower the quality. core must have one entry per
	 * attribute; it is copied into current, not modified.
	 */
	public static byte[] calculateOneReduct(byte[] core, MemoryContainer container, IProgressNotifier monitor, double consistencyLevel) throws InterruptedException, CannotCalculateException {
		Attribute[] attributes = container.getAttributes();
		byte[] allActive = new byte[attributes.length];
		byte[] current = new byte[attributes.length];
		for (int i=0; i<allActive.length; i++) {
			allActive[i] = attributes[i].getActive() ? (byte)1 : (byte)0  ;
			current[i] = core[i];
		}

		StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		monitor.subTask("Calculating quality of approximation");

		// The target is measured on every active attribute, of any kind.
		double requiredQoA = getQualityOfApproximation(consistencyLevel, allActive, unionContainer);
		monitorWorked(monitor, false);
		
		System.out.println("core: " + Arrays.toString(core));
		System.out.println("core quality: " + requiredQoA);

		// Candidates are scored against this fixed core quality, not against the quality of the
		// set built so far.
		double coreQoA = getQualityOfApproximation(consistencyLevel, core, unionContainer);
		monitorWorked(monitor, false);
		List<Integer> addedAttributes = new ArrayList<Integer>();

		double quality = 0;
		do {
			double maxDiffrence = 0;
			int bestCandidate = -1;
			for (int i=0; i<current.length; i++) {
				Attribute attribute = attributes[i];
				if (attribute.getKind() == 0 && attribute.getActive()) {
					if (current[i] == 0) {
						current[i] = 1;
						monitor.subTask("Calculating quality of approximation with attribute " + attribute.getName());

						double qualityLocal = 0;
						try {
							qualityLocal = getQualityOfApproximation(consistencyLevel, current, unionContainer);
						} catch (CannotCalculateException e) {
							// quality counts as zero when it cannot be calculated
						}

						monitorWorked(monitor, false);

						double diffrence = qualityLocal - coreQoA;

						System.out.println("\tdiffrence for " + attribute.getName() + " is: " + diffrence);
						
						// Only a strictly positive gain is accepted, and ties keep the lower
						// index: with core quality 0.6, two candidates at 0.8 pick the first, and
						// a candidate at 0.6 never qualifies.
						if (diffrence > maxDiffrence) {
							System.out.println("(diffrence > maxDiffrence) ");
							System.out.println(diffrence + " > " + maxDiffrence);
							maxDiffrence = diffrence;
							bestCandidate = i;
						}
						current[i] = 0;
					}

				}
			}


			// When no attribute raises the quality above the core's, the set built so far is
			// returned, even if the target quality is not met.
			if (bestCandidate == -1) return current;
			current[bestCandidate] = 1;
			System.out.println("Best candidate: " + attributes[bestCandidate]);

			// This quality, taken before pruning, is what the loop condition compares with
			// requiredQoA.
			quality = getQualityOfApproximation(consistencyLevel, current, unionContainer);
			
			monitorWorked(monitor, false);
			// Each attribute added in earlier rounds is removed in turn and put back only if the
			// quality drops below the new value; otherwise it stays out and can be chosen again
			// later. Core attributes are never in addedAttributes, so they are never pruned.
			for (Iterator<Integer> iterator = addedAttributes.iterator(); iterator
			.hasNext();) {
				Integer integer = iterator.next();

				current[integer] = 0;
				monitor.subTask("Checking if attribute " + attributes[integer].getName() + " is required");

				double q = 0;
				try {
					q = getQualityOfApproximation(consistencyLevel, current, unionContainer);
				} catch (CannotCalculateException e) {
					// quality counts as zero when it cannot be calculated
				}

				monitorWorked(monitor, false);

				if (q < quality) {
					current[integer] = 1;
				}
			}
			addedAttributes.add(bestCandidate);

		} while (quality < requiredQoA);

		return current;
	}

	/**
	 * An all-zero mask gets quality 0 without consulting the union container.
	 */
	private static double getQualityOfApproximation(double consistencyLevel, byte[] mask,
			StandardJmafUnionContainer unionContainer) throws CannotCalculateException {
		if (countNonzeroElemens(mask) == 0) return 0;

		return unionContainer.getQualityOfApproximation(consistencyLevel, mask);
	}

	public static int countNonzeroElemens(byte[] mask) {
		int counter = 0;
		for (int i=0; i<mask.length; i++) {
			if (mask[i] != 0) counter++;
		}
		return counter;
	}

	/**
	 * Lists attribute masks for pairs of examples where one is better than, or differs from, the
	 * other on the decision attribute. Each mask marks the active kind-0 attributes on which the
	 * first example beats or differs from the second.
	 */
	private static List<byte[]> findDRL(MemoryContainer container) {
		Attribute[] attributes = container.getAttributes();

		for (int i=0; i<attributes.length; i++) {
			Attribute attribute = attributes[i];
			System.out.println("Attribute: " + attribute.getName() + " is active: " + attribute.getActive());
		}

		ArrayList<byte[]> result = new ArrayList<byte[]>();
		Integer decisionIndex = null;

		for (int i=0; i<attributes.length; i++) {
			// When several attributes qualify, the last one wins, because the loop keeps
			// overwriting decisionIndex.
			if (attributes[i].getActive() && attributes[i].getKind() == 1 && attributes[i].getPreferenceType() != 0) {
				decisionIndex = i;
			}
		}
		if (decisionIndex == null) throw new CannotCalculateException("No active decision attribute with preference type present.");

		// Each ordered pair is visited, and both directions are tested at each visit, so the same
		// mask can be added more than once. Pairs made of two boundary examples, or that agree on
		// every active kind-0 attribute, are skipped.
		for (int i=0; i<container.size(); i++) {
			for (int j=0; j<container.size(); j++) {
				if (i == j) continue;
				if (isBoundaryExample(container.getExample(i)) && isBoundaryExample(container.getExample(j))) continue;

				if (indifferent(i, j, container)) continue;

				if (isBetterOrDifferentOnAttribute(i, j, decisionIndex /* decision */ , container)) {
					byte[] v = findVector(container, i, j);
					
					if (isNonEmpty(v)) {
						result.add(v);
					}
					
				}
				if (isBetterOrDifferentOnAttribute(j, i, decisionIndex /* decision */ , container)) {
					byte[] v = findVector(container, j, i);

					if (isNonEmpty(v)) {
						result.add(v);
					}
					
				}
			}
		}

		return result;
	}

	private static byte[] findVector(MemoryContainer container, int i, int j) {
		Attribute[] attributes = container.getAttributes();
		byte[] v = new byte[attributes.length];
		// idx always equals k, so v[k] is 1 exactly for active kind-0 attributes on which example
		// i beats or differs from example j.
		for (int k=0, idx=0; k<attributes.length; k++, idx++) {
			v[idx] = 0;
			if (attributes[k].getActive() && attributes[k].getKind() == 0 &&
					isBetterOrDifferentOnAttribute(i, j, k, container))
				v[idx] = 1;
		}
		return v;
	}

	/**
	 * The result is compareTo > 0 for preference type 1, compareTo < 0 for type 2 and compareTo !=
	 * 0 for type 0; any other type throws. For type 2, values 3 and 5 give true.
	 */
	private static boolean isBetterOrDifferentOnAttribute(int i, int j, int attributeNumber, MemoryContainer container) {
		SimpleField value_a = (SimpleField) container.getExample(i).getField(attributeNumber);
		SimpleField value_b = (SimpleField) container.getExample(j).getField(attributeNumber);

		// If either value's isUnknown() returns 0, the attribute never counts for the pair.
		if (value_a.isUnknown() == 0 || value_b.isUnknown() == 0) {
			return false;
		}

		Attribute[] g_attributes = container.getAttributes();

		if(g_attributes[attributeNumber].getPreferenceType() == 1) {
			if (value_a.compareTo(value_b) > 0) { // if (value_a > value_b)
				return true;
			} else {
				return false;
			}
		} else if (g_attributes[attributeNumber].getPreferenceType() == 2) {
			if (value_a.compareTo(value_b) < 0) { // if (value_b > value_a)
				return true;
			} else {
				return false;
			}
		} else if (g_attributes[attributeNumber].getPreferenceType() == 0) {
			if (value_a.compareTo(value_b) != 0) { // if (value_a != value_b)
				return true;
			} else {
				return false;
			}
		} else {
			throw new CannotCalculateException("Invalid value of pref type.");
		}
	}

	/**
	 * True only when every active kind-0 attribute has isUnknown() equal to 2 on both sides and
	 * equal values; the loop stops at the first mismatch. With no such attribute it returns true,
	 * and findDRL then skips every pair.
	 */
	private static boolean indifferent(int i, int j, MemoryContainer container) {
		boolean indiff = true;
		Attribute[] attributes = container.getAttributes();

		for (int k=0; indiff && k < container.getAttrCount(); k++) {
			if (attributes[k].getKind() != 0 || !attributes[k].getActive()) continue;
			SimpleField value_a = (SimpleField) container.getExample(i).getField(k);
			SimpleField value_b = (SimpleField) container.getExample(j).getField(k);
			indiff =
				(value_a.isUnknown() == 2 && value_b.isUnknown() == 2) &&
				(value_a.compareTo(value_b) == 0); // equals
		}
		return indiff;
	}

	/**
	 * List.contains makes this linear in the number of boundary examples and relies on
	 * Example.equals; calculateAllReducts must have set boundaryExamples first.
	 */
	private static boolean isBoundaryExample(Example example) {
		return boundaryExamples.contains(example);
	}

	private static boolean isNonEmpty(byte[] attributesSet) {
		for (int i=0; i<attributesSet.length; i++) {
			if (attributesSet[i] != 0) return true;
		}
		return false;
	}

	/**
	 * Builds the distinguishing masks, then grows a family of attribute sets so that each set
	 * meets every mask. The result is null when the mask list is empty, because newRed is only
	 * assigned inside the loop.
	 */
	public static List<byte[]> calculateAllReducts(MemoryContainer container, IProgressNotifier monitor) throws InterruptedException {
		StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		StandardJmafUnion[] downwardUnions = (StandardJmafUnion[]) unionContainer.getDownwardUnions();
		StandardJmafUnion[] upwardUnions = (StandardJmafUnion[]) unionContainer.getUpwardUnions();
		SimpleField[] basicClasses = unionContainer.getBasicClasses();

		// Skip Cn and C1, because CL^n = Cn and CL^1 = C1
		StandardJmafUnion[] allUnions = new StandardJmafUnion[2 * basicClasses.length - 2]; 

		int counter = 0;

		// With basic classes C1, C2 and C3 in that order, the array becomes down(C1), up(C2),
		// down(C2), up(C3), which is 2*3-2 entries. getUnion throws if a class has no union.
		for (int i=0; i<basicClasses.length; i++) {
			SimpleField basicClass = basicClasses[i];
			if (i > 0) {
				allUnions[counter++] = getUnion(upwardUnions, basicClass);
			}
			if (i != basicClasses.length - 1) {
				allUnions[counter++] = getUnion(downwardUnions, basicClass);
			}			
		}



		Set<SimpleField> set = new HashSet<SimpleField>();
		boundaryExamples = new ArrayList<Example>();

		List<ReductsExample> examples = new ArrayList<ReductsExample>(container.size());
		for (int i=0; i<allUnions.length; i++) {
			StandardJmafUnion union = allUnions[i];

			// Only the first union for each characteristic class is used; in the three-class
			// example down(C2) is skipped because up(C2) already claimed C2.
			if (set.contains(union.getCharacteristicDecisionClass())) {
				continue;
			}
			set.add(union.getCharacteristicDecisionClass());


			int[] lowerApprox = union.getLowerApproximation();
			for (int j=0; j<lowerApprox.length; j++) {
				ReductsExample ex = new ReductsExample(
						container.getExample(lowerApprox[j]),
						false,
						union.getCharacteristicDecisionClass());
				// ReductsExample.equals compares only the Example, so the first union that lists
				// an example fixes its class and boundary flag, and a later boundary listing does
				// not add it to boundaryExamples.
				if (!examples.contains(ex)) {
					examples.add(ex);
				}
			}
			int[] boundary = union.getBoundary();
			for (int j=0; j<boundary.length; j++) {
				ReductsExample ex = new ReductsExample(
						container.getExample(boundary[j]),
						true,
						union.getCharacteristicDecisionClass());
				if (!examples.contains(ex)) {
					examples.add(ex);
					boundaryExamples.add(ex.getExample());
				}
			}
		}
		System.out.println("examples: " + examples.size() + ", container: "  + container.size());
		System.out.println("ex: " + examples);
		System.out.println("cont: " + container);
		
		check(monitor);
		
		// Each container example must appear in a lower approximation or boundary of a used union;
		// otherwise the run stops here, before findDRL.
		if (examples.size() != container.size()) {
            throw new JmafException("Internal error. Size of examples is incorrect.");
        }

		List<byte[]> sadrl = findDRL(container);
		
		check(monitor);
		System.out.println("Before: ");
		System.out.println("sadrl.size: " + sadrl.size());
		for (Iterator<byte[]> iterator = sadrl.iterator(); iterator.hasNext();) {
			byte[] elem = iterator.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length()-1)).replaceAll(", ", ""));
		}
		
		// Absorption runs before sorting, so its outcome depends on the order that findDRL
		// produced.
		sadrl = returnAbsorbed(sadrl, monitor);
		// sort sadrl: from vectors with one '1' to those with more than one 1's']
		Collections.sort(sadrl, new Comparator<byte[]>() {
			private Integer noOfOnes(byte[] set) {
				int result = 0;
				for (int i=0; i<set.length; i++) {
					if (set[i] != 0) result++;
				}
				return result;
			}

			// Orders masks by their count of nonzero entries; Collections.sort is stable, so masks
			// with equal counts keep their order.
			public int compare(byte[] o1, byte[] o2) {
				return noOfOnes(o1).compareTo(noOfOnes(o2));
			}
		});
		
		check(monitor);
		System.out.println("_____________________________________");
		System.out.println("After absorbition.");
		System.out.println("_____________________________________");
		System.out.println("sadrl.size: " + sadrl.size());
		for (Iterator<byte[]> iterator = sadrl.iterator(); iterator.hasNext();) {
			byte[] elem = iterator.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length()-1)).replaceAll(", ", ""));
		}
		System.out.println();

		List<byte[]> red = new ArrayList<byte[]>();
		// Alogrithm:
		// Red=\{\emptyset\}
		// for each $r \in$ SADRL do {
		//   $S=\{s \in Red: r \cap R = \emptyset\}$;
		//   $T=\{t=s \cup \{a\}: s \in Red, a \in r, r \cap S = \emptyset\}$
		//   $Red=S \cup T$
		// }
		// Remove from $Red$ all supersets
		red.add(createEmptyRed(container.getAttrCount()));
		
		List<byte[]> newRed = null;
		int index = 0;
		// With three attributes and masks 110 then 011, the family starts as {000}. 110 misses
		// 000, giving {100, 010}. 011 meets 010, which is kept, and misses 100, which yields 110
		// and 101, so the family before absorption is {010, 110, 101}.
		for (Iterator<byte[]> mainIterator = sadrl.iterator(); mainIterator.hasNext();) {
			
			byte[] element = mainIterator.next();
			check(monitor);
			// red takes the previous result only at the start of the next iteration, so after the
			// loop red holds the family before the last mask and newRed holds the final one.
			if (newRed != null) {
				red = newRed;
			}
			List<byte[]> s = new ArrayList<byte[]>();
			List<byte[]> t  = new ArrayList<byte[]>();
			for (Iterator<byte[]> redIterator = red.iterator(); redIterator.hasNext();) {
				byte[] curr = redIterator.next();
				// Sets that already meet the current mask are kept unchanged; every other set is
				// replaced by one extension for each attribute of the mask.
				if (!isEmptyIntesection(element, curr)) {
					s.add(curr);
				} else {
					t.addAll(createNewVectors(curr, element));
				}
			}
			newRed = new ArrayList<byte[]>();
			newRed.addAll(s);
			newRed.addAll(t);
			
			newRed = returnAbsorbed(newRed, monitor);
			index++;
		}

		System.out.println("Reduct.size: " + red.size());
		for (Iterator<byte[]> i = red.iterator(); i.hasNext();) {
			byte[] elem = (byte[]) i.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length()-1)).replaceAll(", ", ""));
		}
		return newRed;
	}

	/**
	 * Each element is tested only against elements already kept, through
	 * ReductsExamplePair.firstIsSuperSet, so the result depends on list order; kept elements stay
	 * in input order.
	 */
	private static List<byte[]> returnAbsorbed(List<byte[]> newRed, IProgressNotifier monitor) throws InterruptedException{
		List<byte[]> result = new ArrayList<byte[]>(newRed.size());
		// remove supersets
		for (Iterator<byte[]> iterator = newRed.iterator(); iterator.hasNext();) {
			byte[] elem = iterator.next();
			check(monitor);
			boolean isSuperset = false;
			for (Iterator<byte[]> it = result.iterator(); it.hasNext();) {
				byte[] resElem = it.next();
				if (ReductsExamplePair.firstIsSuperSet(elem, resElem)) {
					isSuperset = true;
					break;
				}
			}
			if (!isSuperset) {
				result.add(elem);
			}
		}
		return result;
	}

	private static void check(IProgressNotifier monitor) throws InterruptedException {
		if (monitor.isCanceled()) throw new InterruptedException();
	}

	/**
	 * Only entries equal to 1 count as members, so -1 entries never intersect.
	 */
	private static boolean isEmptyIntesection(byte[] first, byte[] otherElem) {
		for (int i=0; i<first.length; i++) {
			if (first[i] == 1 && otherElem[i] == 1) return false;
		}
		return true;
	}

	private static StandardJmafUnion getUnion(StandardJmafUnion[] unions,
			SimpleField basicClass) {
		for (int i=0; i<unions.length; i++) {
			if (unions[i].getCharacteristicDecisionClass().compareTo(basicClass) == 0) { // decision class equals given
				return unions[i];
			}
		}

		throw new RuntimeException("Unions dont match for " + basicClass + "!");
	}

	/**
	 * Returns one copy of rVector for each set entry of sadrlVector, with that entry set; 000 with
	 * 110 gives 100 and 010.
	 */
	private static List<byte[]> createNewVectors(byte[] rVector, byte[] sadrlVector) {
		List<byte[]> result = new ArrayList<byte[]>();
		for (int i=0; i<sadrlVector.length; i++) {
			if (sadrlVector[i] == 1) {
				byte[] parent = rVector.clone();
				parent[i] = 1;
				result.add(parent);
			}
		}
		return result;
	}

	private static byte[] createEmptyRed(int attCount) {
		byte[] result = new byte[attCount];
		for (int i=0; i<result.length; i++) {
			result[i] = 0;
		}
		return result;
	}

	/**
	 * Tests every subset of the active kind-0 attributes with a nonzero preference type, and keeps
	 * the minimal subsets whose quality equals that of the all-ones mask.
	 */
	public static List<byte[]> calculateAllReductsWithConsistencyLevel(MemoryContainer container, IProgressNotifier monitor, double consistencyLevel)
			throws InterruptedException {
		StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		List<Integer> reductsList = new ArrayList<Integer>();
		byte[] reduct = new byte[container.getAttrCount()];

		// The limit keeps 2^n and the shifts 1<<j within a positive int.
		if (container.getAttrCount() > 30) {
			throw new RuntimeException("Number of attributes is too big. It must be less then 31 to calculate all reducts.");
		}

		for (int i=0; i<reduct.length; i++) {
			reduct[i] = 1;
		}

		// total counts masks over all attributes, including those later excluded, and serves as
		// the progress budget.
		int total = (int) Math.pow(2, container.getAttrCount());
		System.out.println("total: 2^" + container.getAttrCount() + " = " + total); 
		monitor.beginTask("Calculating all reducts", total);
		monitor.subTask("Calculating Quality of Approximation for all attributes");
		double initialQuality = getQualityOfApproximation(consistencyLevel, reduct, unionContainer);
		System.out.println("Initial quality: " + initialQuality);
		monitorWorked(monitor, true);
		
		int attributesMask = 0;
		Attribute[] attributes = container.getAttributes();
		for (int i=0; i<attributes.length; i++) {
			Attribute attribute = attributes[i];
			if (attribute.getKind() == 0 &&  
					attribute.getPreferenceType() != 0 &&
					attribute.getActive()) {
				// Bit i stands for attribute i; with eligible attributes 0 and 2 the mask is
				// 0b101.
				attributesMask = attributesMask | (1<<i); 
			}
		}
		
		List<Integer> candidates = new LinkedList<Integer>();
		for (int i=1; i<total; i++) {
			// Keeps i only when all its bits lie inside attributesMask; with 0b101 the candidates
			// are 1, 4 and 5. Each i is visited once, so the contains test never finds a
			// duplicate.
			int number = i & ~attributesMask;
			if (number == 0 && !candidates.contains(i)) {
				candidates.add(i);
			}
			monitorWorked(monitor, false);
		}
		
		for (Iterator<Integer> iterator = candidates.iterator(); iterator.hasNext();) {
			Integer i = iterator.next();
			System.out.println(Integer.toBinaryString(i));
			for (int j=0; j<container.getAttrCount(); j++) {
				if (((1 << j) & i) != 0) {
					reduct[j] = 1;
				} else {
					reduct[j] = 0;
				}
			}
			double qoa = 0;
			try {
				qoa = getQualityOfApproximation(consistencyLevel, reduct, unionContainer);
			} catch (CannotCalculateException e) {
				// quality counts as zero when it cannot be calculated
			}
			monitorWorked(monitor, true);
			// Exact comparison with the all-ones quality; a failed evaluation counts as 0.
			if (qoa == initialQuality) {
				System.out.println("Number " + i + ", bin: " + Integer.toBinaryString(i)
						+ ", qoa: " + qoa);
				System.out.println("Reduct string: " + Integer.toBinaryString(i));
				reductsList.add(i);
			}				
		}
		List<Integer> integerResult = new ArrayList<Integer>();
		List<byte[]> result = new ArrayList<byte[]>();
		
		System.out.println("reductsList.size: " + reductsList.size());
		monitor.beginTask("Finishing calculations", -1);
		// reductsList is in ascending numeric order, and any proper subset of a bit pattern is
		// numerically smaller, so subsets are always examined first. For 1, 3, 4, 5 only 1 and 4
		// are kept.
		for (Iterator<Integer> reductsListIterator = reductsList.iterator(); reductsListIterator.hasNext();) {
			int element = reductsListIterator.next();
			monitorWorked(monitor, false);

			if (!elementCanBeAdded(element, integerResult)) continue;
			
			byte[] red = new byte[container.getAttrCount()];
			for (int j=0; j<container.getAttrCount(); j++) {
				if (((1 << j) & element) != 0) {
					red[j] = 1;
				} else {
					red[j] = 0;
				}
			}
			
			monitorWorked(monitor, false);
			result.add(red);
			integerResult.add(element);
		}
		System.out.println("result.size: " + result.size());
		return result;
	}

	/**
	 * Rejects element when all bits of an accepted pattern lie inside it, which is exactly when i
	 * & element equals i.
	 */
	private static boolean elementCanBeAdded(int element, List<Integer> list) {
		for (Iterator<Integer> iterator = list.iterator(); iterator.hasNext();) {
			int i = iterator.next();
			if ((i&element) == i) {
				System.out.println("OK!");
				return false;
			}
		}
		return true;
	}
}
