/*
 * Tab pane for the design-mode dimension editor that also acts as a TabListener. It is never the
 * target of isFor, and activate and deactivate do nothing. Only refresh does work: it copies the
 * shared tab index into the pane's own selection.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.presentation.sync.TabListener;

import javax.swing.JTabbedPane;

class DimensionTabbedPane extends JTabbedPane implements TabListener {

    final DimensionPanel owner;

    public DimensionTabbedPane(DimensionPanel owner, int tabPlacement) {
        super(tabPlacement);
        this.owner = owner;
    }

    @Override
    public boolean isFor(Object arg) {
        return false;
    }

    @Override
    public void activate() {
        // noop
    }

    @Override
    public void refresh() {
        // A negative index means no tab is stored, so the current tab stays selected. An index
        // equal to the current one needs no change.
        int newIndex = owner.tabState.getSelectedTab();
        if (newIndex < 0) {
            return;
        }

        if (getModel().getSelectedIndex() == newIndex) {
            return;
        }
        getModel().setSelectedIndex(newIndex);
    }

    @Override
    public void deactivate() {
        // noop
    }
}
