package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.ValueHolder;

/**
 * A value of a form model that a field binds to: the subclass reads and stores it, untyped as the
 * field hands it over. Editable while its model is. It is the form's {@link ValueBinding} of the
 * property.
 *
 * @param <T> the kind of value the field shows
 */
@SuppressWarnings("rawtypes")
public abstract class ModelProperty<T> extends ValueBinding implements ValueHolder {

    private final UiModel model;

    protected ModelProperty(UiModel model) {
        this.model = model;
    }

    @Override
    public abstract Object getValue();

    @Override
    public abstract void setValue(Object value);

    @Override
    public boolean isEditable() {
        return model == null || model.isEditable();
    }
}
