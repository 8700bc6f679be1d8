/*
 * Saves a changed form list of an application and returns it as it is reloaded. execute gets the
 * session of the form list's application and records the application and form list labels as the
 * detail. It passes the form list and the active flag to the repository's updateFormLabel. It then
 * looks the form up again by document id and keeps its document info for getFormList.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.service.ServiceLocator;

/**
 * Updates a form list held by an application and reloads it.
 */
public class UpdateFormListTask
    extends LockedEnvTask {


    private DocumentInfo formList;
    private boolean active;


    public UpdateFormListTask(DocumentInfo formList, boolean active) {
        // Needs administrator access and works in the form list's application.
        super(
            AccessLevel.ADMINISTRATOR,
            formList.getApplication());
        this.formList = formList;
        this.active = active;
    }


    public void execute(CommandContext eventMonitor) {
        SessionService sessionService =
            ServiceLocator.get(SessionService.class);

        AppSession appSession = sessionService
            .getSession(formList.getApplication());

        // The detail is set before the update, so the label shown is the one passed in.
        setDetail(
            "APPLICATION=" + appSession.getApplication().label()
                + ",FORM-LIST=" + formList.label());

        appSession.getFormRepository().updateFormLabel(formList, active);
        // Read again after the update, so getFormList and getKey see the stored form list. The
        // form must still be found under the same document id.
        formList = appSession.getFormRepository().findFormById(formList.getDocumentId())
            .getDocumentInfo();
    }

    public DocumentInfo getFormList() {
        return formList;
    }


    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Update Form List"},
                {"ja", "フォームリスト更新"}
            });
    }


    @Override
    protected String getKey() {
        // The key joins the application and the document id with a comma.
        return formList.getApplication() + ","
            + formList.getDocumentId();
    }
}
