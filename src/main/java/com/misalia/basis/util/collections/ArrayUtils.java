/*
 * Static helpers for object arrays, plus a few for long, int and BitSet data: copying, inserting
 * and moving elements, searching, turning arrays into text, summing a range and sorting parallel
 * key and value arrays. toList fills a list through addAllTo, and moveElement works on such a list
 * before writing it back into the array.
 */
package com.misalia.basis.util.collections;

import com.misalia.basis.util.codec.ByteUtils;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;

public class ArrayUtils
{
	public static <T> T first(T[] a)
	{
		return a == null || a.length == 0 ? null : a[0];
	}

	/**
	 * @param a
	 *            : a possibly null or empty array; null adds nothing
	 */
	public static void addAllTo(Object[] a, Collection c)
	{
		if(null == a) return;
		
		for(int i = 0; i < a.length; i++)
			c.add(a[i]);
	}

	public static List toList(Object[] a)
	{
		// Spare room of a fifth is added with integer division, so a length of 10 gives 12 and a
		// length of 1 gives 1.
		ArrayList result = new ArrayList(a.length * 12/10);
		addAllTo(a, result);
		return result;
	}

	/**
	 * Returns a new array one longer with e at index i; an i equal to a.length appends, so
	 * inserting X at 1 into [A, B] gives [A, X, B].
	 */
	public static <T> T[] insertElement(T e, T[] a, int i)
	{
		if(i < 0)
			throw new IndexOutOfBoundsException("Illegal index ( " + i + " ).");
		else if(i > a.length)
			throw new IndexOutOfBoundsException(
					  "Illegal index ( "
					+ i
					+ " ) where array length is "
					+ a.length + ".");

		// The copy takes the runtime component type of a, so the cast back to T[] holds.
		Object[] b = (Object[]) Array.newInstance(a.getClass().getComponentType(), a.length + 1);

		for(int bi = 0, ai = 0; bi < b.length; bi++)
		{
			if(i == bi)
				b[bi] = e;
			else
				b[bi] = a[ai++];
		}

		return (T[]) b;
	}

	

	/**
	 * The index to applies after the removal, so moving from 0 to 2 in [A, B, C, D] gives [B, C,
	 * A, D].
	 */
	public static void moveElement(Object[] a, int from, int to)
	{
		List l = toList(a);
		
		Object f = l.remove(from);
		l.add(to, f);
		
		// The list has the same size as a, so toArray writes the reordered elements back into a
		// itself.
		l.toArray(a);
	}

	public static Object[] toArray(Collection l, Class elementType)
	{
		return l.toArray((Object[])Array.newInstance(elementType, l.size()));
	} 

	/**
	 * Copy from-array[i] into to-array[i] for i in range [0, from-array.length);
	 */
	public static void copyInto(Object[] from, Object[] to)
	{
		for(int i = 0; i < from.length; i++)
			to[i] = from[i];
	}

	public static String describe(Object[] a)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<array class=\"");
		sb.append(a.getClass().getComponentType().getName());
		sb.append("\">");
		for(int i = 0; i < a.length; i++)
		{
			sb.append("<element index=\"");
			sb.append(i);
			sb.append("\">");
			sb.append(a[i]);
			sb.append("</element>");
		}
		sb.append("</array>");
		return sb.toString();
	}

	/**
	 * The splitter goes only between elements, so an empty array gives an empty string.
	 */
	public static String join(Object[] a, String splitter)
	{
		StringBuilder sb = new StringBuilder();

		for(int i = 0; i < a.length; i++)
		{
			final Object e = a[i];

			if(i > 0) sb.append(splitter);

			sb.append(e);
		}

		return sb.toString();
	}

	public static boolean isNullOrEmpty(Object[] a)
	{
		if(null == a)
			return true;
		else if(0 == a.length)
			return true;
		else
			return false;
	}

	/**
	 * An empty array has no non-null element and gives true.
	 */
	public static boolean isAllNull(Object[] a)
	{
		for(Object e : a)
			if(null != e) return false;

		return true;
	}

	/**
	 * Returns the first index whose element ByteUtils.equal reports as equal to e, or -1 if none
	 * does.
	 */
	public static int indexOf(Object[] a, Object e)
	{
		for(int i = 0; i < a.length; i++)
			if(ByteUtils.equal(a[i], e)) return i;
		
		return -1;
	}

	public static boolean isNotEmpty(Object[] a)
	{
		return ! isNullOrEmpty(a);
	}

	/**
	 * Both bounds are inclusive, so from 1 to 2 over [5, 6, 7] gives 13.
	 */
	public static long sumRange(long[] a, int from, int to)
	{
		long sum = 0;
		for(int i = from; i <= to; i++)
			sum += a[i];

		return sum;
	}
	
	/**
	 * Set bit indices in ascending order, so bits 1 and 4 give [1, 4].
	 */
	public static int[] toIndexArray(BitSet bs)
	{
		int[] a = new int[bs.cardinality()];
		int ai = 0;
		
		for(int i = bs.nextSetBit(0); i >= 0; i = bs.nextSetBit(i+1))
			a[ai++] = i;
		
		return a;
	}
	
	
	/**
	 * Sorts the first end keys ascending and makes the same swaps in vals, so each value stays
	 * with its key; keys [3, 1, 2] become [1, 2, 3] after swaps at 0 and 1.
	 */
	public static void selectionSort(int end, Comparable[] keys, Object[] vals)
	{
		for(int i = 0; i < end-1; i++)
		{
			int m = i;
			for(int j = i+1; j < end; j++)
				if(keys[j].compareTo(keys[m]) < 0)
					m = j;
			
			swap(keys, i, m);
			swap(vals, i, m);
		}
	}
	
	private static void swap(Object[] a, int i, int j)
	{
		Object temp = a[i];
		a[i] = a[j];
		a[j] = temp;
	}
	
	
	/**
	 * An empty a1 gives true; a2 must hold at least a2start plus a1.length elements.
	 */
	public static boolean regionEquals(int[] a1, int[] a2, int a2start)
	{
		int l = a1.length;
		
		for(int i = 0; i < l; i++)
			if(a1[i] != a2[a2start+i]) return false;
		
		return true;
	}
}
