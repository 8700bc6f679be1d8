package com.misalia.app.command.design.access;

import com.misalia.app.csvexport.UpdateAccessPermissionType;
import com.misalia.app.model.design.access.AccessPermission;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The access permission type editor's save of a type as it loaded and changed it: the server runs
 * it as {@link UpdateAccessPermissionType}.
 */
public class SaveAccessPermissionCommand extends UpdateAccessPermissionType {
    private static final long serialVersionUID = 1L;

    public SaveAccessPermissionCommand(final RecordRepository application, final AccessPermission permission,
            final boolean allow) {
        super(application, permission.getType(), allow);
    }

    /** The type as it is stored now. */
    public AccessPermission getResult() {
        return new AccessPermission(getPermissionType());
    }
}
