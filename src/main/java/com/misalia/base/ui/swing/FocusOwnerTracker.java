package com.misalia.base.ui.swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Follows the permanent focus owner for a table: when the focus leaves the table while a cell is
 * edited, the edit is stopped, and cancelled where it cannot be stopped. It registers itself with
 * the focus manager; the table removes it when it leaves its window.
 */
public final class FocusOwnerTracker implements PropertyChangeListener {

    private final JTable table;

    public FocusOwnerTracker(final JTable table, final KeyboardFocusManager focusManager) {
        this.table = table;
        focusManager.addPropertyChangeListener("permanentFocusOwner", this);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        if (!table.isEditing()) {
            return;
        }
        final Component owner = (Component) event.getNewValue();
        // a focus still in the table or its editor, or in no window of this program, leaves the edit
        if (owner == null || owner == table || SwingUtilities.isDescendingFrom(owner, table)) {
            return;
        }
        if (!table.getCellEditor().stopCellEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
    }
}
