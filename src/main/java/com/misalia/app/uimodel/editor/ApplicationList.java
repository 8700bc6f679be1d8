package com.misalia.app.uimodel.editor;

import com.misalia.app.domain.model.apps.AppEntry;

import java.util.List;

/**
 * The applications that the user may open, as the application chooser reads them: read anew from
 * the server on each reload.
 */
public interface ApplicationList {

    void reload();

    List<AppEntry> getEntries();
}
