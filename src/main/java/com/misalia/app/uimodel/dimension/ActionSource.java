/*
 * Feeds the tree binding: its state is the owner's current document, and a tree model is built
 * through createTreeView only while a document is loaded, otherwise null.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.binding.TreeBindingSource;
import com.misalia.app.common.ui.TreeModelProvider;

class ActionSource implements TreeBindingSource
{
    final ActionProvider owner;
    
    ActionSource(final ActionProvider owner) {
        this.owner = owner;
    }
    
    public Object getState() {
        return this.owner.owner.getDocument();
    }
    
    public TreeModelProvider createTreeModel() {
        return (this.owner.owner.getDocument() == null) ? null : this.owner.owner.createTreeView();
    }
}
