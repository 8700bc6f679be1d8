package com.misalia.app.command.design.access;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.csvexport.DeleteAccessPermission;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The access permission type editor's deletion of a type: the server runs it as
 * {@link DeleteAccessPermission}.
 */
public class DeleteAccessPermissionCommand extends DeleteAccessPermission {
    private static final long serialVersionUID = 1L;

    public DeleteAccessPermissionCommand(final RecordRepository application, final AccessPermissionType type,
            final boolean cascade) {
        super(application, (AccessPermissionTypeId) type, cascade);
    }
}
