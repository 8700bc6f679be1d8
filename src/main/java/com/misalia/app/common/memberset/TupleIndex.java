/*
 * Indexes an array of tuples per dimension so that a full id combination can be answered by
 * intersecting bitsets. ofMapped builds one LabelGroupIndex per dimension position, and query
 * combines the per-position bitsets for the requested ids.
 */
package com.misalia.app.common.memberset;



import com.misalia.app.common.dimension.model.LabelGroupIndex;

import java.util.BitSet;

/**
 * Multi-dimension index by localledger/member indices.
 */
public final class TupleIndex {

    private final int tupleCount;
    private final int dimensionCount;
    private final LabelGroupIndex[] indexes;

    public static TupleIndex of(MemberSet[] memberSets) {
        return ofMapped(memberSets, x -> x);
    }

    public static <T> TupleIndex ofMapped(T[] tuples, TupleSource<T> source) {
        // The dimension count comes from the first tuple alone; an empty array gives zero
        // dimensions and no indexes.
        int dimensions = tuples.length == 0 ? 0 : source.get(tuples[0]).size();
        LabelGroupIndex[] indexes = new LabelGroupIndex[dimensions];
        if (dimensions == 0) {
            return new TupleIndex(tuples.length, dimensions, indexes);
        }
        IndexedMemberSetLookup lookup = new IndexedMemberSetLookup(source);
        // A single lookup is reused, with its dimensionIndex set to d before each groupBy, so that
        // pass groups tuples by their member set at position d.
        for (int d = 0; d < dimensions; ++d) {
            lookup.dimensionIndex = d;
            indexes[d] = LabelGroupIndex.groupBy(tuples, lookup);
        }
        return new TupleIndex(tuples.length, dimensions, indexes);
    }

    private TupleIndex(int tupleCount, int dimensions, LabelGroupIndex[] indexes) {
        this.tupleCount = tupleCount;
        this.dimensionCount = dimensions;
        this.indexes = indexes;
    }

    public int getSize() {
        return this.tupleCount;
    }

    public BitSet queryGroup(MemberIds tuple) {
        return this.query(tuple.ids);
    }

    public BitSet query(int[] ids) {
        // Returns null instead of an empty set when the id count differs, when any id has null or
        // empty bits, or when the intersection becomes empty.
        if (ids.length != this.dimensionCount) {
            return null;
        }
        BitSet result = null;
        for (int i = 0; i < this.dimensionCount; ++i) {
            LabelGroupIndex index = this.indexes[i];
            BitSet found = index.bitsFor(ids[i]);
            if (found == null || found.isEmpty()) {
                return null;
            }
            if (result == null) {
                // The first bitset is cloned so the in-place and() calls below never modify the
                // index's stored bitsets.
                result = (BitSet) found.clone();
                continue;
            } else {
                result.and(found);
                if (result.isEmpty()) {
                    return null;
                }
            }
        }
        return result;
    }

    public boolean matchesGroup(MemberIds tuple) {
        return this.matchesAny(tuple.ids);
    }

    public boolean matchesAny(int[] ids) {
        BitSet matchBitmap = this.query(ids);
        if (matchBitmap == null) {
            return false;
        }
        return !matchBitmap.isEmpty();
    }

}
