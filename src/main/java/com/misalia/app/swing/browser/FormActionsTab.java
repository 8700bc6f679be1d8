/*
 * Builds the north button bar with Validate and Save for the current document, and is active only
 * while the browser model has a document. Each createPanel call binds both actions to the editor
 * model and appends them to BrowserTabs.formActions for shortcut registration.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.ActionButtonBar;
import com.misalia.app.common.panel.PanelProvider;
import com.misalia.framework.ui.action.ModelAction;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

class FormActionsTab extends PanelProvider {
    final BrowserTabs tabs;

    FormActionsTab(BrowserTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    protected JPanel createPanel() {
        ActionButtonBar panel = new ActionButtonBar(this.tabs.frame, this.tabs.browserModel);
        // Ctrl+K triggers validation; the id string equals BrowserTabs' VALIDATE_ACTION_KEY, just
        // as the save id equals SAVE_ACTION_KEY.
        ModelAction validateAction = new ValidateAction(this, "form.validate", List.of(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK)), tabs.captions, Captions.BUTTON_VALIDATE);
        validateAction.setModel(tabs.browserModel.getEditorModel());
        tabs.formActions.add(validateAction);
        panel.addButton(validateAction).setIcon(BrowserTabs.checkIcon);
        ModelAction save = new SaveAction(this, "form.save", List.of(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)), tabs.captions, Captions.BUTTON_SAVE);
        save.setModel(tabs.browserModel.getEditorModel());
        tabs.formActions.add(save);
        JButton saveButton = panel.addButton(save);
        // Save is styled as the primary button, using the UI manager's primary colour, white bold
        // text derived from the tabs' font, and the save icon.
        saveButton.setBackground(UIManager.getColor("Fp.primaryButtonColor"));
        saveButton.setForeground(Color.WHITE);
        saveButton.setFont(tabs.getFont().deriveFont(Font.BOLD));
        saveButton.setIcon(BrowserTabs.saveIcon);
        return panel;
    }

    @Override
    protected boolean isActive() {
        return this.tabs.browserModel.hasDocument();
    }

    @Override
    protected boolean isReusable(JPanel editorPanel, Object oldModel, Object newModel) {
        // True for any panel and any pair of old and new models.
        return true;
    }
}
