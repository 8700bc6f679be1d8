package com.misalia.app.swing.dimension;

import com.misalia.basis.util.group.GroupListener;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane of the design mode panel.
 */
class DimensionTabbedPane extends JTabbedPane implements GroupListener {

    /**
     * Handles no objects.
     */
    @Override
    public boolean handles(Object event) {
        // No event is handled here; only update() reacts.
        return false;
    }

    @Override
    public void refresh() {}

    /**
     * Owner panel of this tabbed container.
     */
    final DimensionPanel owner;

    /**
     * i is the tab placement, such as JTabbedPane.TOP.
     */
    public DimensionTabbedPane(DimensionPanel owner, int i) {

        super(i);

        this.owner = owner;
    }

    /**
     * Select the tab chosen in the shared tab selection.
     */
    @Override
    public void update() {

        int index = owner.tabs.getSelectedIndex();
        // A negative index means there is no shared selection, and the current tab is kept.
        if (index < 0) return;

        // already selected
        if (getModel().getSelectedIndex() == index) return;

        getModel().setSelectedIndex(index);
    }

    @Override
    public void release() {}
}
