package pl.prirolio.put.qjunit.response.providers;

import pl.prirolio.put.qjunit.response.LearningAdapter;

/**
 *         <h1>Providing function result with objects from Object[] array</h1> <q>Object response
 *         provider</q> means, that some originally defined method, that had returned <b>Object</b>
 *         type, will be intercepted by <i>QJUnit</i> engine and <b>ResponseProvider</b>
 *         functionality will be used to deliver responses to <i>AUT</i>. This ResponseProvider has
 *         been designed to overrides functions who returns <b>Object</b> type, but also can be
 *         used to trick java's type system, that some class can return two different things (of
 *         course having the same common <b>extra</b> object), e.g. you can program some function to
 *         return (and use) Strings and Objects:
 *         <ul>
 *         <li>String response = (String)someMagicFunction("Shell_Sh0ck");</li>
 *         <li>Application app = (Application)someMagicFunction(new Application(settings)); // so
 *         returns object and cast it to Application</li>
 *         </ul>
 */
public class StaticObjectResponseProvider extends LearningAdapter {

	int current;

	private Object[] responses;

	public StaticObjectResponseProvider(final Object[] responses) {
		// Starting at -1 makes the first next() select index 0. getObject() before any next()
		// indexes -1 and throws.
		this.current = -1;
		// The caller's array is kept, not copied, so later changes to it show up in the responses.
		this.responses = responses;
	}

	@Override
	public Object getObject() {
		return this.responses[this.current];
	}

	@Override
	public void next() {
		this.current++;
	}

	@Override
	public boolean hasNextResponse() {
		// A null array throws NullPointerException here. An empty array gives false on the first
		// call.
		if (this.current + 1 < this.responses.length) return true;
		return false;
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public String getName() {
		return "SORP";
	}
}
