package com.misalia.basis.util.collections;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.Pair;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils
{
	private CollectionUtils() {}
	

	public static <T> Iterator<T> emptyIterator()
	{
		return new EmptyIterator();
	}
	
	
	public static <T> Collection<T> asCollection(Collection collection) {
		// An unchecked view of the same collection with no copy. A wrong element type fails only
		// where an element is used.
		return (Collection<T>) collection;
	}
	
	
	@SuppressWarnings("unchecked")
	public static <T> List<T> asList(List list) {
		return list;
	}
	

	@SuppressWarnings("unchecked")
	public static <T> Set<T> asSet(final Set set) {
		return (Set<T>) set;
	}

	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> asMap(final Map map) {
		return (Map<K, V>) map;
	}
	

	public static <T> T firstOrNull(final List<T> a)
	{
		// preconditions
		if(a.size() == 0) return null;

		return a.get(0);
	}
	
	public static <T> T lastOrNull(final List<T> a)
	{
		final int len = a.size();
		if(len == 0) return null;

		return a.get(len - 1);
	}
	
	
	public static <T>List<T> singletonList(final T e)
	{
		final List<T> l = new ArrayList<T>(1);
		l.add(e);
		// An unmodifiable wrapper over a list nobody else holds, so the contents are fixed.
		return asList(Collections.unmodifiableList(l));
	}

	public static <T> List<T> listOf(final T... s)
	{
		final ArrayList<T> l = new ArrayList<T>(s.length);
		ArrayUtils.addAllTo(s, l);
		return asList(Collections.unmodifiableList(l));
	}
	

	@SuppressWarnings("unchecked")
	public static <S, D> List<D> translateList(final List src, final Translator<S, D> translator)
	{
		final List<D> dest = new ArrayList<D>(src.size());
		
		for (final Object s : src)
			dest.add(translator.translate((S) s));
		
		return asList(Collections.unmodifiableList(dest));
	}
	
	
	/**
	 * @return a map holding an entry with the same key as appeared in either map1 or map2 and
	 *   with two same/different values appeared in map1 and map2.
	 */
	public static <K, V extends Object> Map<K, Pair<V, V>>	diff(final Map<K, V> map1, final Map<K, V> map2)
	{
		// map1's size is only an initial capacity. The key set may grow beyond it.
		final int count = map1.size();
		
		final Set<K> kset = new HashSet<K>(count);
		
		kset.addAll(map1.keySet());
		kset.addAll(map2.keySet());
		
		final Map<K, Pair<V, V>> diff = new HashMap<K, Pair<V, V>>(count);
		
		for (final K k : kset)
		{
			// A key missing from one map yields null on that side, which looks the same as a
			// stored null value.
			final V val1 = map1.get(k), val2 = map2.get(k);
			diff.put(k, new Pair<V, V>(val1, val2));
		}
		
		return diff;
	}
	
	
	/**
	 * Adds the items of the array, in order, to the collection. A null array adds nothing.
	 */
	public static <T> void addAll(final T[] items, final Collection<? super T> target)
	{
		if (items == null)
			return;
		for (final T item : items)
			target.add(item);
	}
	
	/**
	 * @return the entries of a map made by {@link #diff} whose two values differ: what changed.
	 */
	public static <K, V> Map<K, Pair<V, V>> compact(final Map<K, Pair<V, V>> pairs)
	{
		final Map<K, Pair<V, V>> changed = new HashMap<K, Pair<V, V>>(pairs.size());
		for (final Map.Entry<K, Pair<V, V>> e : pairs.entrySet())
		{
			if (!java.util.Objects.equals(e.getValue().first, e.getValue().second))
				changed.put(e.getKey(), e.getValue());
		}
		return changed;
	}
	
	/**
	 * @param list an array of Collection&lt;T&gt; objects to be concated
	 * @return a new Collection&lt;T&gt; object holding all the elements in the given collection array
	 */
	@SuppressWarnings("unchecked")
	public static List concatLists(final List... list)
	{
		List<Object> newL = new ArrayList<Object>();
		
		for (final List l : list)
			newL.addAll(l);
		
		return newL;
	}
	
	
	/**
	 * @return a map of entries of map, each of whose two pointed-to objects are NOT equal to each other.
	 */
	public static
		<K, V extends Object> Map<K, Pair<V, V>> filterEqual(
		final Map<K, Pair<V, V>> diffs)
	{
		// Keeps only pairs whose sides differ. Applied to diff's result, it leaves the changed
		// keys.
		Map<K, Pair<V, V>> newDiffs = new HashMap<K, Pair<V, V>>();
		
		for (final Map.Entry<K, Pair<V, V>> diff : diffs.entrySet())
		{
			final K k = diff.getKey();
			final Pair<V, V> v2 = diff.getValue();
			
			if (
				ByteUtils.notEqual(
					v2.first,
					v2.second))
				newDiffs.put(k, v2);
		}
		
		return newDiffs;
	}

	/** Post-condition: There's translator.translate(l.get(i)) == rl.get(i) where 0 <= i < l.size(). */
	public static <X, Y> List<Y> mapList(final List<X> l, final Translator<X, Y> translator)
	{
		// Unlike translateList, the result is a plain modifiable list.
		final List<Y> rl = new ArrayList<Y>(l.size());
		
		for (final X t : l)
			rl.add(translator.translate(t));
		
		return rl;
	}


	@SuppressWarnings({ "unchecked" })
	public static int commonPrefixIndex(final List l1, final List l2)
	{
		// Returns the index of the last equal element, or -1 if the first elements differ or
		// either list is empty. For example, [a,b,c] and [a,b,x] give 1. A null element in l1
		// throws.
		final int min = Math.min(l1.size(), l2.size());
		
		for (int i = 0; i < min; i++)
			if (! l1.get(i).equals(l2.get(i)))
				return i-1;
		
		return min-1;
	}
	
	
	/** precondition: 0 <= start && start <= end && end <= l.size() */
	public static <T> List<T> copyRange(final List<T> l, final int start, final int end)
	{
		// Copies the half-open range [start, end) into a new, independent list.
		final List<T> nl = new ArrayList<T>(end-start);
		for (int i = start; i < end; i++)
			nl.add(l.get(i));
		
		return nl;
	}
	
	
	/** Undefined if l is maniplated by another thread during this method's execution. */
	public static <T> List<T> safeSubList(final List<T> l, final int start, final int end)
	{
		// A start at or past the size gives an empty list, and end is clamped. For example, a size
		// of 5 with (3,10) gives subList(3,5), a view backed by l.
		return start >= l.size() ? Collections.<T>emptyList() : l.subList(start, Math.min(end, l.size()));
	}

	/** The first element, or null for a null or empty collection. */
	public static <T> T first(final Iterable<? extends T> items)
	{
		return com.misalia.basis.util.collection.CollectionUtil.first(items);
	}

	public static <T> T getFirst(final Iterable<? extends T> items)
	{
		return first(items);
	}
}
