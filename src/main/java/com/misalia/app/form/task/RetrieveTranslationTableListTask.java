/*
 * Lists the translation table references of one application. execute gets the session through the
 * SessionService, takes the table references from the session's format factory, and records the
 * application label as the log detail. getTranslationTables returns that list as the factory gave
 * it; the task makes no copy.
 */
package com.misalia.app.form.task;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;


public class RetrieveTranslationTableListTask extends LockedEnvTask {


    private List<LabeledValue<TranslationTableId>> translationTables;

    public RetrieveTranslationTableListTask(ApplicationId application) {
        super(application);
    }

    public void execute(CommandContext eventMonitor) {
        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        translationTables = appSession.getFormatFactory().listTableRefs();
        setDetail("APPLICATION=" + appSession.getApplication().label());
    }

    /**
     * Null until execute has run.
     */
    public List<LabeledValue<TranslationTableId>> getTranslationTables() {
        return translationTables;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Retrieve Translation Table List"},
                {"ja", "変換テーブルリスト取得"}
            });
    }

    @Override
    protected String getKey() {
        // Keyed by the application alone. Joining it to "" gives its string form.
        return "" + application;
    }
}
