/*
 * Lists the lazily loaded form keys of one application. execute gets the session through the
 * SessionService, copies the form repository's lazy keys into a new list, and records the
 * application label as the log detail. getForms returns that list.
 */
package com.misalia.app.form.task;

import java.util.ArrayList;
import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;


/**
 * Gets the descriptors of all the forms held by an application.
 */
public final class RetrieveFormsTask extends LockedEnvTask {


    private List<LabeledValue> forms;

    public RetrieveFormsTask(ApplicationId application) {
        super(application);
    }

    public void execute(CommandContext eventMonitor) {

        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        // The new ArrayList is a copy. Later changes to the repository's key collection do not
        // show in it, and callers may change it without touching the repository.
        forms = new ArrayList<LabeledValue>(appSession.getFormRepository().getLazyKeys());
        setDetail("APPLICATION=" + appSession.getApplication().label());
    }

    /**
     * Null until execute has run.
     */
    public List<LabeledValue> getForms() {
        return forms;
    }


    // INTERNALS

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Retrieve Forms"},
                {"ja", "フォーム一覧取得"}
            });
    }


    @Override
    protected String getKey() {
        return "" + application;
    }
}
