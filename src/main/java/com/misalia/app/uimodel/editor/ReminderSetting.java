/*
 * Binds a checkbox to the owner's license-reminder preference: checked means the reminder is off,
 * and changes are allowed only while the owner is not locked, that is, not busy.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.BooleanBinding;

class ReminderSetting implements BooleanBinding {

	final ApplicationModel owner;

	ReminderSetting(ApplicationModel owner) {
		this.owner = owner;
	}

	public boolean isAllowed() {
		return this.owner.isLocked()
				? false
				: true;
	}

	@Override
	public boolean isChecked() {
		return this.owner.isLicenseReminderDisabled();
	}

	@Override
	public void setChecked(boolean value) {
		this.owner.setLicenseReminderDisabled(value);
	}

}
