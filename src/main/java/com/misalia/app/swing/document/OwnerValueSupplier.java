/*
 * Supplies the owning panel's current viewport cell, read from its body table at each get call.
 */
package com.misalia.app.swing.document;

class OwnerValueSupplier
    implements com.misalia.lib.util.function.ValueSupplier<Object>
{
    final TablePanel owner;

    OwnerValueSupplier(TablePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public Object get()
    {
        return owner.body.getViewportCell();
    }
}
