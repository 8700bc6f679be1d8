/*
 * Toolbar page of the document panel, built on a ButtonBar. Preview, print and export buttons use
 * the owner's shared actions. Refresh, validate and save are added as default buttons, with a
 * 10-pixel strut in the spacer slot. Refresh and save wrap the form's new default and save actions
 * in a BackupAction over the frame and the owner. Validate uses the form's own save action
 * directly.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.swing.common.Icons;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

class DocumentToolbarSource   extends DimensionNavigator { 
	final DocumentBrowserPanel owner;

	DocumentToolbarSource(DocumentBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		ButtonBar toolbar = new ButtonBar(
			owner.uiModel, owner.translatorFactory);
		AbstractButton preview = toolbar.addButton(owner.captions, "button.preview", owner.fileAction, ButtonBar.BUTTON_SLOT);
		preview.setIcon(Icons.PREVIEW_ICON);
		AbstractButton print = toolbar.addButton(owner.captions, "button.print", owner.printAction, ButtonBar.BUTTON_SLOT);
		print.setIcon(Icons.PRINT_ICON);
		AbstractButton exportToExcell = toolbar.addButton(owner.captions, "button.export.to.excel", owner.exportAction, ButtonBar.BUTTON_SLOT);
		exportToExcell.setIcon(Icons.EXPORT_ICON);
		AbstractButton reload = toolbar.addDefaultButton(owner.captions, "button.refresh",new BackupAction(owner.frame, owner,
			owner.translatorFactory,
			owner.uiModel.getEditionForm().createDefaultAction()));
		reload.setIcon(Icons.REFRESH_ICON);
		toolbar.addComponent(Box.createHorizontalStrut(10), ButtonBar.SPACER_SLOT);
		AbstractButton validate =
			toolbar.addDefaultButton(owner.captions, "button.validate", owner.uiModel.getEditionForm().getSaveAction());
		validate.setIcon(Icons.SIGNED_YES_ICON);
		AbstractButton save =
			toolbar.addDefaultButton(owner.captions, "button.save",
				new BackupAction(owner.frame, owner,
					owner.translatorFactory,
					owner.uiModel.getEditionForm().createSaveAction()));
		save.setIcon(Icons.SAVE_ICON);
		return toolbar;
	}

	@Override
	protected boolean isApplicable() {
		// Only while the edition model has a request; otherwise the navigation panel does not use
		// this toolbar.
		return owner.uiModel.hasRequest();
	}

	@Override
	protected boolean canReplace(JPanel newEditor, Object oldEditor, Object newEditor2) {
		return true;
	}

	 

}
