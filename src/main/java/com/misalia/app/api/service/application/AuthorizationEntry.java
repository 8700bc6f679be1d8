package com.misalia.app.api.service.application;

import com.misalia.app.api.model.account.UserAccountItem;

/**
 * A user's authorization for an application: as an administrator, and as a designer too when
 * authorizedAsDesigner.
 */
public interface AuthorizationEntry {

    /** Whether the entry was added in the editor and is not stored yet. */
    boolean isNew();

    UserAccountItem getUser();

    boolean isAuthorizedAsDesigner();
}
