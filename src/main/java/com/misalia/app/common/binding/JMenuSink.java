/*
 * Adapts a JMenu to MenuSink, so the menu-building loop can append items and separators without
 * knowing the container.
 */
package com.misalia.app.common.binding;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

class JMenuSink implements MenuSink {
    private final JMenu menu;

    public JMenuSink(JMenu menu) {
        this.menu = menu;
    }

    public void addItem(JMenuItem item) {
        menu.add(item);
    }

    public void addSeparator() {
        menu.addSeparator();
    }
}
