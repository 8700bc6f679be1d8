package com.misalia.app.form.task;

import com.misalia.app.engine.core.model.ServiceContext;
import com.misalia.app.engine.core.workflow.AppSession;
import com.misalia.app.engine.core.workflow.Finalizer;
import com.misalia.app.engine.core.workflow.ProcessDefinition;
import com.misalia.app.engine.core.workflow.ProcessDefinitionKey;
import com.misalia.app.engine.core.workflow.SessionService;
import com.misalia.basis.entity.LocalizedName;
import com.misalia.basis.entity.TaskInput;
import com.misalia.basis.kit.data.LocalizedNames;
import com.misalia.basis.locator.ServiceRegistry;

/**
 * Retrieves a finalizer.
 */
public final class FinalizerRetrieval extends LockedEnvTask {

    private final ProcessDefinitionKey processDefinition;

    /**
     * Null until load runs.
     */
    private Finalizer finalizer;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     * @param  processDefinition  the process definition
     */
    public FinalizerRetrieval(ServiceContext parent,
            ProcessDefinitionKey processDefinition)
    {
        super(parent);

        this.processDefinition = processDefinition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load(TaskInput input)  {
        AppSession session =
            ServiceRegistry.lookup(SessionService.class).getSession(application);
        ProcessDefinition definition =
            session.processDefinitions().get(processDefinition);
        // The definition is resolved first so that its label can appear in the step log.
        logStep("APPLICATION=" + session.application().label() + ",PROCESS-DEF=" + definition.label());
        finalizer = definition.getFinalizer();
    }

    /**
     * Returns the finalizer.
     *
     * @return the finalizer
     */
    public Finalizer getFinalizer() {
        return finalizer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedName getDisplayName() {
        return LocalizedNames.of(
            new String[][]{
                { "en", "Retrieve Finalizer" },
                { "ja", "公開データ確定担当業務責任単位取得" }
            });
    }

    @Override
    protected String getLogSummary() {
        // The summary uses the key because the resolved definition is not kept.
        return application + "," + processDefinition;
    }
}
