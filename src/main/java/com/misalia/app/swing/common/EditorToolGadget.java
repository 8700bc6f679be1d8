package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionItem;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.client.session.Session;
import com.misalia.framework.ui.command.Command;

import javax.swing.JFrame;

/**
 * The spreadsheet tool of a form's editor in the browser, as a gadget: exports the form's document
 * to a file of the application and opens it, while the form holds a document.
 */
public class EditorToolGadget extends ActionItem {

    private final Command command;

    public EditorToolGadget(DocumentFormModel model, JFrame frame, Session session) {
        this.command = model.createOpenExportCommand();
    }

    @Override
    public boolean isEnabled() {
        return command.canExecute();
    }

    @Override
    protected void performAction() {
        command.execute();
    }
}
