/*
 * Runs the dialog's create step, enabled only while the dialog's model reports it is ready.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class CreateAppAction extends ActionBase {

	final NewAppDialog owner;

	CreateAppAction(NewAppDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean isActionEnabled() {
		return owner.appDef.isReady();
	}

	public void execute() {
		// The dialog is hidden and its frame and locale context are read now, so the deferred
		// runnable opens the new application after this event finishes.
		owner.setVisible(false);
		owner.appDef.cancel();
		final JFrame parentFrame = owner.getFrame();
		final LocaleContext captionContext = owner.getLocaleContext();
		SwingUtilities.invokeLater(new OpenAppRunnable(this, parentFrame, captionContext));
	}

}
