package com.misalia.basis.entity.core;

/**
 * Edits the properties of one entity.
 */
public interface EntityEditor {
}
