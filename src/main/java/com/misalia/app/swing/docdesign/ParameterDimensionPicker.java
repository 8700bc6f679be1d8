/*
 * Cell editor for the parameter column whose selectParameter selects a row in the spec holder of
 * the owning ParameterSpecPanel's model.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.model.RowSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.base.events.ModelEvent;

import javax.swing.JFrame;

class ParameterDimensionPicker extends MlCellEditor {
    final ParameterSpecPanel owner;

    ParameterDimensionPicker(
            ParameterSpecPanel owner,
            JFrame frame,
            ModelEvent model,
            RowSource rows,
            LocaleContext localeContext,
            CaptionBundle captions,
            String title) {
        super(frame, model, rows, localeContext, captions, title);
        this.owner = owner;
    }

    /**
     * Passes the row index unchanged to the spec holder's select.
     */
    public void selectParameter(int rowIndex) {
        this.owner.spec.getSpecHolder().select(rowIndex);
    }
}
