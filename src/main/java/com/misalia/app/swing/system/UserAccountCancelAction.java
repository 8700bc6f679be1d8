/*
 * A dialog action whose cancel hides the user account dialog; that dialog creates it with the
 * account's apply action as context and adds it to its window holder.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;

class UserAccountCancelAction extends DialogAction {
	final UserAccountDialog dialog;

	UserAccountCancelAction(final UserAccountDialog dialog,
			final JFrame parentFrame, 
			final LocaleContext localeContext,
			final ActionContext context) {
		super(parentFrame, localeContext, context);
		this.dialog = dialog;
	}
	
	public void cancel() {
		this.dialog.setVisible(false);
	}
	
}
