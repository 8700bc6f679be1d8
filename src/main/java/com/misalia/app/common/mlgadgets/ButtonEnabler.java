/*
 * Keeps a button's enabled state equal to a check box's selection: as the box's action listener,
 * each click enables the button when checked and disables it when unchecked.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

class ButtonEnabler
implements ActionListener
{
    final MessageDialog dialog;
    final JButton button;
    final JCheckBox checkBox;
    
    ButtonEnabler(MessageDialog dialog, JButton button, JCheckBox checkBox)
    {
        this.dialog = dialog;
        this.button = button;
        this.checkBox = checkBox;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.button.setEnabled(this.checkBox.isSelected());
    }
}
