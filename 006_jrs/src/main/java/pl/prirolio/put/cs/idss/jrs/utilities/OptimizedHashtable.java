/*
 * Adapts the Xalan runtime Hashtable to the generic IHashtable interface. Each method forwards to
 * one wrapped table and casts untyped results to K or V, with unchecked warnings suppressed, so
 * type safety depends on callers putting only K keys and V values in. The wrapped table can be
 * supplied, read back or swapped, and a swap changes what every later call sees.
 */
package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.Enumeration;

import org.apache.xalan.xsltc.runtime.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;

public class OptimizedHashtable <K, V> implements IHashtable<K, V>{
	/**
	 * Wrapped table that every operation acts on; a table passed to the constructor or fetched
	 * through getHashtable is shared by reference.
	 */
	Hashtable hashtable = null;

	public OptimizedHashtable(){
		this.hashtable = new Hashtable();
	}
	
	public OptimizedHashtable(int capacity) {
		this.hashtable = new Hashtable(capacity);
	}
	
	public OptimizedHashtable(int capacity, float loadFactor) {
		this.hashtable = new Hashtable(capacity, loadFactor);
	}
	
	public OptimizedHashtable(Hashtable hashtable){
		this.hashtable = hashtable;
	}
	
	public void clear() {
		this.hashtable.clear();		
	}

	public boolean contains(Object value) {
		return this.hashtable.contains(value);
	}

	public boolean containsKey(Object key) {
		return this.hashtable.containsKey(key);
	}

	/**
	 * Uses the same value lookup as contains, so the two methods always agree.
	 */
	public boolean containsValue(Object value) {
		return this.hashtable.contains(value);
	}

	@SuppressWarnings("unchecked")
	public Enumeration<V> elements() {
		return this.hashtable.elements();
	}

	@SuppressWarnings("unchecked")
	public V get(Object key) {
		return (V)this.hashtable.get(key);
	}

	public boolean isEmpty() {
		return this.hashtable.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public Enumeration<K> keys() {
		return this.hashtable.keys();
	}

	@SuppressWarnings("unchecked")
	public V put(K key, V value) {
		return (V)this.hashtable.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public V remove(Object key) {
		return (V)this.hashtable.remove(key);
	}

	public int size() {
		return this.hashtable.size();
	}
	
	public String toString() {
		return this.hashtable.toString();
	}
	
	public Hashtable getHashtable(){
		return this.hashtable;
	}
	
	/**
	 * Takes Object so that any value can be passed, and throws InvalidTypeException for anything
	 * that is not a Xalan runtime Hashtable before replacing the table.
	 */
	public void setHashtable(Object hashtable){
		if (!(hashtable instanceof Hashtable))
			throw new InvalidTypeException("Object must be of type com.sun.org.apache.xalan.internal.xsltc.runtime.Hashtable");
		this.hashtable = (Hashtable)hashtable;
	}
}
