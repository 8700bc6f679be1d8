/*
 * Keeps a button's enabled state equal to a check box's selection, updating it each time the check
 * box fires an action event.
 */
package com.misalia.app.common.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

class ButtonEnabler implements ActionListener {
    final JButton button;
    final JCheckBox checkBox;


    ButtonEnabler(JButton button, JCheckBox checkBox) {
        this.button   = button;
        this.checkBox = checkBox;
    }

    public void actionPerformed(ActionEvent e) {
        button.setEnabled(checkBox.isSelected());
    }
}
