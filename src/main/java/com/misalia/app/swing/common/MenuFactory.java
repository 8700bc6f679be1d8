package com.misalia.app.swing.common;

import javax.swing.JMenuBar;

/**
 * Makes the menus of a browser window: the standard menus and the bar shown while no document page
 * is open.
 */
public interface MenuFactory extends StandardMenuFactory {

    JMenuBar createMenuBar();
}
