/*
 * Passes an administration-side Design and PermissionType to the inherited design-side load
 * command, changing them only by casting; the loading itself comes entirely from the superclass.
 */
package com.misalia.app.command.admin.access;

import com.misalia.app.command.design.access.LoadAccessPermissionCommand;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionType;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The access design's load of a permission type: {@link LoadAccessPermissionCommand}.
 */
public class LoadPermissionEntryCommand extends LoadAccessPermissionCommand {

    private static final long serialVersionUID = 1L;

    public LoadPermissionEntryCommand(final Design application, final PermissionType type) {
        // Each argument must also be the design-side type, or the cast throws ClassCastException
        // before the superclass constructor runs.
        super((RecordRepository) application, (AccessPermissionType) type);
    }
}
