package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.EditableValue;

/**
 * A value of a model that a view shows and edits (the editors' index models): an
 * {@link EditableValue}.
 *
 * @param <T> the type of the value.
 */
public abstract class EditableValueSource<T> extends EditableValue<T> {

    protected EditableValueSource(UiModel model, boolean guarded) {
        super(model, guarded);
    }
}
