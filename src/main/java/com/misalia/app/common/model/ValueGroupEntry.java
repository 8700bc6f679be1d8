package com.misalia.app.common.model;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A view of a period table as the period table editor edits it: its label, its name, whether it
 * is periodical (no accumulation is set) and the period unit it accumulates by
 * ({@link com.misalia.app.common.period.View} is one).
 */
public interface ValueGroupEntry {

    void setLabel(Label label);

    void setName(LocalizedString name);

    /** Whether the view is periodical, so that it accumulates by no unit. */
    boolean isUnset();

    /** The label of the unit that the view accumulates by. */
    Label getValue();

    default void setRawText(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setText(final LocalizedText name) {
        setName(null == name ? null : LocalizedString.fromPairs(name.toPairs()));
    }
}
