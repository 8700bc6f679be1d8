package com.misalia.basis.model.type;

/**
 * Marks an object that is known by a key of its own.
 */
public interface KeyedObject {
}
