/*
 * Window listener that moves focus to the search panel's search field when the window first opens.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedHandler extends WindowAdapter
{
    final SearchPanel searchPanel;

    WindowOpenedHandler(SearchPanel searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        searchPanel.focusSearchField();
    }
}
