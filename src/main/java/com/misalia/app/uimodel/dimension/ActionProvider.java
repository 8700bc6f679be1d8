/*
 * Builds the tree binding for a DocumentModel; each create call ignores its argument and wraps a
 * fresh ActionSource in a TreeBinding.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.TreeBinding;

class ActionProvider implements BindingFactory
{
    final DocumentModel owner;
    
    ActionProvider(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public Binding create(final Object o) {
        return new TreeBinding(new ActionSource(this));
    }
}
