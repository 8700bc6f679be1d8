package com.misalia.basis.util.collect;

import java.util.Arrays;

/**
 * An array indexed by int that holds null at every index that was never set. It grows as
 * values are set past its end.
 */
public final class SparseArray<V> {
	private Object[] values;
	private int size;

	public SparseArray(int capacity) {
		values = new Object[Math.max(capacity, 1)];
	}

	private SparseArray(Object[] values, int size) {
		this.values = values;
		this.size = size;
	}

	/** The number of slots up to the last one set. */
	public int size() {
		return size;
	}

	@SuppressWarnings("unchecked")
	public V get(int index) {
		return index < 0 || index >= size ? null : (V) values[index];
	}

	public void set(int index, V value) {
		if (index >= values.length) {
			values = Arrays.copyOf(values, Math.max(index + 1, values.length * 2));
		}
		values[index] = value;
		if (index >= size) {
			size = index + 1;
		}
	}

	/** The indexes that hold a value, in increasing order. */
	public int[] indexes() {
		int n = 0;
		int[] result = new int[size];
		for (int i = 0; i < size; i++) {
			if (values[i] != null) {
				result[n++] = i;
			}
		}
		return Arrays.copyOf(result, n);
	}

	/** A copy that the caller may change without changing this one. */
	public SparseArray<V> copy() {
		return new SparseArray<V>(values.clone(), size);
	}

	/** A copy that holds the values as they are now. */
	public SparseArray<V> snapshot() {
		return new SparseArray<V>(Arrays.copyOf(values, size), size);
	}

	public boolean contentEquals(SparseArray<?> other) {
		if (other.size != size) {
			return false;
		}
		for (int i = 0; i < size; i++) {
			Object a = values[i];
			Object b = other.values[i];
			if (a == null ? b != null : !a.equals(b)) {
				return false;
			}
		}
		return true;
	}
}
