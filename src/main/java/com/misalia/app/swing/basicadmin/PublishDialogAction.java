/*
 * Opens a PublishDialog for the edition selection panel currently held by a ValueHolder, and can
 * execute only while that holder has a value.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.basicadmin.EditionSelectionPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ValueHolder;

import javax.swing.JFrame;

/**
 * An action to open publish dialog.
 */
public final class PublishDialogAction extends ActionBase {
	private final JFrame frame;
	private final ValueHolder<EditionSelectionPanel> model;
	private final Translator settings;
	private final LocaleContext session;

	public PublishDialogAction(JFrame owner, ValueHolder<EditionSelectionPanel> model,
			Translator settings, LocaleContext resources) {
		this.frame = owner;
		this.model = model;
		this.settings = settings;
		this.session = resources;
	}

	public void openDialog() {
		// The holder is read on each call, so the dialog uses the current panel; dispose runs as
		// soon as setVisible returns, releasing the dialog's native resources.
		PublishDialog dialog = new PublishDialog(frame, model.get(), this.settings, this.session);
		dialog.setVisible(true);
		dialog.dispose();
	}

	@Override
	public boolean canExecute() {
		return model.isPresent();
	}
}
