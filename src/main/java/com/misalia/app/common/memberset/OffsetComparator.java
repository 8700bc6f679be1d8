/*
 * Orders two row positions of a MemberHashTable by the value in one column, reading each position
 * shifted by offset.
 */
package com.misalia.app.common.memberset;

import com.misalia.basis.util.collect.IndexComparator;
import com.misalia.basis.util.collect.PackedIntArray;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * {@link IndexComparator} implementation that compares two integers
 * with a certain offset.
 *
 */
final class OffsetComparator implements IndexComparator {

    private final PackedIntArray column;
    private final int offset;
    final MemberHashTable table;

    OffsetComparator(MemberHashTable table, int index, int offset) {
        this.table = table;
        column = table.columns[index];
        this.offset = offset;
    }

    public int compare(int i1, int i2) {
        int result = ArrayUtil.compare(column.get(i1 + offset), column.get(i2 + offset));
        // On a tie the positions themselves are compared in reverse order, so compare(2, 5)
        // returns compare(5, 2).
        return result != 0 ? result : ArrayUtil.compare(i2, i1);
    }
}
