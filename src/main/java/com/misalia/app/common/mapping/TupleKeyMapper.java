package com.misalia.app.common.mapping;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntUnaryOperator;

/**
 * Numbers member-id tuples of a fixed width: the first tuple added gets key 0, the next key 1, and
 * so on. Keys map back to their tuples and tuples to their keys.
 */
public final class TupleKeyMapper {

	/** The number of member ids in each tuple. */
	public final int dimensionCount;

	/** Tuple of key k at [k * dimensionCount, (k + 1) * dimensionCount). */
	private int[] memberIds;

	private int size;

	private final Map<Tuple, Integer> keys;

	public TupleKeyMapper(int dimensionCount, int initialCapacity) {
		this.dimensionCount = dimensionCount;
		this.memberIds = new int[Math.max(1, dimensionCount * initialCapacity)];
		this.keys = new HashMap<>(initialCapacity);
	}

	/** The number of tuples held. */
	public synchronized int size() {
		return size;
	}

	/** The key of the tuple, or Integer.MIN_VALUE when it has none. */
	public synchronized int toKey(int[] memberIdTuple) {
		Integer key = keys.get(new Tuple(memberIdTuple));
		return key == null ? Integer.MIN_VALUE : key;
	}

	/** The key of the tuple, which gets the next key when it has none yet. */
	public synchronized int addIfAbsent(int[] memberIdTuple) {
		Tuple tuple = new Tuple(memberIdTuple.clone());
		Integer key = keys.get(tuple);
		if (key != null) {
			return key;
		}
		int end = (size + 1) * dimensionCount;
		if (end > memberIds.length) {
			memberIds = Arrays.copyOf(memberIds, Math.max(end, memberIds.length * 2));
		}
		System.arraycopy(memberIdTuple, 0, memberIds, size * dimensionCount, dimensionCount);
		keys.put(tuple, size);
		return size++;
	}

	/** Copies the tuple of the key into memberIdTuple. */
	public synchronized void toMemberIdTuple(int key, int[] memberIdTuple) {
		System.arraycopy(memberIds, key * dimensionCount, memberIdTuple, 0, dimensionCount);
	}

	/** Reads the member id of the dimension at index dimension from the tuple of a key. */
	public MemberIdExtractor extractorOf(int dimension) {
		return key -> memberIdOf(key, dimension);
	}

	/**
	 * The value that orders keys by their member id of the dimension, counted from base.
	 */
	public IntUnaryOperator sortKeyOf(int dimension, int base) {
		return key -> memberIdOf(key, dimension) - base;
	}

	private synchronized int memberIdOf(int key, int dimension) {
		return memberIds[key * dimensionCount + dimension];
	}

	private static final class Tuple {
		private final int[] ids;

		Tuple(int[] ids) {
			this.ids = ids;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Tuple && Arrays.equals(ids, ((Tuple) other).ids);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(ids);
		}
	}
}
