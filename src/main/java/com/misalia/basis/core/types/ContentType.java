package com.misalia.basis.core.types;

/**
 * The kind of content that a user chose (the type of a new dimension), by its label.
 */
public interface ContentType extends com.misalia.basis.label.Labeled<Object>, java.io.Serializable {
}
