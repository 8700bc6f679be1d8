/*
 * Runs as the finishing step of GenerateProcess and links the owner to the process that the
 * earlier steps created. It opens a session for the owner's application, finds the process
 * definition by the owner's process type and the fiscal year by its scope, and then asks for the
 * pending process with that scope and the owner's label. It writes that process and its definition
 * edition ID back into the owner's fields, which the owner's getters return.
 */
package com.misalia.app.form.task;

import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

class BindProcessStep extends Action {

    final GenerateProcess owner;

    BindProcessStep(GenerateProcess owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {

        // get service
        UserAccountOperations userTransaction
                = ServiceLocator.lookup(
                UserAccountService.class).getOperations();

        // get data
        SessionService sessionService =
                ServiceLocator.lookup(
                        SessionService.class);

        // This step opens its own session for the application, the same way GenerateProcessStep
        // does.
        AppSession session = sessionService
                .openSession(owner.getApplication());
        ChangeEvent application = session.getApplication();

        ManagementProcess
                processAccess =
                session.getProcessDefinitionManager()
                        .findSubmission(owner.getProcessType());
        FiscalYear
                scope =
                application.getFiscalYearManager()
                        .getRowById(owner.getProcessScope());

        // map pending to generated process
        BusinessProcess
                pendingProcess =
                processAccess.getPendingProcess(
                        scope, owner.processLabel);
        // The edition ID and the generated process both come from this one pending process.
        owner.versionInfo = pendingProcess.getProcessDefEditionId();

        // The generated process is that pending process: the creation steps made it for the scope
        // and label under a new ID, which the key that the client sent before cannot name.
        owner.generatedProcess = pendingProcess;
    }
}
