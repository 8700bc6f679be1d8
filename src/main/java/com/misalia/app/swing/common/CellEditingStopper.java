package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

/**
 * Class that reacts to possible focus changes by stopping a table's cell editing mode if
 * necessary. When the permanent focus owner is no longer inside the table, the editing is
 * stopped, or cancelled if it cannot be stopped.
 */
public final class CellEditingStopper implements PropertyChangeListener {

    /**
     * The table whose editing state we're interested in.
     */
    private JTable table;

    /**
     * The focus manager that tells who has the focus.
     */
    private KeyboardFocusManager focusManager;

    public CellEditingStopper(JTable table, KeyboardFocusManager focusManager) {
        this.table = table;
        this.focusManager = focusManager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (!table.isEditing()) {
            return;
        }

        Component focus = focusManager.getPermanentFocusOwner();

        // Walks up the parent chain from the focus owner. Reaching the table means focus is still
        // inside it, so editing continues.
        while (focus != null) {
            if (focus == table) {
                return;
            }

            // Reaching a Window without passing the table means focus has moved elsewhere. A null
            // focus owner leaves editing untouched.
            if (!(focus instanceof Window)) {
                focus = focus.getParent();
                continue;
            }

            // Cancels only when the editor refuses to stop, so a value it accepts is committed.
            if (!table.getCellEditor().stopCellEditing()) {
                table.getCellEditor().cancelCellEditing();
            }

            return;
        }
    }
}
