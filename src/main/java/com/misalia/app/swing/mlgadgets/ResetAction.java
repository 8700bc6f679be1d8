/*
 * Reset button action of UrlDialog that puts the default URL back into the model while the model
 * is editable.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.binding.DialogAction;

class ResetAction extends DialogAction {
	final UrlDialog dialog;
	
	ResetAction(final UrlDialog dialog) {
		this.dialog = dialog;
	}


	@Override
	public boolean isAvailable() {
		return dialog.model.isEditable();
	}


	public void perform() {
		dialog.model.setUrl(dialog.defaultUrl);
	}
}
