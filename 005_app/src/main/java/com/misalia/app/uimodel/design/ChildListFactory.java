package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

/**
 * Creates the binding for the child list of a {@link TreeNodeSelector}.
 */
class ChildListFactory implements BindingFactory {

    final TreeNodeSelector owner;

    ChildListFactory(TreeNodeSelector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Binding create(Object parentBinding) {
        // Each call builds a new child list model with a new item source, and the parent binding
        // is ignored.
        return new DesignSelectionModel(owner, new ItemSource(this));
    }

}
