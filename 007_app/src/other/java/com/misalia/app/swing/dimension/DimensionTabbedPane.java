package com.misalia.app.swing.dimension;

import com.misalia.basis.util.event.StateListener;

import javax.swing.JTabbedPane;

class DimensionTabbedPane extends JTabbedPane implements StateListener {

    final DimensionPanel owner;

    public DimensionTabbedPane(
            DimensionPanel panel, int tabPlacement
    ) {
        super(tabPlacement);
        owner = panel;
    }

    @Override
    public boolean accepts(
            Object key
    ) {
        // Returns false for every key.
        return false;
    }

    @Override
    public void onStart() {
    }

    // follows the tab index kept by the tab state holder
    @Override
    public void onUpdate() {
        int selectedIndex = owner.tabController.getSelectedIndex();
        // A negative index means the holder has no selection, and the current tab is kept.
        if (selectedIndex < 0) {
            return;
        }
        // Skipping an index that is already selected avoids firing a change event that changes
        // nothing.
        if (getModel().getSelectedIndex() == selectedIndex) {
            return;
        }
        getModel().setSelectedIndex(selectedIndex);
    }

    @Override
    public void onStop() {
    }

}
