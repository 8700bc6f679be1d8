package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.framework.ui.command.Command;

/**
 * Saves the form's document: it is validated strictly (warnings block it as well as errors) and
 * its entry is sent to the server, inside one log of the given configuration.
 */
final class SaveCommand extends AbstractCommand implements Command {
    final FormGadgetModel owner;
    final PropertyOwner model;
    final Configuration log;

    SaveCommand(FormGadgetModel owner, PropertyOwner model, Configuration log) {
        this.owner = owner;
        this.model = model;
        this.log = log;
    }

    @Override
    public boolean isExecutable() {
        if (model.isBusy()) return false;
        return owner.canSave();
    }

    @Override
    protected void performAction() {
        log.open();
        try {
            owner.refresh(true);
        } finally {
            log.close();
        }
    }
}
