package pl.prirolio.put.cs.idss.imbalanced;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import weka.core.AttributeStats;
import weka.core.Capabilities;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Option;
import weka.core.OptionHandler;
import weka.core.Utils;
import weka.filters.Filter;

/**
 * Weka filter that labels each instance of the class of interest as safe, border, rare or outlier
 * from the class mix of its k nearest neighbours under HVDM. Instances pass through unchanged; the
 * labels are kept in labeledInstances, built on the first batch.
 */
public class LabellingFilter extends Filter implements OptionHandler 
{
    // <editor-fold defalutstate="collapsed" desc=" HVDM-specific "> 
    static class Distance implements Comparable
    {
        /**
         * One entry of a distance-matrix row: the index of the other instance and its distance to
         * the row's instance. NaN marks the diagonal.
         */
        int m_InstanceIndex;
        double m_Value;

        Distance(int instance_index, double d)
        {
            m_InstanceIndex = instance_index;
            m_Value = d;
        }

        private Distance()
        {
            m_InstanceIndex = -1;
            m_Value = Double.NaN;
        }

        boolean isNA()
        {
            return Double.isNaN(value());
        }
       
        @Override
        public int compareTo(Object o) 
        {
            // NaN ranks above every number and two NaNs are equal, so an ascending sort moves the
            // diagonal entry to the end of each row and index 0 holds the nearest other instance.
            Distance other = (Distance)o;

            if (isNA() && other.isNA())
                return 0;
            else
            if (other.isNA() || value() < other.value())
                return -1;
            else
            if (isNA() || value() > other.value())
                return +1;
            else
                return 0;
        }

        double value()
        {
            return m_Value;
        }

        int instanceIndex()
        {
            return m_InstanceIndex;
        }
    }

    // A non-assigned distance (e.g. diagonal)
    static final Distance DISTANCE_NA = new Distance();
    // </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc=" Labels representation "> 
    // Labels encoding in integers:
    // bits 0-5 -- hierarchical categorization: S - B - R -O 
    // bits 6-7 -- basic categorization
    static final int LABEL_DEFAULT = 0;

    // Basic categories
    static final int LABEL_INTEREST = (1 << 7);
    /**
     * A label from labelInstances is one of these class bits ORed with one LABEL_x_y bit, e.g.
     * LABEL_INTEREST | LABEL_3_2 = 128 + 8 = 136.
     */
    static final int LABEL_OTHERS = (1 << 6);
    static final int LABEL_CLASS_MASK = LABEL_INTEREST | LABEL_OTHERS;

    // Hierarchical categorization
    static final int LABEL_5_0 = (1 << 5); // safe
    static final int LABEL_4_1 = (1 << 4); // safe
    static final int LABEL_3_2 = (1 << 3); // border
    static final int LABEL_2_3 = (1 << 2); // border
    static final int LABEL_1_4 = (1 << 1); // rare
    static final int LABEL_0_5 = (1 << 0); // outlier (often)

    // Integer representing the basic (first hierarchy level) labels
    static final int LABEL_SAFE = (1 << 3);
    static final int LABEL_BORDER = (1 << 2);
    static final int LABEL_RARE = (1 << 1);
    static final int LABEL_OUTLIER = (1 << 0);
    // </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc="Class constants"> 
    // Default symbols for the class of interest and the others
    public static final String CLASS_INTEREST = "C";
    public static final String CLASS_OTHERS = "O";
    // Numeric codes for basic labels
    public static final int LABELS[] = new int[0];
    // </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc="Private fields"> 
    private int m_ClassIndex = Params.INDEX_LAST;   // index of the decision (class) attribute
    private int m_InterestIndex = 0;                // index of the class of interest
    private int m_NumNeighbours = 5;                // number of nearest neighbours
    protected int[] m_NumCopies = new int[0];       // a number of minority object copies
    // </editor-fold>
    
    /** 
     * keeps the prepared data for further processing 
     */
    ArrayList<LabeledInstance> labeledInstances;

    /** Set by main: the label summary goes there on a line of its own, apart from the ARFF. */
    PrintStream m_Log;

    // <editor-fold defalutstate="collapsed" desc=" Miscellaneous "> 
    /** 
     * Returns an enumeration describing the available options
     *
     * @return the list of available options
     */
    @Override
    public Enumeration listOptions() 
    {
        Vector options = new Vector(1);

        options.addElement(new Option("\tIndex of the decision (class) attribute", 
            "C", 1, "-C <num> | first | last"));
        options.addElement(new Option("\tIndex of the class of interest", "L", 1,
            "-L <num> | first | last | minor | major"));
        options.addElement(new Option("\tNumber of nearest neighbours for kNN (default = 3)",
            "K", 1, "-K <num>"));

        return options.elements();
    }

    /**
     * Parses a given list of options <p/>
     * 
     * @param options the list of options as an array of strings
     * @throws Exception if an option is not supported
     */
    @Override
    public void setOptions(String[] options) throws Exception 
    {
        String string;

        string = Utils.getOption('K', options);
        if (string.length() != 0) {
            setNumNeighbours(Integer.parseInt(string));
        } else {
            setNumNeighbours(5);
        }

        string = Utils.getOption('C', options);
        // -C defaults to -1 (last) and -L to 0 (first); numeric arguments are 1-based.
        setClassIndex(Params.parseIndex(string, -1));

        string = Utils.getOption('L', options);
        setInterestIndex(Params.parseIndex(string, 0));

        // Re-applying the input format resets m_FirstBatchDone, so the next batch is labelled
        // again with the new options.
        if (getInputFormat() != null) {
            setInputFormat(getInputFormat());
        }
    }

    
    /**
     * Gets the current settings of the filter.
     *
     * @return an array of strings suitable for passing to setOptions
     */
    @Override
    public String[] getOptions() 
    {
        Vector<String> options = new Vector<String>();

        options.add("-K");
        options.add(String.format("%d", getNumNeighbours()));

        options.add("-C");
        // indexToString writes 1-based numbers, so this output parses back to the same index.
        options.add(Params.indexToString(getClassIndex()));

        options.add("-L");
        options.add(String.format("%s", Params.indexToString(getInterestIndex())));

        return options.toArray(new String[options.size()]);
    }
// </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc=" Calculating distances "> 
    // Calculing distances between instances
    private Distance[][] calculateDistances() 
    {
        // Builds an n by n matrix with each row sorted nearest first; this takes n(n-1)/2 HVDM
        // calls and n² entries of memory.
        int num_instances = getInputFormat().numInstances();

        HVDMetric hvdm = new HVDMetric(getInputFormat());
        Distance[][] distances = new Distance[num_instances][num_instances];

        // Calculate up-right part of the symmetrical distance matrix
        for (int i = 0; i < num_instances - 1; ++i) {
            // The outer loop stops at n-2, so the last diagonal cell is set after it.
            distances[i][i] = DISTANCE_NA;
            for (int j = i + 1; j < num_instances; ++j) {
                // Each pair is computed once and stored in both rows; each entry names the other
                // instance, so the index survives sorting.
                double d = hvdm.calculateDistance(i, j);
                distances[i][j] = new Distance(j, d);
                distances[j][i] = new Distance(i, d);
            }
        }

        // Last instance (diagonal)
        distances[num_instances - 1][num_instances - 1] = DISTANCE_NA;

        // Sort
        for (int i = 0; i < num_instances; ++i) {
            java.util.Arrays.sort(distances[i]);
        }

        return distances;
    }
    
    public ArrayList<LabeledInstance> getlabeledInstances()
    {
        return labeledInstances;
    }
    
    private void setLabels(int[] labels,
            Distance[][] distances,
            Instances instances){
        // Each call replaces the previous list. Every instance is added, since labels[i] always
        // carries a class bit; other-class instances, and interest instances with no hierarchical
        // bit, keep LABEL_DEFAULT.
        labeledInstances = new ArrayList<LabeledInstance>();
        for (int i = 0; i < labels.length; i++){
            if (labels[i] != LabellingFilter.LABEL_DEFAULT){
                int label = LabellingFilter.LABEL_DEFAULT;
                if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_5_0)){
                    label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_SAFE;
                }
                else if(labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_4_1)){
                    label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_SAFE;
                }
                else if(labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_3_2)){
                    label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_BORDER;
                }

                else if(labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_2_3)){
                    label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_BORDER;
                }
                else if(labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_1_4)){
                    // A 1:4 instance is rare only if it passes the island test; otherwise it
                    // counts as border, matching the counts printed by logLabels.
                    if (verifyIfRareIsland2(i, distances, labels, LabellingFilter.LABEL_INTEREST)) {
                        label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_RARE;
                    } else {
                        label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_BORDER;
                    }
                } else if(labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_0_5)){
                    label = LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_OUTLIER;
                }  
                labeledInstances.add(new LabeledInstance(instances.instance(i), label, instances));
            }
        }
    }
// </editor-fold> 
    
// <editor-fold defalutstate="collapsed" desc=" Process filter "> 
    @SuppressWarnings("empty-statement")
    private void filter() throws IllegalArgumentException 
    {
        // Rows with a missing class are removed before any index is taken, so every row labelled
        // below has a class value; a missing class would otherwise cast to 0 in classLabel.
        Instances instances = getInputFormat();

        // May influence the results
        instances.deleteWithMissingClass();

        // Must run before classLabel is used: it turns the last/minor/major codes into a real
        // class value.
        updateInterestIndex();

        // Number of neigbours cannot be greater than number of instances - 1
        int nbours_num = Math.min(getNumNeighbours(), instances.numInstances() - 1);
        // With fewer than two instances left this gives 0 or -1 and setNumNeighbours throws, so
        // the filter needs at least two instances with a class. The clamped k is stored and shows
        // up in getOptions.
        setNumNeighbours(nbours_num);

        Distance[][] distances = (Distance[][]) null;
        int[] labels = null;
        int[] nbours = null;

        // Processing
        distances = calculateDistances();       // model: calculate distances
        // Order matters: sorted distances, then tie-extended counts, then labels, then the printed
        // summary, then labeledInstances.
        nbours = calculateNumNeighbours(distances, m_NumNeighbours);
        labels = labelInstances(distances, nbours);
        logLabels(labels, distances);
        setLabels(labels, distances, instances);

        // Instances pass through unchanged, less those with a missing class.
        for (int i = 0; i < instances.numInstances(); i++) {
            push((Instance) instances.instance(i).copy());
        }
    }

    private void updateInterestIndex() throws IllegalArgumentException 
    {
        Instances instances = getInputFormat();
        AttributeStats stats = instances.attributeStats(instances.classIndex());
        int index = getInterestIndex();

        if (index == Params.INDEX_LAST) {
            // Last index
            index = instances.numClasses() - 1;
        } else if (index == Params.INDEX_MINOR) {
            // Minority class index
            index = 0;
            for (int c = 1; c < instances.numClasses(); ++c) {
                // Counts are indexed by class value; ties keep the lower index because the
                // comparisons are strict.
                if (stats.nominalCounts[c] < stats.nominalCounts[index]) {
                    index = c;
                }
            }
        } else if (index == Params.INDEX_MAJOR) {
            // Majority class index
            index = 0;
            for (int c = 1; c < instances.numClasses(); ++c) {
                if (stats.nominalCounts[c] > stats.nominalCounts[index]) {
                    index = c;
                }
            }
        } else if (index >= instances.numClasses()) {
            // INDEX_FIRST is 0 and passes through unchanged; a numeric index past the last class
            // is rejected here because the class count is only known once data is present.
            throw new IllegalArgumentException(
                    String.format("Invalid index of a class of interest (%d)",
                    getInterestIndex()));
        }

        setInterestIndex(index);
    }
// </editor-fold> 
    
    // calculate k-nearest neighbours for every instance
    private int[] calculateNumNeighbours(Distance[][] distances, int knn){
        // For each instance, k extended over ties: every neighbour at the same distance as the
        // k-th one is counted. E.g. row 0.1, 0.3, 0.3, 0.5, NaN with k = 2: d = 0.3, nb grows to 3
        // and stops at 0.5. knn must lie in 1..n-1; the NaN diagonal never equals d, so the loop
        // stops there.
        int num_instances = getInputFormat().numInstances();
        
        int[] nbours = new int[num_instances];

        for (int i = 0; i < num_instances; ++i) {
            double d = distances[i][knn - 1].m_Value;
            int nb = knn;
            while (nb < num_instances && distances[i][nb].m_Value == d)
            {
                ++nb;
            }
            nbours[i] = nb;
        }
        return nbours;
    }
    
    /** 
     * Determine labels of instances 
     * @return table of labels
     */
    public int[] labelInstances(Distance[][] distances, int[] nbours)
    {
        // Counts same-class instances among the first m_NumNeighbours of each sorted row. With k =
        // 5, counts 0..5 map to LABEL_0_5..LABEL_5_0; counts above 5 leave only the class bit, and
        // with k below 5 the upper labels cannot occur.
        int num_instances = getInputFormat().numInstances();

        int[] labels = new int[num_instances];

        Arrays.fill(labels, LABEL_DEFAULT); // Default label - no label    
        
        // Assign labels to each instance
        for (int i = 0; i < num_instances; ++i) {
            int samelabel = 0;
            labels[i] = classLabel(i);          // Its initial class label as LABEL_*
            for (int j = 0; j < m_NumNeighbours; ++j) { // k neigbours
                Distance dist = distances[i][j];

                // NaN distances sort last, so stopping here skips only the rest of the row.
                if (dist.isNA()) {             // not a number (NAN)
                    break;
                }

                if (classLabel(dist.instanceIndex()) == classLabel(i)) {
                    ++samelabel;                // Same class label
                }
            }

            // Assign label according to the strict hierarchy (current case)
            switch (samelabel) {
                case 0:
                    labels[i] |= LABEL_0_5;
                   break;
                case 1:
                    labels[i] |= LABEL_1_4;
                   break;
                case 2:
                    labels[i] |= LABEL_2_3;
                    break;                
               case 3:
                    labels[i] |= LABEL_3_2;
                    break;
                case 4:
                    labels[i] |= LABEL_4_1;
                    break;
                case 5:
                    labels[i] |= LABEL_5_0;
                    break;
                default:
                    break;
            }
        }
        
        return labels;
    }

// <editor-fold defalutstate="collapsed" desc="Labels processing"> 
    private int classLabel(int instanceIndex)
    {
        // The interest index must already be resolved by updateInterestIndex; the nominal class
        // value is compared as an int.
        return (int) getInputFormat().instance(instanceIndex).classValue() == getInterestIndex() ?
                LABEL_INTEREST : LABEL_OTHERS;
    }
    
// </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc="Read/write access to object properties"> 
    public void setNumNeighbours(int k) throws IllegalArgumentException 
    {
        // k must be at least 1, since calculateNumNeighbours reads row entry k-1.
        if (k <= 0) {
            throw new IllegalArgumentException(String.format(
                    "Invalid number of nearest neighbours (-K %d)", k));
        }

        m_NumNeighbours = k;
    }

    public void setClassIndex(int i) throws IllegalArgumentException 
    {
        // -1 is the only negative value accepted; it stands for the last attribute.
        if (i < -1) {
            throw new IllegalArgumentException(String.format(
                    "Invalid index of a decision attribute (-C %d)", i));
        }

        m_ClassIndex = i;
    }

    public void setInterestIndex(int i) throws IllegalArgumentException 
    {
        // Negative values other than the last/minor/major codes are rejected; the upper bound is
        // checked later in updateInterestIndex.
        if (i < 0 && i != Params.INDEX_LAST 
                && i != Params.INDEX_MINOR 
                && i != Params.INDEX_MAJOR)
        {
            throw new IllegalArgumentException(String.format(
                    "Invalid index of a class of interest (-L %d)", i));
        }

        m_InterestIndex = i;
    }

    public int getClassIndex() 
    {
        return m_ClassIndex;
    }

    public int getInterestIndex() 
    {
        return m_InterestIndex;
    }

    public int getNumNeighbours()
    {
        return m_NumNeighbours;
    }
    // </editor-fold> 
    
    // <editor-fold defalutstate="collapsed" desc=" Weka interface "> 
    /** 
     * Returns the capabilities of this filter
     * 
     * @return the capabilities
     */					
    @Override				 
    public Capabilities getCapabilities() 
    {
        Capabilities result = super.getCapabilities();
        result.enableAllAttributes();
        result.enable(Capabilities.Capability.MISSING_VALUES);
        result.enable(Capabilities.Capability.NOMINAL_CLASS);
        return result;
    }

    /** 
     * Returns the revision string
     * @return version name
     */ 
    @Override
    public String getRevision() 
    {
          return "1.0";
    }	

    /** 
     * Main 
     *
     */
    public static void main(String[] argv) 
    {
        try {
            LabellingFilter filter = new LabellingFilter();
            // With no -o the ARFF goes to stdout, so the summary goes to stderr.
            filter.m_Log = Arrays.asList(argv).contains("-o") ? System.out : System.err;
            // -b runs two files in batch mode: the first batch is labelled, the second passes
            // through.
            if (Utils.getFlag('b', argv)) {
                Filter.batchFilterFile(filter, argv);
            } else {
                Filter.filterFile(filter, argv);
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace(System.err);
        }
    }
    // </editor-fold> 
    
    private void logLabels(int[] labels, Distance[][] distances)
    {
    	int interest_5_0 = 0; 
	int interest_4_1 = 0; 
	int interest_3_2 = 0; 
	int interest_2_3 = 0; 
	int interest_1_4 = 0;
	int interest_0_5 = 0;
	
	int interest_rare_bylabel2 = 0;
       
        for (int i = 0; i < labels.length; i++){
            if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_5_0)) {
                interest_5_0++;
            } else if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_4_1)) {
                interest_4_1++;
            } else if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_3_2)) {
                interest_3_2++;
            }
            
            else if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_2_3)) {
                interest_2_3++;
            }
            
            else if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_1_4)) {
                interest_1_4++;
                if (verifyIfRareIsland2(i, distances, labels, LabellingFilter.LABEL_INTEREST)) {
                    interest_rare_bylabel2++;
                }
            } else if (labels[i] == (LabellingFilter.LABEL_INTEREST | LabellingFilter.LABEL_0_5)) {
                interest_0_5++;
            }       
        }
        
        // S = 5:0 + 4:1, B = 3:2 + 2:3 + the 1:4 that are not rare, R = rare 1:4, O = 0:5, all for
        // the class of interest. Experiments get it on stdout with no newline.
        String summary = "S: " + (interest_5_0 + interest_4_1) + "\tB: " + (interest_3_2 + interest_2_3 + interest_1_4 - interest_rare_bylabel2) + "\tR: " + interest_rare_bylabel2 + "\tO: " + interest_0_5 + "\t";
        if (m_Log != null) m_Log.println(summary); else System.out.print(summary);
    }
    
    
    private boolean verifyIfRareIsland2(int p, Distance[][] distances, int[] labels, int label){
        // label | 2 is the 1:4 label and label | 1 the 0:5 label. A 1:4 instance is rare when its
        // one same-class neighbour is an outlier, or is itself 1:4 and has p as its own nearest
        // same-class neighbour.
        if (labels[p] == (label | 2)) {
            
            int n = getFirstNeighbour(p, label, distances);
            if (labels[n] == (label | 1)){
                return true;
            } else if (labels[n] == (label | 2)) {
                int r = getFirstNeighbour(n, label, distances);
                if (r == p) {
                    return true;
                }
            }
        }
        return false;
    }
    
    
    private int getFirstNeighbour(int i, int label, Distance[][] distances){
        // Returns the nearest instance whose class code equals label among the first k of the
        // sorted row, or -1 if there is none.
        for (int j = 0; j < m_NumNeighbours; ++j) { // k neigbours
            Distance dist = distances[i][j];

            if (dist.isNA()) {             // not a number (NAN)
                break;
            }

            if (classLabel(dist.instanceIndex()) == label) {
                return dist.instanceIndex();
            }
        }
        return -1;
    }
    
    
    
    // <editor-fold defalutstate="collapsed" desc="Filter processing"> 
    @Override
    public boolean batchFinished() 
    {
        if (getInputFormat() == null) {
            throw new IllegalStateException("No input instance format defined");
        }

        // Labels are computed only on the first batch; later batches go straight to output in
        // input.
        if (!m_FirstBatchDone) {            // reached end of 1st batch
            filter();
        }

        // filter() has pushed the buffered instances; this frees the buffer.
        flushInput();

        m_NewBatch = true;
        m_FirstBatchDone = true;
        return (numPendingOutput() != 0);
    }

    @Override
    public boolean setInputFormat(Instances instanceInfo) throws Exception 
    {
        // -C sets the class; without it the caller's class stays, or else the last attribute.
        if (m_ClassIndex != Params.INDEX_LAST)
            instanceInfo.setClassIndex(m_ClassIndex);
        else if (instanceInfo.classIndex() < 0)
            instanceInfo.setClassIndex(instanceInfo.numAttributes() - 1);
        if (instanceInfo.classIndex() < 0 || !instanceInfo.classAttribute().isNominal()) 
                throw new IllegalArgumentException("LabellingFilter requires nominal class");
        
        super.setInputFormat(instanceInfo);
        // The output format is the input format, as instances are not modified.
        setOutputFormat(instanceInfo);        // copy instanceInfo
        m_FirstBatchDone = false;
        return true;
    }

    
 
    
    /**
     * Processes a single instance<p>
     * 
     * Results are pushed onto the DataOutput queue
     */
    @Override
    public boolean input(Instance instance) 
    {
        if (getInputFormat() == null) {
            throw new IllegalStateException("No input instance format defined");
        }

        // Clears output left over from the previous batch.
        if (m_NewBatch) {
            resetQueue();
            m_NewBatch = false;
        }

        // After the first batch, instances go straight to output. Before it they are buffered, and
        // nothing is output until batchFinished.
        if (m_FirstBatchDone) {
            push(instance);
            return true;
        } else {
            bufferInput(instance);
            return false;
        }
    }
// </editor-fold> 
}
