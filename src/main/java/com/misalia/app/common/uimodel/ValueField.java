package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.EditableValue;

/**
 * A value that a field of a model shows: an {@link EditableValue}.
 * One made without a model is read-only.
 *
 * @param <T> the type of the value.
 */
public abstract class ValueField<T> extends EditableValue<T> implements com.misalia.app.common.ui.CaptionedField<T> {

    protected ValueField() {
        super();
    }

    protected ValueField(UiModel model) {
        super(model);
    }
}
