package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import java.io.File;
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
import pl.prirolio.put.cs.idss.jrs.reducts.ReductsGenerator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class Reducts {
	/**
	 * Holds the reducts as 0/1 vectors indexed by attribute, together with the file the attribute
	 * percentages were written to.
	 */
	public static class ReductsCalculationResult {
		private List<byte[]> reducts;

		private File file;

		public List<byte[]> getReducts() {
			return reducts;
		}

		public void setReducts(final List<byte[]> reducts) {
			this.reducts = reducts;
		}

		public File getFile() {
			return file;
		}

		public void setFile(final File file) {
			this.file = file;
		}
	}

	/**
	 * Calculates CORE.
	 * 
	 * @param container
	 *          - MemoryContainer with loaded data.
	 * @param monitor
	 *          - progress monitor.
	 * @return CORE as byte array, where each CORE attribute has 1 and nonCORE 0.
	 * @throws InterruptedException
	 *           - thrown if calculations are cancelled by monitor.
	 */
	public static byte[] calculateCore(final MemoryContainer container, final IProgressNotifier monitor,
			final double consistencyLevel) throws InterruptedException {
		// TODO:
		// 1. Work for inconsistent
		// 2. refactoring
		// 3. jmaf structures instead of old-style java ones??
		// 4. getQoA for some input set
		final Attribute[] attributes = container.getAttributes();
		// we have to treat attributes as numbers, not variables! looks like that
		// is how the system should work
		// for inconsistent system it should be set to 0
		final byte[] core = new byte[attributes.length];
		// use some flags instead of -1?
		final byte[] current = new byte[attributes.length];
		// The core starts as every active condition attribute (kind 0). In current, all other
		// attributes are marked -1, not 0.
		for (int i = 0; i < core.length; i++)
			if ((attributes[i].getKind() == Attribute.KIND_CONDITION) && attributes[i].getActive()) {
				core[i] = 1;
				current[i] = 1;
			} else {
				core[i] = 0;
				current[i] = ((byte) -1);
			}
		final StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		monitor.subTask("Calculating quality of approximation");
		// TODO: check progress monitor!
		final double initialQoA = Reducts.getQualityOfApproximation(consistencyLevel, current, unionContainer);
		Reducts.monitorWorked(monitor, true);
		for (int i = 0; i < attributes.length; i++)
			if ((attributes[i].getKind() == Attribute.KIND_CONDITION) && attributes[i].getActive()) {
				current[i] = 0;
				monitor.subTask("Calculating quality of approximation without attribute " + attributes[i].getName());
				double quality;
				try {
					quality = Reducts.getQualityOfApproximation(consistencyLevel, current, unionContainer);
				} catch (final CannotCalculateException e) {
					quality = 0.0;
				}
				Reducts.monitorWorked(monitor, true);
				System.out.println("Qoa for " + Arrays.toString(current) + " ('" + attributes[i].getName() + "'): "
						+ quality);
				current[i] = 1;
				// An attribute leaves the core when dropping it keeps quality exactly equal. A
				// failed calculation counts as quality 0, so the attribute stays unless the
				// initial quality is also 0.
				if (quality == initialQoA)
					core[i] = 0;
			}
		return core;
	}

	/**
	 * Checks for cancellation before counting progress. With worked false, it only checks for
	 * cancellation.
	 */
	private static void monitorWorked(final IProgressNotifier monitor, final boolean worked) throws InterruptedException {
		if (monitor.isCanceled())
			throw new InterruptedException();
		if (worked)
			monitor.worked(1);
	}

	/**
	 * Calculates one reduct by greedily extending the core with the attribute
	 * that gives the biggest gain in quality of approximation.
	 */
	public static byte[] calculateOneReduct(final byte[] core, final MemoryContainer container,
			final IProgressNotifier monitor, final double consistencyLevel) throws InterruptedException,
			CannotCalculateException {

		// TODO: add ipm behavior if possible.
		// TODO: verify if exactly the same algorithm (when similar results?)

		final Attribute[] attributes = container.getAttributes();
		// going to default for system with no inconsistencies, no pareto-debug
		final byte[] allActive = new byte[attributes.length];
		// hack to change JMAF type btar to byte[]
		final byte[] current = new byte[attributes.length];
		for (int i = 0; i < allActive.length; i++) {
			allActive[i] = (byte) ((attributes[i].getActive()) ? 1 : 0);
			current[i] = core[i];
		}

		// getting the required quality of approximation
		final StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		monitor.subTask("Calculating quality of approximation");

		// The target is the quality of all active attributes, whatever their kind.
		final double requiredQoA = Reducts.getQualityOfApproximation(consistencyLevel, allActive, unionContainer);
		Reducts.monitorWorked(monitor, false);
		System.out.println("core: " + Arrays.toString(core));
		System.out.println("core quality: " + requiredQoA);

		// getting the core quality of approximation
		final double coreQoA = Reducts.getQualityOfApproximation(consistencyLevel, core, unionContainer);
		Reducts.monitorWorked(monitor, false);

		// current attributes are the attributes which must be included in next
		// set.
		final List<Integer> addedAttributes = new ArrayList<Integer>();
		double quality = 0;
		do {
			double maxDiffrence = 0;
			int bestCandidate = -1;
			for (int i = 0; i < current.length; i++) {
				final Attribute attribute = attributes[i];

				if ((attribute.getKind() == Attribute.KIND_CONDITION) && attribute.getActive() && (current[i] == 0)) {
					// attribute not in the set
					current[i] = 1;
					monitor.subTask("Calculating quality of approximation with attribute " + attribute.getName());

					double qualityLocal;
					try {
						qualityLocal = Reducts.getQualityOfApproximation(consistencyLevel, current, unionContainer);
					} catch (final CannotCalculateException e) {
						// other thrown exceptions are internal errors
						qualityLocal = 0;
					}
					Reducts.monitorWorked(monitor, false);

					// The gain is measured against the core quality, not against the current set.
					final double diffrence = qualityLocal - coreQoA;
					System.out.println("\tdiffrence for " + attribute.getName() + " is: " + diffrence);
					// The comparison is strict, so zero gain never selects a candidate, and on
					// ties the lowest index wins.
					if (diffrence > maxDiffrence) {
						System.out.println("(diffrence > maxDiffrence) ");
						System.out.println(diffrence + " > " + maxDiffrence);
						maxDiffrence = diffrence;
						bestCandidate = i;
					}
					current[i] = 0;
				}
			}
			// If no attribute adds quality, the set built so far is returned, which also ends the
			// loop.
			if (bestCandidate == -1)
				// return the set built so far if no best candidate found
				return current;
			// The chosen attribute stays in the set from here on.
			current[bestCandidate] = 1;
			System.out.println("Best candidate: " + attributes[bestCandidate]);
			quality = Reducts.getQualityOfApproximation(consistencyLevel, current, unionContainer);
			Reducts.monitorWorked(monitor, false);
			// now check if we don't have some unnecessary attributes already
			for (final int integer : addedAttributes) {
				current[integer] = 0;
				monitor.subTask("Checking if attribute " + attributes[integer].getName() + " is required");
				double q;
				try {
					q = Reducts.getQualityOfApproximation(consistencyLevel, current, unionContainer);
				} catch (final CannotCalculateException e) {
					q = 0;
				}
				Reducts.monitorWorked(monitor, false);
				if (q < quality)
					current[integer] = 1;
			}
			addedAttributes.add(bestCandidate);
		} while (quality < requiredQoA);
		return current;
	}

	/**
	 * The data file's name up to its first dot, so "data.v2.isf" gives "data.rdx"; a name without
	 * a dot is kept whole.
	 */
	private static String reductsFileName(final File isfFile) {
		String name = isfFile.getName();
		int dot = name.indexOf(".");
		return (dot >= 0 ? name.substring(0, dot) : name) + ".rdx";
	}

	private static double getQualityOfApproximation(final double consistencyLevel, final byte[] mask,
			final StandardJmafUnionContainer unionContainer) throws CannotCalculateException {
		// An empty mask has quality 0 without asking the union container. Entries of -1 count as
		// nonzero here.
		if (Reducts.countNonzeroElemens(mask) == 0)
			return 0;
		return unionContainer.getQualityOfApproximation(consistencyLevel, mask);
	}

	/**
	 * Counts no. of nonzero elements in byte array.
	 * 
	 * @param mask
	 *          - byte array
	 * @return no. of nonzero elements in array.
	 */
	public static int countNonzeroElemens(final byte[] mask) {
		int counter = 0;
		for (int i = 0; i < mask.length; i++)
			if (mask[i] != 0)
				counter++;
		return counter;
	}

	/**
	 * Computes DRL for given JMAF example container (calls JMAF functions). TODO:
	 * use JMAF unions in future
	 * 
	 * @param container
	 *          - JMAF example container
	 * @return list of binary elements of DRL
	 */
	private static List<byte[]> findDRL(final MemoryContainer container) {
		final Attribute[] attributes = container.getAttributes();

		for (int i = 0; i < attributes.length; i++) {
			final Attribute a = attributes[i];
			System.out.println("Attribute: " + a.getName() + " is active: " + a.getActive());
		}

		final ArrayList<byte[]> result = new ArrayList<byte[]>();
		Integer decisionIndex = null;
		// If several active decision attributes have a preference type, the last one wins.
		for (int i = 0; i < attributes.length; i++)
			if (attributes[i].getActive() && (attributes[i].getKind() == Attribute.KIND_DECISION)
					&& (attributes[i].getPreferenceType() != Attribute.PRET_NONE))
				decisionIndex = i;
		// throws exception if no active decision attribute with preference type present
		if (decisionIndex == null)
			throw new CannotCalculateException("No active decision attribute with preference type present.");

		// Visits ordered pairs, so each pair of examples is seen twice and the same vector may be
		// added more than once. Pairs where both examples are boundary examples are skipped.
		for (int i = 0; i < container.size(); i++)
			for (int j = 0; j < container.size(); j++)
				if ((i != j) && !((Reducts.isBoundaryExample(container.getExample(i)))
						&& (Reducts.isBoundaryExample(container.getExample(j)))) && // introducing
						// this
						// improves
						// performance
						!Reducts.indifferent(i, j, container)) {
					// the object with index i is "better than not worse" then the object with
					// index j (with respect to the decision)
					if (Reducts.isBetterOrDifferentOnAttribute(i, j, decisionIndex, container)) {
						final byte[] v = Reducts.findVector(container, i, j);
						// All-zero vectors are dropped, since they would require no attribute at
						// all.
						if (isNonEmpty(v))
							result.add(v);
					}

					// the object with index i is "not worse than" the object with index j
					// (with respect to the decision)
					if (Reducts.isBetterOrDifferentOnAttribute(j, i, decisionIndex, container)) {
						final byte[] v = Reducts.findVector(container, j, i);
						if (isNonEmpty(v))
							result.add(v);
					}
				}
		return result;
	}

	/**
	 * Computes preference vector v(i,j) between two subjects. v(i,j) gives the
	 * set of criteria with respect to which object x_i is definitely preferred to
	 * dominated) by object x_j for the same outcome
	 * 
	 * @param container
	 *          - JMAF example container
	 * @param i
	 *          - index of subject x_i
	 * @param j
	 *          - index of subject x_j
	 * @return the preference vector (byte array) with no of elements = no
	 *         elements of attributes table
	 */
	private static byte[] findVector(final MemoryContainer container, final int i, final int j) {
		final Attribute[] attributes = container.getAttributes();
		final byte[] v = new byte[attributes.length];
		int idx = 0;
		for (int k = 0; k < attributes.length; k++) {
			// idx always equals k, so v[k] describes attribute k.
			v[idx] = 0;
			// here criterion is active, is a condition attribute and x_i is better
			// than or different from x_j on it
			if (attributes[k].getActive() && (attributes[k].getKind() == Attribute.KIND_CONDITION)
					&& Reducts.isBetterOrDifferentOnAttribute(i, j, k, container))
				v[idx] = 1;
			idx++;
		}

		return v;
	}

	/**
	 * returns true when one sampleData (identified by parameter) is better than
	 * second one for attribute identified by attribute number.
	 * 
	 * @param i
	 *          sample 1 number
	 * @param j
	 *          sample 2 number
	 * @param attributeNumber
	 *          attribute number
	 * @param container
	 *          - data container
	 * @return i-th sample better then j-th
	 */
	private static boolean isBetterOrDifferentOnAttribute(final int i, final int j, final int attributeNumber,
			final MemoryContainer container) {
		final SimpleField value_a = (SimpleField) container.getExample(i).getField(attributeNumber);
		final SimpleField value_b = (SimpleField) container.getExample(j).getField(attributeNumber);
		// in jmaf field is simple and if not unknown, its comparison gives real
		// dominance

		if ((value_a.isUnknown() != Field.UNKNOWN) && (value_b.isUnknown() != Field.UNKNOWN)) {
			final Attribute[] g_attributes = container.getAttributes();
			if (g_attributes[attributeNumber].getPreferenceType() == Attribute.PRET_GAIN) {
				if (value_a.compareTo(value_b) > 0)
					return true;
				else
					return false;
			} else if (g_attributes[attributeNumber].getPreferenceType() == Attribute.PRET_COST) {
				if (value_a.compareTo(value_b) < 0)
					return true;
				else
					return false;
			} else if (g_attributes[attributeNumber].getPreferenceType() == Attribute.PRET_NONE) {
				if (value_a.compareTo(value_b) != 0)
					return true;
				else
					return false;
			} else
				throw new CannotCalculateException("Invalid value of pref type.");
		} else
			return false;
	}

	/**
	 * Checks if two subjects are indifferent.
	 * 
	 * @param container
	 *          - input sample container
	 * @param i
	 *          - subject number
	 * @param j
	 *          - subject number
	 * @return true if i-th is indifferent wrt j-th sample.
	 */
	private static boolean indifferent(final int i, final int j, final MemoryContainer container) {
		boolean indiff = true;
		final Attribute[] attributes = container.getAttributes();
		for (int k = 0; indiff && (k < container.getAttrCount()); k++)
			if ((attributes[k].getKind() == Attribute.KIND_CONDITION) && attributes[k].getActive()) {
				final SimpleField value_a = (SimpleField) container.getExample(i).getField(k);
				final SimpleField value_b = (SimpleField) container.getExample(j).getField(k);
				// Stops at the first condition attribute for which this test fails.
				indiff = ((value_a.isUnknown() == Field.KNOWN) && (value_b.isUnknown() == Field.KNOWN))
						&& (value_a.compareTo(value_b) == 0);
			}
		return indiff;
	}

	private static List<Example> boundaryExamples;

	/**
	 * Compares against the examples collected in calculateAllReducts.
	 */
	private static boolean isBoundaryExample(final Example example) {
		return boundaryExamples.contains(example);
	}

	private static boolean isNonEmpty(final byte[] attributesSet) {
		for (int i = 0; i < attributesSet.length; i++)
			if (attributesSet[i] != 0)
				return true;
		return false;
	}

	public static ReductsCalculationResult calculateAllReducts(final MemoryContainer container,
			final IProgressNotifier monitor, final File isfFile) throws InterruptedException {
		final StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);
		final StandardJmafUnion[] downwardUnions = (StandardJmafUnion[]) unionContainer.getDownwardUnions();
		final StandardJmafUnion[] upwardUnions = (StandardJmafUnion[]) unionContainer.getUpwardUnions();

		final Field[] basicClasses = unionContainer.getBasicClasses();
		// With n basic classes there are n-1 upward unions (classes 2..n) and n-1 downward unions
		// (classes 1..n-1). For example, 3 classes give 4 unions.
		final StandardJmafUnion[] allUnions = new StandardJmafUnion[(basicClasses.length * 2) - 2];
		int counter = 0;
		for (int i = 0; i < basicClasses.length; i++) {
			final Field basicClass = basicClasses[i];
			if (i > 0) // all upward unions except the first one.
				allUnions[counter++] = Reducts.getUnion(upwardUnions, basicClass);
			if (i != (basicClasses.length - 1)) // all downward unions except the last
				// one.
				allUnions[counter++] = Reducts.getUnion(downwardUnions, basicClass);
		}

		// TODO: necessity of all reducts there.
		// use examples and unions and for each characteristic class put (not really
		// put but mark as in union?) all examples
		final Set<Field> set = new HashSet<Field>(); // only characteristic classes
		// Must be filled before findDRL runs, because isBoundaryExample reads this static list. It
		// is shared by all calls, including calls running at the same time.
		boundaryExamples = new ArrayList<Example>();
		// trying less data then size of examples!
		final List<ReductsExample> examples = new ArrayList<ReductsExample>(container.size());
		for (int i = 0; i < allUnions.length; i++) {
			final StandardJmafUnion union = allUnions[i];
			if (!set.contains(union.getCharacteristicDecisionClass())) {
				set.add(union.getCharacteristicDecisionClass());

				// TODO: check if I am getting lower app objects of this class?
				final int[] lowerApprox = union.getLowerApproximation();
				for (int j = 0; j < lowerApprox.length; j++) {
					final ReductsExample ex = new ReductsExample(container.getExample(lowerApprox[j]), false, union
							.getCharacteristicDecisionClass());
					if (!examples.contains(ex))
						examples.add(ex);
				}

				final int[] boundary = union.getBoundary();
				for (int j = 0; j < boundary.length; j++) {
					final ReductsExample ex = new ReductsExample(container.getExample(boundary[j]), true, union
							.getCharacteristicDecisionClass());
					if (!examples.contains(ex)) {
						examples.add(ex);
						// put boundary useful objects in the examples but we always check
						// boundary objects of their class. and only them!

						// TODO: optimization: checking if contains function will not be
						// necessary if we will add different method for finding all
						// A_i_dl or A_i_df sets.
						boundaryExamples.add(ex.getExample());
					}
				}
			}
			// if already as a lower approximation, there should be only a few examples
			// less! take to attention
		}
		System.out.println("examples: " + examples.size() + ", container: " + container.size());
		System.out.println("ex: " + examples);
		System.out.println("cont: " + container);
		Reducts.check(monitor);
		// Every example of the container must appear exactly once, either in some lower
		// approximation or in some boundary. Any other count stops the calculation.
		if (examples.size() != container.size())
			throw new JmafException("Internal error. Size of examples is incorrect.");

		// never gets examples and unions!
		final List<byte[]> pairs = Reducts.findDRL(container);
		Reducts.check(monitor);
		// sadrl (set of absorbing DRL pairs)
		System.out.println("Before: ");
		System.out.println("sadrl.size: " + pairs.size());
		Iterator<byte[]> item = pairs.iterator();
		while (item.hasNext()) {
			final byte[] elem = item.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length() - 1)).replaceAll(", ", ""));
		}
		final List<byte[]> sadrl = Reducts.returnAbsorbed(pairs, monitor);

		// Sorts vectors by the number of ones, ascending. Collections.sort is stable, so vectors
		// with the same count keep their previous order.
		Collections.sort(sadrl, new Comparator<byte[]>() {
			private Integer noOfOnes(final byte[] set) {
				int result = 0;
				for (int i = 0; i < set.length; i++)
					if (set[i] != 0)
						result++;
				return result;
			}

			@Override
			public int compare(final byte[] o1, final byte[] o2) {
				return noOfOnes(o1).compareTo(noOfOnes(o2));
			}
		});

		Reducts.check(monitor);

		System.out.println("_____________________________________");
		System.out.println("After absorbition.");
		System.out.println("_____________________________________");
		System.out.println("sadrl.size: " + sadrl.size());
		Iterator<byte[]> iterator = sadrl.iterator();
		while (iterator.hasNext()) {
			final byte[] elem = iterator.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length() - 1)).replaceAll(", ", ""));
		}
		System.out.println();
		List<byte[]> red = new ArrayList<byte[]>();
		red.add(Reducts.createEmptyRed(container.getAttrCount()));
		List<byte[]> newRed = null;
		int index = 0;
		List<byte[]> s;
		List<byte[]> t;
		Iterator<byte[]> mainIterator = sadrl.iterator();
		// Builds minimal attribute sets that hit every vector in sadrl. red starts as one empty
		// set. For each vector, sets already sharing an attribute with it are kept, and the others
		// are extended once per attribute of the vector. Supersets are then dropped. For example,
		// red {000} with vector 110 gives {100, 010}.
		while (mainIterator.hasNext()) {
			final byte[] element = mainIterator.next();
			Reducts.check(monitor);

			if (newRed != null)
				red = newRed;

			s = new ArrayList<byte[]>();
			t = new ArrayList<byte[]>();
			Iterator<byte[]> redIterator = red.iterator();
			while (redIterator.hasNext()) {
				final byte[] curr = redIterator.next();
				if (!Reducts.isEmptyIntesection(element, curr))
					s.add(curr);
				else
					t.addAll(Reducts.createNewVectors(curr, element));
			}
			newRed = new ArrayList<byte[]>();
			newRed.addAll(s);
			newRed.addAll(t);
			newRed = Reducts.returnAbsorbed(newRed, monitor);

			index++;
		}

		System.out.println("Reduct.size: " + red.size());
		Iterator<byte[]> i = red.iterator();
		while (i.hasNext()) {
			final byte[] elem = i.next();
			String str = Arrays.toString(elem);
			System.out.println("\t" + new String(str.substring(1, str.length() - 1)).replaceAll(", ", ""));
		}

		final ReductsCalculationResult res = new ReductsCalculationResult();
		ReductsGenerator reductsG = new ReductsGenerator(container);
		res.setReducts(reductsG.getReductsAsBinaryList());

		// The file is relative to the working directory.
		String reductsFileName = reductsFileName(isfFile);
		reductsG.printPercentsOfAttributesToFile(reductsFileName);
		File reductsFile = new File(reductsFileName);
		res.setFile(reductsFile);
		return res;
	}

	/**
	 * Keeps a vector unless firstIsSuperSet reports it covers a vector already kept. Only earlier
	 * vectors are checked, so a superset that comes before its subset survives, and the result
	 * depends on input order.
	 */
	private static List<byte[]> returnAbsorbed(final List<byte[]> newRed, final IProgressNotifier monitor)
			throws InterruptedException {
		final List<byte[]> result = new ArrayList<byte[]>(newRed.size());
		Iterator<byte[]> iterator = newRed.iterator();
		while (iterator.hasNext()) {
			final byte[] elem = iterator.next();
			Reducts.check(monitor);
			boolean isSuperset = false;
			Iterator<byte[]> it = result.iterator();
			while (it.hasNext()) {
				final byte[] resElem = it.next();
				if (ReductsExamplePair.firstIsSuperSet(elem, resElem)) {
					isSuperset = true;
					break;
				}
			}
			if (!isSuperset)
				result.add(elem);
		}
		return result;
	}

	private static void check(final IProgressNotifier monitor) throws InterruptedException {
		if (monitor.isCanceled())
			throw new InterruptedException();
	}

	/**
	 * Only the value 1 counts as a member; entries of -1 never intersect.
	 */
	private static boolean isEmptyIntesection(final byte[] first, final byte[] otherElem) {
		for (int i = 0; i < first.length; i++)
			if ((first[i] == 1) && (otherElem[i] == 1))
				return false;
		return true;
	}

	/**
	 * Matches on compareTo_2 returning 0. Having no matching union is treated as an error.
	 */
	private static StandardJmafUnion getUnion(final StandardJmafUnion[] unions, final Field basicClass) {
		for (int i = 0; i < unions.length; i++)
			if (unions[i].getCharacteristicDecisionClass().compareTo_2(basicClass).intValue() == 0)
				return unions[i];
		throw new RuntimeException("Unions dont match for " + basicClass + "!");
	}

	/**
	 * Produces one copy of rVector per 1 in sadrlVector, with that position set. For example,
	 * r=1000 and s=0110 give 1100 and 1010. The clone leaves rVector unchanged for the other
	 * copies.
	 */
	private static List<byte[]> createNewVectors(final byte[] rVector, final byte[] sadrlVector) {
		final List<byte[]> result = new ArrayList<byte[]>();

		for (int i = 0; i < sadrlVector.length; i++) {
			if ((sadrlVector[i] == 1)) {
				final byte[] parent = rVector.clone();
				parent[i] = 1;
				result.add(parent);
			}

		}
		return result;
	}

	private static byte[] createEmptyRed(final int attCount) {
		byte[] result = new byte[attCount];
		for (int i = 0; i < result.length; i++)
			result[i] = 0;
		return result;
	}

	public static ReductsCalculationResult calculateAllReductsWithConsistencyLevel(final MemoryContainer container,
			final IProgressNotifier monitor, final double consistencyLevel, final File isfFile)
			throws InterruptedException {
		final StandardJmafUnionContainer unionContainer = new StandardJmafUnionContainer(container);

		final List<Integer> reductsList = new ArrayList<Integer>();

		byte[] reduct = new byte[container.getAttrCount()];

		// Attribute subsets are encoded as bits of an int, bit j standing for attribute j, so at
		// most 30 attributes are allowed. Then 2^30 = 1073741824 still fits in total, while (int)
		// Math.pow(2, 31) would be clamped to Integer.MAX_VALUE.
		if (container.getAttrCount() > 30)
			throw new RuntimeException("Number of attributes is too big. It must be less then 31 to calculate all reducts.");

		for (int i = 0; i < reduct.length; i++)
			reduct[i] = 1;
		// searching for first reduct starts here
		int total = (int) Math.pow(2, container.getAttrCount());
		System.out.println("total: 2^" + container.getAttrCount() + " = " + total);

		monitor.beginTask("Calculating all reducts", total);

		monitor.subTask("Calculating Quality of Approximation for all attributes");
		double initialQuality = Reducts.getQualityOfApproximation(consistencyLevel, reduct, unionContainer);
		System.out.println("Initial quality: " + initialQuality);
		Reducts.monitorWorked(monitor, true);

		// Bit i is set for each active condition attribute with a nonzero preference type. For
		// example, attributes 0 and 2 give mask 5.
		int attributesMask = 0;
		final Attribute[] attributes = container.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			final Attribute attribute = attributes[i];
			if ((attribute.getKind() == Attribute.KIND_CONDITION) && (attribute.getPreferenceType() != Attribute.PRET_NONE)
					&& attribute.getActive()) {
				attributesMask |= 1 << i;
			}
		}

		List<Integer> candidates = new LinkedList<Integer>();

		// Starts at 1 because mask 0 is the empty attribute set.
		for (int i = 1; i < total; i++) {
			int number = attributesMask & i;
			if ((number == i) && !candidates.contains(i))
				candidates.add(i);
			Reducts.monitorWorked(monitor, false);
		}

		double qoa;
		for (Integer i : candidates) {
			// TODO: check if i contains others :)
			System.out.println(Integer.toBinaryString(i));
			// Bit j of i selects attribute j. For example, i=5 (101) selects attributes 0 and 2.
			for (int j = 0; j < container.getAttrCount(); j++)
				if ((((1 << j) & i) != 0))
					reduct[j] = 1;
				else
					reduct[j] = 0;
			// trying to get qoa

			try {
				qoa = Reducts.getQualityOfApproximation(consistencyLevel, reduct, unionContainer);
			} catch (final CannotCalculateException e) {
				// TODO: checking if there exists Pareto reduct here!
				qoa = 0;
			}
			Reducts.monitorWorked(monitor, true);

			// Only subsets whose quality equals the full-set quality exactly, with no tolerance,
			// are kept.
			if (qoa == initialQuality) {
				System.out.println("Number " + i + ", bin: " + Integer.toBinaryString(i) + ", qoa: " + qoa);
				System.out.println("Reduct string: " + Integer.toBinaryString(i));
				reductsList.add(i);
			}
		}
		int element;

		List<Integer> integerResult = new ArrayList<Integer>();
		List<byte[]> result = new ArrayList<byte[]>();
		System.out.println("reductsList.size: " + reductsList.size());
		monitor.beginTask("Finishing calculations", -1);
		Iterator<Integer> reductsListIterator = reductsList.iterator();
		while (reductsListIterator.hasNext()) {
			element = reductsListIterator.next();
			Reducts.monitorWorked(monitor, false);
			if (Reducts.elementCanBeAdded(element, integerResult)) {
				byte[] red = new byte[container.getAttrCount()];
				for (int j = 0; j < container.getAttrCount(); j++) {
					if (((1 << j) & element) != 0)
						red[j] = 1;
					else
						red[j] = 0;
				}
				Reducts.monitorWorked(monitor, false);
				result.add(red);
				integerResult.add(element);
			}
		}

		System.out.println("result.size: " + result.size());
		final ReductsCalculationResult res = new ReductsCalculationResult();
		ReductsGenerator reductsG = new ReductsGenerator(container);
		res.setReducts(result);

		String reductsFileName = reductsFileName(isfFile);
		reductsG.printPercentsOfAttributesToFile(reductsFileName);
		File reductsFile = new File(reductsFileName);
		res.setFile(reductsFile);
		return res;
	}

	/**
	 * Rejects element when an already accepted mask i is a subset of it (i & element == i), and
	 * also when it equals one. A subset mask is never numerically larger than its superset, so
	 * feeding masks in ascending order keeps only minimal ones. For example, 3 (011) is accepted
	 * and then 7 (111) is rejected, because 3 & 7 == 3.
	 */
	private static boolean elementCanBeAdded(final int element, final List<Integer> list) {
		Iterator<Integer> iterator = list.iterator();
		int i;
		while (iterator.hasNext()) {
			i = iterator.next();
			if ((i & element) == i) {
				System.out.println("OK!");
				return false;
			}
		}
		return true;
	}
}
