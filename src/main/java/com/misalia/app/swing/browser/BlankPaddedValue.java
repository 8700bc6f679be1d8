/*
 * Label text for one form field: the field's current page, run through the owner's translator and
 * then formatted, or a fixed run of spaces when the translation yields null.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.core.platform.util.ValueFormatter;

class BlankPaddedValue implements com.misalia.app.common.ui.CaptionedField {
	private final FormGadgetModel model; 
	private final int index;
	final FormPanelBase owner;
	
	BlankPaddedValue(final FormPanelBase owner, final FormGadgetModel model, final int index) {
		super();
		this.owner = owner;
		this.model = model;
		this.index = index;
	}
	
	@Override
	public String getText() {
		Object value = owner.translator.translate(model.getFieldPage(index));
		if (value == null) {
			return "                    ";
		}
		return ValueFormatter.format(value);
	}
	
	@Override
	public Object getValue() {
		// Returns the display text, not the untranslated field value.
		return getText();
	}
}
