/*
 * Deferred step of the create action: when run on the event thread, it asks the dialog's model for
 * a task at that moment and shows it through a DialogAction over the given frame and locale
 * context.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.DialogAction;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;

class OpenAppRunnable implements Runnable {

	final JFrame frame;

	final CreateAppAction action;

	final LocaleContext context;

	OpenAppRunnable(CreateAppAction action, JFrame parentFrame, LocaleContext captionContext) {
		super();
		this.action = action;
		this.frame = parentFrame;
		this.context = captionContext;
	}

	@Override
	public void run() {
		final DialogAction openAction = new DialogAction(frame, context, action.owner.appDef.createTask());
		openAction.display();
	}

}
