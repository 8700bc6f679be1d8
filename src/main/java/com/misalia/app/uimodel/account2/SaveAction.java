package com.misalia.app.uimodel.account2;

import com.misalia.app.admin.task.DeleteMasterLogJob;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * The log's apply: the server deletes the log up to the selected record (the change that the log
 * screen makes), then the first page is read again. It runs only with a record selected and while
 * the user may see the log.
 */
class SaveAction extends AbstractCommand {

    final RecordLogModel owner;

    SaveAction(RecordLogModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        return owner.getSelectedRecord() != null && owner.isLogEnabled();
    }

    @Override
    protected void run() {
        owner.bus.execute(new DeleteMasterLogJob(owner.getSelectedRecord().id, false));
        owner.goToFirstPage();
    }
}
