package com.misalia.basis.data.types;

/**
 * A translation table that a field's values are translated through, as a spec refers to it.
 */
public interface TranslationTable extends ReferenceTarget, com.misalia.basis.model.dimension.DimensionInfo {
}
