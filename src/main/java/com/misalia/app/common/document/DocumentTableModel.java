package com.misalia.app.common.document;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Its columns are the owner's rows list and its rows are the owner's columns list. Both lists are
 * shared with the owner, so an owner rebuild shows here once an event is fired.
 */
final class DocumentTableModel extends AbstractTableModel
{
    /*========================================================================*\
    ||                                 Fields                                 ||
    \*========================================================================*/

    /**
     * The object that owns this table model.
     */
    private final DocumentTableBase owner;

    /**
     * The document that contains data for the model.
     */
    private final DocumentModel document;

    /**
     * A flag to prevent editing of values in the list.
     */
    private final boolean readOnly;

    /**
     * The columns for this table.
     */
    final List<ColumnRow> columns;

    /**
     * The rows for this table.
     */
    final List<ElementDefinition> rows;

    /*========================================================================*\
    ||                           Constructors                                 ||
    \*========================================================================*/

    DocumentTableModel(DocumentTableBase owner, DocumentModel document, List<ColumnRow> columns, List<ElementDefinition> rows, boolean readOnly)
    {
        this.owner = owner;
        this.document = document;
        this.columns = columns;
        this.rows = rows;
        this.readOnly = readOnly;
    }

    /*========================================================================*\
    ||                          Interface Implementation                      ||
    \*========================================================================*/

    @Override
    public String getColumnName(int column)
    {
        return Integer.toString(column);
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return DocumentTemplate.class;
    }

    @Override
    public int getRowCount()
    {
        if(rows == null) return 0;
        return rows.size();
    }

    @Override
    public int getColumnCount()
    {
        if(columns == null) return 0;
        return columns.size();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        // The check avoids building the message string when debug logging is off.
        if(DocumentTableBase.log.isDebugEnabled()) DocumentTableBase.log.debug("getValueAt [columnIndex = "+column+", rowIndex = "+row+"]");
        // if the value is not valid, exit immediately
        ElementDefinition spec = rows.get(row);
        // A row whose getIntCache is false shows as an empty string and is never editable; a row
        // that passes this check must be a ColumnRow for the cast below.
        if(!spec.getIntCache())
        {
            return "";
        }
        // otherwise get the column
        ColumnRow colSpec = columns.get(column);
        // get the value
        return document.getCell(colSpec, (ColumnRow)spec);
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // A disabled owner or a read-only model refuses edits before any cell is looked up.
        if(owner.isDisabled()) return false;
        if(readOnly) return false;
        // if the cell does not have a valid value it is not editable
        ElementDefinition spec = rows.get(row);
        if(!spec.getIntCache())
        {
            return false;
        }
        ColumnRow colSpec = columns.get(column);
        return document.getCell(colSpec, (ColumnRow)spec).getProtectionLevel().isWritable();
    }
}
