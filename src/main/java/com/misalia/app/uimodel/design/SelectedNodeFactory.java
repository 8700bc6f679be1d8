/*
 * Builds the selected-node binding of a TreeNodeSelector as a DependentBinding backed by a
 * SelectedNodeHolderFactory, which receives this factory so it can reach the selector; the
 * argument to create is ignored.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.DependentBinding;

/**
 * Creates the binding for the selected node of a {@link TreeNodeSelector}.
 */
class SelectedNodeFactory implements BindingFactory {

    final TreeNodeSelector owner;

    SelectedNodeFactory(TreeNodeSelector owner) {
        this.owner = owner;
    }
    
    @Override
    public Binding create( Object binding ) {
        return new DependentBinding(
                new SelectedNodeHolderFactory( this ) );
    }

}
