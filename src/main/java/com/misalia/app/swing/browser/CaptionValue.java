/*
 * Caption source that yields the selected edition, or the owner's selection label when none is
 * selected, translated through the owner's point of view.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ValueSource;

class CaptionValue implements com.misalia.app.common.ui.CaptionedField {
	final FormPanelBase owner;
	
	CaptionValue(final FormPanelBase owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public Object getValue() {
		Object value = owner.model.getSelectedEdition() == null ? 
			owner.selectionLabel : owner.model.getSelectedEdition();
		return owner.translator.translate(value);
	}
}
