package com.misalia.app.api.model.core;

import com.misalia.app.core.domain.model.ApplicationId;

import java.util.List;

/**
 * The participant authority table of an application as read for editing, with the participants
 * and users it may name.
 */
public interface AuthoritySnapshot {

    ApplicationId getApplicationId();

    List<AuthorityChange> getRows();
}
