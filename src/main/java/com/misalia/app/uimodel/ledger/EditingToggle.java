/*
 * Boolean model over the owner's editing flag, which ListingTableModel reads to choose numeric
 * rather than letter row labels; it is enabled only while the primary toggle is selected.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class EditingToggle extends AbstractBooleanModel {
    final ColumnConfigModel owner;

    public EditingToggle(ColumnConfigModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.editing;
    }

    public void setSelected(boolean editing) {
        this.owner.editing = editing;
    }

    public boolean isEnabled() {
        return this.owner.getPrimaryToggle().isSelected();
    }
}
