/*
 * Subclasses MlCellEditor so that picking a row stores it in the owning PropertyValueListPanel's
 * valueModel. The superclass gets every constructor argument except the panel and does the rest of
 * the editing work.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.model.ModelSource;

import javax.swing.JFrame;

class PropertyValueEditor extends MlCellEditor {
    /**
     * Kept only so selectRow can reach the panel's package-private valueModel.
     */
    final PropertyValueListPanel owner;

    PropertyValueEditor(final PropertyValueListPanel panel,
                        JFrame frame,
                        ModelSource model,
                        RowSource rows,
                        LocaleContext settings,
                        CaptionBundle captions,
                        String titleKey) {
        super(frame, model, rows, settings, captions, titleKey);
        owner = panel;
    }

    /**
     * Writes the chosen row into the shared value model. This is the row that PropertyValueTable
     * reads back in modelChanged.
     */
    @Override
    public void selectRow(int row) {
        owner.valueModel.setSelectedRow(row);
    }
}
