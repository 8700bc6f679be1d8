package com.misalia.app.model.design.access;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceProvider;

import java.io.Serializable;

/**
 * An access permission type as its editor loads, changes and saves it: the server's editable form
 * ({@link AccessPermissionTypeDto}). The editor's read expression area shows the name, its write
 * expression area the description; its label and name form the type's names (the source).
 */
public final class AccessPermission implements Labeled, SourceProvider, Serializable,
        com.misalia.app.domain.model.access.PermissionEntry {
    private static final long serialVersionUID = 1L;

    private final AccessPermissionTypeDto type;

    public AccessPermission(final AccessPermissionTypeDto type) {
        this.type = type;
    }

    /** The server's editable form, as the save sends it. */
    public AccessPermissionTypeDto getType() {
        return type;
    }

    @Override
    public Label label() {
        return type.label();
    }

    /** The type's names. */
    @Override
    public LocalizedString getSource() {
        return type.getName();
    }

    public void setTexts(final LocalizedString names) {
        type.setName(names);
    }

    /** The read permission expression. */
    public String getName() {
        return type.getReadExpression();
    }

    public void setName(final String expression) {
        type.setReadExpression(expression);
    }

    /** The write permission expression. */
    public String getDescription() {
        return type.getWriteExpression();
    }

    public void setDescription(final String expression) {
        type.setWriteExpression(expression);
    }

    /** The read permission expression, as the access design reads it ({@link #getName()}). */
    @Override
    public String getRoleName() {
        return getName();
    }

    @Override
    public void setRoleName(final String expression) {
        setName(expression);
    }

    /** The write permission expression, as the access design reads it ({@link #getDescription()}). */
    @Override
    public String getRoleValue() {
        return getDescription();
    }

    @Override
    public void setRoleValue(final String expression) {
        setDescription(expression);
    }
}
