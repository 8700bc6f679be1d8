/*
 * Orders two row positions of a MemberHashTable lexicographically by the columns listed in ids,
 * taken in that order. The first column whose values differ decides the result. Rows that are
 * equal in every listed column compare as 0, and an empty ids array makes every pair equal.
 */
package com.misalia.app.common.memberset;

import com.misalia.basis.util.collect.IndexComparator;
import com.misalia.basis.util.collect.PackedIntArray;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * {@link IndexComparator} implementation that compares two integers
 * with a offset provided by an integer array.
 *
 */
final class ArrayComparator implements IndexComparator {

    private final int[] ids;
    final MemberHashTable table;

    ArrayComparator(MemberHashTable table, int[] ids) {
        this.table = table;
        this.ids = ArrayUtil.copy(ids);
    }

    public int compare(int i1, int i2) {
        int result = 0;
        for (int id : ids) {
            PackedIntArray column = table.columns[id];
            result = ArrayUtil.compare(column.get(i1), column.get(i2));
            if (result != 0) {
                break;
            }
        }
        return result;
    }
}
