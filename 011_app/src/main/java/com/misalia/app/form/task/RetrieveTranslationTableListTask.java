package com.misalia.app.form.task;

import java.util.List;

import com.misalia.app.model.core.application.ServiceContext;
import com.misalia.app.model.core.form.AppSession;
import com.misalia.app.model.core.form.SessionService;
import com.misalia.app.model.core.form.TranslationTableKey;
import com.misalia.basis.data.descriptor.Descriptor;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.EventMonitor;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;

/**
 * Lists the descriptors of the translation tables held in the application's session.
 */
public final class RetrieveTranslationTableListTask extends LockedEnvTask {


    private List<Descriptor<TranslationTableKey>> translationTables;

    public RetrieveTranslationTableListTask(ServiceContext application) {
        super(application);
    }

    public void execute(EventMonitor eventMonitor) {
        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        // Kept exactly as returned by list(); this task makes no copy of its own.
        translationTables = appSession.getTranslationTables().list();
        log("APPLICATION=" + appSession.getApplication().label());
    }

    /**
     * Null until execute has run.
     */
    public List<Descriptor<TranslationTableKey>> getTranslationTables() {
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
        // The key is the application alone, so all instances for one application share it.
        return "" + application;
    }
}
