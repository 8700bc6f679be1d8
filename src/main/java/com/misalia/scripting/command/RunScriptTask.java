/*
 * Prepares a script run by building the ExecutionContext that the command's ScriptTask runner
 * needs. Everything it reads comes from the owning command through its step: the application,
 * script, participant, edition and point of view. The script must exist and its version must equal
 * the expected one. Only then is the context handed to the runner, and from then on the command's
 * createStep delegates to the runner.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.environment.SystemEnvironment;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.AbstractServerTask;
import com.misalia.basis.server.Cause;
import com.misalia.scripting.language.binding.ExecutionContext;

class RunScriptTask extends AbstractServerTask {

    /**
     * Construct the task.
     *
     * @param cause the cause of the task
     */
    RunScriptTask(final RunScriptStep step, final Cause cause) {
        super(cause);
        this.step = step;
    }

    /**
     * Gives access to the command's package-private fields and to the executed flag that the
     * finally block sets.
     */
    final RunScriptStep step;

    @Override
    public void execute(final CommandContext context) {
        try {
            final Application app = ServiceLocator.get(ApplicationRegistry.class).get(step.command.application);
            final ScriptEntry script = step.command.scriptService.forApplication(app).find(step.command.scriptId);
            if (script == null) {
                throw new IllegalArgumentException("Script with ID [" + step.command.scriptId + "] not exits.");
            }
            final Participant participant = app.getDirectory().getParticipants().get(step.command.participantId);
            // Log target
            step.command.setTarget("APPLICATION=" + app.label() + ", " + "PARTICIPANT=" + participant.label()
                    + ", " + "SCRIPT=" + script.label()
                    + ", " + "EDITION-KEY=" + step.command.edition.label()
                    + (step.command.pointOfView != null && step.command.pointOfView.getMemberCount() != 0
                    ? ", POV=" + step.command.pointOfView.toString() : ""));
            // The target is set before this check, so it is already recorded when a mismatch
            // throws. For example, expected version 3 against stored version 4 throws before the
            // runner gets a context.
            if (step.command.expectedVersion != script.getVersion()) {
                throw new RuntimeException("The expected version \"" + step.command.expectedVersion
                        + "\" of the script \"" + script.label()
                        + "\" does not match the current version \"" + script.getVersion() + "\".");
            }
            // Set context
            step.command.runner.setContext(new ExecutionContext(app, participant,
                    step.command.edition,
                    app.getEdition(step.command.edition),
                    script, step.command.pointOfView,
                    ServiceLocator.get(ResourceResolver.class).resolve(app.getResourceKey()),
                    context,
                    ServiceLocator.get(SystemEnvironment.class).getConfiguration().getDefaults()));
        } finally {
            // Set in finally, so even a failed lookup or version check marks the step done, and
            // its createTask then returns null instead of a new task.
            step.executed = true;
        }
    }

}
