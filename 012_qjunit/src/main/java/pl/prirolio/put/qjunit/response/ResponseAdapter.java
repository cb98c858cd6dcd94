package pl.prirolio.put.qjunit.response;

/**
 *         <h1>Response adapter</h1> Implementation of tracer and response provider interface. To
 *         successfully extend this adapter, have to implement next(), hasNextResponse(), getType(),
 *         getName() and getLearnedResponses() method.
 *         <p>
 *         This adapter has implemented all methods that are required to respond at proper way.
 *         Extender should extend only these methods for which behavior is been expected. For
 *         example, to provide integer value, have to only override getInt() method.
 *         Remember about proper boxing!
 */
public abstract class ResponseAdapter implements DecoratedResponseProvider {

	/* default implementation of methods for provide proper respond */

	public boolean getBoolean() {
		// Every getter returns zero, false or null, so a subclass overrides only the getter that
		// matches its getType().
		return false;
	}

	public byte getByte() {
		return 0;
	}

	public char getChar() {
		return 0;
	}

	public double getDouble() {
		return 0d;
	}

	public float getFloat() {
		return 0f;
	}

	public int getInt() {
		return 0;
	}

	public long getLong() {
		return 0;
	}

	public Object getObject() {
		return null;
	}

	public short getShort() {
		return 0;
	}

	/**
	 * The add() overloads ignore the original response they are given, so nothing is recorded
	 * unless a subclass overrides them.
	 */
	@Override
	public void add(final boolean origResponse) {
	}

	@Override
	public void add(final char origResponse) {
	}

	@Override
	public void add(final byte origResponse) {
	}

	@Override
	public void add(final int origResponse) {
	}

	@Override
	public void add(final long origResponse) {
	}

	@Override
	public void add(final short origResponse) {
	}

	@Override
	public void add(final double origResponse) {
	}

	@Override
	public void add(final float origResponse) {
	}

	@Override
	public void add(final Object origResponse) {
	}

	/* this method must be overridden if extended adapter must do any operations
	 * after disposal */
	public void dispose() {
	}

	/*
	 * methods to override while subclassing
	 */

	/**
	 * Have to override!
	 */
	@Override
	public abstract void next();

	/**
	 * Have to override!
	 */
	@Override
	public abstract boolean hasNextResponse();

	/**
	 * Have to override! <br/>
	 * One of:
	 * <ul>
	 * <li>ResponseProvider.BOOLEAN_TYPE</li>
	 * <li>ResponseProvider.BYTE_TYPE</li>
	 * <li>ResponseProvider.CHAR_TYPE</li>
	 * <li>ResponseProvider.DOUBLE_TYPE</li>
	 * <li>ResponseProvider.FLOAT_TYPE</li>
	 * <li>ResponseProvider.INTEGER_TYPE</li>
	 * <li>ResponseProvider.LONG_TYPE</li>
	 * <li>ResponseProvider.OBJECT_TYPE</li>
	 * <li>ResponseProvider.SHORT_TYPE</li>
	 * </ul>
	 */
	@Override
	public abstract int getType();

	/**
	 * The short name that identifies this provider.
	 */
	public abstract String getName();

	/**
	 * Abstract here, so every concrete subclass must supply its learned responses.
	 */
	public abstract Object[] getLearnedResponses();
}
