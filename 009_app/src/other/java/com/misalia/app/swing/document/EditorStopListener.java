/*
 * Links the cell editor's events back to MemberCellEditor: a stop applies the combo box choice,
 * and a cancel clears the row source so that applySelection does nothing afterward.
 */
package com.misalia.app.swing.document;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorStopListener implements CellEditorListener {
    
    final MemberCellEditor editor;

    EditorStopListener(MemberCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        editor.applySelection();
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        editor.rowSource = null;
    }
}
