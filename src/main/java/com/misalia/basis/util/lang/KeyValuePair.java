package com.misalia.basis.util.lang;

import java.io.Serializable;
import java.util.Objects;

/**
 * A non-modifiable key and its value, either of which can be null.
 *
 * @param <K> the key's type
 * @param <V> the value's type
 */
public final class KeyValuePair<K,V> implements Serializable {

    /** The key. */
    public final K key;

    /** The value. */
    public final V value;

    public KeyValuePair( final K key, final V value ) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public boolean equals( Object obj ) {
        if ( !( obj instanceof KeyValuePair ) ) {
            return false;
        }
        KeyValuePair<?,?> other = (KeyValuePair<?,?>) obj;
        return Objects.equals( key, other.key ) && Objects.equals( value, other.value );
    }

    @Override
    public int hashCode() {
        return Objects.hash( key, value );
    }

    @Override
    public String toString() {
        return "(" + key + ", " + value + ")";
    }
}
