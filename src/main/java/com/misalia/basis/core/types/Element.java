package com.misalia.basis.core.types;

/**
 * An element of a design that a user's choice refers to (a node of the design tree).
 */
public interface Element {
}
