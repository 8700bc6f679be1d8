/*
 * Adapts the FormGadgetModel to FormCommand. It is enabled when the owner can refresh, and setting
 * the selected state passes it to refreshDocument.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.FormCommand;

class ToggleSettingAdapter implements FormCommand {
    final FormGadgetModel owner;

    ToggleSettingAdapter(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canRefresh();
    }

    @Override
    public void setSelected(boolean refresh) {
        owner.refreshDocument(refresh);
    }
}
