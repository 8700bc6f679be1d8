/*
 * Exposes the name of the permission that a PermissionEditor holds as an editable string value. It
 * reads and writes the editor's current permission directly, so a later save sends the edited
 * name.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class PermissionNameValue extends com.misalia.app.common.model.EditableValue<String> {

    final PermissionEditor owner;

    public PermissionNameValue(PermissionEditor owner, PropertyOwner propertyOwner) {

        super(propertyOwner);

        this.owner = owner;
    }

    public String getName() {

        // Reads current on each call, so it follows loads and saves; current is null until the
        // editor's update has run.
        return this.owner.current.getName();
    }

    @Override
    public void setValue(String text) {

        this.owner.current.setName(text);
    }

    public String getValue() {

        return this.getName();
    }
}
