/*
 * Update listener that, on any update event, has the owning panel reapply column configuration to
 * its tables.
 */
package com.misalia.app.swing.document;

class RefreshListener
    implements com.misalia.app.common.ui.UpdateListener
{
    final TablePanel owner;

    RefreshListener(TablePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void updated(com.misalia.app.common.ui.UpdateEvent event)
    {
        owner.refreshTables();
    }
}
