/*
 * Computes the customizability field's text on each getValue call: the CUSTOMIZABILITY_YES caption
 * when dialog.settings.isCustomizable() is true, otherwise CUSTOMIZABILITY_NO.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.ComputedValue;

class CustomizabilityCaption extends ComputedValue {
	
	final TranslationTableDialog dialog;
	
	CustomizabilityCaption(final TranslationTableDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public Object getValue() {
		if (dialog.settings.isCustomizable()) {
			return dialog.captions.getString(Captions.CUSTOMIZABILITY_YES);
		}
		
		return dialog.captions.getString(Captions.CUSTOMIZABILITY_NO);
	}
}
