/*
 * Binds the second value of the editor's working PermissionData as a string field. It reads and
 * writes the editor's result directly, so it needs load to have run first.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.FieldBase;
import com.misalia.app.common.model.SettingsModel;

class PermissionSecondaryField extends FieldBase<String> {
	final PermissionEditor owner;

	public PermissionSecondaryField(PermissionEditor owner, SettingsModel context) {
		super(context);

		this.owner = owner;
	}

	public String getSecondValue() {
		return owner.result.getSecondValue();
	}

	@Override
	public void setValue(String value) {
		// The write does not mark the editor dirty; any dirty tracking is left to FieldBase or the
		// caller.
		owner.result.setSecondValue(value);
	}

	public Object getValueObject() {
		return getSecondValue();
	}
}
