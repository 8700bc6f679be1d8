package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionItem;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.framework.ui.command.Command;

/**
 * The row menu of a form's editor in the browser, as a gadget: adds a row to the form's document,
 * while the document can take one.
 */
public class MenuGadget extends ActionItem {

    private final Command command;

    public MenuGadget(DocumentFormModel model) {
        this.command = model.createItemCommand();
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
