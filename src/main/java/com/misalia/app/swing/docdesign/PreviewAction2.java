/*
 * Shows a print preview of the document designed in the owning dialog, but only when the design
 * model reports no member labels. Otherwise it lists those labels as errors, as the validate
 * action does. If the model's createDocument returns null, nothing is shown.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.mlgadgets.MessageListDialog;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.swing.common.ExecutionConfirmService;

import java.util.List;

class PreviewAction2 extends ActionBase {
    final DocumentDesignDialog owner;

    PreviewAction2(DocumentDesignDialog x) {
        owner = x;
    }

    @Override
    protected void perform() {
        List messages = owner.model.getMemberLabels();
        if(messages.size() == 0) {
            // The model is consistent hence print for inspection:
            ExecutionConfirmService ctx = new ExecutionConfirmService(owner.owner,
                    owner.session, owner.renderContext);
            DocumentModel document = owner.model
                    .createDocument(ctx);
            if(document == null) {
                return;
            }
            DocumentPrintService printModel = new DocumentPrintService(document);
            // The header text is fixed rather than taken from the caption bundle; a document named
            // Sales gives "Print Preview [Sales]".
            String header = "Print Preview [" + document.getName() + "]";
            // Parented to the design dialog rather than to its frame.
            PrintPreviewDialog dialog = new PrintPreviewDialog(owner,
                    printModel, header, owner.session);
            dialog.setVisible(true);
        } else {
            MessageListDialog errorDialog = new MessageListDialog(owner.owner,
                    MessageListDialog.ERRORS, messages, owner.session);
            errorDialog.setVisible(true);
            errorDialog.dispose();
        }
    }

}
