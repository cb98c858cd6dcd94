/*
 * Builds a data set with the same attributes as the given one but no instances, because delete()
 * removes every copied row.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import weka.core.Instances;

public class LabeledInstances extends Instances {

	public LabeledInstances(Instances instances) {
		super(instances);
		delete();
		for (int i = 0; i<instances.numInstances(); i++) {;
		}
	}

}
