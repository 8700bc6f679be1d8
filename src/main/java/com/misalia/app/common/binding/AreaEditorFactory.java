/*
 * Supplies a new multi-line text area of 5 rows by 40 columns for each FormPanel editor.
 */
package com.misalia.app.common.binding;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

class AreaEditorFactory extends EditorFactory {

    @Override
    JTextComponent createEditor() {
        return new JTextArea(5, 40);
    }
}
