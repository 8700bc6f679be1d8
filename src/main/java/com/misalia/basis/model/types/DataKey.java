package com.misalia.basis.model.types;

import java.io.Serializable;

/**
 * The key of a piece of a model's data as a selection hands it out: a dimension's, a member's, a
 * template variant's. A {@link com.misalia.basis.label.Label} is one.
 */
public interface DataKey extends Serializable {
}
