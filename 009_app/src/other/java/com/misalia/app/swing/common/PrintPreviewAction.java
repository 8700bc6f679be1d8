/*
 * Opens a print preview of the presenter's current document in a dialog owned by the frame, and is
 * available only while the presenter has a document. The dialog title joins the localized
 * "title.preview" caption with the document name in brackets. The dialog is disposed as soon as
 * setVisible returns.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.common.render.PrintableDocument;
import com.misalia.app.common.ui.Action2;
import com.misalia.app.uimodel.forms.FormGadget;
import com.misalia.base.context.runtime.AppContext;
import com.misalia.base.context.runtime.CaptionBundle;

/**
 * Action to present a print preview for the report.
 */
public final class PrintPreviewAction extends Action2 {
    private final JFrame frame;
    private final FormGadget presenter;

    private final CaptionBundle captions;
    private final AppContext context;

    /** 
     * Constructor.
     */
    public PrintPreviewAction(FormGadget presenter, JFrame frame, AppContext context) {
        this.presenter = presenter;
        this.frame = frame;
        this.context = context;
        // Captions are looked up once at construction and reused for every preview.
        this.captions = context.getCaptions(Captions.class);
    }

    @Override
    public boolean canPerform() {
        return presenter.hasDocument();
    }
    
    @Override
    protected void execute() {
        DocumentModel document = presenter.getDocument();
        // For a caption "Preview" and a document named "Sales", the title becomes "Preview
        // [Sales]".
        PrintPreviewDialog dialog = new PrintPreviewDialog(frame, new PrintableDocument(document), captions.getString("title.preview") + " [" + document.getName() + "]", context);
        dialog.setVisible(true);
        // Runs after setVisible returns and releases the dialog's window resources.
        dialog.dispose();
    }

}
