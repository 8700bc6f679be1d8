package com.misalia.app.uimodel.panel;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.transfer.DimensionUiModel;
import com.misalia.app.uimodel.transfer.ItemSource;

/**
 * The model of the dimension's panel: a sub-model of the dimension's editor that reads the
 * edited dimension through its source at each call.
 */
public class PanelEditor extends FormGadgetBase {

    private final ItemSource source;

    public PanelEditor(DimensionUiModel owner, ItemSource source) {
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
