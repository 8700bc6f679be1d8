/*
 * A task that reads the finalizer form list of one process definition. execute resolves the route
 * for the stored key through the session's process-definition manager, records a detail line with
 * the application and route labels, and keeps the finalizer for getFinalizer.
 */
package com.misalia.app.form.task;

import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;

/**
 * Retrieves a finalizer.
 */
public class FinalizerRetrieval extends LockedEnvTask {

    private final ProcessDefinitionKey processDefinition;

    private FormListDefinition finalizer;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     * @param  processDefinition  the process definition
     */
    public FinalizerRetrieval(ApplicationId parent,
            ProcessDefinitionKey processDefinition)
    {
        super(parent);

        this.processDefinition = processDefinition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(CommandContext input)  {
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(application);
        ManagementProcessModel definition =
            session.getProcessDefinitionManager().getRoute(processDefinition);
        setDetail("APPLICATION=" + session.application().label() + ",PROCESS-DEF=" + definition.label());
        // getFinalizer returns null until execute has reached this line, and a failure in the
        // lookups above leaves the field unset.
        finalizer = definition.getFinalizer();
    }

    /**
     * Returns the finalizer.
     *
     * @return the finalizer
     */
    public FormListDefinition getFinalizer() {
        return finalizer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Retrieve Finalizer" },
                { "ja", "公開データ確定担当業務責任単位取得" }
            });
    }

    @Override
    protected String getKey() {
        // Only the application and the process-definition key make up the key, so retrieving the
        // same definition twice gives equal keys.
        return application + "," + processDefinition;
    }
}
