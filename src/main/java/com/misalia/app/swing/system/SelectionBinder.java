/*
 * Cell editor tied to a SystemSettingsDialog, built from that dialog's frame and bindings, that
 * lets callers select a row through the view model's selection.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.ValueRenderer;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.uimodel.account2.ViewModel;

class SelectionBinder extends BaseCellEditor {
    
    final SystemSettingsDialog owner;
    final ViewModel model;
    
    SelectionBinder(final SystemSettingsDialog owner, final ValueRenderer renderer, final ViewModel model) {
        super(owner.getFrame(), model, renderer, owner.getBindings());
        this.owner = owner;
        this.model = model;
    }

    /**
     * Passes the index unchanged to the model's selection, with no range check here.
     */
    public void selectRow(final int index) {
        this.model.getSelection().select(index);
    }
    
}
