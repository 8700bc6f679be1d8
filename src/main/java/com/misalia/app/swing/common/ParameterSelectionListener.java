package com.misalia.app.swing.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes the selected parameter row to the dialog model.
 */
class ParameterSelectionListener implements ListSelectionListener {
    final ParameterTable table;
    final ReportParamsDialog owner;

    ParameterSelectionListener(ReportParamsDialog owner, ParameterTable table) {
        this.owner = owner;
        this.table = table;
        this.dialog = null;
    }

    /** The listener of the report parameters dialog, which passes the row to its model. */
    final ReportParametersDialog dialog;

    ParameterSelectionListener(ReportParametersDialog dialog, ParameterTable table) {
        this.owner = null;
        this.dialog = dialog;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // filter intermediate events
        if (evt.getValueIsAdjusting())
            return;

        // Gives -1 when no row is selected; that value is passed on as is.
        int selectedIndex = table.getSelectedRow();
        if (dialog != null) {
            ReportParametersDialog.log.debug("setting selected row index:", selectedIndex);
            dialog.getModel().selectRow(selectedIndex);
            return;
        }
        ReportParamsDialog.logger.debug("setting selected row index:", selectedIndex);
        owner.getModel().setSelectedRow(selectedIndex);
    }

}
