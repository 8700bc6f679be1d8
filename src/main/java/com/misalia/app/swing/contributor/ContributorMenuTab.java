/*
 * Menu-only page of the frame's page switcher. It is never locked, takes its menu bar from the
 * frame's window controller, and shows an empty panel in the palette background color.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.util.swing.Palette;
import com.misalia.app.common.view.TabPage;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorMenuTab extends TabPage {

    final Contributor contributor;

    ContributorMenuTab(Contributor contributor) {
        this.contributor = contributor;
    }

    @Override
    protected boolean isLocked() {
        // Always unlocked, so the switcher can always show this page.
        return false;
    }

    @Override
    protected JMenuBar createMenuBar(final JPanel panel) {
        return contributor.windowController.createMenuBar();
    }

    @Override
    protected JPanel createPanel() {
        JPanel panel = new JPanel();
        panel.setBackground(Palette.BACKGROUND);
        return panel;
    }
}
