/*
 * Shows one change log entry from ChangeHistoryDialog as a printable document. The command reads
 * the selection, captions and UI context through the owning dialog's package-visible fields.
 * isEnabled follows whether a record is selected. open() combines the selected entry, its detail
 * node and a formatted header line into a ChangeHistoryDocument and displays it in a print
 * preview.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeHistoryDocument;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.api.service.master.MasterLogEntry;

class ChangeHistoryViewAction
extends ActionBase {
    final ChangeHistoryDialog owner;

    ChangeHistoryViewAction(ChangeHistoryDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // This is enabled only while the dialog's model has a selected record. open() depends on
        // that, since it reads the record's fields without checking for null.
        return this.owner.model.getSelectedRecord() != null;
    }

    protected void open() {
        MasterLogEntry record = this.owner.model.getSelectedRecord();
        ObjectNode details = this.owner.model.getSelectedRecordDetails();
        String title = this.owner.captions.getString("dialog.title.master.change.history");
        ChangeHistoryDocument document = new ChangeHistoryDocument(
title, this.owner.model.getSelectedRecord().subject, this.formatLogLine(record), details, this.owner.getUiContext());
        new PrintPreviewDialog(this.owner, document, title, this.owner.getUiContext()).setVisible(true);
    }

    private String formatLogLine(MasterLogEntry record) {
        // The header line is built as captions, date and operator joined together. For example,
        // with a "Logged: " caption and date text "2020/01/02", the result looks like "Logged:
        // 2020/01/02 Operator: alice". A null operator prints "Unknown user".
        return this.owner.captions.getString("title.logged.time") + this.owner.model.formatDate(record.loggedTime) + " " + this.owner.captions.getString("title.operator") + (record.operator == null ? "Unknown user" : record.operator.toString());
    }
}
