// Stand-in for outside code: the maker's library package jmaf.core is not available,
// so this interface holds only the members the project calls.
package jmaf.core;

/**
 * Receives the progress of a long calculation and tells whether it was canceled.
 */
public interface IProgressNotifier {

	/** Starts a task of <code>total</code> units of work (-1 when the amount is unknown). */
	void beginTask(String name, int total);

	/** Names the step that is being done now. */
	void subTask(String name);

	/** Reports that <code>units</code> more units of work are done. */
	void worked(int units);

	/** Tells whether the calculation should stop. */
	boolean isCanceled();
}
