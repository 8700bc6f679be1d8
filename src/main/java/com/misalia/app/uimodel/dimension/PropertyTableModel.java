/*
 * Shows catalog entries as a two-column table whose headings come from DimensionOwner.FIELD_NAMES:
 * column 0 holds each entry's label and column 1 its name.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.CatalogEntry;
import com.misalia.app.common.ui.ColumnTableModel;

/**
 * The columns of the owner's entry table: each entry's label and name, neither edited there.
 */
final class PropertyTableModel extends ColumnTableModel<CatalogEntry> {

    private final DimensionOwner owner;

    PropertyTableModel(final DimensionOwner owner) {
        super(DimensionOwner.FIELD_NAMES, new Class[] { Object.class, Object.class });
        this.owner = owner;
    }

    @Override
    protected Object getCell(final CatalogEntry entry, final int column) {
        switch (column) {
        case 0:
            return entry.label();
        case 1:
            return entry.getName();
        default:
            // Only columns 0 and 1 exist, so any other index fails.
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(final CatalogEntry entry, final int column) {
        // No cell can be edited, whatever the entry or column.
        return false;
    }
}
