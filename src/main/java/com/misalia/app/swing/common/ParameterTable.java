/*
 * Lists report parameters in a JTable and reacts to model change notifications according to which
 * dialog built it. For a ReportParametersDialog it reselects the model's selected row. For a
 * ReportParamsDialog it installs the member toolbar for the model's member type. Each constructor
 * sets one of owner and dialog and leaves the other null.
 */
package com.misalia.app.swing.common;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * Table of report parameters.
 */
class ParameterTable extends JTable implements SelectionObserver {
    /**
     * Null when the table was built for a ReportParametersDialog.
     */
    final ReportParamsDialog owner;

    ParameterTable(ReportParamsDialog owner, TableModel model) {
        super(model);
        this.owner = owner;
        this.dialog = null;
    }

    /** The table of the report parameters dialog, which follows the model's selected row. */
    final ReportParametersDialog dialog;

    ParameterTable(ReportParametersDialog dialog, TableModel tableModel) {
        super(tableModel);
        this.owner = null;
        this.dialog = dialog;
    }

    @Override
    public void modelChanged(MenuHost menuHost) {
        // The dialog branch is checked first; the owner branch runs only when dialog is null, that
        // is, after the owner constructor was used.
        if (dialog != null) {
            com.misalia.app.common.mlgadgets.TableUtil.selectRow(this, dialog.getModel().getSelectedRow());
            return;
        }
        MemberToolbarFactory.install(this, owner.getModel().getMemberType());
    }
    
}
