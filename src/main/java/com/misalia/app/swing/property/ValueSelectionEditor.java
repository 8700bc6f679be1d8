/*
 * Selection cell editor for the values table that passes the row of a chosen value back to the
 * owning panel's model through selectValue.
 */
package com.misalia.app.swing.property;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.mlgadgets.SelectionCellEditor;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.framework.ui.model.MenuHost;

import javax.swing.JFrame;

class ValueSelectionEditor extends SelectionCellEditor {
    final PropertyValuesPanel owner;

    ValueSelectionEditor(PropertyValuesPanel owner, JFrame frame, MenuHost menuHost, SelectionProperty selection, AppContext appContext, CaptionBundle captionBundle, String titleKey) {
        super(frame, menuHost, selection, appContext, captionBundle, titleKey);
        this.owner = owner;
    }

    /**
     * Reaches the model through the owner's package-private field and passes the row on unchanged.
     */
    public void onValueSelected(int row) {
        this.owner.propertyModel.selectValue(row);
    }
}
