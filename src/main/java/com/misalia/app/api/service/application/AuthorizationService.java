package com.misalia.app.api.service.application;

import com.misalia.app.domain.server.application.AuthorizationTable;

/**
 * Reads and stores the authorization table of an application.
 */
public interface AuthorizationService {

    AuthorizationTable export();

    void importAuthorizations(AuthorizationTable table, boolean mayDecryptRoles);
}
