package com.misalia.basis.util.collect;

/**
 * How a {@link HashStrategyTable} hashes and compares keys that live outside it: the table keeps
 * only the positions of the keys, and asks the strategy about the key at a position.
 */
public interface HashStrategy<K> {

    /** Whether the key stored at index, whose hash is given, equals the lookup key. */
    boolean matches(K lookup, int hash, int index);

    /** The hash of the key stored at index. */
    int hashAt(int index);

    int hashCodeOf(K key);
}
