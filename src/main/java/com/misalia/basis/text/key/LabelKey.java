package com.misalia.basis.text.key;

/**
 * A key that names a dimension or a member by its label, as an expression lists the dimensions it
 * refers to; {@link com.misalia.basis.label.Label} is one.
 */
public interface LabelKey {
}
