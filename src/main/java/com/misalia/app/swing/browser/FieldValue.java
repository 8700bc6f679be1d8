/*
 * Shows one field of a form gadget model as text. The value at the fixed index is read on each
 * call, so the text follows the model's current state.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.core.platform.util.ValueFormatter;

class FieldValue implements com.misalia.app.common.ui.CaptionedField {
	private final FormGadgetModel model; 
	private final int index;
	final FormPanelBase owner;
	
	FieldValue(final FormPanelBase owner, final FormGadgetModel model, final int index) {
		super();
		this.owner = owner;
		this.model = model;
		this.index = index;
	}
	
	@Override
	public String getText() {
		final Object value = model.getFieldValue(index);
		// A missing value stays null and skips translation. Unlike BlankPaddedValue, no blank
		// padding is returned.
		if (value == null) {
			return null;
		}
		// Translation comes before formatting, so the owner's translator sees the raw field value.
		return ValueFormatter.format(owner.translator.translate(value));
	}
	
	@Override
	public Object getValue() {
		// The value is the display text itself, null included.
		return getText();
	}
}
