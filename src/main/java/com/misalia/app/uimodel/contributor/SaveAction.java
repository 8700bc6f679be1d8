/*
 * Command that submits through the owner in standard mode, passing the shared lock configuration.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.core.SubmitMode;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.framework.Configuration;

class SaveAction extends AbstractCommand {

    private final Configuration lock;
    final ContribUiModel owner;

    SaveAction(ContribUiModel owner, Configuration lock) {
        this.owner = owner;
        this.lock = lock;
    }

    @Override
    public boolean isEnabled() {
        if (owner.readOnly) {
            return true;
        }
        else {
            return owner.canLoadHistory();
        }
    }

    public void execute() {
        // The true flag and the lock go to runSubmission unchanged.
        owner.runSubmission(SubmitMode.STANDARD, true, lock);
    }
}
