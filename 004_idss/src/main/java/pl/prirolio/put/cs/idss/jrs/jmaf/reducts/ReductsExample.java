package pl.prirolio.put.cs.idss.jrs.jmaf.reducts;

import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Implements a reducts example with its properties, 
 * that is its reference to original {@link Example} 
 * object, knowledge about examples characteristic class
 * and information if example belongs to boundary.
 * 
 * Those objects are used during reducts calculation.
 * 
 */

public class ReductsExample {
    
    private Example example;
    private boolean boundary;
    private SimpleField refClass;

    public ReductsExample(Example example, boolean boundary,
            SimpleField refClass) {
        this.example = example;
        this.boundary = boundary;
        this.refClass = refClass;
    }

    public Example getExample() {
        return example;
    }

    public boolean isBoundary() {
        return boundary;
    }

    /**
     * Equality and hash use only the wrapped Example. The boundary flag and class are ignored, so
     * the same example from two unions counts as a duplicate.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof ReductsExample)) return false;
        
        return this.example.equals(((ReductsExample)obj).getExample());
    }
    
    @Override
    public int hashCode() {
        return this.example.hashCode();
    }

    public SimpleField getCharacteristicClass() {
        return refClass;
    }
    
    /**
     * Classes are compared with compareTo, not equals.
     */
    public boolean hasDiffrentClass(ReductsExample otherExample) {
        if (this.refClass.compareTo(otherExample.getCharacteristicClass()) != 0) {
            return true;
        } else {
            return false;
        }
    }
}
