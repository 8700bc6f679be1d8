package com.misalia.app.swing.common;

import javax.swing.JMenuBar;

/**
 * Makes a window's menu bar.
 */
public interface MenuBuilder {

    JMenuBar createMenuBar();
}
