/*
 * Reacts to structural changes in the document by rebuilding the owner's row list and telling the
 * row model that its structure changed. All three visit methods share one refresh, and complete
 * signals a structure change unconditionally. Only rowModel is notified here; the column model
 * hears nothing from this listener.
 */
package com.misalia.app.common.document;

final class StructureChangeListener implements ElementVisitor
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

    StructureChangeListener(DocumentTableBase owner)
    {
        this.owner = owner;
    }

    /*========================================================================*\
    ||                         Interface Implementation                       ||
    \*========================================================================*/

    @Override
    public void visit(ColumnRow node)
    {
        refreshStructure(node);
    }

    @Override
    public void visit(LoopDetail node)
    {
        refreshStructure(node);
    }

    @Override
    public void visit(LoopNode node)
    {
        refreshStructure(node);
    }

    private void refreshStructure(ElementDefinition item)
    {
        // rebuild the row list
        owner.rebuildRows();
        // if the item is not present, don't update
        if(owner.rows.indexOf(item) < 0) {
            // The rebuilt list is kept even when the item is missing, but no event is fired for
            // it.
            return;
        }
        // otherwise update the count
        owner.rowModel.fireTableStructureChanged();
    }

    @Override
    public void complete()
    {
        // A structure change rather than a row update makes the table re-query its columns as well
        // as its rows.
        owner.rowModel.fireTableStructureChanged();
    }
}
