package com.misalia.app.data.admin.model;

import com.misalia.app.common.permission.PermissionCheckerFactory;

/**
 * The system record whose licence the licence screen edits (a
 * {@link com.misalia.app.domain.user.access.PermissionEditor}): its licence as the screen reads it,
 * and the edited licence put back before the record is saved.
 */
public interface EditSession {

    PermissionCheckerFactory getSnapshot();

    void setSnapshot(PermissionCheckerFactory snapshot);
}
