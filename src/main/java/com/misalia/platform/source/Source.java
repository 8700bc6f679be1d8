package com.misalia.platform.source;

/**
 * Where a section's form reads the values it starts from.
 */
public interface Source {

    /** The value stored under the key; null for none. */
    Object get(String key);
}
