package com.misalia.app.common.model;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A period unit of a period table as the period table editor edits it: its label (raw text) and
 * its name ({@link com.misalia.app.common.period.PeriodUnit} is one).
 */
public interface CandidateEntry {

    void setLabel(Label label);

    void setName(LocalizedString name);

    default void setRawText(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setText(final LocalizedText name) {
        setName(null == name ? null : LocalizedString.fromPairs(name.toPairs()));
    }
}
