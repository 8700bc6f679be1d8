/*
 * Builds the details ItemEditor for a DocumentModel; each create ignores its argument and backs a
 * fresh editor with ViewCallbacks.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.editor2.ItemEditor;

class ViewProvider implements BindingFactory
{
    final DocumentModel owner;
    
    ViewProvider(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public Binding create(final Object o) {
        return new ItemEditor(this.owner, new ViewCallbacks(this));
    }
}
