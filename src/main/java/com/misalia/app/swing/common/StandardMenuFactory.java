package com.misalia.app.swing.common;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The menus that a client window's own menu bar ends with (the contributor's workspace panel
 * builds its bars with them): the options and the help menu with the client environment; and the
 * items of the file and edit menus that the workspace panel puts among its own.
 */
public interface StandardMenuFactory {

    JMenu createOptionMenu();

    JMenu createEnvMenu();

    JMenuItem createNewItem();

    JMenuItem createOpenItem();

    JMenuItem createExitItem();

    JMenuItem createCutItem();

    JMenuItem createCopyItem();

    JMenuItem createPasteItem();
}
