package com.misalia.app.swing.common;

import javax.swing.JMenu;

/**
 * The menus that a client window's own menu bar ends with (the contributor's workspace panel
 * builds its bars with them): the options and the help menu with the client environment.
 */
public interface StandardMenuFactory {

    JMenu createOptionMenu();

    JMenu createEnvMenu();
}
