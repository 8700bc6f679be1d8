/*
 * Copies the combo's selected index into the editor's selectedIndex on each action event;
 * EditorStopListener reads it later.
 */
package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorSelectionListener implements ActionListener {

    final ComboCellEditor editor;

    EditorSelectionListener(final ComboCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        editor.selectedIndex = editor.combo.getSelectedIndex();
    }
}
