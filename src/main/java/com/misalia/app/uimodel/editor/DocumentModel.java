package com.misalia.app.uimodel.editor;

import com.misalia.app.domain.model.apps.AppEntry;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.basis.model.choice.AppFilter;

/**
 * The model of the client's window as the application chooser works with it: the applications that
 * may be opened, the one open now, and opening another.
 */
public interface DocumentModel {

    ApplicationList getApplicationList();

    /** The application open now; null when none is. */
    AppId getActiveApp();

    /** The key of the application open now. */
    AppFilter getActiveAppKey();

    /** Opens the application. */
    void selectApp(AppEntry app);

    boolean isBusy();

    /** Whether the client is connected to the server. */
    boolean isConnected();
}
