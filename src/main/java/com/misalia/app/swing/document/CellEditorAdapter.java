/*
 * Edits a table cell holding a DisplayableValue by storing that value in an EditorModel and
 * passing every TableCellEditor, ActionListener and ItemListener call on to a BaseCellEditor built
 * over the model and its item provider. The model's choices come from the value stored last, so
 * each editing session has to go through getTableCellEditorComponent before the delegate shows its
 * list.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

class CellEditorAdapter implements ActionListener, ItemListener, Serializable,
	TableCellEditor {
    /**
     * コンストラクタ。
     */
    public CellEditorAdapter(JFrame frame, BundleLoader bundle,
        ViewContext translator) {
        // The editor field's initializer has already run when this body starts, so the delegate
        // gets a ready model together with that model's item provider.
        delegate =
            new BaseCellEditor(frame, editor, editor.getItemProvider(), bundle);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column) {
        // This call has to come before the delegate call so that the choice list built from the
        // model shows this row's options and value. A null value leaves the selection empty, and a
        // non-null value of another type fails the cast with ClassCastException.
        editor.setSelectedItem((DisplayableValue)value);
        return delegate.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        delegate.addCellEditorListener(l);
    }

    @Override
    public void cancelCellEditing() {
        delegate.cancelCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return delegate.getCellEditorValue();
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        return delegate.isCellEditable(anEvent);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        delegate.removeCellEditorListener(l);
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        return delegate.shouldSelectCell(anEvent);
    }

    @Override
    public boolean stopCellEditing() {
        return delegate.stopCellEditing();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        delegate.itemStateChanged(e);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        delegate.actionPerformed(e);
    }

    /**
     * Created with this adapter as its owner; ItemSource and SelectionListener reach this model
     * back through that owner chain.
     */
    final EditorModel editor = new EditorModel(this);

    private final BaseCellEditor delegate;

}
