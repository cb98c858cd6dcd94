// Stand-in for outside code: the maker's library package jmaf.core is not available,
// so this exception holds only the members the project calls.
package jmaf.core;

/**
 * Unchecked failure of a calculation.
 */
public class JmafException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JmafException(String message) {
		super(message);
	}

	public JmafException(String message, Throwable cause) {
		super(message, cause);
	}
}
