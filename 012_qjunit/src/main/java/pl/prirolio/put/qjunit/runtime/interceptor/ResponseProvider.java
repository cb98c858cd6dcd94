/*
 * Holds the values one call site returned while learning and hands them back during replay.
 * InterceptorUtil.learn feeds it through the add overloads, and Interceptor reads it with the
 * getter that matches the call's return type.
 */
package pl.prirolio.put.qjunit.runtime.interceptor;

public interface ResponseProvider {

    /**
     * Codes returned by getType, one for each value kind.
     */
    public static final int TYPE_BOOLEAN = 0;
    public static final int TYPE_CHAR = 1;
    public static final int TYPE_BYTE = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_LONG = 4;
    public static final int TYPE_SHORT = 5;
    public static final int TYPE_DOUBLE = 6;
    public static final int TYPE_FLOAT = 7;
    public static final int TYPE_OBJECT = 8;
    
    int getType();
    
    Object[] getLearnedResponses();

    boolean hasNextResponse();
    
    boolean getBoolean();
    char getChar();
    byte getByte();
    int getInt();
    long getLong();
    short getShort();
    double getDouble();
    float getFloat();
    Object getObject();
    
    void next();
    
    void add(boolean response);
    void add(char response);
    void add(byte response);
    void add(int response);
    void add(long response);
    void add(short response);
    void add(double response);
    void add(float response);
    void add(Object response);
    
    void dispose();

}
