/*
 * MenuBarProvider for the manager that always enables the menu bar. It returns
 * Manager.createDesignMenuBar whatever panel is passed in, and supplies an empty JPanel as the
 * body.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.support.MenuBarProvider;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class MenuBarHost extends MenuBarProvider {

    final Manager manager;

    MenuBarHost(Manager manager) {
        super();
        this.manager = manager;
    }

    protected JMenuBar menuBar(JPanel panel) {
        return manager.createDesignMenuBar();

    }

    protected boolean isMenuBarEnabled() {
        return true;
    }

    protected JPanel createBody() {
        return new JPanel();
    }
}
