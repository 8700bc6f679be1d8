/*
 * Supplies the comparison panel to the document slot through BrowserTabs.showComparePanel while
 * the editor model is comparing. closePanel casts its argument, so it expects the ComparisonPanel
 * that createPanel returned.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.panel.PanelProvider;

import javax.swing.JPanel;

class ComparativeTab extends PanelProvider {
    final BrowserTabs tabs;

    ComparativeTab(BrowserTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    protected JPanel createPanel() {
        return this.tabs.showComparePanel();
    }

    @Override
    protected boolean isActive() {
        return this.tabs.browserModel.getEditorModel().isComparing();
    }

    @Override
    protected void closePanel(JPanel comparePanel) {
        ((ComparisonPanel) comparePanel).close();
    }
}
