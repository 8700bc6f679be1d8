package com.misalia.app.service.command.design;

import com.misalia.app.command.design.access.LoadAccessPermissionTypesCommand;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.Permission;
import com.misalia.basis.model.item.Item;

import java.util.List;

/**
 * The permission page's request for the access permission types of an application
 * ({@link LoadAccessPermissionTypesCommand}), whose answer it reads as {@link #getItems()}.
 */
public class PermissionsQuery extends LoadAccessPermissionTypesCommand {
    private static final long serialVersionUID = 1L;

    public PermissionsQuery(final Definition definition) {
        super(definition);
    }

    /** The permission types, by label and name; null before the server has run the request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Item<Permission>> getItems() {
        return (List) getResult();
    }
}
