/*
 * Represents one value in a tree of typed values: a name, the value, a numeric type code, an
 * optional explicit type name and optional children. getType turns this into a class name. An
 * explicit typeName wins; otherwise the code is mapped to the matching java.lang wrapper class.
 * The Class objects it looks up are cached in static fields that all instances share.
 */
package pl.prirolio.put.qjunit.model;

/**
 * 
 * Complex response
 *
 */
public class ComplexResponse {
	//Response types
    static final int TYPE_BOOLEAN = 0;
    /**
     * Codes 1 to 7 each map to one wrapper class in getType, in the order listed here.
     */
    static final int TYPE_CHAR = 1;
    static final int TYPE_BYTE = 2;
    static final int TYPE_INT = 3;
    static final int TYPE_LONG = 4;
    static final int TYPE_SHORT = 5;
    static final int TYPE_DOUBLE = 6;
    static final int TYPE_FLOAT = 7;
    /**
     * getType treats this code, and any code outside 0 to 7, as java.lang.Object.
     */
    static final int TYPE_OBJECT = 8;
    
    private String name;
    private Object value;
    private ComplexResponse[] children;
    private int type;
    private String typeName;
 
    /**
     * These are lazy caches filled by getType on first use of each code. They are not
     * synchronized, so concurrent first calls may each do the lookup, but every call stores the
     * same Class.
     */
    static Class booleanClass;
    static Class characterClass;
    static Class byteClass;
    static Class integerClass;
    static Class longClass;
    static Class shortClass;
    static Class doubleClass;
    static Class floatClass;
    static Class objectClass;
    
	/**
	 * @param name
	 * @param value
	 * @param type
	 * @param typeName
	 * @param children
	 */
	public ComplexResponse(String name, Object value, int type, String typeName, ComplexResponse[] children) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.typeName = typeName;
		// Stores the given array reference as it is. Null is accepted and returned unchanged by
		// getChildren.
		this.children = children;
	}
    
	public String getName() {
		return name;
	}
    
	public Object getValue() {
		return value;
	}
    
	public String getType() {
        // An explicit name overrides the code. For example, typeName "java.util.List" with type
        // TYPE_INT returns "java.util.List".
        if (typeName != null) {
            return typeName;
        }
        // Each branch checks its cache, loads the wrapper class by name if the cache is empty,
        // stores it, and returns its name. For example, type 3 gives "java.lang.Integer".
        switch (type) {
        	case TYPE_BOOLEAN:
            {
                Class c = booleanClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Boolean");
                    } catch (ClassNotFoundException e) {
                        // Turns the checked exception into an Error, so getType declares no
                        // exceptions. The classes named here are core java.lang types.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    booleanClass = c;
                }
                return c.getName();
            }
        	case TYPE_CHAR:
            {
                Class c = characterClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Character");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    characterClass = c;
                }
                return c.getName();
            }
        	case TYPE_BYTE:
            {
                Class c = byteClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Byte");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    byteClass = c;
                }
                return c.getName();
            }
        	case TYPE_INT:
            {
                Class c = integerClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Integer");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    integerClass = c;
                }
                return c.getName();
            }
        	case TYPE_LONG:
            {
                Class c = longClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Long");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    longClass = c;
                }
                return c.getName();
            }
        	case TYPE_SHORT:
            {
                Class c = shortClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Short");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    shortClass = c;
                }
                return c.getName();
            }
        	case TYPE_DOUBLE:
            {
                Class c = doubleClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Double");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    doubleClass = c;
                }
                return c.getName();
            }
        	case TYPE_FLOAT:
            {
                Class c = floatClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Float");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    floatClass = c;
                }
                return c.getName();
            }
        	// Handles TYPE_OBJECT and every unknown code, such as -1 or 42, so getType always
        	// returns a name.
        	default:
            {
                Class c = objectClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.lang.Object");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    objectClass = c;
                }
                return c.getName();
            }
       }
	}

    /**
     * Returns the stored array itself, so changes made through it affect this node.
     */
    public ComplexResponse[] getChildren() {
        return children;
    }

}
