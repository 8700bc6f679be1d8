package com.misalia.basis.entity.core;

/**
 * A named style of a labeled entity.
 */
public interface Style {
}
