package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.uimodel.ValueField;

/**
 * A value that a field of a model shows and the user edits while the model is editable: a
 * {@link ValueField} of the editor dialogs.
 *
 * @param <T> the type of the value.
 */
public abstract class BoundProperty<T> extends ValueField<T> {

    protected BoundProperty(UiModel model) {
        super(model);
    }
}
