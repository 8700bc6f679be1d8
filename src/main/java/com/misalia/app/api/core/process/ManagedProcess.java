package com.misalia.app.api.core.process;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.server.Task;
import java.util.Queue;

/**
 * A business process (one process of a period) as the process services hand it out: its definition, fiscal year and period, and its actions.
 */
public interface ManagedProcess {

    Period getPeriod(EditionKey editionKey);

    void executeAction(ProcessActionType action, boolean force);

    Queue<Task> prepareAction(ProcessActionType action, boolean force);

    LabeledValue<ProcessDefinitionKey> getDefinition();

    LabeledValue<EditionRole> getFiscalYearRef();

    LabeledValue getPeriodRef();

    /**
     * @return the process's ledger key as text: the name it is logged under
     */
    String getLedgerKeyName();
}
