package com.misalia.basis.util.index;

import com.misalia.basis.util.intset.IntSetBuffer;
import com.misalia.basis.util.intset.IntVisitor;

/**
 * A mutable set of indexes: gathers them and the results of set operations, then builds an
 * {@link IndexSet}.
 */
public final class IndexSetBuilder {

	private final IntSetBuffer buffer;

	public IndexSetBuilder() {
		buffer = new IntSetBuffer();
	}

	/** Starts from the indexes of the given set. */
	public IndexSetBuilder(IndexSet start) {
		buffer = new IntSetBuffer(start.values());
	}

	public IndexSetBuilder add(int index) {
		buffer.add(index);
		return this;
	}

	public IndexSetBuilder addAll(IndexSet other) {
		buffer.unionWith(other.values());
		return this;
	}

	/** Keeps only the indexes that the other set holds too. */
	public IndexSetBuilder retainAll(IndexSet other) {
		buffer.intersectWith(other.values());
		return this;
	}

	public IndexSetBuilder removeAll(IndexSet other) {
		buffer.minusWith(other.values());
		return this;
	}

	public boolean contains(int index) {
		return buffer.contains(index);
	}

	public int size() {
		return buffer.size();
	}

	/** Visits the indexes gathered so far in increasing order. */
	public void forEach(IntVisitor visitor) {
		buffer.forEach(visitor);
	}

	public boolean isEmpty() {
		return buffer.isEmpty();
	}

	public IndexSet build() {
		// optimize consumes the buffer it runs on, so a copy keeps this builder usable
		return buffer.isEmpty() ? IndexSet.EMPTY : new IndexSet(new IntSetBuffer(buffer).optimize());
	}
}
