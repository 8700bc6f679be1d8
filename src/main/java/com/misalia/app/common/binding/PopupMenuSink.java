/*
 * Adapts a JPopupMenu to MenuSink, letting the same item-population loop that fills a JMenu fill a
 * popup menu instead.
 */
package com.misalia.app.common.binding;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopupMenuSink implements MenuSink {
    private final JPopupMenu popupMenu;

    public PopupMenuSink(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public void addItem(JMenuItem item) {
        popupMenu.add(item);
    }

    public void addSeparator() {
        popupMenu.addSeparator();
    }
}
