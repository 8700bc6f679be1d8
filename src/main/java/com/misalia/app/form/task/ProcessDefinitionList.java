/*
 * A task that lists the references of the process definitions known to an application's session.
 * execute records the application label as detail and stores the list for getProcessDefinitions,
 * which returns null until execute has run.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.service.ServiceLocator;
import java.util.List;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;


/**
 * Retrieves the process definitions.
 */
public class ProcessDefinitionList extends LockedEnvTask {

    private List<LabeledValue<ProcessDefinitionKey>> processDefinitions;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     */
    public ProcessDefinitionList(ApplicationId parent) {
        super(parent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(CommandContext input)  {
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(application);
        setDetail("APPLICATION=" + session.application().label());
        // The list is kept as listRouteRefs returns it, and each further execute call replaces it.
        processDefinitions = session.getProcessDefinitionManager().listRouteRefs();
    }

    /**
     * Returns the process definition references.
     *
     * @return  the references
     */
    public List<LabeledValue<ProcessDefinitionKey>> getProcessDefinitions() {
        return processDefinitions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Retrieve Process Definition List" },
                { "ja", "業務プロセス定義リスト取得" }
            });
    }

    @Override
    protected String getKey() {
        // The empty-string prefix forces string conversion, so a null application gives the key
        // "null" rather than an exception. The key depends on the application only.
        return "" + application;
    }
}
