/*
 * Provides the cell editor for the Position column of the dimension table, built on
 * SelectorCellEditor from the frame, model, selection source and localizer. When a selection is
 * applied, it asks the dimension table of panel.report to update the row for the given dimension
 * id.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SelectionSource;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;

class PositionEditor extends SelectorCellEditor {

    final FormDesignPanel panel;

    PositionEditor(
            FormDesignPanel panel,
            JFrame owner, ViewModel model,
            SelectionSource modelSrc,
            Localizer context) {
        super(owner, model, modelSrc, context);
        this.panel = panel;
    }

    @Override
    public void applySelection(int dimensionId) {
        // The selected value passed to applySelection is the dimension id, and it picks the row to
        // update.
        panel.report.dimensionTable().updateRow(dimensionId);
    }

}
