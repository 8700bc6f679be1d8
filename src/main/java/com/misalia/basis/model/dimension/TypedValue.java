package com.misalia.basis.model.dimension;

import java.io.Serializable;

/**
 * The value that a document item holds for a dimension, of the kind that the item's type gives.
 */
public interface TypedValue extends Serializable {
}
