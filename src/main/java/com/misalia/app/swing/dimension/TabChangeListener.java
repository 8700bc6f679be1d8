package com.misalia.app.swing.dimension;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {

    final DimensionTabbedPane tabbedPane;
    final DimensionPanel owner;

    TabChangeListener(DimensionPanel owner, DimensionTabbedPane tabbedPane) {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void stateChanged(ChangeEvent evt) {
        int index = tabbedPane.getModel().getSelectedIndex();
        // -1 means no tab is selected.
        if (index == -1)
            return;
        // Skips changes that the shared tab selection already holds, such as those made by
        // DimensionTabbedPane.update, so the two don't echo each other.
        if (owner.tabs.getSelectedIndex() == index) {
            return;
        }
        owner.tabs.setSelectedIndex(index);
        owner.refreshMembers();
    }
}
