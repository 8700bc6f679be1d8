package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ValueProvider;

/**
 * Wrapper object for a value to be displayed outside the parameter selection panel.
 */
class SelectedFormValueSource extends ValueProvider {
	final FormSelectionPanel owner;

	SelectedFormValueSource(FormSelectionPanel owner) {
		this.owner = owner;
	}

	/**
	 * Return the form label for the currently selected form.
	 * 
	 * @return the label to display
	 */
	@Override
	public Object getValue() {
		// With no selected form, the select-form prompt key is resolved instead, so the button
		// shows the prompt rather than an empty label.
		Object formText = (owner.model.getSelectedForm() == null) ? owner.selectFormText : owner.model.getSelectedForm();
		return owner.formatter.resolve(formText);
	}
}
