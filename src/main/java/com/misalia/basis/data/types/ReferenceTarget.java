package com.misalia.basis.data.types;

import com.misalia.basis.label.Labeled;

/**
 * Something that a {@link Reference} can point at: a ledger, a dimension, a translation table.
 * Its label is what the reference holds.
 */
public interface ReferenceTarget extends Labeled {
}
