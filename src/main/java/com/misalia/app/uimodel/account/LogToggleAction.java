/*
 * Turns logging on or off for the selected log record through SetLogEnabled, then reloads the
 * first page. A user without access gets a UserException built from MESSAGE_CODE_1 and their user
 * name.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.AbstractToggleAction;
import com.misalia.app.service.command.admin.SetLogEnabled;
import com.misalia.basis.error.UserException;

class LogToggleAction extends AbstractToggleAction {

    final LogTableModel owner;

    LogToggleAction(LogTableModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while a record is selected, which apply relies on when it reads the
        // record's id.
        return owner.getSelectedRecord() != null;
    }

    @Override
    protected void apply(boolean newValue) {
        if (owner.hasAccess()) {
            owner.service.execute(new SetLogEnabled(owner.getSelectedRecord().id, newValue));
            // Reload from the first page.
            owner.resetPage();
        } else {
            throw new UserException(GridMessages.LOGGER.format(GridMessages.MESSAGE_CODE_1,
                    new Object[]{owner.service.getUserName()}));
        }
    }
}
