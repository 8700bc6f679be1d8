/*
 * Gathers the data needed to show one form list of an application. execute gets the session
 * through the SessionService and loads the form list data named by formDefinition. It collects the
 * descriptors of the application's form entries from the injected FormService and records the
 * application and form list labels as the log detail. Last, it reads the result key that the
 * application's directory mappings give for the participant directory. The three getters return
 * these results once execute has run.
 */
package com.misalia.app.form.task;

import static java.util.Collections.unmodifiableList;
import static java.util.stream.Collectors.toList;
import java.util.List;
import java.util.stream.Stream;
import javax.inject.Inject;
import com.misalia.app.common.directory.ParticipantDirectory;
import com.misalia.app.common.directory.ResultKey;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.model.core.application.FormEntry;
import com.misalia.app.model.core.application.FormService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.core.form.FormList;
import com.misalia.app.model.core.form.FormListData;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;




/**
 * Gets the list of forms held by a given application.
 */
public class RetrieveFormListTask
    extends LockedEnvTask
    implements Injectable {


    private final FormList formDefinition;
    private final ParticipantDirectory participantDirectory;
    private FormListData form;
    private List<LabeledValue> forms;
    private String resultKey;

    /**
     * Set by injection, not by the constructor, and transient so it stays out of serialised state.
     * fetchForms needs it in place before execute runs.
     */
    @Inject
    private transient FormService formService;


    public RetrieveFormListTask(
        ApplicationId application,
        FormList formDefinition,
        ParticipantDirectory participantDirectory
    ) {
        super(application);
        this.formDefinition = formDefinition;
        this.participantDirectory = participantDirectory;
    }

    public void execute(CommandContext eventMonitor) {

        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        // The lookup result is dereferenced at once, so the form named by formDefinition must
        // exist in the repository.
        form = appSession.getFormRepository().findFormById(formDefinition)
            .getData();
        // The list comes from the FormService, not from the session's form repository.
        forms = fetchForms(appSession.getApplication());
        setDetail(
            "APPLICATION=" + appSession.getApplication().label()
                + ",FORM-LIST=" + form.label());

        // Only the key string is stored here. getResultKey wraps it in a ResultKey each time it is
        // called.
        resultKey = appSession
            .getApplication().getDirectoryMappings()
            .forDirectory(participantDirectory).getKey();

    }

    public FormListData getForm() {
        return form;
    }

    public List<LabeledValue> getFormList() {
        return forms;
    }

    public ResultKey getResultKey() {
        return ResultKey.of(resultKey);
    }


    // INTERNALS

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Retrieve Form List"},
                {"ja", "フォームリスト取得"}
            });
    }


    @Override
    protected String getKey() {
        // The key joins the application and the form list definition with a comma.
        return application + "," + formDefinition;
    }

    /**
     * Maps each form entry that the FormService holds for the application to its descriptor. The
     * result is wrapped as unmodifiable, so callers of getFormList cannot change it.
     */
    private List<LabeledValue> fetchForms(Application application) {
        Stream<FormEntry> formStream = formService
            .forApplication(application)
            .getEntries()
            .stream();

        return unmodifiableList(formStream
            .map(FormEntry::getDescriptor)
            .collect(toList()));

    }
}
