/*
 * A string property over LoginFormModel.userName. Reads and writes go straight to the model field.
 * The field is editable only when the form data did not preset a user name. getValue and getText
 * return the same text.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class UserNameBinding extends StringProperty<String> {

	final LoginFormModel owner;

	UserNameBinding(final LoginFormModel owner, final PropertyOwner observer) {
		super(observer);
		this.owner = owner;
	}

	@Override
	public String getText() {
		return owner.getUserName();
	}

	@Override
	public void setValue(final String text) {
		this.owner.userName = text;
	}

	@Override
	public boolean isEditable() {
		return !owner.hasPreset;
	}

	@Override
	public String getValue() {
		return getText();
	}
}
