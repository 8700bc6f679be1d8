package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

import java.util.Arrays;

/**
 * Immutable sorted set of integers, used as the member id layout of a chunk.
 */

final class SortedIntSet {
	
	static final SortedIntSet EMPTY =
		new SortedIntSet(new int[0]);

	private SortedIntSet(final int[] newValues) {
		values = newValues;
	}

	int size() {
		return
			values.length;
	}

	int valueAt(
		int index)
	{
		// Out-of-range indexes give -1 instead of throwing.
		if (index < 0)
			return -1;

		if (index >= values.length)
			return -1;

		return values[index];
	}

	int indexOf(
		final int theValue)
	{
		int i =
			Arrays.binarySearch(values, theValue);

		// Any miss is -1; the insertion point from binarySearch is discarded.
		if (i < 0) return -1;
		else return i;
	}

	SortedIntSet withKey(
		final int key)
	{
		int pos =
			Arrays.binarySearch(values, key);

		if (pos >= 0)
			return this;

		// Turns binarySearch's negative result into the insertion point; -3 becomes 2.
		pos = -(pos + 1);
		
		int[] next =
			insertAt(values, key, pos);

		return
			new SortedIntSet(next);
	}

	private static int[] insertAt(
		final int[] old, int val, int pos)
	{
		final int oldLen =
			old.length;
		
		final int[] result =
			new int[old.length + 1];
		
		if (pos > 0)
			System.arraycopy(
				old, 0, result, 0, pos);
		
		result[pos] = val;
		
		if (pos < oldLen)
			System.arraycopy(
				old, pos, result, pos + 1,
				oldLen - pos);
		
		return result;
	}
	
	/**
	 * Creates a version of the <code>old</code> array so that values
	 * correspond to the positions in this set.
	 * 
	 * @param other the former layout
	 * @param old the old values
	 * @return the remapped values array
	 */
	
	LedgerValue[] remapValues(
		final SortedIntSet other,
		final LedgerValue[]            old)
	{
		// An equal layout keeps every position, so the old array is returned as is, not copied.
		if (equals(other)) {
			return old;
		}

		LedgerValue[] result =
			new LedgerValue[size()];

		int i = 0;
		int newIndex;
		
		// Every id in the former layout must be in this one; going from [2, 7] to [2, 5, 7] moves
		// index 1 to index 2 and leaves index 1 null.
		for (int factId : other.values) {
			newIndex = indexOf(factId);
			result[newIndex] = old[i];
			++i;
		}
		
		return result;
	}

	@Override
	public boolean equals(
		final Object that)
	{
		if (this == that)
			return true;

		if (that == null)
			return false;
	
		if (getClass() != that.getClass())
			return false;

		final SortedIntSet intSet =
			(SortedIntSet) that;

		return
			Arrays.equals(
				values,
				intSet.values);
	}

	@Override
	public int hashCode() {
		return
			Arrays.hashCode(values);
	}

	private final int[] values;

}
