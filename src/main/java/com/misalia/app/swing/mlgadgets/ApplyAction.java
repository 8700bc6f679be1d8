/*
 * Apply button action of UrlDialog. It is enabled only while the model is editable and holds a
 * URL. It stores a custom URL under the dialog's preference key, or null when the URL equals the
 * default, and then hides the dialog.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.binding.DialogAction;
import com.misalia.basis.util.lang.ObjectUtil;

class ApplyAction extends DialogAction {
	final UrlDialog dialog;
	
	ApplyAction(final UrlDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean isAvailable() {
		if (!dialog.model.isEditable())
			return false;
		
		UrlDialog.LOG.debug("URL:\"", dialog.model.getUrl(), "\"");
		return null != dialog.model.getUrl();
	}


	public void perform() {
		// store new URL if it's customized.
		if (ObjectUtil.equal(dialog.model.getUrl(), dialog.defaultUrl))
			dialog.preferences.put(dialog.preferenceKey, null);
		else
			dialog.preferences.put(dialog.preferenceKey, dialog.model.getUrl());
		
		dialog.setVisible(false);
	}
}
