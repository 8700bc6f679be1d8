package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.UiModel;

/**
 * A value that a field of a model shows and the user edits while the model is editable: a
 * {@link ValueField} of the option screens.
 *
 * @param <T> the type of the value.
 */
public abstract class EditableValueField<T> extends ValueField<T> {

    protected EditableValueField(UiModel model) {
        super(model);
    }
}
