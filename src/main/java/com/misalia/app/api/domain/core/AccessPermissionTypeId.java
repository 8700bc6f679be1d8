package com.misalia.app.api.domain.core;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of an access permission type; equal values name the same record. Stored as bytes: the domain's
 * implementation (AccessPermissionTypeIdImpl) is a UUID value.
 */
public interface AccessPermissionTypeId extends ByteKey, com.misalia.app.domain.model.project.AccessType,
        com.misalia.app.model.design.access.AccessPermissionType, com.misalia.app.domain.model.access.PermissionType {
}
