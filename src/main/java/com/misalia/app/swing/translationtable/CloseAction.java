/*
 * Implements Save and Close for TranslationTableDialog by reusing its ToolbarModel save action: it
 * is enabled exactly when that save can run, and perform saves first, then hides the dialog.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.ButtonAction;

final class CloseAction extends AbstractCommand {

    private ButtonAction task;
    final TranslationTableDialog owner;

    CloseAction(TranslationTableDialog owner) {
        this.owner = owner;
        task = owner.settings.getSaveAction();
    }

    @Override
    public boolean canExecute() {
        return task.canExecute();
    }

    @Override
    public void perform() {
        task.execute();
        owner.setVisible(false);
    }
}
