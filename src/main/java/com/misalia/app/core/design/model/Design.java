package com.misalia.app.core.design.model;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The application whose design a screen edits (its scripts, access permissions and processes),
 * as the requests for that design give it.
 */
public interface Design extends ApplicationId {
}
