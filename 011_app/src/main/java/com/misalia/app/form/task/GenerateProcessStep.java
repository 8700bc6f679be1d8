package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.domain.model.application.Scope;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.domain.model.form.ProcessAccess;
import com.misalia.app.domain.model.form.ProcessGenerationException;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.core.WrappedException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

/**
 * Runs under the exclusive lock. It resolves the process access and scope, sets the audit target,
 * and queues the generation steps on the owner.
 */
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
                (SessionService) ServiceLocator.lookup(
                        SessionService.class);

        AppSession session = sessionService
                .openSession(owner.getApplication());
        Application application = session.getApplication();

        // The process type must resolve, because processAccess is dereferenced for the audit
        // target without a check.
        ProcessAccess
                processAccess =
                session.getProcessAccesses()
                        .find(owner.getProcessType());
        Scope
                scope =
                application.getScopes()
                        .find(owner.getProcessScope());

        // log
        owner.logStep(
                "APPLICATION=" +
                        session.getApplication().label() +
                        ",PROCESS=" +
                        processAccess.getProcessName(
                                scope, owner.processLabel));

        // Generation failures are rethrown as WrappedException, so no ProcessGenerationException
        // leaves execute.
        try {

            // generate process
            owner.pendingSteps =
                    processAccess.generateSteps(
                            scope, owner.getProcessKey());
        } catch (ProcessGenerationException exception) {
            throw new WrappedException(exception);
        }
    }
}
