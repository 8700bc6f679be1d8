/*
 * Supplies the plain editor panel to the document slot through BrowserTabs.createEditorPanel, and
 * is active only while the editor model is not comparing.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.panel.PanelProvider;

import javax.swing.JPanel;

class EditorTab extends PanelProvider {
    final BrowserTabs tabs;

    EditorTab(BrowserTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    protected JPanel createPanel() {
        return tabs.createEditorPanel();
    }

    @Override
    protected boolean isActive() {
        return !tabs.browserModel.getEditorModel().isComparing();
    }
}
