/*
 * Factory that, for any key, makes a SourceListState over a ParameterItemsSource, giving a list
 * state built from the owner's current parameter and its values.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.uimodel.SourceListState;

class ParameterItemsProvider implements BindingFactory {

    final ParameterSelectionModel owner;

    ParameterItemsProvider(ParameterSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new SourceListState(new ParameterItemsSource(this));
    }
}
