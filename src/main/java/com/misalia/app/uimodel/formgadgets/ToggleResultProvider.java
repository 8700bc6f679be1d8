package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.lang.Result;
import com.misalia.framework.ui.command.Command;

/**
 * Makes the commands that insert a step into the form's history (a copy of the current one) or
 * remove the selected step, by the flag.
 */
final class ToggleResultProvider implements Provider<Command, Result> {

    final DocumentFormModel owner;

    final boolean insert;

    ToggleResultProvider(DocumentFormModel owner, boolean insert) {
        this.owner = owner;
        this.insert = insert;
    }

    @Override
    public Command provide(Result result) {
        return insert ? new ItemCommand(owner, owner.pendingValues) : new ItemToggleCommand(owner, owner.pendingValues);
    }
}
