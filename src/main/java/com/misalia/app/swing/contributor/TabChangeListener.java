/*
 * Pushes the selected tab back into a model. Built with a StatusTabbedPane, it sets the list
 * model's acceptance flag; built with StatusTabs, it sets the workspace model's show-all flag. In
 * both cases index 0 means true.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final StatusTabs tabs;
    final ContributorPanel owner;

    TabChangeListener(ContributorPanel owner, StatusTabs tabs) {
        this.owner = owner;
        this.tabs = tabs;
    }

    /** The tab pane of the status lists, over the panel's list model; null otherwise. */
    StatusTabbedPane statusTabs;

    TabChangeListener(ContributorPanel owner, StatusTabbedPane tabs) {
        this.owner = owner;
        this.tabs = null;
        this.statusTabs = tabs;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // statusTabs is set only by the second constructor, so this test picks the branch.
        if (statusTabs != null) {
            owner.contributorModel.setAcceptanceSelected(statusTabs.getModel().getSelectedIndex() == 0);
            return;
        }
        boolean first = tabs.getModel().getSelectedIndex() == 0;
        owner.model.setShowAll(first);
    }
}
