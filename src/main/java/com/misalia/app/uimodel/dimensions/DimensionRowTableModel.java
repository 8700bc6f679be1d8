/*
 * Maps DimensionRow objects to the four dimension columns and routes cell edits back to them.
 * Dimension and Mandatory are read-only; Used and Base change only when the table was built
 * editable and the row allows it, and each accepted edit marks the panel modified.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.domain.design.model.DimensionRow;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.core.model.ValueItem;

final class DimensionRowTableModel extends ColumnTableModel<DimensionRow> {

    final DimensionPanel owner;
    private final boolean editable;

    DimensionRowTableModel(DimensionPanel model, boolean editable) {
        super(DimensionPanel.columnNames,DimensionPanel.columnTypes);
        owner = model;
        this.editable = editable;
    }

    public boolean isEditableCell(DimensionRow row, int colIndex) {
        if (colIndex == 0) return false;
        if (colIndex == 1) return false;
        if (colIndex == 2) return editable && !row.isUsedLocked();
        if (colIndex == 3) return editable && row.isBaseEditable();
        return false;
    }

    public Object getCellValue(DimensionRow row, int colIndex) {
        if (colIndex == 0) return row.getDimension();
        if (colIndex == 1) return row.getMandatory();
        if (colIndex == 2) return row.getUsed();
        if (colIndex == 3) return row.getBase();
        // Indexes outside 0 to 3 read as null and are not editable, rather than throwing.
        return null;
    }

    @Override public Object valueAt(DimensionRow row, int colIndex) { return getCellValue(row, colIndex); }
    @Override public boolean isEditableAt(DimensionRow row, int colIndex) { return isEditableCell(row, colIndex); }

    @Override public void setValueAt(DimensionRow row, int colIndex, Object value) {
        switch (colIndex) {
            case 0: return;
            case 1: return;
            case 2:
                // A null or non-Boolean value is ignored without marking the panel modified; for
                // example setValueAt(row, 2, "yes") leaves the row as it was.
                if (value == null) return;
                if (!(value instanceof Boolean)) return;
                row.setUsed(((Boolean)value).booleanValue());
                owner.markModified();
                return;
            case 3:
                // Null clears the base; any other non-ValueItem value returns early, so only a
                // null or a ValueItem reaches markModified.
                if (value == null) row.setBase(null);
                else if (!(value instanceof ValueItem)) return;
                else row.setBase((ValueItem)value);
                owner.markModified();
                return;
        }
    }
}
