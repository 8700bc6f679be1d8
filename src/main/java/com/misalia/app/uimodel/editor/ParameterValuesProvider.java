/*
 * Factory that, for any key, makes a SourceListState over a ParameterValuesSource, giving the list
 * of values offered by the owner.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.uimodel.SourceListState;

class ParameterValuesProvider implements BindingFactory {

    final ParameterSelectionModel owner;

    ParameterValuesProvider(ParameterSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new SourceListState(new ParameterValuesSource(this));
    }

}
