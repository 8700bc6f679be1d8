/*
 * Action behind the history dialog's view button and default table action. It opens a print
 * preview of the selected log entry, combining a header line (logged time and operator), the
 * entry's subject and its detail tree. It is enabled only while the owner's model has a selected
 * record.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeHistoryDocument;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.api.service.master.MasterLogEntry;

@SuppressWarnings("all")
class ViewHistoryAction extends AbstractUiAction {

  final MasterChangeHistoryDialog owner;

  ViewHistoryAction(MasterChangeHistoryDialog masterChangeHistoryDialog) {
    owner = masterChangeHistoryDialog;
  }

  @Override
  public boolean isEnabled() {
    // With no selection this returns false, so run is never reached with a null entry through the
    // enabled path.
    MasterLogEntry entry = owner.controller.getSelectedRecord();
    return (entry != null);
  }

  @Override
  protected void run() {
    MasterLogEntry entry = owner.controller.getSelectedRecord();
    ObjectNode details = owner.controller.getSelectedDetails();

    String masterCaption = owner.captions.getString("dialog.title.master.change.history");
    // The subject comes from a second getSelectedRecord call. That call returns the same record as
    // entry only if the selection has not changed in between.
    ChangeHistoryDocument location = new ChangeHistoryDocument(masterCaption, owner.controller.getSelectedRecord().subject,
        buildLogText(entry), details, owner.getDisplayLocale());
    // The preview's title is the same caption as the document's heading.
    new PrintPreviewDialog(owner, location, masterCaption, owner.getDisplayLocale()).setVisible(true);
  }

  /**
   * Captions are concatenated with no separator, so any spacing after "title.logged.time" and
   * "title.operator" must be part of the caption text. A null operator appends "Unknown user".
   */
  private String buildLogText(MasterLogEntry entry) {
    String message = owner.captions.getString("title.logged.time") + owner.controller.formatTime(entry.loggedTime);
    StringBuilder str = new StringBuilder(message);
    str.append(" ");
    str.append(owner.captions.getString("title.operator"));

    message = (entry.operator == null) ? "Unknown user" : entry.operator.toString();
    str.append(message);
    return str.toString();
  }
}
