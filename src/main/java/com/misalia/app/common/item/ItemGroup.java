package com.misalia.app.common.item;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A view of a period table as the selection editor edits it: its label, its name, whether it is
 * periodical (empty: it accumulates by no unit) and the unit it accumulates by
 * ({@link com.misalia.app.common.period.View} is one).
 */
public interface ItemGroup {

    void setLabel(Label label);

    void setName(LocalizedString name);

    /** Whether the view is periodical, so that it accumulates by no unit. */
    boolean isEmpty();

    /** The label of the unit that the view accumulates by. */
    Label getValue();

    default void setLabel(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setDialogFactory(final DialogFactory name) {
        setName(DialogFactory.toName(name));
    }
}
