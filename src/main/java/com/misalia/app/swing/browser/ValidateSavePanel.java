/*
 * Builds the validate/save action bar that BrowserPanel docks at its top. Each createPanel call
 * creates the validate item (Ctrl+K) and the save item (Ctrl+S) and binds them to the form gadget.
 * It adds them to the owner's actionList for shortcut registration and puts them on the bar as
 * buttons. The save button is given a look that sets it apart.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.ui.TabPanelSource;
import com.misalia.framework.ui.action.ActionItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

class ValidateSavePanel extends TabPanelSource {

	final BrowserPanel owner;

	ValidateSavePanel(final BrowserPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final ActionBar bar = new ActionBar(owner.frame, owner.uiModel,
				owner.localizer);

		// The item is added to owner.actionList, so it only gets its keyboard shortcut if
		// BrowserPanel.registerShortcuts runs after this panel is built.
		final ActionItem validateItem = new ValidateAction(this,
				"form.validate", List.of(KeyStroke.getKeyStroke(
						KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK)),
				owner.captions, Captions.BUTTON_VALIDATE);
		validateItem.bindModel(owner.uiModel.getFormGadget());
		owner.actionList.add(validateItem);
		final JButton validateButton = bar.addAction(validateItem);
		validateButton.setIcon(BrowserPanel.CHECK_ICON);

		final ActionItem saveItem = new SaveAction(this,
				"form.save", List.of(KeyStroke.getKeyStroke(
						KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK)), owner.captions,
				Captions.BUTTON_SAVE);
		saveItem.bindModel(owner.uiModel.getFormGadget());
		owner.actionList.add(saveItem);
		final JButton saveButton = bar.addAction(saveItem);
		// The background colour comes from the look-and-feel defaults under this key; the bold
		// font is derived from the owner's font so its size matches the rest of the panel.
		saveButton.setBackground(UIManager.getColor("Fp.primaryButtonColor"));
		saveButton.setForeground(Color.WHITE);
		saveButton.setFont(owner.getFont().deriveFont(Font.BOLD));
		saveButton.setIcon(BrowserPanel.SAVE_ICON);

		return bar;
	}

	@Override
	protected boolean isEnabled() {
		return owner.uiModel.isValidationAllowed();
	}

	@Override
	protected boolean canClose(JPanel content, Object oldSource, Object newSource) {
		return true;
	}

}
