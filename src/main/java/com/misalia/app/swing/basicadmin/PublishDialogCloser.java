/*
 * Runs like any DialogAction and then hides the PublishDialog it was given.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;

class PublishDialogCloser extends DialogAction {
	final PublishDialog owner;

	PublishDialogCloser(PublishDialog owner, JFrame frame, LocaleContext resources, ActionContext context) {
		super(frame, resources, context);
		this.owner = owner;
	}

	/**
	 * Only hides the dialog; PublishDialogAction.openDialog disposes it after setVisible returns.
	 */
	@Override
	public void afterExecute() {
		owner.setVisible(false);
	}
}
