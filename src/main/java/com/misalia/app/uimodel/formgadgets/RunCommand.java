package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.framework.ui.command.Command;

/**
 * The form's default action: the document is validated and its entry is run on the server, inside
 * one log of the given configuration, and the documents are read again. Where the form cannot run,
 * the completion task, if any, runs instead. Offered while the form is ready (not locked, with a
 * document).
 */
public final class RunCommand extends AbstractCommand implements Command {
    final FormGadgetModel owner;
    final PropertyOwner model;
    final Runnable pendingTaskCompleted;
    final Configuration log;

    RunCommand(FormGadgetModel owner, PropertyOwner model, Runnable pendingTaskCompleted, Configuration log) {
        this.owner = owner;
        this.model = model;
        this.pendingTaskCompleted = pendingTaskCompleted;
        this.log = log;
    }

    @Override
    public boolean isExecutable() {
        if (model.isBusy()) return false;
        return owner.isReady();
    }

    @Override
    protected void performAction() {
        start(false);
    }

    /**
     * Runs the form; with strict set, warnings stop it as well as errors.
     */
    public void start(boolean strict) {
        if (!isExecutable()) {
            // The change that asked for the run (a comparison chosen) is taken back.
            if (pendingTaskCompleted != null) {
                pendingTaskCompleted.run();
            }
            return;
        }
        log.open();
        try {
            owner.refresh(strict);
        } finally {
            log.close();
        }
        // The documents are read again as the run left them, with the comparison chosen now.
        owner.selectSource(owner.getCurrentSource(), owner.getActiveState());
    }
}
