/*
 * Table cell editor for document elements that records each cell's value in a SelectionHolder. It
 * hands all editing work to an MlCellEditor built over that holder and its row source.
 * getTableCellEditorComponent is the only method with logic of its own; every other method
 * forwards unchanged.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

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

/**
 * Provides editing for a cell in a document editor.
 */
class DocumentCellEditor implements ActionListener, ItemListener, Serializable, TableCellEditor {
    /**
     * State record/model.
     */
    final SelectionHolder state = new SelectionHolder(this);

    /**
     * Cell editor all calls are passed on to.
     */
    private final MlCellEditor delegate;

    /**
     * Constructor.
     *
     * @param frame Frame client is hosted by.
     * @param localeContext Locale context.
     * @param translator Translator, unused here.
     */
    public DocumentCellEditor(
        final JFrame frame, final LocaleContext localeContext, final Translator translator) {
        // The field initializer has already created state, so its row source exists here. The
        // delegate gets the holder as its settings and the row source as its model. The translator
        // argument is not used.
        delegate = new MlCellEditor(frame, state, state.getModel(), localeContext);
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        // A null value gives an empty selection, and a value that is not a DocumentElement fails
        // the cast. Storing the element before delegating lets the combo sources that read the
        // holder see this cell's element.
        state.setSelected((DocumentElement) value);
        return delegate.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public void addCellEditorListener(final CellEditorListener listener) {
        // Listeners are kept by the delegate, so they receive the stop and cancel events it fires.
        delegate.addCellEditorListener(listener);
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
    public boolean isCellEditable(final EventObject anEvent) {
        return delegate.isCellEditable(anEvent);
    }

    @Override
    public void removeCellEditorListener(final CellEditorListener listener) {
        delegate.removeCellEditorListener(listener);
    }

    @Override
    public boolean shouldSelectCell(final EventObject anEvent) {
        return delegate.shouldSelectCell(anEvent);
    }

    @Override
    public boolean stopCellEditing() {
        // Whether editing actually stops is decided entirely by the delegate's result.
        return delegate.stopCellEditing();
    }

    @Override
    public void itemStateChanged(final ItemEvent event) {
        // Combo item events reaching this editor are handled by the delegate.
        delegate.itemStateChanged(event);
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        delegate.actionPerformed(event);
    }
}
