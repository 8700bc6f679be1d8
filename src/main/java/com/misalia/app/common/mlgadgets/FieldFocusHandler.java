/*
 * Focus listener that, each time its text field gains focus, disables the field's input methods
 * and, when an input context exists, clears that context's character subsets.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class FieldFocusHandler extends FocusAdapter
{
    final JTextField field;

    FieldFocusHandler(JTextField jtextfield) {
        field = jtextfield;
    }

    @Override
    public void focusGained(FocusEvent e) {
        field.enableInputMethods(false);
        if (field.getInputContext() != null)
            field.getInputContext().setCharacterSubsets(null);
    }
}
