// Stand-in for outside code: the maker's library package jmaf.core is not available,
// so this exception holds only the members the project calls.
package jmaf.core.exceptions;

import jmaf.core.JmafException;

/**
 * Unchecked: a value cannot be calculated from the given data.
 */
public class CannotCalculateException extends JmafException {

	private static final long serialVersionUID = 1L;

	public CannotCalculateException(String message) {
		super(message);
	}

	public CannotCalculateException(String message, Throwable cause) {
		super(message, cause);
	}
}
