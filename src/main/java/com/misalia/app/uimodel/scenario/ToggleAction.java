/*
 * Toggle command of the main model. It is enabled only while the parent is not disposed and its
 * policy allows it. Submitting runs a setting command carrying the new state through the parent's
 * context, then executes a close action.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.command.model.general.ToggleSettingCommand;
import com.misalia.app.common.model.ToggleCommand;

class ToggleAction extends ToggleCommand {
    final MainModel parent;

    ToggleAction(MainModel mainModel) {
        this.parent = mainModel;
    }

    public boolean isEnabled() {
        if (this.parent.isDisposed()) {
            return false;
        }
        return this.parent.policy.isAllowed();
    }

    protected void submit(boolean enabled) {
        this.parent.context.execute(new ToggleSettingCommand(this.parent.manager, enabled));
        new CloseAction(this.parent, this.parent.context, this.parent.logger).execute();
    }
}
