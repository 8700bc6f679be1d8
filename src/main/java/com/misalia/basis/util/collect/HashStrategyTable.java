package com.misalia.basis.util.collect;

import java.util.Arrays;

/**
 * A hash index over keys that the caller stores itself, at positions 0, 1, 2, ...: the table maps a
 * key to its position, with a {@link HashStrategy} to hash and compare keys. Open addressing with
 * linear probing.
 * <p>
 * findOrAdd registers a new position; the caller then stores the key there and calls
 * incrementSize, which may grow the table (growing asks the strategy for the stored hashes).
 */
public final class HashStrategyTable<K> {

    private static final int EMPTY = -1;

    private final HashStrategy<K> strategy;
    private final float loadFactor;
    private int[] slots;
    private int size;

    public HashStrategyTable(HashStrategy<K> strategy, int expectedCapacity, float loadFactor) {
        this.strategy = strategy;
        this.loadFactor = loadFactor;
        int capacity = 16;
        while (capacity * loadFactor < expectedCapacity) {
            capacity <<= 1;
        }
        this.slots = new int[capacity];
        Arrays.fill(slots, EMPTY);
    }

    /** The position of the key, or Integer.MIN_VALUE (what the tables' callers test) when it is not in the table. */
    public int find(K key) {
        int hash = strategy.hashCodeOf(key);
        int mask = slots.length - 1;
        for (int i = spread(hash) & mask; ; i = (i + 1) & mask) {
            int index = slots[i];
            if (index == EMPTY) {
                return Integer.MIN_VALUE;
            }
            if (strategy.matches(key, hash, index)) {
                return index;
            }
        }
    }

    /**
     * The position of the key; when it is not in the table, newIndex is registered for it and
     * returned.
     */
    public int findOrAdd(K key, int newIndex) {
        int hash = strategy.hashCodeOf(key);
        int mask = slots.length - 1;
        for (int i = spread(hash) & mask; ; i = (i + 1) & mask) {
            int index = slots[i];
            if (index == EMPTY) {
                slots[i] = newIndex;
                return newIndex;
            }
            if (strategy.matches(key, hash, index)) {
                return index;
            }
        }
    }

    /** Counts the key registered by the last findOrAdd, growing the table when it is too full. */
    public void incrementSize() {
        size++;
        if (size > slots.length * loadFactor) {
            rehash(slots.length << 1);
        }
    }

    public int size() {
        return size;
    }

    private void rehash(int capacity) {
        int[] old = slots;
        slots = new int[capacity];
        Arrays.fill(slots, EMPTY);
        int mask = capacity - 1;
        for (int index : old) {
            if (index == EMPTY) {
                continue;
            }
            int i = spread(strategy.hashAt(index)) & mask;
            while (slots[i] != EMPTY) {
                i = (i + 1) & mask;
            }
            slots[i] = index;
        }
    }

    private static int spread(int hash) {
        return hash ^ (hash >>> 16);
    }
}
