package com.misalia.app.command.admin.access;

import com.misalia.app.command.design.access.DeleteAccessPermissionCommand;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionType;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The access design's removal of a permission type: {@link DeleteAccessPermissionCommand}; allowed
 * removes it with what uses it.
 */
public class SetPermissionCommand extends DeleteAccessPermissionCommand {

    private static final long serialVersionUID = 1L;

    public SetPermissionCommand(final Design application, final PermissionType type, final boolean allowed) {
        super((RecordRepository) application, (AccessPermissionType) type, allowed);
    }
}
