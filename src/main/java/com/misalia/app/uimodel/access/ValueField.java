/*
 * Exposes the role value of the AccessEditor's current entry as a string value model; reads and
 * writes go straight to that entry, which must already be loaded.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.ui.AbstractValueModel;
import com.misalia.app.common.model.UiModel;

class ValueField extends AbstractValueModel<String> {

    final AccessEditor owner;

    public ValueField(AccessEditor owner, UiModel context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public String getValue() {
        return owner.result.getRoleValue();
    }

    @Override
    public void setValue(String v) {
        owner.result.setRoleValue(v);
    }
}
