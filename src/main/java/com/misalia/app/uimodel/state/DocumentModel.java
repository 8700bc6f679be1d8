package com.misalia.app.uimodel.state;

import com.misalia.app.domain.model.core.AppId;

/**
 * The model of the application that a screen's panels are built for, as the panels ask it which
 * application is open (to see whether it changed since a panel was built).
 */
public interface DocumentModel {

    /** The application open now; null when none is. */
    AppId getAppId();
}
