/*
 * Choice selection that is enabled only while the owner is active and its primary toggle is
 * selected; ColumnConfigModel uses it for the listing-type and ledger selectors.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.model.ChoiceSelectionModel;

class EnabledSelectionModel<T> extends ChoiceSelectionModel<T> {
    final ColumnConfigModel owner;

    EnabledSelectionModel(ColumnConfigModel owner, ChoiceModel choices) {
        super(owner, choices);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isActive() && this.owner.getPrimaryToggle().isSelected();
    }
}
