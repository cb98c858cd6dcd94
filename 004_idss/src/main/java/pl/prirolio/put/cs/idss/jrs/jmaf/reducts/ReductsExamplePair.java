/*
 * Compares two examples attribute by attribute and records, as a byte vector with one entry per
 * attribute, which condition attributes separate them in a way that agrees or disagrees with the
 * order of their characteristic classes. The vector is built on the first call to
 * getNoConflictAssuringAttribs and then cached. equals, hashCode, isSuperset and isEmpty all work
 * on that vector, so two pairs are equal exactly when their vectors match. The attribute array
 * taken from the memory container must line up by index with the fields of both examples.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import java.util.Arrays;

import jmaf.core.exceptions.CannotCalculateException;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class ReductsExamplePair
{
    private ReductsExample first, second;
    private byte[] noConflit;    //1 => stated
    private Attribute [] attributes;


    public ReductsExamplePair(
        ReductsExample first,
        ReductsExample second,
        MemoryContainer mc)
    {
        this.first = first;
        this.second = second;
        // Attributes are read once here; when the vector is built, field i of each example is
        // checked against attributes[i].
        this.attributes = mc.getAttributes();
    }
    public Example getFirst()
    {
        return this.first.getExample();
    }

    public Example getSecond()
    {
        return this.second.getExample();
    }

    public byte[] getNoConflictAssuringAttribs()
    {
        // A null array means the vector is not yet computed; after that the same cached array is
        // returned to every caller.
        if (this.noConflit == null)
        {
            calculateNoConflictAssuringAttribs();
        }
        return this.noConflit;
    }

    private void calculateNoConflictAssuringAttribs()
    {
        try
        {
            this.noConflit = new byte [this.attributes.length];
            for (int i=0; i<this.noConflit.length; i++)
            {
                // only condition attributes (kind 0) are considered
                if (this.attributes[i].getKind() != Attribute.KIND_CONDITION)
                    this.noConflit[i] = 0;
                else
                {
                    SimpleField f_i = (SimpleField)this.first.getExample().getField(i);
                    SimpleField g_i = (SimpleField)this.second.getExample().getField(i);
                    // True when the first example's characteristic class compares greater than the
                    // second's; it decides whether a field order that agrees with the preference
                    // direction gives 1 or 0.
                    boolean noChange =
                        first.getCharacteristicClass().compareTo(second.getCharacteristicClass()) > 0;

                    // preference type 1 keeps the comparison direction, 2 reverses it
                    int multplier;
                    if (this.attributes[i].getPreferenceType() == Attribute.PRET_GAIN)
                        multplier = 1;
                    else if (this.attributes[i].getPreferenceType() == Attribute.PRET_COST)
                        multplier = -1;
                    else
                    {
                        // Attributes with neither a gain nor a cost direction only record whether
                        // the two values differ.
                        if (f_i.compareTo(g_i) != 0)
                            this.noConflit[i] = 1;
                        else
                            this.noConflit[i] = 0;
                        continue;
                    }
                    // Example: for a gain attribute with first value 5 and second value 3, the
                    // comparison is positive; if the first class is above the second, noChange is
                    // true and the entry is 1, otherwise it is 0. For a cost attribute the sign is
                    // flipped first.
                    if (f_i.compareTo(g_i)*multplier >=0)
                        this.noConflit[i] = ( noChange ? (byte)1 : (byte)0);
                    else
                        this.noConflit[i] = ( noChange ? (byte)0 : (byte)1);
                }
            }
        }
        catch (ClassCastException e)
        {
            // Raised when either field is not a SimpleField.
            throw new CannotCalculateException("Cannot use PairField.");
        }
    }

    public boolean isSuperset(ReductsExamplePair given )
    {
        byte [] s1 = this.getNoConflictAssuringAttribs();
        byte [] s2 = given.getNoConflictAssuringAttribs();

        return firstIsSuperSet(s1, s2);
    }

    public static void main (String[] args)
    {
        byte [] first = new byte [4];
        first[0] = 1;
        first[2] = 1;
        first[3] = 1;
        byte [] second = new byte [4];
        second[0] = 1;
        second[2] = 1;
        second[3] = 1;
        // Both vectors are {1,0,1,1}, and the only zero in the first is matched by a zero in the
        // second, so this prints true.
        System.out.println("firstIsSuper: " + firstIsSuperSet(first, second));
    }

    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        if ( !(object instanceof ReductsExamplePair) )
            return false;
        return Arrays.equals(((ReductsExamplePair)object).getNoConflictAssuringAttribs(), this.getNoConflictAssuringAttribs());
    }

    public int hashCode()
    {
        return Arrays.hashCode(this.getNoConflictAssuringAttribs());
    }

    /**
     * Returns false at the first index where s1 is 0 and s2 is not, so s1's nonzero positions must
     * cover s2's. The loop runs over s1's length, so s2 must be at least that long.
     */
    public static boolean firstIsSuperSet(byte [] s1, byte[] s2)
    {
        for (int i=0; i<s1.length; i++)
        {
            if ((s1[i] == 0) && (s2[i] != 0) )
                return false;
        }
        return true;
    }

    public boolean isEmpty()
    {
        // Empty means that no attribute distinguishes the two examples; the first call also
        // triggers the calculation.
        byte [] s = this.getNoConflictAssuringAttribs();
        for (int i=0; i<s.length; i++)
        {
            if (s[i] != 0)
                return false;
        }
        return true;
    }

}
