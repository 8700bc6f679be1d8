package com.misalia.core.model.key;

/**
 * A value that a {@link ValueType} describes.
 */
public interface Value extends com.misalia.base.model.types.Definition {
}
