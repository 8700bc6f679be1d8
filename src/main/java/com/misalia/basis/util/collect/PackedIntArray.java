package com.misalia.basis.util.collect;

import java.util.Arrays;

/**
 * A growable array of ints kept in segments of fixed size, so that growing never copies the
 * values already stored. An index is addressed either directly or by its segment and offset.
 */
public final class PackedIntArray {
	private static final int SHIFT = 10;
	private static final int SEGMENT_SIZE = 1 << SHIFT;
	private static final int MASK = SEGMENT_SIZE - 1;

	private int[][] segments;
	private int size;

	public PackedIntArray(int expectedCapacity) {
		int n = Math.max(1, (expectedCapacity + SEGMENT_SIZE - 1) >> SHIFT);
		segments = new int[n][];
	}

	public int size() {
		return size;
	}

	public void add(int value) {
		int segment = size >> SHIFT;
		if (segment >= segments.length) {
			segments = Arrays.copyOf(segments, segments.length * 2);
		}
		if (segments[segment] == null) {
			segments[segment] = new int[SEGMENT_SIZE];
		}
		segments[segment][size & MASK] = value;
		size++;
	}

	public int get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(index);
		}
		return segments[index >> SHIFT][index & MASK];
	}

	public int segmentOf(int index) {
		return index >> SHIFT;
	}

	public int offsetOf(int index) {
		return index & MASK;
	}

	public int getAt(int segment, int offset) {
		return segments[segment][offset];
	}
}
