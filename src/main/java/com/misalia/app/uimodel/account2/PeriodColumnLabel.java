package com.misalia.app.uimodel.account2;

import com.misalia.app.admin.task.ReinitializeSystemTask;
import com.misalia.app.common.ui.Label;

/**
 * The reinitialize-system command of the licence dialog: the server reinitializes the system
 * record (the flag is the task's reset flag), and the form loads the record again.
 */
class PeriodColumnLabel implements Label {
    final ContractFormModel owner;

    PeriodColumnLabel(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public void commit(boolean value) {
        owner.service.execute(new ReinitializeSystemTask(value));
        owner.loadEnded();
    }
}
