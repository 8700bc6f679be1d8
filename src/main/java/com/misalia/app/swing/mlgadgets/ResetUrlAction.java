/*
 * Puts back the URL the dialog was constructed with, and offers this only while the model is
 * editable.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.model.ActionBase;

class ResetUrlAction extends ActionBase {
	/** データオーナー */
	final ServerUrlDialog dialog;
	ResetUrlAction( final ServerUrlDialog d) {
		super();
		dialog = d;
	}
	@Override
	public boolean isExecutable() { return dialog.model.isEditable();
	}
	public void execute() {
		dialog.model.setUrl(dialog.defaultUrl);
	}
}
