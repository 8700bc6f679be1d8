package com.misalia.app.domain.entity.design;

/**
 * An access permission type as the permission page of 007's Manager model names it (every
 * {@link com.misalia.app.model.design.access.AccessPermissionType} is one).
 */
public interface Permission {
}
