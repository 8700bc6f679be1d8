/*
 * Exposes the description of the permission that a PermissionEditor holds as an editable string
 * value. Reads and writes go straight to the editor's current permission, so edits change the
 * object that a later applyChange sends.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class PermissionDescriptionValue extends com.misalia.app.common.model.EditableValue<String> {

    final PermissionEditor owner;

    public PermissionDescriptionValue(PermissionEditor owner, PropertyOwner propertyOwner) {

        super(propertyOwner);

        this.owner = owner;
    }

    public String getDescription() {

        // Reads the editor's current field on each call, so it follows reloads and saves; current
        // is null until the editor's update has run.
        return this.owner.current.getDescription();
    }

    @Override
    public void setValue(String text) {

        this.owner.current.setDescription(text);
    }

    public String getValue() {

        return this.getDescription();
    }
}
