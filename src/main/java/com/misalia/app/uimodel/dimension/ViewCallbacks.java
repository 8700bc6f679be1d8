/*
 * Backs the details editor with the document's items, null when no document is loaded, and takes
 * its editability from the owner's canEditNode.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.uimodel.editor2.ItemSource;
import com.misalia.basis.util.collection.ItemList;

class ViewCallbacks implements ItemSource
{
    final ViewProvider owner;
    
    ViewCallbacks(final ViewProvider owner) {
        this.owner = owner;
    }
    
    @Override
    public com.misalia.basis.document.Document getList() {
        return (this.owner.owner.getDocument() == null) ? null : this.owner.owner.getDocument().getItems();
    }
    
    @Override
    public boolean isEditable() {
        return this.owner.owner.canEditNode();
    }
    
    @Override
    public void refresh() {
        // A new token makes dependent views rebuild before the change is fired.
        this.owner.owner.refreshToken = new Object();
        this.owner.owner.fireChanged();
    }
}
