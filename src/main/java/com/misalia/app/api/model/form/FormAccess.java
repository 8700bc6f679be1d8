package com.misalia.app.api.model.form;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;

import java.util.Set;

/**
 * Which form lists the participants of an application may use, by their access permission type.
 */
public interface FormAccess {

    /** False when no permission is set: every participant may use every form list. */
    boolean isRestricted();

    /** The form lists that a participant of the access permission type may use. */
    Set<Document> getAccessibleIds(AccessPermissionTypeId type);
}
