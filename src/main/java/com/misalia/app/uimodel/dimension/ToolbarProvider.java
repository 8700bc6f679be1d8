/*
 * Builds the toolbar for a DocumentModel; each create ignores its argument and backs a fresh
 * Toolbar with ToolbarCallbacks.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

class ToolbarProvider implements BindingFactory
{
    final DocumentModel owner;
    
    ToolbarProvider(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public Binding create(final Object o) {
        return new Toolbar(this.owner, new ToolbarCallbacks(this));
    }
}
