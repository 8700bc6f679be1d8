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

    @Override
    public void stateChanged(ChangeEvent e) {
        // Show-all is true only for the acceptance tab. Index -1, meaning no selection, gives
        // false.
        boolean first = tabs.getModel().getSelectedIndex() == 0;
        owner.model.setShowAll(first);
    }
}
