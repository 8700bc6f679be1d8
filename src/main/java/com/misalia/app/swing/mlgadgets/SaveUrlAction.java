/*
 * Acts as the dialog's default action: it stores the entered URL in the preferences and then hides
 * the dialog.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.model.ActionBase;

class SaveUrlAction extends ActionBase {
	/** データオーナー ダイアログ */
	final ServerUrlDialog dialog;
	SaveUrlAction( final ServerUrlDialog d) {
		super();
		dialog = d;
	}
	@Override
	public boolean isExecutable() {
		if( !dialog.model.isEditable() ) { return false; }
		// The URL is logged before the null check, so a null URL is logged as well.
		ServerUrlDialog.LOG.debug("URL:\"", dialog.model.getUrl(), "\"");
		return null != dialog.model.getUrl();
	}
	public void execute() {
		// When the URL equals the constructor URL, the key is set to null rather than storing a
		// copy of the default, so setVisible later finds no saved URL and leaves the model
		// unchanged.
		if( Equality.equal( dialog.model.getUrl(), dialog.defaultUrl))
		{ dialog.preferences.put( dialog.prefKey, null); }
		else
		{ dialog.preferences.put( dialog.prefKey, dialog.model.getUrl()); }
		// Hiding the dialog lets open go on to dispose it.
		dialog.setVisible(false);
	}
}
