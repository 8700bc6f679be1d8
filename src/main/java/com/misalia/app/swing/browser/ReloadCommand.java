/*
 * Shortcut command that, for a form gadget model, installs a button action that runs the model's
 * default command against its form source.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import org.eclipse.core.runtime.Assert;

class ReloadCommand extends ShortcutCommand {
	final ReloadButton owner;
	
	ReloadCommand(final ReloadButton owner, final String commandId, final List keyStrokes, 
				final CaptionBundle captions, final String captionKey) {
		super(commandId, keyStrokes, captions, captionKey);
		this.owner = owner;
	}
	
	@Override
	protected Command createCommand(MenuHost model) {
		// Eclipse Assert fails for any other model type, so the two casts below hold; owner.frame
		// is read now, when the command is created for the model.
		Assert.isTrue(model instanceof FormGadgetModel, "The model must be an instance of DocumentEditorModel.");
		return setAction(new ButtonAction(owner.frame, ((FormGadgetModel) model).getFormSource(),
			((FormGadgetModel) model).createDefaultCommand()));
	}
}
