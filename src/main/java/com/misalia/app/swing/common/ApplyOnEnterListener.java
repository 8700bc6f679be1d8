package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the entered start page when Enter is pressed.
 */
class ApplyOnEnterListener implements ActionListener {
    final PageNavigationPanel owner;

    ApplyOnEnterListener(PageNavigationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on Enter in the start page field.
        owner.navigator.applyStartPage();
    }
}
