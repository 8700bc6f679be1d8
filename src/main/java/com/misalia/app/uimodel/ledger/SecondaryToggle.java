/*
 * Boolean model mirroring the document's secondary flag, enabled only while the primary toggle is
 * selected; reads and writes go straight to the document.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class SecondaryToggle extends AbstractBooleanModel {
    final ColumnConfigModel owner;

    public SecondaryToggle(ColumnConfigModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.document.isSecondary();
    }

    public void setSelected(boolean flag) {
        this.owner.document.setSecondary(flag);
    }

    public boolean isEnabled() {
        return this.owner.getPrimaryToggle().isSelected();
    }
}
