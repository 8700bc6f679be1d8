package com.misalia.app.swing.document;

import com.misalia.app.common.model.ComboBinding;
import com.misalia.app.common.model.ModelCreator;
import com.misalia.app.common.ui.Binding;

/**
 * Creates the combo box bindings for the selection holder.
 */
class ModelFactory implements ModelCreator {
    /**
     * Selection holder that owns this object.
     */
    final SelectionHolder owner;

    /**
     * Constructor.
     *
     * @param holder Selection holder.
     */
    ModelFactory(final SelectionHolder holder) {
        owner = holder;
    }

    @Override
    public Binding create(final Object listKey) {
        // The list key is ignored; every key gets a new combo binding over the same holder.
        return new ComboBinding(new ComboModelSource(owner));
    }
}
