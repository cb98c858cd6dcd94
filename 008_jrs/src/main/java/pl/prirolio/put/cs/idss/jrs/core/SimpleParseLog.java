package pl.prirolio.put.cs.idss.jrs.core;

import pl.prirolio.put.cs.idss.jrs.output.OM;

/**
 * A simple implementation of the <code>ParseLog</code> interface. 
 * 
 *
 */
public class SimpleParseLog extends ParseLog
{
	/**
	 * Constructs a simple implementation of the <code>ParseLog</code>
	 * interface.
	 */
	public SimpleParseLog()
	{
	}

	/**
	 * Prints a warning on the screen.
	 *
	 * @param message parse error warning to print. 
	 */
	public void logWarning(String message) {
	    // All three levels go to the same output, and only the prefix tells them apart.
	    OM.println("warning: "+message);
	}
  
	/**
	 * Prints error description on the screen.
	 *
	 * @param message parse error description to print. 
	 */
	public void logError(String message) {
	    OM.println("error: "+message);
	}
  
	/**
	 * Prints error description on the screen.
	 *
	 * @param message parse error description to print. 
	 */
	public void logFatal(String message) {
	    // This method only prints the message. Stopping the parse is up to the caller.
	    OM.println("fatal error: "+message);
	}  
}
