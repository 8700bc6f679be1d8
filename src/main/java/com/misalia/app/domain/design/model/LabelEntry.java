package com.misalia.app.domain.design.model;

import com.misalia.app.domain.ledger.model.LedgerInfoEntry;
import com.misalia.basis.core.model.DialogFactory;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A row of an application's label table (its fiscal years) as the label editor edits it: its label
 * is the row's key ({@link LedgerInfoEntry}), its name the row's text.
 */
public interface LabelEntry extends LedgerInfoEntry, Labeled {

    @Override
    default Label label() {
        return getKey();
    }

    /** Whether the row's label may be changed. */
    default boolean isLabelEditable() {
        return isKeyEditable();
    }

    /** Sets the row's label to the text given. */
    default void setLabel(final LocalizedText label) {
        setKey(label == null ? null : Label.of(label.getText(LocalizedText.DEFAULT)));
    }

    /** Sets the row's name; null clears it. */
    default void setName(final DialogFactory name) {
        setText(name == null ? null : LocalizedText.of(name.getName()));
    }
}
