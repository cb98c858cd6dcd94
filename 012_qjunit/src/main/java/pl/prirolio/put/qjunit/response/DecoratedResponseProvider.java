package pl.prirolio.put.qjunit.response;

import pl.prirolio.put.qjunit.runtime.interceptor.ResponseProvider;

/**
 *         <h1>Response provider decorator</h1> Cover for ResponseProvider class, adding informational
 *         methods.
 */
public interface DecoratedResponseProvider extends ResponseProvider {
	/**
	 * @return short name of this provider
	 */
	public String getName();
}
