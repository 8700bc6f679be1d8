package com.misalia.app.domain.design.structure;

import java.io.Serializable;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * An access permission type of the open application as the Manager's navigator lists it: its id
 * with its label and name, as the server's type list gives them (shown as the list's entry is). Two
 * are equal when their type is.
 */
public final class AccessPermissionDefinition implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<AccessPermissionTypeId> reference;

    public AccessPermissionDefinition(final LabeledValue<AccessPermissionTypeId> reference) {
        this.reference = reference;
    }

    /** The type's id, which its editor loads it by. */
    public AccessPermissionTypeId getKey() {
        return reference.getValue();
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof AccessPermissionDefinition && getKey().equals(((AccessPermissionDefinition) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
