/*
 * Makes the Validate command for a form model. As with SaveAction, one constructor belongs to the
 * browser's validate/save bar and one to the browser tabs' action bar, and createCommand branches
 * on the model's type.
 */
package com.misalia.app.swing.browser;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.action.ActionItem;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import javax.swing.KeyStroke;

import org.eclipse.core.runtime.Assert;

class ValidateAction extends ShortcutCommand {

	final ValidateSavePanel owner;

	ValidateAction(final ValidateSavePanel owner, final String actionKey,
			final List<KeyStroke> keys, final CaptionBundle resourceBundle,
			final String captionKey) {
		super(actionKey, keys, resourceBundle, captionKey);
		this.owner = owner;
	}

	/** The browser tabs' action bar, which makes the action instead; null under a ValidateSavePanel. */
	FormActionsTab tab;

	ValidateAction(final FormActionsTab tab, final String actionKey,
			final List<KeyStroke> keys, final CaptionBundle resourceBundle,
			final String captionKey) {
		super(actionKey, keys, resourceBundle, captionKey);
		this.owner = null;
		this.tab = tab;
	}

	@Override
	protected ActionItem createCommand(
			final MenuHost menuHost) {
		// The editor model validates through its report of the document's issues.
		if (menuHost instanceof DocumentFormModel) {
			// The report command is captured once here, so the returned item keeps using this
			// command even if the model later returns a different one.
			final com.misalia.framework.ui.command.Command report = ((DocumentFormModel) menuHost).getDialogCommand();
			// An anonymous adapter that passes both canExecute and execute straight to the
			// captured report command; unlike the other branch, it is not passed through
			// setAction.
			return new ActionItem() {
				@Override
				public boolean canExecute() {
					return report.canExecute();
				}

				@Override
				public void execute() {
					report.execute();
				}
			};
		}
		// Assert.isTrue throws unless the model is a FormGadgetModel. That model's close handler
		// is then passed through setAction as the command.
		Assert.isTrue(menuHost instanceof FormGadgetModel,
				"The model must be an instance of DocumentEditorModel.");
		return setAction(((FormGadgetModel) menuHost).getCloseHandler());
	}

}
