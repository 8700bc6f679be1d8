package com.misalia.app.uimodel.report;

import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.service.request.general.EditionListQuery;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.client.command.CommandExecutor;

import java.util.Collections;
import java.util.List;

/**
 * The preview of a participant's page of an application (the browser form): the editions that the
 * page is kept in, read from the server when the report is prepared.
 */
public class EditionReport {

    private final CommandExecutor service;
    private final AppId application;
    private final FormPageRef page;
    private final PreferenceStore preferences;
    private List<ActionItem> editions = Collections.emptyList();

    public EditionReport(CommandExecutor service, AppId application, FormPageRef page,
            PreferenceStore preferences) {
        this.service = service;
        this.application = application;
        this.page = page;
        this.preferences = preferences;
    }

    /** Reads the page's editions from the server. */
    public void prepare() {
        final List<ActionItem> read = service.execute(new EditionListQuery(application, page)).getEditions();
        editions = read == null ? Collections.<ActionItem>emptyList() : read;
    }

    /** The editions that the page is kept in; empty until the report is prepared. */
    public List<ActionItem> getEditions() {
        return editions;
    }

    /** The preferences that the report is shown with. */
    public PreferenceStore getPreferences() {
        return preferences;
    }
}
