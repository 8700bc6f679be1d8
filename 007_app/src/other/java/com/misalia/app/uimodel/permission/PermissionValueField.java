/*
 * Binds the main value of the editor's working PermissionData as a string field. Reads and writes
 * go straight to the editor's result, so the editor must be loaded before this field is used.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.FieldBase;
import com.misalia.app.common.model.SettingsModel;

class PermissionValueField extends FieldBase<String> {
	final PermissionEditor owner;

	public PermissionValueField(PermissionEditor owner, SettingsModel context) {
		super(context);

		this.owner = owner;
	}

	public String getValue() {
		return owner.result.getValue();
	}

	@Override
	public void setValue(String value) {
		owner.result.setValue(value);
	}

	public Object getValueObject() {
		// Gives the binding the same string as getValue, not wrapped.
		return getValue();
	}
}
