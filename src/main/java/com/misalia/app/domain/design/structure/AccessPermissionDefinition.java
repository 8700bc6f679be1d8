package com.misalia.app.domain.design.structure;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * An access permission type of the open application as the Manager's navigator lists it: its id
 * with its label and name, as the server's type list gives them (shown as the list's entry is). Two
 * are equal when their type is.
 */
public final class AccessPermissionDefinition extends NavigatorEntry<AccessPermissionTypeId> {

    private static final long serialVersionUID = 1L;

    public AccessPermissionDefinition(final LabeledValue<AccessPermissionTypeId> reference) {
        super(reference);
    }

    /** The type's id, which its editor loads it by. */
    public AccessPermissionTypeId getKey() {
        return reference.getValue();
    }
}
