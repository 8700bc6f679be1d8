package com.misalia.app.domain.model.access;

/**
 * An access permission type as the access design lists it: the value of a type option (the
 * type's id).
 */
public interface PermissionType {
}
