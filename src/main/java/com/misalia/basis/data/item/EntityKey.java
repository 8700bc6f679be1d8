package com.misalia.basis.data.item;

/**
 * The key of a stored entity.
 */
public interface EntityKey {
}
