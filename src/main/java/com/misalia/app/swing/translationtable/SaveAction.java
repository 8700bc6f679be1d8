/*
 * A command that forwards canExecute and perform to a model's save action. The action comes either
 * from ManageTranslationTablesDialog's model, which leaves owner null, or from
 * TranslationTableDialog's ToolbarModel. Performing it saves without closing anything.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.ButtonAction;

final class SaveAction extends AbstractCommand {

    private ButtonAction task;
    final TranslationTableDialog owner;

    /** The save of the translation table management dialog, through its model's save action. */
    SaveAction(ManageTranslationTablesDialog dialog) {
        owner = null;
        task = dialog.model.getSaveAction();
    }

    SaveAction(TranslationTableDialog dialog) {
        owner = dialog;
        task = owner.settings.getSaveAction();
    }

    @Override
    public boolean canExecute() {
        return task.canExecute();
    }

    @Override
    public void perform() {
        task.execute();
    }
}
