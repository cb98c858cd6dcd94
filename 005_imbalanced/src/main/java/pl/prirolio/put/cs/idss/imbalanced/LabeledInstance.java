/*
 * Holds a copy of a Weka instance together with an integer label, which is 0 when none is given.
 */
package pl.prirolio.put.cs.idss.imbalanced;

import weka.core.Instance;
import weka.core.Instances;

public class LabeledInstance {
	public Instance instance;
	public int label;
	
	public LabeledInstance(Instance i) {
		instance = (Instance) i.copy();
		label = 0;
	}
	
	public LabeledInstance(Instance i, int label, Instances instances) {
		instance = (Instance) i.copy();
		instance.setDataset(instances);
		this.label = label;
	}
}
