/*
 * Command that opens a print preview of the owner panel's document, but only when its model
 * reports no errors; otherwise the errors are listed in an error message dialog, as the error
 * check does.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.PrintableDocument;
import com.misalia.app.common.mlgadgets.MessageListDialog;
import com.misalia.app.common.paging.DocumentPageable;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.swing.common.PrintContext;

import java.util.List;

import com.misalia.app.common.ui.AbstractCommand;

class OwnerPrintPreviewAction extends AbstractCommand {

    final DocumentDesignPanel owner;

    OwnerPrintPreviewAction(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        List triggerActionName = owner.model.getErrors();

        if (triggerActionName.size() == 0) {

            PrintContext env =
                    new PrintContext(
                            owner.frame,
                            owner.appContext,
                            owner.printSettings);

            // The document is built from a print context holding the frame, application context
            // and owner's print settings; a null result ends the command without any message.
            PrintableDocument doc = owner.model.createDocument(env);

            if (doc == null) {
                return;
            }

            // Unlike the error dialog, the preview uses the owner panel itself as parent, and its
            // title embeds the document title, for example Print Preview [Invoice].
            PrintPreviewDialog pv =
                    new PrintPreviewDialog(
                            owner,
                            new DocumentPageable(doc),
                            "Print Preview [" + doc.getTitle() + "]",
                            owner.appContext);

            pv.setVisible(true);

        } else {

            MessageListDialog messageSink =
                    new MessageListDialog(
                            owner.frame,
                            MessageListDialog.ERRORS,
                            triggerActionName,
                            owner.appContext);

            messageSink.setVisible(true);
            messageSink.dispose();
        }
    }
}
