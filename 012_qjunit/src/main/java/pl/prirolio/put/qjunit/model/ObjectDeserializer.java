package pl.prirolio.put.qjunit.model;

/**
 * Turns a value token of the wire format into a ComplexResponse. A primitive token is the value
 * as Java prints it (a char is its single character); an object token is the object's string or
 * "null".
 */
public class ObjectDeserializer {

    /**
     * @param name "learned" or "response"
     * @param serialized the token
     * @param responseType one of the ComplexResponse TYPE_ codes
     * @throws RuntimeException when the token is no value of that type
     */
    public Object create(String name, String serialized, int responseType) {
        return new ComplexResponse(name, parse(serialized, responseType), responseType, null, null);
    }

    private Object parse(String s, int type) {
        switch (type) {
        case ComplexResponse.TYPE_BOOLEAN:
            return Boolean.valueOf(s);
        case ComplexResponse.TYPE_CHAR:
            if (s.length() != 1) {
                throw new IllegalArgumentException("Not a char: " + s);
            }
            return Character.valueOf(s.charAt(0));
        case ComplexResponse.TYPE_BYTE:
            return Byte.valueOf(s);
        case ComplexResponse.TYPE_INT:
            return Integer.valueOf(s);
        case ComplexResponse.TYPE_LONG:
            return Long.valueOf(s);
        case ComplexResponse.TYPE_SHORT:
            return Short.valueOf(s);
        case ComplexResponse.TYPE_DOUBLE:
            return Double.valueOf(s);
        case ComplexResponse.TYPE_FLOAT:
            return Float.valueOf(s);
        default:
            return "null".equals(s) ? null : s; //$NON-NLS-1$
        }
    }
}
