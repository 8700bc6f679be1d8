/*
 * Looks up one form's descriptor in an application's session. execute gets the session through the
 * SessionService and records the application label and the selector as the log detail. It then
 * picks the form that matches the selector from the repository's form list. It keeps that form's
 * descriptor for getFormDescriptor to hand back afterwards.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.data.descriptor.Selector;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;

/**
 * Gets the formKey for the given form id.
 */
public class RetrieveFormDescriptorTask extends LockedEnvTask {


    private final Selector formSelector;
    private LabeledValue<Document> formDescriptor;


    public RetrieveFormDescriptorTask(ApplicationId application, Selector formSelector) {
        super(application);
        this.formSelector = formSelector;
    }

    public void execute(CommandContext eventMonitor) {

        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        setDetail("APPLICATION=" + appSession.getApplication().label()
            + ",FORM-LIST=" + formSelector);
        final DocumentModel formDefinition
            = Selector.select(appSession.getFormRepository().listForms(), formSelector);

        // If no form matches the selector, the descriptor is set to null, so callers of
        // getFormDescriptor must handle null.
        formDescriptor = formDefinition == null
            ? null
            : formDefinition.getDescriptor();

    }

    /**
     * Returns null before execute has run, or when no form matched.
     */
    public LabeledValue<Document> getFormDescriptor() {
        return formDescriptor;
    }


    // INTERNALS

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Retrieve Form Descriptor"},
                {"ja", "フォームディスクリプタ取得"}
            });
    }


    @Override
    protected String getKey() {
        // The key joins the application and the selector with a comma, so each pairing of the two
        // gets its own key.
        return application + "," + formSelector;
    }
}
