/*
 * Builds the member list binding for a DocumentModel; each create ignores its argument and wraps a
 * fresh ListSource in a DefaultListBinding.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.DefaultListBinding;

class ListProvider implements BindingFactory
{
    final DocumentModel owner;
    
    ListProvider(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public Binding create(final Object o) {
        return new DefaultListBinding(new ListSource(this));
    }
}
