package com.misalia.app.common.memberset;

import com.misalia.basis.util.collect.HashStrategyTable;
import com.misalia.basis.util.collect.IndexComparator;
import com.misalia.basis.util.collect.PackedIntArray;

/**
 * Stores sets of integers. The sets are of the same size, and each element of a set is stored
 * in its own column. Holds reference to a {@link HashStrategyTable} to easily store and retrieve the indexes
 * for the ints (virtual pointers)
 */
public final class MemberHashTable {

    private static final float LOAD_FACTOR = .75f;
    // column based store
    final PackedIntArray[] columns;
    // conatins only all the first elements in a set (first column)
    final PackedIntArray firstColumn;
    final PackedIntArray hashes;
    private final IndexLookup[] indexes;
    private final HashStrategyTable<int[]> table;

    /**
     * Total number of columns
     */
    public final int capacity;

    /**
     * Special key used internally.
     */
    public static final int EMPTY_KEY = Integer.MIN_VALUE;

    /**
     * capacity is the number of ids per tuple, one column each, and must be at least 1 because
     * firstColumn is columns[0]. expectedCapacity is the initial row count.
     */
    public MemberHashTable(int capacity, int expectedCapacity) {
        this.capacity = capacity;
        columns = new PackedIntArray[capacity];
        for (int i = 0; i < capacity; i++) {
            columns[i] = new PackedIntArray(expectedCapacity);
        }
        firstColumn = columns[0];
        hashes = new PackedIntArray(expectedCapacity);

        indexes = new IndexLookup[capacity];
        for (int i = 0; i < capacity; i++) {
            indexes[i] = new IndexLookup(columns[i]);
        }
        // Created last because the strategy reads this table's columns and hashes.
        table = new HashStrategyTable<int[]>(new MemberHashStrategy(this), expectedCapacity, LOAD_FACTOR);
    }

    /**
     * @return hash code of the given integers
     */
    static int hashOf(int[] ints) {
        // Same 31-multiplier hash as MemberIds.hashCode, so stored hashes agree with MemberIds
        // hashes.
        int result = 1;
        for (int i : ints) {
            result = (result << 5) - result + i;
        }
        return result;
    }

    /**
     * Returns a comparator on the elements of the column at {@code index},
     * shifted by {@code offset}.
     *
     * @param offset
     *            Offset added to the compared positions
     */
    public IndexComparator rangeComparator(int index, int offset) {
        checkIndex(index);
        return new OffsetComparator(this, index, offset);
    }

    public IndexComparator arrayComparator(int[] lookup) {
        for (int i : lookup) {
            checkIndex(i);
        }
        return new ArrayComparator(this, lookup);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= capacity) {
            // columns are from 0 to capacity-1.
            throw new ArrayIndexOutOfBoundsException("Index out of bound. length=" + capacity + ", index=" + index);
        }
    }

    public int indexOf(MemberIds memberIds) {
        return lookupIds(memberIds.ids);
    }

    public int lookupIds(int[] ids) {
        return table.find(ids);
    }

    /**
     * Looks up a set of memberIds, inserting it if the specified memberIds is new.
     */
    public int lookupMember(MemberIds memberIds) {
        return insertIds(memberIds.ids);
    }

    /**
     * Looks up the ids, inserting them if they are new.
     */
    public int insertIds(int[] ids) {
        // Row keys are insertion order: a new tuple gets the current row count as its key.
        int currentMax = size();
        // Returns currentMax only when the tuple was not already present. Otherwise it returns the
        // existing key.
        int result = table.findOrAdd(ids, currentMax);

        // this is a new id and it should be put into all the columns
        if (result == currentMax) {
            // ids needs at least capacity entries, and extra entries are ignored. Every column and
            // hashes grow by one together, before the table's size is incremented.
            int i = 0;
            for (PackedIntArray column : columns) {
                column.add(ids[i++]);
            }

            // keep track of hash code for the ID set
            hashes.add(hashOf(ids));

            // make sure we increment the hashtable's size.
            table.incrementSize();
        }
        return result;
    }

    /**
     * Returns the list of ints in specified column
     */
    public IndexLookup columnAt(int index) {
        checkIndex(index);
        return indexes[index];
    }

    /**
     * Returns maximum number of sets in the columns (first column)
     */
    public int maxKeys() {
        return firstColumn.size();
    }

    /**
     * Returns number of sets in the columns.
     */
    public int size() {
        // Every column holds one value per row, so the first column's size is the row count.
        // maxKeys gives the same value.
        return firstColumn.size();
    }

    /**
     * Inserts each id set of {@code lookup}, up to the first null entry, and
     * passes its position and resulting key to {@code sink}.
     *
     * @param lookup
     *            Array of id sets, each with number of ids as specified by this
     *            cache
     * @param sink
     *            Receives the position and key of each id set
     */
    public void insertAll(int[][] lookup, IntPairSink sink) {
        int j = 0;
        for (int[] id : lookup) {
            // Entries after the first null are skipped, so the sink sees positions 0, 1, ... only
            // up to that null.
            if (id == null) {
                break;
            }
            int i = insertIds(id);
            sink.accept(j++, i);
        }
    }

    /**
     * @param id
     *            Keys of the id sets to look up
     * @param length
     *            Number of id sets
     * @param result
     *            Preallocated arrays into which the ids are placed
     */
    public void lookupAll(int[] id, int length, int[][] result) {
        // Stops after length keys or at the end of id, whichever comes first. Each result[i] needs
        // at least capacity elements.
        int i = 0;
        for (int currentId : id) {
            if (i >= length) {
                break;
            }
            fillIds(currentId, result[i++]);
        }
    }

    /**
     * Returns a {@link MemberIds} representing a sequence of ids for a given key. Should not be used
     * in a critical loop, as it creates new {@link MemberIds} object for every invocation, based on the
     * passed key.
     *
     * @return set of member IDs
     */
    public MemberIds memberIdsOf(int key) {
        int[] t = new int[capacity];
        // EMPTY_KEY yields null rather than a MemberIds.
        if (fillIds(key, t)) {
            return new MemberIds(t);
        }

        return null;
    }

    public boolean fillIds(int key, int[] dest) {
        if (key == MemberHashTable.EMPTY_KEY) {
            return false;
        }
        // Valid keys run from 0 to maxKeys() - 1. EMPTY_KEY returns false and leaves dest
        // untouched.
        if (key >= maxKeys()) {
            throw new IllegalArgumentException("Invalid Key :" + key);
        }

        // All columns start with the same expected capacity and grow by one per row together, so
        // the first column's segment and offset address the same row in each.
        int index = firstColumn.segmentOf(key);
        int offset = firstColumn.offsetOf(key);
        int i = 0;
        for (PackedIntArray column : columns) {
            dest[i++] = column.getAt(index, offset);
        }
        return true;
    }

}
