package com.misalia.app.service.command.admin;

import com.misalia.app.admin.task.DeleteMasterLogJob;

/**
 * Deletes the maintenance log up to the selected entry (the log table's toggle action; the flag is the
 * job's purge).
 */
public class SetLogEnabled extends DeleteMasterLogJob {

    public SetLogEnabled(final long sequence, final boolean purge) {
        super(sequence, purge);
    }
}
