package com.misalia.app.swing.document;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Applies the candidate chosen in a selector cell once its editing stops; a cancelled edit
 * applies nothing.
 */
final class SelectorEditorListener implements CellEditorListener {

    private final SelectorCellEditor owner;

    SelectorEditorListener(SelectorCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        owner.applySelection();
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
    }
}
