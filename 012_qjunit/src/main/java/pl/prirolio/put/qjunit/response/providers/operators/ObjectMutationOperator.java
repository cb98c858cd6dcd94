package pl.prirolio.put.qjunit.response.providers.operators;

/**
 *         <h1>Object Mutation Operator</h1> This class is a type extension of <i>Mutation testing
 *         operators</i> but dedicated to mutate <b>Objects</b> specially not primitive types in
 *         some dedicated context.
 */
public interface ObjectMutationOperator {
	/**
	 * Tells if operator can be "safety" used on given object. Definition of <q>safety</q> means
	 * that if method call isn't broken by oreator and by definition of mutation process, execution
	 * will be OK.
	 * 
	 * @param o
	 */
	public boolean canMutate(Object o);

	public Object getMutation(Object o);

	/**
	 * Undoes the changes getMutation made. It must be given the same object that was mutated.
	 */
	public void restore(Object o);

	public String getName();
}
