package pl.prirolio.put.cs.idss.jrs.core;

import pl.prirolio.put.cs.idss.jrs.types.Example;

/**
 * Interface working as an addition to Container,
 * allowing to access data inside container in a random manner.
 * 
 */

public interface RandomAccess
{
	/**
	 * Returns example number exampleNum from the container, whereby the first
	 * example has number 0.
	 * 
	 * @param exampleNum
	 *            example's sequential number.
	 * @return an object of class Example.
	 * @throws IllegalArgumentException
	 *             when exampleNum is negative or larger than or equal to
	 *             <code>size()</code>.
	 */
	Example getExample(int exampleNum);

	/**
	 * Inserts a new example at position exampleNum, moving all current examples
	 * right of this position to the right (making room for the new one). Adding
	 * a new element at a position past the last moves the current last element
	 * to the right (it is not allowed).
	 * 
	 * @param exampleNum
	 *            example's sequential number.
	 * @param example
	 *            the example to be added.
	 * @return the example added (cloned from the parameter).
	 * @throws ContainerFailureException
	 *             if the example cannot be added to the container, e.g. it has
	 *             invalid format,
	 * @throws IllegalArgumentException
	 *             when exampleNum is negative or larger than <code>size()</code>,
	 *             example's metadata is not the same as container metadata or
	 *             <b>null</b> was passed.
	 */
	Example insertExample(int exampleNum, Example example) throws ContainerFailureException;

	/**
	 * Replaces an example at position exampleNum with a new one. Adding a new element
	 * at a position past the last moves the current last element to the right
	 * (it is not allowed).
	 * 
	 * @param exampleNum
	 *            example's sequential number.
	 * @param example
	 *            the example to be added.
	 * @throws ContainerFailureException
	 *             if the example cannot be added to the container, e.g. it has
	 *             invalid format,
	 * @throws IllegalArgumentException
	 *             when exampleNum is negative or larger than or equal to
	 *             <code>size()</code>, example's metadata is not the same as
	 *             container metadata or <b>null</b> was passed.
	 */
	void setExample(int exampleNum, Example example) throws ContainerFailureException;
	
	/**
	 * Deletes example number exampleNum from the container and moves all elements
	 * right of this position to the left.
	 * 
	 * @param exampleNum
	 *            example's sequential number.
	 * @throws IllegalArgumentException
	 *             when exampleNum is negative or larger than or equal to
	 *             <code>size()</code>.
	 */
	void deleteExample(int exampleNum);
	
	/**
	 * Returns the number of examples in this container.
	 * 
	 * @return number of examples in this container.
	 */
	int size();
}
