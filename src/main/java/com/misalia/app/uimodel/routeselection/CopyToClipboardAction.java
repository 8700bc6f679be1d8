package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.logic.design.commands.TableExporter;
import com.misalia.app.common.mlgadgets.ClipboardGadget;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

/**
 * Action that copies the participant table of the route to the system
 * clipboard as tab-separated text.
 */
class CopyToClipboardAction extends ClipboardGadget {

  /**
   * This field contains a reference to the owning model.
   */
  final SubmissionModel owner;

  /**
   * Instantiates a new copy to clipboard action.
   *
   * @param owner
   *          the owning model for which the data will be accessed.
   * @param configuration
   *          the properties configuration.
   */
  public CopyToClipboardAction(SubmissionModel owner,
      Configuration configuration) {
    // Uses the system clipboard, so the copied text is available to other applications.
    super(Toolkit.getDefaultToolkit().getSystemClipboard(), configuration);
    this.owner = owner;
  }

  /**
   * Creates the transferable.
   *
   * @return the transferable
   */
  public Transferable createTransferable() {

    StringWriter writer = new StringWriter();
    // Exports the current route as tab-separated text into memory. The whole string is then handed
    // over as one StringSelection.
    new TableExporter(owner.route, writer, '\t', configuration)
        .export();
    return new StringSelection(writer.toString());
  }
}
