package com.misalia.basis.core.keys;

/**
 * A value of a dimension that is found by its label: the member that a dimension gives for a label.
 */
public interface LabeledValue extends com.misalia.basis.model.dimension.Member {
}
