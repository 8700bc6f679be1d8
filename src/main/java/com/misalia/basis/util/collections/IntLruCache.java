package com.misalia.basis.util.collections;

/**
 * Index of an IntKeyedHashMap: maps a key to its position in the map's lists. The table stores
 * positions; the mapper turns a position back into its key, so a key needs no slot of its own.
 */
final class IntLruCache extends IntBucketTable<Integer> {

    private final IntMapper mapper;

    IntLruCache(IntMapper mapper, int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        this.mapper = mapper;
    }

    /**
     * The position of key, or Integer.MIN_VALUE when the key is absent.
     */
    int newSlots(int key) {
        return put(Integer.valueOf(key), EMPTY_SLOT);
    }

    /**
     * The position of key; an absent key is given position.
     */
    int insertInt(int key, int position) {
        return putInt(key, position);
    }

    /**
     * Grows the table once a new position has been recorded.
     */
    void recordInsert() {
        growIfNeeded();
    }

    int capacity() {
        return getCapacity();
    }

    @Override
    protected int bucketOf(int position) {
        return mapper.map(position);
    }

    @Override
    protected int identityOf(int key) {
        return key;
    }

    @Override
    protected boolean sameKey(int position, int key, int identity) {
        return mapper.map(position) == key;
    }

    @Override
    protected int hashOf(Integer key) {
        return key.intValue();
    }

    @Override
    protected boolean matches(int position, Integer key, int realHash) {
        return mapper.map(position) == key.intValue();
    }
}
