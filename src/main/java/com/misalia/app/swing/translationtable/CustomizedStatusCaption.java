/*
 * Computes the customized-status field's text with three outcomes. It returns an empty string when
 * dialog.settings.isCustomizable() is false, and otherwise CUSTOMIZED_STATUS or
 * NOT_CUSTOMIZED_STATUS according to isCustomized().
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.ComputedValue;

class CustomizedStatusCaption extends ComputedValue {
	
	final TranslationTableDialog dialog;
	
	CustomizedStatusCaption(final TranslationTableDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	public Object getValue() {
		if (!dialog.settings.isCustomizable()) {
			return "";
		}
		
		if (dialog.settings.isCustomized()) {
			return dialog.captions.getString(Captions.CUSTOMIZED_STATUS);
		}
		
		return dialog.captions.getString(Captions.NOT_CUSTOMIZED_STATUS);
	}
}
