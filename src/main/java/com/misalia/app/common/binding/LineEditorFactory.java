/*
 * Supplies a new single-line, 40-column text field for each FormPanel locale editor.
 */
package com.misalia.app.common.binding;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

class LineEditorFactory extends EditorFactory {

    @Override
    JTextComponent createEditor() {
        return new JTextField(40);
    }
}
