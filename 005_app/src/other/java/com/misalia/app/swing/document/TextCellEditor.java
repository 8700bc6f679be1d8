/*
 * Edits a document cell's edit text in a text field. It records the cell, table, row and column
 * being edited in fields that CellEditingListener reads when editing stops or is cancelled. Key
 * events go to an EditorKeyHandler given this editor.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.cells.DocumentTableModel;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class TextCellEditor extends DefaultCellEditor {
    final JTextField textField;
    DocumentCell editingCell;
    JTable editingTable;
    int editingRow;
    int editingColumn;
    boolean valueChanged;

    TextCellEditor(DocumentTableModel cellModel, boolean keepLayout) {
        super(new JTextField());
        textField = (JTextField) editorComponent;
        textField.addKeyListener(new EditorKeyHandler(this));
        addCellEditorListener(new CellEditingListener(this, cellModel, keepLayout));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editingCell = (DocumentCell) value;
        editingTable = table;
        editingRow = row;
        editingColumn = column;
        // Each new edit starts unchanged, and the listener applies the edit only if valueChanged
        // gets set during it.
        valueChanged = false;

        String text = editingCell.getEditText();
        delegate.setValue(text);

        if (isSelected) {
            textField.selectAll();
            // The text is selected now, and a DeferredSelectionTask for this editor is queued to
            // run after the current event.
            SwingUtilities.invokeLater(new DeferredSelectionTask(this));
        }

        return editorComponent;
    }

    static void repaintEditorHost(JTable leftTable) {
        leftTable.paintImmediately(leftTable.getVisibleRect());

        final DocumentTable2 rightTable2 = ((DocumentTable2) leftTable).getRightTable();

        if (rightTable2 == null) return;

        rightTable2.paintImmediately(rightTable2.getVisibleRect());
    }
}
