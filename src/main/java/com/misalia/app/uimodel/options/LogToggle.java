/*
 * Toggle action that enables or disables the selected log record on the server and then reloads
 * the first page; it is enabled only while a record is selected.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.AbstractToggleAction;
import com.misalia.app.service.command.admin.ToggleLogRecordCommand;
import com.misalia.basis.core.PermissionDeniedException;

class LogToggle extends AbstractToggleAction {
    final LogRecordsModel owner;

    LogToggle(LogRecordsModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.getSelectedRecord() != null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Without log permission it throws PermissionDeniedException with message 002 formatted
        // with the user name; with it, a selected record is required because its id is read.
        if (owner.canViewLogs()) {
            owner.service.execute(new ToggleLogRecordCommand(owner.getSelectedRecord().id, enabled));
            owner.goToFirstPage();
            return;
        }
        throw new PermissionDeniedException(ErrorMessages.LOGGER.format("002", new Object[]{owner.service.getUserName()}));
    }
}
