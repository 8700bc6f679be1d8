/*
 * Reacts to changes on the document's column side by rebuilding the owner's column list and
 * notifying both table models. All three visit methods funnel into one refresh, and complete sends
 * a closing update over every column. It reads and writes the owner's package-level fields
 * directly, so rowModel and columnModel must already be set when an event arrives.
 */
package com.misalia.app.common.document;

final class RowChangeListener implements ElementVisitor
{
    /*========================================================================*\
    ||                                 Fields                                 ||
    \*========================================================================*/

    /**
     * The object to update.
     */
    final DocumentTableBase owner;

    /*========================================================================*\
    ||                              Constructors                              ||
    \*========================================================================*/

    RowChangeListener(DocumentTableBase owner)
    {
        this.owner = owner;
    }

    /*========================================================================*\
    ||                         Interface Implementation                       ||
    \*========================================================================*/

    @Override
    public void visit(ColumnRow node)
    {
        refreshRows(node);
    }

    @Override
    public void visit(LoopNode node)
    {
        refreshRows(node);
    }

    @Override
    public void visit(LoopDetail node)
    {
        refreshRows(node);
    }

    private void refreshRows(ElementDefinition item)
    {
        // rebuild the column list
        owner.rebuildColumns();
        // The column list is rebuilt first so the index is looked up in the fresh list; an item
        // not found there leaves the flags and both models untouched.
        int x = owner.columns.indexOf(item);
        if(x < 0) return;
        // rebuild the flags for the columns
        owner.initFlags(owner.columnFlags);
        // notify the table models
        owner.rowModel.fireTableRowsInserted(x, x);
        // The same index is reported as inserted to both models, then every column from 0 to
        // size-1 is marked updated, for example 0..2 when three columns remain after the rebuild.
        owner.columnModel.fireTableRowsInserted(x, x);
        owner.rowModel.fireTableRowsUpdated(0, owner.columns.size()-1);
        owner.columnModel.fireTableRowsUpdated(0, owner.columns.size()-1);
    }

    @Override
    public void complete()
    {
        // Only the column model receives this closing update.
        owner.columnModel.fireTableRowsUpdated(0, owner.columns.size()-1);
    }
}
