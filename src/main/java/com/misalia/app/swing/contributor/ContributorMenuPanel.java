/*
 * A panel factory that always reports itself inactive. It supplies an empty panel with a border as
 * content and takes its menu bar from the contributor's window controller.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.PanelFactory;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorMenuPanel extends PanelFactory {

    final Contributor contributor;

    ContributorMenuPanel (Contributor contributor) {
        this.contributor = contributor;
    }

    protected boolean isActive () {
        return false;
    }

    protected JPanel createContentPanel () {
        JPanel result = new JPanel ();
        result.setBorder (BorderFactory.createEmptyBorder (0, 10, 0, 5));
        return result;
    }

    /**
     * The content panel argument is ignored; each call asks the window controller for a menu bar.
     */
    protected JMenuBar createMenuBar (JPanel contentPanel) {
        return contributor.windowController.createMenuBar();
    }
}
