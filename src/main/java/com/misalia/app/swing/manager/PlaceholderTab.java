/*
 * Fallback tab page with the design menu bar and an empty grey BorderLayout panel as its content.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class PlaceholderTab extends TabPage {

    final Manager manager;

    PlaceholderTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createDesignMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        JPanel panel = new JPanel();
        panel.setBackground(Color.GRAY);
        panel.setLayout(new BorderLayout());
        return panel;
    }

    @Override
    protected boolean isActive() {
        // Always reports itself active, whatever the selection bus state, unlike the other tab
        // pages here.
        return true;
    }
}
