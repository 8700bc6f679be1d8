/*
 * Keeps the frame menu in step with a two-tab container, where index 0 is the browser panel and
 * index 1 is the contributor workspace panel. On each change, both panels are told whether their
 * menu should be visible.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.browser.BrowserPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {
    final ContributorTabs tabs;
    final ContributorWorkspacePanel listPanel;
    final BrowserPanel browserPanel;
    final Contributor contributor;

    TabSelectionListener(Contributor contributor, ContributorTabs tabs, ContributorWorkspacePanel listPanel, BrowserPanel browserPanel) {
        this.contributor = contributor;
        this.tabs = tabs;
        this.listPanel = listPanel;
        this.browserPanel = browserPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        int idx = tabs.getModel().getSelectedIndex();
        listPanel.setMenuVisible(idx == 1);
        browserPanel.setMenuVisible(idx == 0);
        // Switching to the browser tab also refreshes its current mode; for any index other than 0
        // or 1, both panels receive false.
        if (idx == 0) {
            browserPanel.refreshCurrentMode();
        }
    }
}
