package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.label.LabelStyle;

/**
 * A document's header as its settings panel edits it: its label and label style, whether it is
 * flagged and preferred, its format text, its number form and its cases.
 */
public interface DocumentHeader extends Labeled, LabelStyle.Styled {

    void setLabel(Label label);

    void setStyle(LabelStyle style);

    boolean isFlagged();

    void setFlagged(boolean flagged);

    boolean isPreferred();

    void setPreferred(boolean preferred);

    LocalizedText getFormat();

    void setFormat(LocalizedText format);

    com.misalia.app.common.spec.WatermarkSpec getNumberForm();

    CaseEntryHolder getCases();

    /** Reads the header again from what it was made from. */
    void refresh();
}
