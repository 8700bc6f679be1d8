package com.misalia.basis.core.types;

/**
 * What a user chose to show or to make (a new dimension, the peg member of a member list's
 * expansion), by its label.
 */
public interface Content extends com.misalia.basis.label.Labeled<Object>, java.io.Serializable {
}
