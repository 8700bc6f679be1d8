/*
 * Text of the form button: the model's key request, or the select-form caption while there is
 * none, passed through the owner's translator.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.ComputedStringProperty;

class SelectionValueSource extends ComputedStringProperty {
	final AbstractBrowserPanel owner;

	SelectionValueSource(AbstractBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
    public Object getValue() {
		Object message;
		if (owner.model.getKeyRequest() == null) {
			message = owner.selectFormKey;
		} else {
			message = owner.model.getKeyRequest();
		}
		return owner.translator.translate(message);
	}
}
