package com.misalia.app.common.document;

/**
 * Where a dimension of a simple document spec is placed, as the simple form editor's position
 * column chooses it (each {@link SectionPosition} is one).
 */
public interface BindingType {
}
