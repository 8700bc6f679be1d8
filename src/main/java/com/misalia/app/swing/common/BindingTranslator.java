/*
 * Wraps each SelectionItem in a ModelBinding that shares this translator's ViewHolder and
 * StateAdapter, so every binding it produces reads and writes the same view state.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.forms.StateAdapter;
import com.misalia.app.uimodel.forms.ViewHolder;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.gui.model.Bindable;

/**
 * A translator that maps selection items to bindable model choices.
 */
public final class BindingTranslator<S> implements PointOfView<SelectionItem, Bindable> {
    private final ViewHolder<S> modelFactory;
    private final StateAdapter<S> stateAdapter;

    public BindingTranslator(ViewHolder<S> modelFactory, StateAdapter<S> selectionModel) {
        this.modelFactory = modelFactory;
        this.stateAdapter = selectionModel;
    }

    public Bindable createBinding(SelectionItem value) {
        return new ModelBinding<>(modelFactory, stateAdapter, value);
    }

    @Override
    public Object translate(Object source) {
        // The cast is unchecked, so a source that is not a SelectionItem throws
        // ClassCastException.
        return createBinding((SelectionItem) source);
    }
    
}
