package com.misalia.app.form.task;

import com.misalia.app.engine.core.model.ServiceContext;
import com.misalia.app.engine.core.workflow.AppSession;
import com.misalia.app.engine.core.workflow.ProcessDefinitionKey;
import com.misalia.app.engine.core.workflow.SessionService;
import com.misalia.basis.entity.LocalizedName;
import com.misalia.basis.entity.TaskInput;
import com.misalia.basis.kit.data.Distribution;
import com.misalia.basis.kit.data.LocalizedNames;
import com.misalia.basis.locator.ServiceRegistry;

import java.util.List;

/**
 * Retrieves the process definitions.
 */
public final class ProcessDefinitionList extends LockedEnvTask {

    /**
     * Null until load runs. After that the getter returns the list exactly as the session gave it.
     */
    private List<Distribution<ProcessDefinitionKey>> processDefinitions;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     */
    public ProcessDefinitionList(ServiceContext parent) {
        super(parent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load(TaskInput input)  {
        // The session is looked up for this task's application on every load.
        AppSession session =
            ServiceRegistry.lookup(SessionService.class).getSession(application);
        logStep("APPLICATION=" + session.application().label());
        processDefinitions = session.processDefinitions().list();
    }

    /**
     * Returns the process definition references.
     *
     * @return  the references
     */
    public List<Distribution<ProcessDefinitionKey>> getProcessDefinitions() {
        return processDefinitions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedName getDisplayName() {
        return LocalizedNames.of(
            new String[][]{
                { "en", "Retrieve Process Definition List" },
                { "ja", "業務プロセス定義リスト取得" }
            });
    }

    @Override
    protected String getLogSummary() {
        // Concatenating with "" makes a null application print as "null" instead of failing.
        return "" + application;
    }
}
