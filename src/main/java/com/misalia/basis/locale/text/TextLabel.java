package com.misalia.basis.locale.text;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The label of an item as a label-and-name field edits it ({@link Label} is one).
 */
public interface TextLabel extends Labeled {

    /** The label of a labeled item (or of a text); null for null. */
    static TextLabel of(final Object item) {
        return Label.of(item);
    }
}
