/*
 * Commits a ComboCellEditor selection to the edited DocumentElement and schedules a CommitTask for
 * the table on the event queue; cancelling only drops the editor's references.
 */
package com.misalia.app.swing.document;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import com.misalia.basis.model.data.DataItem;

class ComboEditorListener implements CellEditorListener {

    final ComboCellEditor editor;

    ComboEditorListener(ComboCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        // Stops fired while the editor rebuilds its list are ignored.
        if (editor.settingValue) {
            return;
        }
        JTable t = editor.editingTable;
        Object selected = editor.getCellEditorValue();
        // The empty marker becomes null, clearing the element's choice; any other entry is a
        // DataItem.
        DataItem value = editor.emptyValue.equals(selected) ? null : (DataItem) selected;
        editor.cell.setChoice(value);
        commitLater(t);
        clearEditor();
    }

    private void commitLater(JTable table) {
        SwingUtilities.invokeLater(new CommitTask(this, table));
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        clearEditor();
    }

    private void clearEditor() {
        editor.cell = null;
        editor.editingTable = null;
    }
}
