package com.misalia.basis.core.types;

/**
 * What a user chose to show or to make (a new dimension, the content that a sizing expression
 * shows), by its label.
 */
public interface Content extends com.misalia.basis.label.Labeled<Object>, java.io.Serializable {
}
