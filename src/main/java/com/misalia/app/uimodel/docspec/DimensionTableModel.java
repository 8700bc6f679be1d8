/*
 * Swing table model that lists dimensions one per row, with a second Boolean column showing
 * whether each dimension's id is marked as column-preferred in the ColumnPreferences. Edits to
 * that column are written back to the preferences, and then both the table listeners and the
 * owning PositionModel are notified.
 */
package com.misalia.app.uimodel.docspec;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.misalia.app.common.document.ColumnPreferences;
import com.misalia.app.common.data.meta.Dimension;

final class DimensionTableModel extends AbstractTableModel {
    private final String[] columnNames;
    private final Class[] columnClasses;
    private final boolean editable;
    private final List<Dimension> dimensions;
    private final ColumnPreferences preferences;
    final PositionModel owner;

    DimensionTableModel(PositionModel owner, boolean editable, List dimensions_, ColumnPreferences preferences_) {
        this.columnNames = new String[] { "Dimension", "Column Prefered" };
        // Declaring Boolean for the second column lets a JTable show it with its default check box
        // renderer and editor.
        this.columnClasses = new Class[]{Dimension.class, Boolean.class};
        this.owner = owner;
        this.editable = editable;
        // The list is kept as passed in, so the row count follows its size at each call.
        this.dimensions = dimensions_;
        this.preferences = preferences_;
    }

    @Override
    public int getRowCount() {
        return this.dimensions.size();
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return this.columnNames[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return this.columnClasses[columnIndex];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 0) {
            return false;
        }
        if (column == 1) {
            return this.editable;
        }
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Dimension dim = this.dimensions.get(row);
        if (column == 0) {
            return dim;
        }
        if (column == 1) {
            // The flag is looked up by dimension id on every call rather than cached.
            return this.preferences.isColumnPreferred(dim.getId());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Writes are ignored for the dimension column and for any value that is null or not a
        // Boolean.
        if (column != 1) {
            return;
        }
        if (null == aValue) {
            return;
        }
        if (!(aValue instanceof Boolean)) {
            return;
        }
        Dimension dim = this.dimensions.get(row);
        this.preferences.setColumnPreferred(dim.getId(), (boolean) aValue);
        this.fireTableCellUpdated(row, column);
        this.owner.fireChanged();
    }
}
