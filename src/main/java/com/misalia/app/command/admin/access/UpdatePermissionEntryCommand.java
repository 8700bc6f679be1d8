/*
 * Passes an administration-side Design and PermissionEntry, with the allow flag, to the inherited
 * design-side save command; the saving itself comes entirely from the superclass.
 */
package com.misalia.app.command.admin.access;

import com.misalia.app.command.design.access.SaveAccessPermissionCommand;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionEntry;
import com.misalia.app.model.design.access.AccessPermission;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The access design's save of a permission type: {@link SaveAccessPermissionCommand}.
 */
public class UpdatePermissionEntryCommand extends SaveAccessPermissionCommand {

    private static final long serialVersionUID = 1L;

    public UpdatePermissionEntryCommand(final Design application, final PermissionEntry entry, final boolean allow) {
        // The application must also be a RecordRepository and the entry an AccessPermission, or
        // the cast throws ClassCastException before the superclass constructor runs.
        super((RecordRepository) application, (AccessPermission) entry, allow);
    }
}
