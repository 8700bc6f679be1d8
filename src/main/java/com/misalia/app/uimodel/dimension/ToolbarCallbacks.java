/*
 * Gives the toolbar the owner's current document, null when none is loaded, and takes movability
 * from the owner's canMoveNode check.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.DimensionData;

class ToolbarCallbacks implements ToolbarSource
{
    final ToolbarProvider owner;
    
    ToolbarCallbacks(final ToolbarProvider owner) {
        this.owner = owner;
    }
    
    @Override
    public DimensionData getDocument() {
        return (this.owner.owner.getDocument() == null) ? null : this.owner.owner.getDocument();
    }
    
    @Override
    public boolean isMovable() {
        return this.owner.owner.canMoveNode();
    }
}
