/*
 * Whenever the tabbed pane's selection changes, writes the PageTab of the newly selected tab into
 * a shared Selection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.core.ui.selection.Selection;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PageTabListener implements ChangeListener {

    @SuppressWarnings("rawtypes")
    final Selection selection;
    final PageTab[] tabs;
    final JTabbedPane tabbedPane;
    
    PageTabListener(Selection selection, PageTab[] tabs, JTabbedPane tabbedPane) {
        this.selection = selection;
        this.tabs = tabs;
        this.tabbedPane = tabbedPane;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void stateChanged(ChangeEvent event) {
        // The tabs array must match the tab order index for index; with no tab selected the index
        // is -1 and the lookup throws.
        selection.setValue(tabs[tabbedPane.getSelectedIndex()]);
    }
    
}
