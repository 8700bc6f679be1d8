/*
 * An immutable key of two non-null comparable parts. It sorts by the first part and breaks ties
 * with the second. Two keys are equal only when both parts are equal.
 */
package com.misalia.basis.data.keys;

import java.io.Serializable;
import java.util.Objects;

/**
 * A key of two parts, ordered by the first part and then by the second.
 */
public final class Key2<A extends Comparable<? super A>, B extends Comparable<? super B>>
        implements Comparable<Key2<A, B>>, Serializable {

    private final A first;
    private final B second;

    public Key2(final A first, final B second) {
        // Both parts are rejected when null, so compareTo, equals and hashCode can use them
        // without checks.
        this.first = Objects.requireNonNull(first);
        this.second = Objects.requireNonNull(second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public int compareTo(final Key2<A, B> other) {
        final int result = first.compareTo(other.first);
        return result != 0 ? result : second.compareTo(other.second);
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof Key2)) {
            return false;
        }
        final Key2<?, ?> key = (Key2<?, ?>) other;
        return first.equals(key.first) && second.equals(key.second);
    }

    @Override
    public int hashCode() {
        // For parts whose hashes are 2 and 5, the hash is 31*2+5=67; with the parts swapped it is
        // 31*5+2=157, so order matters.
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        return first + "/" + second;
    }
}
