package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * The model of the edited dimension that the editor's menus are bound to: a sub-model of the
 * dimension's editor that reads the dimension through its source at each call.
 */
class ModelMenu extends FormGadgetBase {

    final ItemSource source;

    ModelMenu(DimensionUiModel owner, ItemSource source) {
        super(owner);
        this.source = source;
    }

    /** The edited dimension, or null while none is open. */
    public Object getItem() {
        return source.getItem();
    }

    @Override
    public boolean isAvailable() {
        return source.isAvailable();
    }
}
