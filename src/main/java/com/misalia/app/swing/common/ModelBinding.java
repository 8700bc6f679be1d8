/*
 * Represents one selectable value as a choice on a shared view state. select writes the item's
 * value into the ViewHolder. isSelected reports whether the current state is a kind the
 * StateAdapter accepts and already holds that value. The group and the filter are both derived
 * from the same SelectionItem.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.forms.StateAdapter;
import com.misalia.app.uimodel.forms.ViewHolder;
import com.misalia.base.context.choice.AppChoice;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.framework.gui.model.Bindable;

/**
 * Binds a selection item to the state of a view holder.
 */
class ModelBinding<S> implements AppChoice, Bindable {
    private final ViewHolder<S> model;
    private final StateAdapter<S> accessor;
    private final SelectionItem input;

    public ModelBinding(ViewHolder<S> model, StateAdapter<S> accessor, SelectionItem component) {
        this.model = model;
        this.accessor = accessor;
        this.input = component;
    }

    @Override
    public ValueKind createGroup() {
        return ValueKind.of(input);
    }

    @Override
    public AppFilter getFilter() {
        return AppFilter.of(input);
    }

    @Override
    public void select() {
        S value = model.getState();
        // A state the adapter rejects is replaced by the adapter's default before the item's value
        // is set.
        if (!accessor.accepts(value))
            value = accessor.createDefault();
        model.setState(value, input.getValue());
    }

    @Override
    public boolean isSelected() {
        // No state means not selected, and this check keeps accepts from being called with null.
        if (model.getState() == null)
            return false;
        
        boolean isProperKind = accessor.accepts(model.getState());
        // The value compared is read from the model, not taken from the state object.
        return isProperKind && ValueUtils.areEqual(model.getValue(), input.getValue());
    }

}
