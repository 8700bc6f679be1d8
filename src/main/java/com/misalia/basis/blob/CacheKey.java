/*
 * Pairs two values into a hash key; keys are equal when both parts match by Objects.equals, nulls
 * included, and the hash is 31 * hash(id) + hash(tid).
 */
package com.misalia.basis.blob;

import java.util.Objects;

/**
 * Key of a session's value cache: an (id, tid) pair.
 */
final class CacheKey {

    private final Object id;
    private final Object tid;

    CacheKey( Object id, Object tid ) {
        this.id = id;
        this.tid = tid;
    }

    @Override
    public boolean equals( Object other ) {
        if ( !( other instanceof CacheKey ) ) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        return Objects.equals( id, key.id ) && Objects.equals( tid, key.tid );
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode( id ) + Objects.hashCode( tid );
    }
}
