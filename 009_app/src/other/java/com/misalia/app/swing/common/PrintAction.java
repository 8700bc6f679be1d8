/*
 * Prints the presenter's current document, and is enabled only while the presenter has one. Each
 * run wraps the document in a PrintableDocument and prints it only when showPrintDialog returns
 * true.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.print.DocumentPrinter;
import com.misalia.app.common.render.PrintableDocument;
import com.misalia.app.common.ui.Action2;
import com.misalia.app.uimodel.forms.FormGadget;

/**
 * Action to send a report formatted for print output.
 */
public final class PrintAction extends Action2 {
    private final FormGadget presenter;

    /** 
     * Constructor.
     */
    public PrintAction(FormGadget presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean canPerform() {
        return presenter.hasDocument();
    }

    @Override
    protected void execute() {
        DocumentModel document = presenter.getDocument();
        DocumentPrinter printer = new DocumentPrinter();
        // When showPrintDialog returns false, nothing is printed.
        if (printer.showPrintDialog())
            printer.print(new PrintableDocument(document));
    }

}
