package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.Comparator;

import pl.prirolio.put.cs.idss.imbalanced.HVDMetric;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.utilities.MersenneTwisterFast;

/**
 * This is an abstract parent class for all measures of consistency
 * used for ensemble computation.
 */
public abstract class ConsistencyMeasure 
{
    protected class DistanceElement 
    {
        public int index = 0;
        public double distance = 0;

        public DistanceElement(int index, double distance)
        {
            this.index = index;
            this.distance = distance;
        }
    }
    /**
     * Orders by ascending distance. Equal distances compare as 0, and so does a NaN distance
     * against any value.
     */
    protected class DistanceElementsComparator implements Comparator<DistanceElement>
    {
        public int compare(DistanceElement e1, DistanceElement e2)
        {
            int comp = 0;
            if (e1.distance > e2.distance)
                comp = 1;
            else if (e1.distance < e2.distance)
                comp = -1;
            return comp;
        }
    }
    public static final int UNKNOWN_VALUE = -1;
    public static final int NO_FEATURE_ENSEMBLE = 0;
    public static final int LN_FEATURE_ENSEMBLE = 1;
    public static final int PERC_FEATURE_ENSEMBLE = 2;
    protected int numAttributes = -1;
    protected int numHVDMObjects = -1;
    /**
     * Stays null after the no-argument constructor until setNumAttributes or setSeed creates it.
     * drawAttributes needs it to be set.
     */
    MersenneTwisterFast random = null;
	
    public ConsistencyMeasure()
    {
    	
    }

    public ConsistencyMeasure(int numAttributes)
    {
        this.numAttributes = numAttributes;
        random = new MersenneTwisterFast();
    }

    public ConsistencyMeasure(int numAttributes, long seed)
    {
        this.numAttributes = numAttributes;
        random = new MersenneTwisterFast(seed);
    }

    public ConsistencyMeasure(int numAttributes, int numHVDMObjects, long seed)
    {
        this.numAttributes = numAttributes;
        this.numHVDMObjects = numHVDMObjects;
        random = new MersenneTwisterFast(seed);
    }

    /**
     * By default every example has full consistency 1.0, whatever the container or index.
     */
    public double getConsistency(ApproximatedEntityContainer entityContainer, int exampleIndex)
    {
        return 1.0d;
    }

    public double getConsistency(ApproximatedEntityContainer entityContainer, HVDMetric hvdm, int exampleIndex)
    {
        return 1.0d;
    }

    public abstract double getConsistency(DecisionClassContainer decisionClassContainer, int exampleIndex);
    public abstract double getConsistency(UnionContainer unionContainer, int exampleIndex);
    public abstract double getConsistency(DecisionClassContainer decisionClassContainer,
                                          HVDMetric hvdm, int exampleIndex);
    public abstract double getConsistency(UnionContainer unionContainer, HVDMetric hvdm, int exampleIndex);

    /**
     * Returns a 0/1 mask with one entry per attribute and exactly number entries set. The loop
     * stops once number are marked and leaves the rest 0. With 5 attributes and number 2, position
     * 0 is marked when random*5 < 2, which is two fifths of the time. The last position is always taken if
     * still needed, because its left side is below 1. number must not exceed the attribute count, or the
     * index runs past the mask.
     */
    public byte[] drawAttributes(MemoryContainer container, int number)
    {
        int selected = 0;
        byte[] attributes = new byte[container.getAttrCount()];
        for(int i = 0; selected < number; i++)
        {
            if(random.nextDouble() * (attributes.length - i) < (number - selected))
            {
                attributes[i] = 1;
                selected++;
            }
            else
                attributes[i] = 0;
        }
        return attributes;
    }

    public int getNumAttributes()
    {
        return numAttributes;
    }

    /**
     * Stores only positive values or UNKNOWN_VALUE, and ignores 0 and other negatives. The
     * generator is created lazily when the first positive value arrives.
     */
    public void setNumAttributes(int numAttributes)
    {
        if(numAttributes > 0)
        {
            this.numAttributes = numAttributes;
            if (random == null)
                random = new MersenneTwisterFast();
        }
        else if (numAttributes == UNKNOWN_VALUE)
            this.numAttributes = UNKNOWN_VALUE;
    }

    /**
     * Reseeds the existing generator in place rather than replacing it.
     */
    public void setSeed(long seed)
    {
        if(random == null)
            random = new MersenneTwisterFast(seed);
        else
            random.setSeed(seed);
    }

    public int getNumHVDMObjects()
    {
        return numHVDMObjects;
    }

    /**
     * Any non-positive count becomes UNKNOWN_VALUE.
     */
    public void setHVDM(int numHVDMObjects)
    {
        if(numHVDMObjects > 0)
            this.numHVDMObjects = numHVDMObjects;
        else
            this.numHVDMObjects = UNKNOWN_VALUE;
    }
}
