package com.misalia.basis.data.item;

/**
 * A reference to a stored entity, as the parent of a view dimension.
 */
public interface EntityReference {
}
