package com.misalia.base.i18n.text;

import com.misalia.basis.label.Label;
import com.misalia.basis.locale.text.TextLabel;

/**
 * The label of an item as a label-and-name field shows and edits it: its raw text.
 */
public interface RawText extends TextLabel {

    /** The label of a labeled item (or of a text); null for null. */
    static RawText of(final Object item) {
        final Label label = Label.of(item);
        return null == label ? null : () -> label;
    }
}
