package com.misalia.app.model.design.access;

import com.misalia.basis.label.ByteKey;

/**
 * The key of an access permission type as the client's type list and editor hold it. The server's
 * {@link com.misalia.app.api.domain.core.AccessPermissionTypeId} is one.
 */
public interface AccessPermissionType extends ByteKey, com.misalia.app.domain.entity.design.Permission {
}
