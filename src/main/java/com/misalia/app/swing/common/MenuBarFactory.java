package com.misalia.app.swing.common;

import javax.swing.JMenuBar;

/**
 * Makes the empty menu bars that a window's pages fill with their menus (each page shown gets a
 * bar of its own).
 */
public final class MenuBarFactory {

    private MenuBarFactory() {
    }

    public static JMenuBar create() {
        return new JMenuBar();
    }
}
