package com.misalia.app.command.admin.access;

import com.misalia.app.command.design.access.LoadAccessPermissionTypesCommand;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.model.design.access.RecordRepository;

import java.util.List;

/**
 * The access design's list of an application's permission types: {@link
 * LoadAccessPermissionTypesCommand}, each type's key with its label and
 * name, the options that the design lists.
 */
public class LoadPermissionsCommand extends LoadAccessPermissionTypesCommand {

    private static final long serialVersionUID = 1L;

    public LoadPermissionsCommand(final Design application) {
        super((RecordRepository) application);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List getResult() {
        return super.getResult();
    }
}
