/*
 * Converts Weka Instances into a MemoryContainer in two passes. The first pass builds one
 * attribute per Weka attribute: nominal ones get an enum domain in Weka's label order, numeric
 * ones get a float field, and the class index is marked as the decision attribute. The second pass
 * turns each instance into an Example over that same attribute array, marking missing values as
 * unknown.
 */
package pl.prirolio.put.cs.idss.jrs.core;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;

import weka.core.Instance;
import weka.core.Instances;

public class InstancesConverter
{
	public static MemoryContainer convertInstancesToMemoryContainer(Instances instances) throws ContainerFailureException
	{
		MemoryContainer result = new MemoryContainer();

		Attribute[] attributes = new Attribute[instances.numAttributes()];

		for (int i = 0; i < instances.numAttributes(); i++)
		{
			weka.core.Attribute attribute = instances.attribute(i);

			String attrName = attribute.name();

			// Only trims when a trailing colon is present: " class: " becomes "class", while a
			// name without a colon is kept as is, spaces included.
			if (attrName.trim().endsWith(":"))
				attrName = attrName.trim().substring(0, attrName.trim().length() - 1);

			if (attribute.isNominal())
			{
				List<String> domain = new ArrayList<String>();

				Enumeration e = attribute.enumerateValues();
				while (e.hasMoreElements())
					domain.add((String) e.nextElement());

				// Keeping Weka's label order means a Weka nominal value index maps to the same
				// enum position.
				EnumField enumValues = new EnumField(0, new EnumDomain(domain.toArray(new String[domain.size()])));

				Attribute temp = new Attribute(attrName, enumValues);

				// the class attribute becomes the decision attribute
				if (i == instances.classIndex())
					temp.setKind(Attribute.KIND_DECISION);

				attributes[i] = temp;
			}
			else if (attribute.isNumeric())
			{
				Attribute temp = new Attribute(attrName, new FloatField());

				if (i == instances.classIndex())
					temp.setKind(Attribute.KIND_DECISION);

				attributes[i] = temp;
			}
		}

		// Attributes must be set before examples are added, since each Example is built on this
		// array.
		result.setAttributes(attributes);

		for (int i = 0; i < instances.numInstances(); i++)
		{
			Instance instance = instances.instance(i);
			Field[] fields = new Field[attributes.length];

			for (int j = 0; j < attributes.length; j++)
			{
				if (instances.attribute(j).isNominal())
				{
					// A missing Weka value is NaN, and (int) NaN is 0, so the field starts at
					// index 0 and is then marked unknown.
					EnumField field = new EnumField((int) instance.value(j), ((EnumField) attributes[j].getInitialValue()).getDomain());

					if (instance.isMissing(j))
						field.setUnknown();

					fields[j] = field;
				}
				else
				{
					// Every non-nominal attribute, not just numeric ones, becomes a FloatField
					// here.
					FloatField field = new FloatField(instance.value(j));

					if (instance.isMissing(j))
						field.setUnknown();

					fields[j] = field;
				}
			}

			Example example = new Example(attributes, fields);
			result.addExample(example);
		}

		return result;
	}
}
