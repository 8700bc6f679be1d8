package com.misalia.app.common.memberset;

import com.misalia.basis.util.collect.HashStrategy;
import com.misalia.basis.util.collect.PackedIntArray;

/**
 * A {@link HashStrategy} implementation on an array of integers (int[]), where
 * each int represents the index of an item in the second dimension of a
 * {@link MemberHashTable}.
 */
class MemberHashStrategy implements HashStrategy<int[]> {
    final MemberHashTable table;
    MemberHashStrategy(MemberHashTable map) {
        this.table = map;
    }

    /**
     * Compares the stored hash first, so most mismatches are rejected without reading the columns.
     */
    public boolean matches(int[] lookup, int hash, int index) {
        if (hash != table.hashes.get(index))
            return false;
        // Row position taken from the first column holds for every column, since they grow in
        // lockstep.
        int segment = table.firstColumn.segmentOf(index);
        int offset = table.firstColumn.offsetOf(index);
        int i = 0;
        for (PackedIntArray column : table.columns) {
            if (lookup[i] != column.getAt(segment, offset)) {
                return false;
            }
            i++;
        }

        return true;
    }


    public int hashAt(int index) {
        // Hashes are stored at insertion, so asking for one never recomputes it from the columns.
        return table.hashes.get(index);
    }

    public int hashCodeOf(int[] ids) {
        return MemberHashTable.hashOf(ids);
    }
}
