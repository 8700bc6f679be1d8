/*
 * Keeps a selection holder on the DesignTab whose position matches the selected tab.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.framework.ui.model.SelectionHolder;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {

    final SelectionHolder selectionModel;

    /**
     * Must hold one entry per tab, in the tab pane's order, since the selected index is used
     * directly.
     */
    final DesignTab[] panels;

    final JTabbedPane tabs;

    TabSelectionListener(SelectionHolder selectionModel, DesignTab[] panels, JTabbedPane tabs) {
        this.selectionModel = selectionModel;
        this.panels = panels;
        this.tabs = tabs;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        selectionModel.setSelection(panels[tabs.getSelectedIndex()]);
    }
}
