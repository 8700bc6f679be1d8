/*
 * Password field with 20 columns and input methods disabled, whose FlatLaf style turns on the
 * reveal button for showing the typed text.
 */
package com.misalia.app.swing.common;

import javax.swing.JPasswordField;

/**
 * RevealPasswordField.
 */
public class RevealPasswordField extends JPasswordField {

    /**
     * Constructor.
     */
    public RevealPasswordField() {
        setColumns(20);
        enableInputMethods(false);
        putClientProperty("FlatLaf.style", "showRevealButton: true");
    }
    
}
