/*
 * Keeps each panel's menu in step with the selected tab whenever the tab selection changes.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.browser.BrowserPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {

    final ContributorTabs tabs;
    final SubmissionNotesPanel notesPanel;
    final BrowserPanel reportsPanel;
    final Contributor contributor;

    TabChangeListener(Contributor contributor, final ContributorTabs tabs, final SubmissionNotesPanel notesPanel, final BrowserPanel reportsPanel) {
        this.contributor = contributor;
        this.tabs = tabs;
        this.notesPanel = notesPanel;
        this.reportsPanel = reportsPanel;
    }

    @Override
    public void stateChanged(final ChangeEvent changeEvent) {
        // Index 1 shows the notes menu bar and index 0 shows the reports menu bar. Index 0 also
        // refreshes the reports view. Any other index, such as -1 when nothing is selected, shows
        // neither.
        int currentTab = tabs.getModel().getSelectedIndex();
        notesPanel.setMenuShown(currentTab == 1);
        reportsPanel.setMenuBarVisible(currentTab == 0);
        if (currentTab == 0) {
            reportsPanel.refreshActivePanel();
        }
    }
}
