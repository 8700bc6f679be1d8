package com.misalia.app.command.admin.process;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.Stage;
import com.misalia.app.domain.model.process.AccessTarget;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.form.task.GenerateProcess;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.client.Session;

/**
 * The creation of a process for a definition, a fiscal year and a period: {@link GenerateProcess}.
 * Once the process is generated, the application's
 * processes are read again: {@link #getData()} gives them and {@link #getTarget()} the new process.
 */
public class CreateProcessRuleCommand extends GenerateProcess {

    private ProcessAdminData data;
    private AccessTarget target;
    private transient boolean listed;

    public CreateProcessRuleCommand(final Design context, final ProcessDefinition definition, final Stage fiscalYear,
            final Labeled period, final Session session) {
        super(context, definition, (EditionRole) fiscalYear, period.label(), ChangePermissionCommand.userOf(session));
    }

    @Override
    public CommandStep createStep() {
        final CommandStep step = super.createStep();
        if (step != null || listed) {
            return step;
        }
        listed = true;
        return new SingleTask(new ListStep(this));
    }

    /** The application's processes after the creation. */
    public ProcessAdminData getData() {
        return data;
    }

    /** The process created. */
    public AccessTarget getTarget() {
        return target;
    }

    /** Reads the processes of the application, the new one among them. */
    static final class ListStep extends Action {

        private final CreateProcessRuleCommand owner;

        ListStep(final CreateProcessRuleCommand owner) {
            super(StepMode.FINISH);
            this.owner = owner;
        }

        @Override
        public void execute(final CommandContext context) {
            final AppSession session = ServiceLocator.lookup(SessionService.class)
                    .getSession(owner.getApplication());
            owner.target = (AccessTarget) owner.getGeneratedProcess().getId();
            owner.data = session.getContext().getCoreFactory().createDocument(null);
        }
    }
}
