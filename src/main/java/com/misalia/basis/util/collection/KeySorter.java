package com.misalia.basis.util.collection;

import java.util.Arrays;
import java.util.function.IntUnaryOperator;

/**
 * Sorts int keys by a value computed from each key, keeping keys of equal value in ascending key
 * order. One sorter reuses its buffer for every sort of up to its capacity.
 */
public final class KeySorter {

	private final long[] buffer;

	public KeySorter(int capacity) {
		this.buffer = new long[capacity];
	}

	/**
	 * Sorts the first size entries of keys by sortKey.
	 */
	public void sort(int[] keys, int size, IntUnaryOperator sortKey) {
		for (int i = 0; i < size; i++) {
			// The value goes to the high half and the key, with its sign bit flipped, to the low
			// half, so one long sort orders by value, then by key.
			buffer[i] = ((long) sortKey.applyAsInt(keys[i]) << 32) | ((keys[i] ^ Integer.MIN_VALUE) & 0xffffffffL);
		}
		Arrays.sort(buffer, 0, size);
		for (int i = 0; i < size; i++) {
			keys[i] = (int) buffer[i] ^ Integer.MIN_VALUE;
		}
	}
}
