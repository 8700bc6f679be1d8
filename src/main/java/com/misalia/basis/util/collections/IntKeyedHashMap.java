/*
 * Maps int keys to values by appending each new key and its value at the same position in a
 * ChunkedIntList and a ChunkedObjectList, with an IntLruCache built over the key list through an
 * IndexMapper to find a key's position. put asks the index for the key's slot and either appends a
 * new pair or overwrites the value in place, so forEach visits entries in insertion order and no
 * method removes one. freeze makes every later put throw. Serialization writes the entry count,
 * the frozen flag and each entry, and reading replays them through put.
 */
package com.misalia.basis.util.collections;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * A map implementation using ints as keys. Keys and values are kept in chunked lists in insertion order, an index
 * maps each key to its position in those lists.
 */
@SuppressWarnings({"ForLoopReplaceableByForEach", "SameParameterValue"})
public class IntKeyedHashMap<V> implements IntKeyedMap<V>, Serializable {

    static final int DEFAULT_CAPACITY = 16;

    private static final int INITIAL_CAPACITY = 8192;
    private static final float LOAD_FACTOR = 0.75F;

    // Not transient, so copy and deserialization can rebuild the index with the same sizing.
    private final int initialCapacity;
    private final float loadFactor;
    private transient ChunkedObjectList<V> values;
    private transient ChunkedIntList keys;
    private transient IntLruCache index;
    // Transient, so writeObject stores it explicitly after the entry count.
    transient boolean frozen;

    public IntKeyedHashMap(int initialCapacity, float loadFactor) {
        this.initialCapacity = initialCapacity;
        this.loadFactor = loadFactor;
        // Chunk size for both lists is fixed and independent of initialCapacity, which only sizes
        // the index.
        this.values = new ChunkedObjectList<>(INITIAL_CAPACITY);
        this.keys = new ChunkedIntList(INITIAL_CAPACITY);
        this.index = new IntLruCache(new IndexMapper(this.keys), initialCapacity, loadFactor);
    }

    public IntKeyedHashMap(int initialCapacity) {
        this(initialCapacity, LOAD_FACTOR);
    }

    public IntKeyedHashMap() {
        this(DEFAULT_CAPACITY, LOAD_FACTOR);
    }

    @Override
    public IntKeyedMap<V> copy() {
        // The copy holds the same value references and starts unfrozen.
        IntKeyedHashMap<V> result = new IntKeyedHashMap<>(initialCapacity, loadFactor);
        result.putAll(this);
        return result;
    }


    public void freeze() {
        this.frozen = true;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public V get(int key) {
        // The index answers Integer.MIN_VALUE for an absent key, otherwise the key's position in
        // the parallel lists.
        int location = index.newSlots(key);
        if (location == Integer.MIN_VALUE) {
            return null;
        }
        return values.get(location);
    }

    @Override
    public boolean containsKey(int key) {
        return index.newSlots(key) != Integer.MIN_VALUE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V put(int key, V value) {
        checkNotFrozen();
        int currentSize = keys.size();
        int slot = index.insertInt(key, currentSize);
        // The index reports the offered position currentSize for a key it has just taken in, so
        // both lists must be appended to fill that position before recordInsert.
        if (slot == currentSize) { // new entry at currentSize
            keys.add(key);
            values.add(value);
            index.recordInsert();
            return null;
        } else {
            // An existing key keeps its position; only the value is replaced and the previous one
            // returned.
            Object old = values.get(slot);
            values.set(slot, value);
            return (V) old;
        }
    }

    // Keys are added in insertion order.
    public void collectKeys(IntSetBuffer target) {
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            target.add(keys.get(i));
        }
    }

    @Override
    public boolean forEach(EntryVisitor<V> visitor) {
        boolean termination = false;
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            // Keys and values share positions, so i addresses the same entry in both lists.
            termination = visitor.visit(keys.get(i), values.get(i));
            if (termination) {
                break;
            }
        }
        return termination;
    }

    /** The same as get. */
    public V findById(int key) {
        return get(key);
    }

    /** The same as forEach. */
    public boolean visit(EntryVisitor<V> visitor) {
        return forEach(visitor);
    }

    /** The same as forEach. */
    public boolean visitAll(EntryVisitor<V> visitor) {
        return forEach(visitor);
    }

    /** The same as forEach. */
    public boolean accept(EntryVisitor<V> visitor) {
        return forEach(visitor);
    }

    public void putAll(IntKeyedHashMap<V> other) {
        // Replays other's entries in insertion order through put, so keys already present here get
        // their values overwritten.
        other.forEach(new PutVisitor<>(this));
    }

    @Override
    @SuppressWarnings("ManualArrayToCollectionCopy")
    public int[] keys() {
        // Collected in insertion order, then sorted ascending.
        int[] result = new int[size()];
        forEach(new IntCollector(this, result));
        Arrays.sort(result);
        return result;
    }

    public Collection<V> values() {
        ArrayList<V> values = new ArrayList<>(size());
        forEach(new ListCollector<>(this, values));
        return values;
    }

    List<V> sortedValues() {
        // The TreeMap orders the values by ascending key.
        SortedMap<Integer, V> entryMap = new TreeMap<>();
        forEach(new SortedMapCollector<>(this, entryMap));
        List<V> values = new ArrayList<>(size());
        for (Map.Entry<Integer, V> entry : entryMap.entrySet()) {
            values.add(entry.getValue());
        }
        return values;
    }

    public int capacity() {
        return index.capacity();
    }


    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntKeyedHashMap)) {
            return false;
        }
        IntKeyedHashMap<?> otherMap = (IntKeyedHashMap<?>) other;
        if (otherMap.size() != size()) {
            return false;
        }
        EqualsVisitor visitor = new EqualsVisitor(this, otherMap);
        // A ClassCastException or NullPointerException thrown while comparing values counts as
        // unequal.
        try {
            this.forEach(visitor);
            return visitor.equal;
        } catch (ClassCastException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        HashCodeVisitor visitor = new HashCodeVisitor(this);
        forEach(visitor);
        return visitor.hash;
    }

    private void checkNotFrozen() {
        if (this.frozen) {
            throw new IllegalStateException("This map is frozen!");
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        oos.writeInt(this.size());
        oos.writeBoolean(this.frozen);
        try {
            this.forEach(new StreamWriter<>(this, oos));
        } catch (RuntimeException e) {
            // A RuntimeException whose cause is an IOException is unwrapped and rethrown as that
            // IOException, matching the declared exception.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        int size;
        ois.defaultReadObject();
        // The transient lists and index are absent after defaultReadObject and are rebuilt from
        // the restored initialCapacity and loadFactor.
        values = new ChunkedObjectList<>(INITIAL_CAPACITY);
        keys = new ChunkedIntList(INITIAL_CAPACITY);
        index = new IntLruCache(new IndexMapper(keys), initialCapacity, loadFactor);
        size = ois.readInt();
        boolean freeze = ois.readBoolean();
        for (int i = 0; i < size; i++) {
            // Each entry is read as an int key followed by the value object, so the writer must
            // emit them in that order.
            put(ois.readInt(), (V) ois.readObject());
        }
        // Freezing only after the entries are replayed is required, since put throws on a frozen
        // map.
        if (freeze) {
            this.freeze();
        }
    }
}
