package com.misalia.basis.util.collect;

/**
 * Sorts an array of indexes in place by an {@link IndexComparator}; the sort is stable, so
 * indexes that compare equal keep their order.
 */
public final class IndexSorter {
	private int[] buffer;

	public IndexSorter(int capacity) {
		buffer = new int[Math.max(capacity, 0)];
	}

	public void sort(int[] indexes, IndexComparator comparator) {
		if (buffer.length < indexes.length) {
			buffer = new int[indexes.length];
		}
		mergeSort(indexes, 0, indexes.length, comparator);
	}

	private void mergeSort(int[] a, int from, int to, IndexComparator c) {
		if (to - from < 2) {
			return;
		}
		int mid = (from + to) >>> 1;
		mergeSort(a, from, mid, c);
		mergeSort(a, mid, to, c);
		if (c.compare(a[mid - 1], a[mid]) <= 0) {
			return;
		}
		System.arraycopy(a, from, buffer, from, to - from);
		int i = from, j = mid, k = from;
		while (i < mid && j < to) {
			a[k++] = c.compare(buffer[j], buffer[i]) < 0 ? buffer[j++] : buffer[i++];
		}
		while (i < mid) {
			a[k++] = buffer[i++];
		}
		while (j < to) {
			a[k++] = buffer[j++];
		}
	}
}
