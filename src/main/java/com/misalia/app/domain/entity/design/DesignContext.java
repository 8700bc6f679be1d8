package com.misalia.app.domain.entity.design;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The application whose definitions a design screen edits (the route designer's context), as
 * the design requests take it: every client application handle (a {@code RecordRepository}) is one.
 */
public interface DesignContext extends ApplicationId {
}
