/*
 * Uses Swing's focus-leave verification as a notification hook for a FormPanel's editors.
 */
package com.misalia.app.common.binding;

import java.util.Iterator;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

// Notifies the form's listeners when an editable text field loses focus; never rejects input.
class ValidationVerifier extends InputVerifier {

    final FormPanel form;

    ValidationVerifier(FormPanel panel) {
        this.form = panel;
    }

    @Override
    public boolean verify(JComponent c) {
        if ((null == c) || !(c instanceof JTextComponent)) {
            return true;
        }

        final JTextComponent t = (JTextComponent) c;
        // Read-only editors, such as a locked flagged field, do not notify.
        if (!t.isEditable()) {
            return true;
        }

        for (Iterator iterator = form.listeners.iterator(); iterator.hasNext();) {
            FormChangeListener item = (FormChangeListener) iterator.next();
            item.onChange();
        }
        // Always true, so focus is never held back.
        return true;
    }
}
