package com.misalia.app.service.command.design;

import com.misalia.app.command.design.access.SelectAccessPermissionTypeCommand;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.Permission;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.text.model.DialogFactory;

import java.util.List;

/**
 * The permission page's request that adds an access permission type with the label and name
 * ({@link SelectAccessPermissionTypeCommand}): it answers the types as they are now and the one
 * added.
 */
public class PermissionSelect extends SelectAccessPermissionTypeCommand {
    private static final long serialVersionUID = 1L;

    public PermissionSelect(final Definition definition, final Label label, final DialogFactory name) {
        super(definition, label, name == null ? null : name.getName());
    }

    /** The permission types, by label and name, as they are after the addition. */
    public interface Query {
        List<Item<Permission>> getItems();
    }

    /** The answer as the permission page reads it: the types after the addition. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Query getQuery() {
        return () -> (List) getItems();
    }

    /** The permission type added. */
    public Permission getValue() {
        return getSelection();
    }
}
