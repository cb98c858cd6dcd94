/*
 * Declares a key–value table whose members mirror those of java.util.Hashtable, including
 * Enumeration-based keys and elements.
 */
package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.Enumeration;

/**
 * A hash table of keys and values.
 */
public interface IHashtable<K, V>
{
	void clear();

	boolean contains(Object value);

	boolean containsKey(Object key);

	boolean containsValue(Object value);

	Enumeration<V> elements();

	V get(Object key);

	boolean isEmpty();

	Enumeration<K> keys();

	V put(K key, V value);

	V remove(Object key);

	int size();
}
