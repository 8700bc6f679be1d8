package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.framework.ui.command.Command;

/**
 * Reloads the form's current source at its active point of view. Offered while the form is not
 * locked and has a source.
 */
final class RefreshCommand extends AbstractCommand implements Command {
    final FormGadgetModel owner;

    RefreshCommand(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        if (owner.isLocked()) return false;
        return owner.getCurrentSource() != null;
    }

    @Override
    protected void performAction() {
        owner.selectSource(owner.getCurrentSource(), owner.getActiveState());
    }
}
