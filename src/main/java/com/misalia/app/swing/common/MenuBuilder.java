package com.misalia.app.swing.common;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Makes a window's menu bar.
 */
public interface MenuBuilder {

    JMenuBar createMenuBar();

    /** The menus and items that a window's own menu bar takes from it (the contributor's workspace panel). */
    JMenu createWindowMenu();

    JMenu createHelpMenu();

    JMenuItem createNewMenuItem();

    JMenuItem createOpenMenuItem();

    JMenuItem createExitMenuItem();

    JMenuItem createCutMenuItem();

    JMenuItem createCopyMenuItem();

    JMenuItem createPasteMenuItem();

    /*
     * The items of the browser panel (BrowserPanel2), whose file, edit and view menus take these.
     */
    /** The item that connects to a server. */
    JMenuItem getServerItem();

    /** The item of the session (signing in or out). */
    JMenuItem getSessionItem();

    /** The item that opens the settings. */
    JMenuItem getSettingsItem();

    /** The view menu of the window. */
    JMenu createViewMenu();

    default JMenuItem getExitItem() {
        return createExitMenuItem();
    }

    default JMenuItem getCutItem() {
        return createCutMenuItem();
    }

    default JMenuItem getCopyItem() {
        return createCopyMenuItem();
    }

    default JMenuItem getPasteItem() {
        return createPasteMenuItem();
    }
}
