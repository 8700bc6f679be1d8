/*
 * Int-keyed map contract built around forEach: size, keys and forEachUnseen have default
 * implementations that walk every entry, so an implementation must supply get, containsKey,
 * isEmpty, forEach and copy, while put throws unless overridden.
 */
package com.misalia.basis.util.collections;

import java.util.BitSet;

import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * A Map utilizing int as keys.
 */
public interface IntKeyedMap<V> {

    V get(int index);

    default V put(int index, V value) {
        throw new UnsupportedOperationException("Putting operation not supported.");
    }

    boolean containsKey(int index);

    default int size() {
        SizeCounter visitor = new SizeCounter(this);
        this.forEach(visitor);
        return visitor.count;
    }

    boolean isEmpty();

    boolean forEach(EntryVisitor<V> visitor);

    /**
     * Skips keys already set in seen and marks each newly visited key, so several maps can be
     * walked without visiting a key twice.
     */
    default boolean forEachUnseen(BitSet seen, EntryVisitor<V> visitor) {
        return this.forEach((i, v) -> {
            if (seen.get(i)) {
                return false;
            }
            seen.set(i);
            return visitor.visit(i, v);
        });
    }

    default int[] keys() {
        IntSetBuffer result = new IntSetBuffer();
        this.forEach((index, item) -> {
            result.add(index);
            return false;
        });
        return result.toArray();
    }

    IntKeyedMap<V> copy();
}
