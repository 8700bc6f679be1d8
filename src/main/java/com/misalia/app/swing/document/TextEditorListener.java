package com.misalia.app.swing.document;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Writes the text that a text cell's editor took back to the cell; a cancelled edit writes nothing.
 */
final class TextEditorListener implements CellEditorListener {

    final TextCellEditor2 owner;

    TextEditorListener(TextCellEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void editingStopped(ChangeEvent event) {
        owner.currentRow.setText((String) owner.getCellEditorValue());
    }

    @Override
    public void editingCanceled(ChangeEvent event) {
    }
}
