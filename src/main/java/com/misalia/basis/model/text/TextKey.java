package com.misalia.basis.model.text;

import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;

/**
 * The label of a translation table, a permission type or a dimension as the translation and
 * permission selectors keep it: an {@link Identifier}; a {@link Label} implements it.
 */
public interface TextKey extends Identifier {

    /** The label of a labeled thing, or of a text; null for null. */
    static Label of(Object value) {
        return Label.of(value);
    }
}
