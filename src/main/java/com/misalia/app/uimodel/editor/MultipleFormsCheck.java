/*
 * Enables a FormModel's list selection only while the model is active and its item list holds two
 * or more items.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ModelContext;

class MultipleFormsCheck
    extends ModelContext
{
    final FormModel owner;

    MultipleFormsCheck(FormModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isActive() && (owner.itemList.getSize() >= 2);
    }
}
