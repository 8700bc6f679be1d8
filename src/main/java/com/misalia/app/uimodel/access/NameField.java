/*
 * Exposes the role name of the AccessEditor's current entry as a string value model; reads and
 * writes go straight to that entry, which must already be loaded.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.ui.AbstractValueModel;
import com.misalia.app.common.model.UiModel;

class NameField extends AbstractValueModel<String> {

    final AccessEditor owner;

    public NameField(AccessEditor owner, UiModel context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public String getValue() {
        return owner.result.getRoleName();
    }

    @Override
    public void setValue(String v) {
        owner.result.setRoleName(v);
    }
}
