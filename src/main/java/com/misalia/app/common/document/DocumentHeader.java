package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.label.LabelStyle;

/**
 * A document's header as its settings panel edits it: its label and label style, whether it is
 * flagged and preferred, its format text, its number form and its cases. A header that does not
 * hold a style, flags or a format reads as plain, unflagged and unformatted and drops their edits.
 */
public interface DocumentHeader extends Labeled, LabelStyle.Styled {

    /** A header that has no style of its own is shown plain. */
    @Override
    default LabelStyle getStyle() {
        return LabelStyle.PLAIN;
    }

    void setLabel(Label label);

    default void setStyle(LabelStyle style) {
    }

    default boolean isFlagged() {
        return false;
    }

    default void setFlagged(boolean flagged) {
    }

    default boolean isPreferred() {
        return false;
    }

    default void setPreferred(boolean preferred) {
    }

    default LocalizedText getFormat() {
        return null;
    }

    default void setFormat(LocalizedText format) {
    }

    com.misalia.app.common.spec.WatermarkSpec getNumberForm();

    CaseEntryHolder getCases();

    /** Reads the header again from what it was made from. */
    default void refresh() {
    }
}
