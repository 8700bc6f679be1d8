/*
 * Builds the sidebar property model for a DocumentModel; each create ignores its argument and
 * backs a fresh PropertyModel with SidebarCallbacks.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.editor2.PropertyModel;

class SidebarProvider implements BindingFactory
{
    final DocumentModel owner;
    
    SidebarProvider(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public Binding create(final Object o) {
        return new PropertyModel(this.owner, new SidebarCallbacks(this));
    }
}
