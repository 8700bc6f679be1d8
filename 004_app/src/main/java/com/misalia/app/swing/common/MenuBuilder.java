package com.misalia.app.swing.common;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Makes a window's menu bar.
 */
public interface MenuBuilder {

    JMenuBar createMenuBar();

    /** The menus and items that a window's own menu bar takes from it (009's workspace panel). */
    JMenu createWindowMenu();

    JMenu createHelpMenu();

    JMenuItem createNewMenuItem();

    JMenuItem createOpenMenuItem();

    JMenuItem createExitMenuItem();

    JMenuItem createCutMenuItem();

    JMenuItem createCopyMenuItem();

    JMenuItem createPasteMenuItem();
}
