package com.misalia.basis.util.index;

import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntVisitor;

/**
 * An immutable set of nonnegative indexes, visited in increasing order. Two sets are equal when
 * they hold the same indexes.
 */
public final class IndexSet {

	public static final IndexSet EMPTY = new IndexSet(AbstractIntSet.empty());

	private final IntSet values;

	IndexSet(IntSet values) {
		this.values = values;
	}

	public static IndexSet of(int... indexes) {
		return indexes.length == 0 ? EMPTY : new IndexSet(AbstractIntSet.of(indexes));
	}

	IntSet values() {
		return values;
	}

	public boolean contains(int index) {
		return values.contains(index);
	}

	public boolean isEmpty() {
		return values.size() == 0;
	}

	public int size() {
		return values.size();
	}

	/** The indexes in increasing order, in a new array. */
	public int[] toArray() {
		return values.toArray();
	}

	public int[] toIndexArray() {
		return toArray();
	}

	public void forEach(IntVisitor visitor) {
		values.forEach(visitor);
	}

	public void accept(IntVisitor visitor) {
		forEach(visitor);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IndexSet && values.equals(((IndexSet) other).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
