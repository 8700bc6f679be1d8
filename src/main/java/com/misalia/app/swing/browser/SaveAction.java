/*
 * Makes the Save command for a form model, with one of two constructors depending on the owner:
 * the browser's validate/save bar or the browser tabs' action bar. createCommand picks the command
 * by the model's type.
 */
package com.misalia.app.swing.browser;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.action.ActionItem;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import javax.swing.KeyStroke;

import org.eclipse.core.runtime.Assert;

/**
 * The owner set by the constructor used determines which path createCommand can take.
 */
class SaveAction extends ShortcutCommand {

	final ValidateSavePanel owner;

	SaveAction(final ValidateSavePanel owner, final String actionKey,
			final List<KeyStroke> keys, final CaptionBundle resourceBundle,
			final String captionKey) {
		super(actionKey, keys, resourceBundle, captionKey);
		this.owner = owner;
	}

	/** The browser tabs' action bar, which makes the action instead; null under a ValidateSavePanel. */
	FormActionsTab tab;

	SaveAction(final FormActionsTab tab, final String actionKey,
			final List<KeyStroke> keys, final CaptionBundle resourceBundle,
			final String captionKey) {
		super(actionKey, keys, resourceBundle, captionKey);
		this.owner = null;
		this.tab = tab;
	}

	/**
	 * A DocumentFormModel's save command is returned as it is, without a ButtonAction wrapper or
	 * setAction. For any other model, Assert.isTrue throws unless it is a FormGadgetModel. That
	 * save command is then wrapped in a ButtonAction with the owning panel's frame and localizer
	 * and passed through setAction.
	 */
	@Override
	protected ActionItem createCommand(
			final MenuHost menuHost) {
		// The editor model validates its document and saves its page.
		if (menuHost instanceof DocumentFormModel) return ((DocumentFormModel) menuHost).createSaveCommand();
		Assert.isTrue(menuHost instanceof FormGadgetModel,
				"The model must be an instance of DocumentEditorModel.");
		return setAction(new ButtonAction(owner.owner.frame, owner.owner.localizer,
				((FormGadgetModel)menuHost).createSaveCommand()));
	}
}
