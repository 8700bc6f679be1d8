/*
 * Shortcut command that, once it is given a model, installs a print action for that model.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.swing.common.PrintAction;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import org.eclipse.core.runtime.Assert;

class PrintCommand extends ShortcutCommand {
	final PrintButton owner;
	
	PrintCommand(final PrintButton owner, final String commandId, final List keyStrokes, 
				final CaptionBundle captions, final String captionKey) {
		super(commandId, keyStrokes, captions, captionKey);
		this.owner = owner;
	}
	
	@Override
	protected Command createCommand(MenuHost model) {
		// Eclipse Assert throws when the model is not a FormGadgetModel, so the cast below holds;
		// the result is whatever setAction returns for the new PrintAction.
		Assert.isTrue(model instanceof FormGadgetModel, "The model must be an instance of DocumentEditorModel.");
		return setAction(new PrintAction((FormGadgetModel) model));
	}
}
