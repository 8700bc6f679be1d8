package com.misalia.app.domain.server.application;

import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.List;

/**
 * The designer and administrator authorizations of an application, one entry per user.
 */
public interface AuthorizationTable {

    ApplicationId getApplicationId();

    List<AuthorizationEntry> getEntries();
}
