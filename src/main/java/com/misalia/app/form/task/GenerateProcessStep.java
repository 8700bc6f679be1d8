/*
 * Runs as the main step of GenerateProcess, wrapped together with the application's lock from
 * ApplicationLocks. It opens a session, resolves the process definition from the owner's process
 * type and the fiscal year from its scope, and logs the application and process name. It then
 * stores the process creation commands in the owner's pendingSteps queue, which GenerateProcess
 * hands out as its next steps before BindProcessStep. The commands are created with the owner's
 * getProcessKey, which returns processLabel, not processKey.
 */
package com.misalia.app.form.task;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.basis.message.MessageException;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.core.WrappedException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

class GenerateProcessStep extends Action {

    final GenerateProcess owner;

    GenerateProcessStep(GenerateProcess owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {

        // get service
        SessionService sessionService =
                ServiceLocator.lookup(
                        SessionService.class);

        AppSession session = sessionService
                .openSession(owner.getApplication());
        ChangeEvent application = session.getApplication();

        ManagementProcess
                processAccess =
                session.getProcessDefinitionManager()
                        .findSubmission(owner.getProcessType());
        // The scope is the fiscal-year row whose ID is the owner's process scope; BindProcessStep
        // resolves it the same way.
        FiscalYear
                scope =
                application.getFiscalYearManager()
                        .getRowById(owner.getProcessScope());

        // log
        owner.logStep(
                "APPLICATION=" +
                        session.getApplication().label() +
                        ",PROCESS=" +
                        processAccess.getProcessName(
                                scope, owner.processLabel));

        // Generation failures are rethrown as WrappedException, so no MessageException
        // leaves execute.
        try {

            // generate process
            owner.pendingSteps =
                    processAccess.createProcessCreationCommands(
                            scope, owner.getProcessKey());
        } catch (MessageException exception) {
            // If generation fails, pendingSteps keeps whatever value it had, because the
            // assignment never completes.
            throw new WrappedException(exception);
        }
    }
}
