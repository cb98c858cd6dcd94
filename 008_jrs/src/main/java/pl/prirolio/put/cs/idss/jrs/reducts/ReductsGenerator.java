package pl.prirolio.put.cs.idss.jrs.reducts;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;

public class ReductsGenerator {
	private MemoryContainer container;
	private ArrayList<ArrayList<Attribute>> reducts;
	private PercentsOfAttributesInReducts poair;

	/**
	 * Computes all reducts once, at construction; every getter and printer only reads the stored
	 * result. Throws UnknownValueException when the container has no decision attribute or no
	 * examples.
	 */
	public ReductsGenerator(MemoryContainer memoryContainer) {
		container = memoryContainer;
		int n = container.getAttrCount(); // liczba atrybutow
		int dec_count = 0;
		Attribute t[] = container.getAttributes().clone(); // a copy: the container keeps its order
		// Moves each decision attribute to the end of t and keeps the others in order, so
		// t[0..m-1] are the condition attributes and bit j of a reduct vector maps to t[j]. The
		// scan covers every index, including 0.
		for (int i = (n - 1); i >= 0; i--) {
			if (t[i].getKind() == Attribute.KIND_DECISION) // if decision attribute
			{
				if (i < (n - 1)) // actual attribute is placed not as the last one - so we have to move this to end
				{
					Attribute temp = t[i]; // move attribute as a last
					for (int j = i; j < n - 1; j++)
						t[j] = t[j + 1];
					t[n - 1] = temp;
				}
				dec_count++; // one decision attribute more
			}
		}
		// The empty-container case also ends here, and later code relies on that: negative() reads
		// result[0].
		if ((dec_count < 1) || (container.size() < 1)) // container have no decision attributes or no examples
			throw new UnknownValueException("This memory container have not decision attributes");
		else // container have at last one decision attribute
		{
			ArrayList<Integer> sadrl = countAndGetSadrl(dec_count); // create attributes discernibility matrix

			BinaryCounter bc = new BinaryCounter(sadrl, n - dec_count); // (n-dec_count) - no decision attributes
			ArrayList<Integer> red = bc.generateReducts(); // generate reducts as binary values

			int m = n - dec_count;
			n = red.size(); // number of reducts

			int reductsCounts[] = new int[m];
			for (int j = 0; j < m; j++)
				reductsCounts[j] = 0;

			reducts = new ArrayList<ArrayList<Attribute>>(); // reducts as ArrayList<Attribute>
			// Percent of reducts that contain each condition attribute; e.g. an attribute found in
			// 3 of 4 reducts gets 75.0. With no reducts the float division gives NaN.
			float reductsPercents[] = new float[m];

			for (int i = 0; i < n; i++) // for each reduct
			{
				int vector = red.get(i);
				// reducts binary vector translate to attribute
				ArrayList<Attribute> tempReductsForWeedTable = new ArrayList<Attribute>();
				// Bit j of vector stands for t[j]. Java uses only the low five bits of an int
				// shift count, so indexes of 32 and above reuse lower bits.
				for (int j = 0; j < m; j++) {
					int odin = 1;
					odin <<= j;
					if ((vector & odin) == odin) {
						reductsCounts[j]++;
						tempReductsForWeedTable.add(t[j]);
					}
				}
				reducts.add(tempReductsForWeedTable);
			}

			// calculate simple statistic of attribute in reducts
			for (int j = 0; j < m; j++)
				reductsPercents[j] = (float) reductsCounts[j] / (float) n * 100.0f;
			poair = new PercentsOfAttributesInReducts(t, reductsPercents);
		}
	}

	// return reducts as container.Attributes
	public ArrayList<ArrayList<Attribute>> getReductsAsAttributes() {
		return reducts;
	}

	// return reducts as array of bytes
	public List<byte[]> getReductsAsBinaryList() {
		// Each array has one byte per container attribute, decision attributes included, indexed
		// by the container's own attribute order rather than the reordered t. The lookup depends
		// on Attribute's equals and hashCode.
		List<byte[]> lABReducts = new ArrayList<byte[]>();
		HashMap<Attribute, Integer> attributes = new HashMap<Attribute, Integer>();
		for (int k = 0; k < container.getAttrCount(); k++) // map attributes to their indexes
			attributes.put(container.getAttribute(k), k);
		for (int i = 0; i < reducts.size(); i++) // for each reduct
		{
			ArrayList<Attribute> reduct = reducts.get(i); // as attributes
			byte[] bReduct = new byte[container.getAttrCount()]; // 0 - attribute not in reduct, 1 - attribute in reduct
			Arrays.fill(bReduct, (byte) 0); // init reducts
			for (int j = 0; j < reduct.size(); j++) // set value 1 on "1" position
				bReduct[attributes.get(reduct.get(j)).intValue()] = 1;
			lABReducts.add(bReduct);
		}

		return lABReducts;
	}

	// return reducts as ArrayList<String>
	public ArrayList<String> getReductsAsStrings() {
		// Every string ends with ", "; an empty reduct yields an empty string.
		ArrayList<String> result = new ArrayList<String>();
		int n = reducts.size();
		for (int i = 0; i < n; i++) {
			ArrayList<Attribute> tempArray = reducts.get(i);
			int m = tempArray.size();
			String temp = "";
			for (int j = 0; j < m; j++)
				temp = temp + (tempArray.get(j)).getName() + ", ";
			result.add(temp);
		}
		return result;
	}

	// print reducts in console
	public void printReductsInConsole() {
		int n = reducts.size();
		for (int i = 0; i < n; i++) {
			ArrayList<Attribute> tempArray = reducts.get(i);
			int m = tempArray.size();
			String temp = "";
			for (int j = 0; j < m; j++)
				temp = temp + (tempArray.get(j)).getName() + ", ";
			System.out.println(temp);
		}
	}

	// print reducts in file
	public void printReductsToFile(String fileName) {
		// An IOException is only printed; the caller gets no signal and the file may be partly
		// written.
		try (FileWriter fw = new FileWriter(fileName)) {
			int n = reducts.size();
			for (int i = 0; i < n; i++) {
				ArrayList<Attribute> tempArray = reducts.get(i);
				int m = tempArray.size();
				String temp = "";
				for (int j = 0; j < m; j++)
					temp = temp + (tempArray.get(j)).getName() + ", ";
				fw.write(temp);
				fw.write('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// return statistic for attributes that occurs in reducts
	public PercentsOfAttributesInReducts getPercentsOfAttributesInReducts() {
		return poair;
	}

	// print statistic for attributes that occurs in reducts in console
	public void printPercentsOfAttributesInConsole() {
		int n = poair.getSize();
		for (int i = 0; i < n; i++) {
			Float f = poair.getPercent(i);
			System.out.println(poair.getAttribute(i).getName() + " : " + f.toString() + " %");
		}
	}

	// print statistic for attributes that occurs in reducts in file
	public void printPercentsOfAttributesToFile(String fileName) {
		try (FileWriter fw = new FileWriter(fileName)) {
			int n = poair.getSize();
			for (int i = 0; i < n; i++) {
				Float f = poair.getPercent(i);
				String text = poair.getAttribute(i).getName() + " : " + f.toString() + " %";
				fw.write(text);
				fw.write('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// generate discernibility matrix of objects on condition attributes:
	// values 2 - object i dominates object j (better on some criteria, equal on the rest)
	// values 1 - objects i and j are equal on all criteria
	// values -1 - objects i and j are incomparable
	// values -2 - object j dominates object i
	// then build the list of attribute subsets discerning non-boundary objects and sort it
	private ArrayList<Integer> countAndGetSadrl(int dec_count) {
		int n = container.getAttrCount(); // liczba atrybutow
		int m = container.size(); // liczba przykladow
		float values[][] = new float[n - 1][m]; // tablica wartosci attrybutow (w osobnym wierszu) dla kazdego atrybutu
												// i objektu
		float decisions[] = new float[m]; // wartosci decyzyjnych, bez ich attrybutow!
		Attribute t[] = container.getAttributes();
		int c = 0;
		for (int i = 0; i < n; i++) {
			int kind = t[i].getKind();
			int preferencesType = t[i].getPreferenceType();
			if (kind == Attribute.KIND_DECISION) // atrybut decyzyjny to jako decisions
			{
				// Cost attributes are flipped so that a larger value is always better, which lets
				// one comparison direction serve every criterion.
				if (preferencesType == Attribute.PRET_COST) // cost
					decisions = negative(container, i);
				else
					decisions = positive(container, i);
			} else {
				if (preferencesType == Attribute.PRET_COST) // cost
					values[c] = negative(container, i);
				else
					values[c] = positive(container, i);
				c++;
			}
		}

		// From here on n counts objects and m counts condition attributes.
		int temp_n = n;
		n = m;
		m = temp_n;
		m -= dec_count; // liczba atrybutow warunkowych
		int output[][] = new int[n][n];

		// create discernibility matrix
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				// temp1 counts attributes where i is better, temp2 those where j is better. The
				// pair (i, i) yields 1 unless i holds a missing value, which yields -1.
				int temp1 = 0, temp2 = 0;
				for (int k = 0; k < m; k++) {
					// "?" is encoded as Float.MAX_VALUE; such a pair is treated as incomparable
					if (values[k][i] == Float.MAX_VALUE || values[k][j] == Float.MAX_VALUE) {
						temp1 = 1;
						temp2 = 1;
						break;
					}
					if (values[k][i] > values[k][j])
						temp1++;
					if (values[k][i] < values[k][j])
						temp2++;
				}
				if ((temp1 != 0) && (temp2 == 0))
					output[i][j] = 2;
				if ((temp1 == 0) && (temp2 == 0))
					output[i][j] = 1;
				if ((temp1 != 0) && (temp2 != 0))
					output[i][j] = -1;
				if ((temp1 == 0) && (temp2 != 0))
					output[i][j] = -2;
			}
		}

		// create set of objects dominated by or equal to object i
		ArrayList<ArrayList<Integer>> d_minus = new ArrayList<ArrayList<Integer>>();
		// d_minus.get(i) holds codes 2 and 1, the objects i dominates or equals; d_plus holds
		// codes 1 and -2. Object i belongs to its own sets only if it has no missing value.
		for (int i = 0; i < n; i++) {
			ArrayList<Integer> tempList = new ArrayList<Integer>();
			for (int j = 0; j < n; j++)
				if (output[i][j] > 0) {
					tempList.add(new Integer(j));
				}
			d_minus.add(tempList);
		}
		// create set of objects dominating or equal to object i
		ArrayList<ArrayList<Integer>> d_plus = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < n; i++) {
			ArrayList<Integer> tempList = new ArrayList<Integer>();
			for (int j = 0; j < n; j++)
				if ((output[i][j] == 1) || (output[i][j] == -2)) {
					tempList.add(new Integer(j));
				}
			d_plus.add(tempList);
		}

		// get decision classes and sort it
		ArrayList<Float> decisionValues = new ArrayList<Float>();
		// Distinct decision values in ascending order; contains() compares them with Float.equals.
		for (int i = 0; i < n; i++) {
			Float temp = decisions[i];
			if (decisionValues.contains(temp) == false)
				decisionValues.add(temp);
		}
		Collections.sort(decisionValues);

		// create Cl_le, Cl_ge sets
		// Cl_le
		ArrayList<ArrayList<Integer>> cl_conajwyzej = new ArrayList<ArrayList<Integer>>(); // conajwyzej

		int n_dec = decisionValues.size();
		// Only n_dec-1 unions are built on each side, because "at most the top class" and "at
		// least the lowest class" cover every object. Example: decisions {1,2,3} give Cl<=1 and
		// Cl<=2, then Cl>=2 and Cl>=3. Index i of cl_conajmniej holds threshold
		// decisionValues[i+1].
		for (int i = 0; i < n_dec - 1; i++) {
			float temp = decisionValues.get(i).floatValue();
			ArrayList<Integer> tempList = new ArrayList<Integer>();
			for (int j = 0; j < n; j++)
				if (decisions[j] <= temp)
					tempList.add(new Integer(j));
			cl_conajwyzej.add(tempList);
		}

		// Cl_ge
		ArrayList<ArrayList<Integer>> cl_conajmniej = new ArrayList<ArrayList<Integer>>(); // conajmniej
		for (int i = 1; i < n_dec; i++) {
			float temp = decisionValues.get(i).floatValue();
			ArrayList<Integer> tempList = new ArrayList<Integer>();
			for (int j = 0; j < n; j++)
				if (decisions[j] >= temp)
					tempList.add(new Integer(j));
			cl_conajmniej.add(tempList);
		}

		// create C sets - creats brzegowe objects sets
		ArrayList<ArrayList<Integer>> c_dolne_cl_conajwyzej = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> c_gorne_cl_conajwyzej = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> b_conajwyzej = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < n_dec - 1; i++) {
			// conajwyzej
			ArrayList<Integer> tempList_dolne = new ArrayList<Integer>();
			ArrayList<Integer> tempList_gorne = new ArrayList<Integer>();
			for (int j = 0; j < n; j++) {
				// Lower approximation: objects j whose whole dominated cone lies inside the union.
				// Upper approximation: the union of the cones of its members, collected with
				// duplicates and then deduplicated and sorted. Boundary is upper minus lower.
				if (cl_conajwyzej.get(i).containsAll(d_minus.get(j)))
					tempList_dolne.add(j);
				if (cl_conajwyzej.get(i).contains(j))
					tempList_gorne.addAll(d_minus.get(j));
			}
			c_dolne_cl_conajwyzej.add(tempList_dolne);
			for (int j = 0; j < n; j++) // remove Multiplicities from the set
			{
				int temp = Collections.frequency(tempList_gorne, j);
				if (temp > 1)
					for (int k = 0; k < temp - 1; k++)
						tempList_gorne.remove(new Integer(j));
			}
			Collections.sort(tempList_gorne);
			c_gorne_cl_conajwyzej.add(tempList_gorne);
			// B = C_gorne setminus C_dolne
			b_conajwyzej.add(new ArrayList<Integer>(tempList_gorne));
			b_conajwyzej.get(i).removeAll(tempList_dolne);
		}

		ArrayList<ArrayList<Integer>> c_dolne_cl_conajmniej = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> c_gorne_cl_conajmniej = new ArrayList<ArrayList<Integer>>();
		ArrayList<ArrayList<Integer>> b_conajmniej = new ArrayList<ArrayList<Integer>>();
		for (int i = 1; i < n_dec; i++) {
			// conajmniej
			ArrayList<Integer> tempList_dolne = new ArrayList<Integer>();
			ArrayList<Integer> tempList_gorne = new ArrayList<Integer>();
			for (int j = 0; j < n; j++) {
				// Same construction for the "at least" unions, using dominating cones.
				if (cl_conajmniej.get(i - 1).containsAll(d_plus.get(j)))
					tempList_dolne.add(j);
				if (cl_conajmniej.get(i - 1).contains(j))
					tempList_gorne.addAll(d_plus.get(j));
			}
			c_dolne_cl_conajmniej.add(tempList_dolne);
			for (int j = 0; j < n; j++) // remove Multiplicities from the set
			{
				int temp = Collections.frequency(tempList_gorne, j);
				if (temp > 1)
					for (int k = 0; k < temp - 1; k++)
						tempList_gorne.remove(new Integer(j));
			}
			Collections.sort(tempList_gorne);
			c_gorne_cl_conajmniej.add(tempList_gorne);
			// B = C_gorne setminus C_dolne
			b_conajmniej.add(new ArrayList<Integer>(tempList_gorne));
			b_conajmniej.get(i - 1).removeAll(tempList_dolne);
		}

		// create adrl set - it is discernibility matrix shorted from all non-boundary objects
		// create (U setminus brzegowe) set (U set - all objects)
		ArrayList<Integer> nieBrzegowe = new ArrayList<Integer>();
		// Non-boundary objects are those outside every "at most" boundary.
		for (int i = 0; i < n; i++)
			nieBrzegowe.add(i);
		for (int i = 0; i < n_dec - 1; i++)
			nieBrzegowe.removeAll(b_conajwyzej.get(i));

		ArrayList<Integer> adrl = new ArrayList<Integer>();
		int n_nieBrzeg = nieBrzegowe.size();
		for (int i = 0; i < n_nieBrzeg; i++) // for each non-boundary object
		{
			int temp = nieBrzegowe.get(i); // take it identifier
			for (int j = 0; j < n; j++) { // compare with all
				// For a pair where temp has the higher decision and is better on some attribute
				// (incomparable or dominating), the mask marks the attributes on which temp is
				// better; any reduct must keep at least one of them.
				if (decisions[temp] > decisions[j]) // if decision of object (U setminus B)i > decision of
				// object j
				{
					if (output[temp][j] == -1 || output[temp][j] == 2) {
						int tempList = 0;
						for (int k = 0; k < m; k++) {
							if (values[k][temp] > values[k][j]) {

								int odin = 1;
								odin <<= k;
								tempList |= odin;
							}
						}
						// if not contains
						boolean flag = false;
						for (int k = 0; k < adrl.size(); k++) {
							int tmp = adrl.get(k);
							// A new mask is dropped when some stored mask is a subset of it, since
							// any set hitting the smaller mask also hits the larger one.
							if ((tempList & tmp) == tmp) {
								flag = true;
								break;
							}
						}

						if (flag == false) {
							adrl.add(tempList);
						}
					}
				}
				// Mirror case: temp has the lower decision, so the mask marks the attributes on
				// which temp is worse.
				if (decisions[temp] < decisions[j]) {
					if (output[temp][j] == -1 || output[temp][j] == -2) {
						int tempList = 0;
						for (int k = 0; k < m; k++) {
							if (values[k][temp] < values[k][j]) {

								int odin = 1;
								odin <<= k;
								tempList |= odin;
							}
						}
						// if not contains
						boolean flag = false;
						for (int k = 0; k < adrl.size(); k++) {
							int tmp = adrl.get(k);
							if ((tempList & tmp) == tmp) {
								flag = true;
								break;
							}
						}

						if (flag == false) {
							adrl.add(tempList);
						}
					}
				}
			}
		}
		// "m" numbers of condition attributes
		CriteriaSorter cc = new CriteriaSorter();
		ArrayList<Integer> sadrl = cc.sort(m, adrl);

		return sadrl;
	}

	private float[] negative(MemoryContainer container, int attrIndex) {
		int m = container.size(); // liczba przykladow
		float result[] = new float[m];
		int odwroc = 0;
		result = positive(container, attrIndex);
		// d ends as the maximum of the known values and each known value becomes its distance
		// below it; e.g. with max 5, 2 maps to 3 and 5 maps to 0, so the lowest raw value ranks
		// best. "?" (Float.MAX_VALUE) keeps its marker.
		float d = result[odwroc]; // search for max value;
		for (int j = 1; j < m; j++)
			if (d == Float.MAX_VALUE || result[j] > d && result[j] != Float.MAX_VALUE)
				d = result[j];
		for (int j = 0; j < m; j++)
			if (result[j] != Float.MAX_VALUE)
				result[j] = d - result[j];
		return result;
	}

	private float[] positive(MemoryContainer container, int attrIndex) {
		int m = container.size(); // liczba przykladow
		float result[] = new float[m];
		for (int j = 0; j < m; j++) {
			Field field = container.getExample(j).getField(attrIndex); // wartosc
			result[j] = getFloatValue(field);
		}
		return result;
	}

	private float getFloatValue(Field field) {

		// A field of none of the four types yields 0. "?" maps to Float.MAX_VALUE, which the
		// matrix treats as incomparable.
		float result = 0;
		if (field instanceof EnumField) {
			EnumField enumField = (EnumField) field;
			if (enumField.isUnknown() != Field.UNKNOWN)
				result = enumField.getIndex();
			else {
				result = Float.MAX_VALUE;
			}
		}
		if (field instanceof FloatField) {
			FloatField floatField = (FloatField) field;
			if (floatField.isUnknown() != Field.UNKNOWN)
				result = (float) floatField.get();
			else {
				result = Float.MAX_VALUE;
			}
		}
		if (field instanceof IntegerField) {
			IntegerField integerField = (IntegerField) field;
			if (integerField.isUnknown() != Field.UNKNOWN)
				result = integerField.get();
			else {
				result = Float.MAX_VALUE;
			}
		}
		if (field instanceof CardinalField) {
			CardinalField cardinalField = (CardinalField) field;
			if (cardinalField.isUnknown() != Field.UNKNOWN)
				result = cardinalField.get();
			else {
				result = Float.MAX_VALUE;
			}
		}
		return result;
	}

}
