/*
 * Saves a changed finalizer for a process definition and returns the finalizer as it is reloaded.
 * execute finds the process definition by the finalizer's process key, and uses it only to name
 * the definition in the log detail. It passes the finalizer to the process definition manager's
 * updateFormList with false. It then fetches the route again and keeps that route's finalizer for
 * getFinalizer.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.service.ServiceLocator;

/**
 * Updates the finalizer of a process definition.
 */
public class UpdateFinalizerTask extends LockedEnvTask {


    private FormListDefinition finalizer;

    public UpdateFinalizerTask(FormListDefinition finalizer) {
        // Needs administrator access and works in the finalizer's application.
        super(
            AccessLevel.ADMINISTRATOR,
            finalizer.getApplication());
        this.finalizer = finalizer;
    }

    public void execute(CommandContext eventMonitor) {
        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService
            .getSession(finalizer.getApplication());
        ProcessDefinition processDefinition = appSession
            .getProcessDefinitionManager().getRoute(finalizer.getProcessKey());

        // The detail is built before the update, so it carries the definition's label as it was
        // before.
        setDetail(
            "APPLICATION=" + appSession.getApplication().label()
                + ",PROCESS-DEF=" + processDefinition.label());
        appSession.getProcessDefinitionManager().updateFormList(finalizer, false);
        // The read comes after the update, so getFinalizer and getKey see the stored finalizer,
        // not the one passed in.
        this.finalizer = appSession
            .getProcessDefinitionManager().getRoute(finalizer.getProcessKey()).getFinalizer();
    }

    public FormListDefinition getFinalizer() {
        return finalizer;
    }


    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Update Finalizer"},
                {"ja", "公開データ確定担当業務責任単位更新"}
            });
    }


    @Override
    protected String getKey() {
        // The key joins the application and the process id with a comma.
        return finalizer.getApplication() + ","
            + finalizer.getProcessId();
    }
}
