/*
 * Edits the note of the owner's contract set; with no set loaded it reads as an empty string and
 * ignores writes.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.EditableProperty;
import com.misalia.app.common.model.UiModel;

class TextProperty extends EditableProperty<String> {
    final ContractModel owner;

    TextProperty(ContractModel owner, UiModel view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void setText(String t) {
        if (owner.contractSet == null) {
            return;
        }
        // Writes straight to the set and neither marks the owner modified nor fires a change.
        owner.contractSet.setNote(t);
    }

    @Override
    public String getText() {
        if (owner.contractSet == null) {
            return "";
        }
        return owner.contractSet.getNote();
    }
}
