package com.misalia.app.swing.common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Applies the entered start page when the field loses focus.
 */
class ApplyOnFocusLostListener implements FocusListener {
    final PageNavigationPanel owner;

    ApplyOnFocusLostListener(PageNavigationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on any focus loss, so pressing Enter and then leaving the field applies the start
        // page twice.
        owner.navigator.applyStartPage();
    }

}
