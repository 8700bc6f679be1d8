/*
 * Writes the tab kind at the pane's newly selected index into the shared Selection on every tab
 * change.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.state.Selection;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final Selection state;
    final PropertyTab[] tabKinds;
    final JTabbedPane tabPane;

    TabChangeListener(Selection state, PropertyTab[] tabKinds, JTabbedPane tabPane) {
        this.state = state;
        this.tabKinds = tabKinds;
        this.tabPane = tabPane;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // tabKinds is read by position, so it must list kinds in the same order as the pane's
        // tabs.
        this.state.select(tabKinds[this.tabPane.getSelectedIndex()]);
    }
}
