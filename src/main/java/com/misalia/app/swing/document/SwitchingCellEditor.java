/*
 * Edits a document cell with one of two editors, chosen per cell. Lookup cells go to a
 * LookupCellEditor and all other cells to a TextCellEditor2. The editor picked in the last
 * getTableCellEditorComponent call becomes the active editor. Every later value, stop, cancel and
 * editability call goes to that active editor, so the table must request the editor component
 * before these calls refer to the right cell.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.CellData;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * Cell editor that delegates to the lookup editor or the text editor
 * depending on the edited cell.
 */
final class SwitchingCellEditor implements TableCellEditor {

    /**
     * Lookup editor instance.
     */
    private final LookupCellEditor lookupEditor;

    /**
     * Text editor instance.
     */
    private final TextCellEditor2 textEditor;

    /**
     * The active editor.
     */
    private TableCellEditor activeEditor;

    /**
     * Creates instance.
     *
     * @param frame        {@link JFrame} parent frame
     * @param translator   StringResolver the translator for names
     * @param captions     a provider of captions
     * @param rowFinder    DocumentTableModel the row finder
     * @param documentTable JTable the document table
     */
    public SwitchingCellEditor(final JFrame frame,
                               StringResolver translator,
                               CaptionBundle captions,
                               DocumentTableModel rowFinder,
                               JTable documentTable) {

        this.lookupEditor = new LookupCellEditor(frame, translator, captions, rowFinder, documentTable);
        this.textEditor = new TextCellEditor2();
        // A single click starts editing a text cell.
        this.textEditor.setClickCountToStart(1);
        // Until the first cell is requested, all delegated calls go to the text editor.
        this.activeEditor = textEditor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 final int row,
                                                 final int column) {
        // The value must be a CellData; the choice is remade for each cell that starts editing.
        if (((CellData) value).isLookup()) {
            activeEditor = lookupEditor;
        } else {
            activeEditor = textEditor;
        }
        return activeEditor.getTableCellEditorComponent(
                table, value, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the value of whichever editor handled the most recently requested cell.
        return activeEditor.getCellEditorValue();
    }

    @Override
    public boolean stopCellEditing() {
        return activeEditor.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        activeEditor.cancelCellEditing();
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        return activeEditor.isCellEditable(anEvent);
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        return activeEditor.shouldSelectCell(anEvent);
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        // Listeners are registered on both editors, so the table hears stop and cancel events
        // whichever editor is active.
        lookupEditor.addCellEditorListener(l);
        textEditor.addCellEditorListener(l);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        lookupEditor.removeCellEditorListener(l);
        textEditor.removeCellEditorListener(l);
    }
}
