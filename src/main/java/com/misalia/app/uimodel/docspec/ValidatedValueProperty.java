/*
 * Choice property that is enabled only when its owner is editable and the owner's ledger target
 * toggle is selected. LedgerColumnModel uses it for its column kind and ledger type choices.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.ui.SimpleChoiceProperty;

class ValidatedValueProperty<T> extends SimpleChoiceProperty<T> {
    final LedgerColumnModel owner;

    ValidatedValueProperty(LedgerColumnModel owner, SelectionModel source) {
        super(owner, source);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return this.owner.isEditable() && this.owner.getLedgerToggle().isSelected();
    }
}
