/*
 * Command behind the change history dialog's view-log button and double click: it can execute only
 * while the model has a selected entry, and then opens a print preview of that entry's content
 * under the dialog title.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.master.ChangeLogReport;
import com.misalia.app.common.master.PrintSettings;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.domain.model.log.ChangeLogEntry;

class ChangeHistoryPrintAction
extends AbstractCommand {

	final ChangeHistoryDialog owner;

	ChangeHistoryPrintAction(final ChangeHistoryDialog owner) {
		this.owner = owner;
	}

    @Override
    public boolean canExecute() {
    	return owner.model.getSelectedEntry() != null;
    }

    public void execute() {

    	// The report pairs the entry's content with a header line from formatLogEntry, and uses
    	// the model's print settings and the dialog's binding context.
    	final ChangeLogEntry entry = owner.model.getSelectedEntry();
        final PrintSettings options = owner.model.getPrintSettings();
        final String captionKey = "dialog.title.master.change.history";
        final String title = owner.captions.getString(captionKey);
        final ChangeLogReport report = new ChangeLogReport(title,
        	owner.model.getSelectedEntry().content,
        	formatLogEntry(entry), options, owner.getBindingContext());

           final PrintPreviewDialog reportViewer = new PrintPreviewDialog(owner,
            report, title, owner.getBindingContext());

           reportViewer.setVisible(true);
    }

   /**
    * Joins the logged-time caption, the model-formatted time, one space, the operator caption and
    * the operator's text, or "Unknown user" when operator is null.
    */
   private String formatLogEntry(final ChangeLogEntry entry) {
	   return owner.captions.getString("title.logged.time") +
		   owner.model.formatTime(entry.loggedTime) + " " +
		   owner.captions.getString("title.operator") +
		   (entry.operator == null?"Unknown user":entry.operator.toString());
   }

}
