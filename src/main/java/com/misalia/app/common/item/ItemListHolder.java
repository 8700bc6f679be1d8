package com.misalia.app.common.item;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A period unit of a period table as the selection editor edits it: its label and its name
 * ({@link com.misalia.app.common.period.PeriodUnit} is one).
 */
public interface ItemListHolder {

    void setLabel(Label label);

    void setName(LocalizedString name);

    default void setLabel(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setDialogFactory(final DialogFactory name) {
        setName(DialogFactory.toName(name));
    }
}
