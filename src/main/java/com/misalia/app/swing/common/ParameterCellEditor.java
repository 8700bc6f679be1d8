/*
 * Adapts the shared member cell editor to the report parameters dialog. Construction passes
 * straight to MemberCellEditor, and selectIndex is overridden to set the dialog model's selected
 * row to the given index.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.mlgadgets.MemberCellEditor;
import com.misalia.app.common.ui.MemberSelector;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.model.MenuHost;

/** 
 * Cell editor that passes the selected index to the dialog model.
 */
class ParameterCellEditor extends MemberCellEditor {
    final ReportParamsDialog owner;

    ParameterCellEditor(ReportParamsDialog owner, JFrame parent,
        MenuHost menuHost, MemberSelector defaultSelector,
        AppContext context, CaptionBundle captions, String titleKey) {
        super(parent, menuHost, defaultSelector, context, captions, titleKey);
        this.owner = owner;
    }

    @Override
    public void selectIndex(int index) {
        // ParameterSelectionListener makes the same model call for table selection, so both paths
        // update the same selected row.
        owner.getModel().setSelectedRow(index);
    }

}
