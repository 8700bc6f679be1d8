/*
 * Stable merge sort for int arrays under a caller-supplied IntComparator, reusing one scratch
 * buffer allocated at construction. sort copies the input into the buffer, then mergeSort swaps
 * the roles of buffer and array at each recursion level, so sorted halves land in one and are
 * merged into the other, ending in the caller's array.
 */
package com.misalia.basis.util.collections;

public class IntMergeSorter {

    static final int INSERTION_THRESHOLD = 7;

    private final int[] buffer;

    /**
     * sort rejects any array or length larger than this capacity; each call overwrites the buffer.
     */
    public IntMergeSorter(int capacity) {
        this.buffer = new int[capacity];
    }

    public void sort(int[] array, IntComparator comparator) {
        if (array.length > buffer.length) {
            throw new IllegalArgumentException("Array too long");
        }
        // Both arrays must start with the same values, because short ranges are insertion-sorted
        // in whichever array is the destination at that level.
        System.arraycopy(array, 0, buffer, 0, array.length);
        mergeSort(buffer, array, 0, array.length, 0, comparator);
    }

    public void sort(int[] array, int length, IntComparator comparator) {
        if (length < 0 || length > array.length) {
            throw new IllegalArgumentException("length too long or short!");
        }
        if (length > buffer.length) {
            throw new IllegalArgumentException("Length too long");
        }
        System.arraycopy(array, 0, buffer, 0, length);
        mergeSort(buffer, array, 0, length, 0, comparator);
    }

    private static void mergeSort(int[] src,
                                  int[] dest,
                                  int low,
                                  int high,
                                  int off,
                                  IntComparator comparator) {
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < INSERTION_THRESHOLD) {
            for (int i = low; i < high; i++)
                for (int j = i; j > low && comparator.compare(dest[j - 1], dest[j]) > 0; j--)
                    swap(dest, j, j - 1);
            return;
        }

        // Recursively sort halves of dest into src
        int destLow = low;
        int destHigh = high;
        low += off;
        high += off;
        int mid = (low + high) >> 1;
        // Each half is sorted into src by swapping roles; e.g. length 10 splits into 0..5 and
        // 5..10, each shorter than 7 and so insertion-sorted.
        mergeSort(dest, src, low, mid, -off, comparator);
        mergeSort(dest, src, mid, high, -off, comparator);

        // If list is already sorted, just copy from src to dest.  This is an
        // optimization that results in faster sorts for nearly ordered lists.
        if (comparator.compare(src[mid - 1], src[mid]) <= 0) {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
            // Ties take the left element, keeping equal elements in their original order.
            if (q >= high || p < mid && comparator.compare(src[p], src[q]) <= 0)
                dest[i] = src[p++];
            else
                dest[i] = src[q++];
        }
    }

    private static void swap(int x[], int a, int b) {
        int t = x[a];
        x[a] = x[b];
        x[b] = t;
    }
}
