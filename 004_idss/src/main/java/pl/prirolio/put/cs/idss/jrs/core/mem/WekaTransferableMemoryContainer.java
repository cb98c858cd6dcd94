package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.io.File;
import java.io.FileReader;

import pl.prirolio.put.cs.idss.jrs.core.InstancesConverter;
import pl.prirolio.put.cs.idss.jrs.core.UnsupportedException;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.StringField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

/**
 * A table that converts to Weka instances (the reverse of <code>core.InstancesConverter</code>):
 * enumerations become nominal attributes over the same labels, integers and floats numeric ones,
 * strings string ones, unknown values missing ones; the first active decision attribute is the
 * class. Attributes keep their positions.
 */
public class WekaTransferableMemoryContainer extends MemoryContainer
{
	/** The table (the same examples) of another container. */
	public WekaTransferableMemoryContainer(MemoryContainer source)
	{
		super(source);
	}

	/**
	 * The table of an ARFF file read through Weka (its last attribute is the decision) or of an ISF
	 * file. A name without either extension is an ISF file's, unless only "name.arff" exists.
	 *
	 * @throws IllegalArgumentException when the file can't be read.
	 */
	public WekaTransferableMemoryContainer(String fileName)
	{
		this(load(fileName.endsWith(".isf") || fileName.endsWith(".arff") ? fileName
				: new File(fileName + ".arff").exists() && !new File(fileName + ".isf").exists() ? fileName + ".arff" : fileName + ".isf"));
	}

	private static MemoryContainer load(String path)
	{
		MemoryContainer table = null;
		if (path.endsWith(".arff"))
			try (FileReader reader = new FileReader(path))
			{
				Instances data = new Instances(reader);
				data.setClassIndex(data.numAttributes() - 1);
				table = InstancesConverter.convertInstancesToMemoryContainer(data);
			}
			catch (Exception ex)
			{
				throw new IllegalArgumentException("Could not read data from file '" + path + "': " + ex.getMessage(), ex);
			}
		else
			table = ISFLoader.loadISFIntoMemoryContainer(path);
		if (table == null)
			throw new IllegalArgumentException("Could not read data from file '" + path + "'.");
		return table;
	}

	/** @throws UnsupportedException for an attribute Weka cannot hold (compound values). */
	public Instances convertToInstances()
	{
		Attribute[] attributes = getAttributes();
		FastVector wekaAttributes = new FastVector(attributes.length);
		int classIndex = -1;
		for (int i = 0; i < attributes.length; i++)
		{
			Field template = attributes[i].getInitialValue();
			if (template instanceof EnumField)
			{
				EnumDomain domain = ((EnumField) template).getDomain();
				FastVector labels = new FastVector(domain.size());
				for (int j = 0; j < domain.size(); j++)
					labels.addElement(domain.getName(j));
				wekaAttributes.addElement(new weka.core.Attribute(attributes[i].getName(), labels));
			}
			else if (template instanceof StringField)
				wekaAttributes.addElement(new weka.core.Attribute(attributes[i].getName(), (FastVector) null));
			else if (template instanceof IntegerField || template instanceof FloatField)
				wekaAttributes.addElement(new weka.core.Attribute(attributes[i].getName()));
			else
				throw new UnsupportedException("Weka cannot hold values of " + template.getClass().getSimpleName() + ".");
			if (classIndex < 0 && attributes[i].getActive() && attributes[i].getKind() == Attribute.KIND_DECISION)
				classIndex = i;
		}
		Instances result = new Instances("table", wekaAttributes, size());
		result.setClassIndex(classIndex);
		for (int e = 0; e < size(); e++)
		{
			double[] values = new double[attributes.length];
			for (int i = 0; i < attributes.length; i++)
			{
				Field field = getExample(e).getField(i);
				if (field.isUnknown() != Field.KNOWN)
					values[i] = Instance.missingValue();
				else if (field instanceof EnumField)
					values[i] = ((EnumField) field).getIndex();
				else if (field instanceof StringField)
					values[i] = result.attribute(i).addStringValue(((StringField) field).get());
				else if (field instanceof IntegerField)
					values[i] = ((IntegerField) field).get();
				else
					values[i] = ((FloatField) field).get();
			}
			result.add(new Instance(1.0, values));
		}
		return result;
	}
}
