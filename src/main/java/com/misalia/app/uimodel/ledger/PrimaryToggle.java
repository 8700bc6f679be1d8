/*
 * Boolean model mirroring the document's primary flag; its selected state gates cell editing in
 * both tables, the editing and secondary toggles, and the type and ledger selectors.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractBooleanModel;
import com.misalia.app.common.model.UiModel;

class PrimaryToggle extends AbstractBooleanModel {
    final ColumnConfigModel owner;

    public PrimaryToggle(ColumnConfigModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return this.owner.document.isPrimary();
    }

    public void setSelected(boolean flag) {
        this.owner.document.setPrimary(flag);
    }
}
