/*
 * Creates the text component FormPanel uses for each locale editor.
 */
package com.misalia.app.common.binding;

import javax.swing.text.JTextComponent;

abstract class EditorFactory {

    abstract JTextComponent createEditor();
}
