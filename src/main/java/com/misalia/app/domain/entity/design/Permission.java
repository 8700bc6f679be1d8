package com.misalia.app.domain.entity.design;

/**
 * An access permission type as the permission page of the Manager's model shows it (every
 * {@link com.misalia.app.model.design.access.AccessPermissionType} is one).
 */
public interface Permission {
}
