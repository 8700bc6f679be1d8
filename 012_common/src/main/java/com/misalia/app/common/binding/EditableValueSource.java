package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.EditableValue;

/**
 * A value of a model that a view shows and edits: an {@link EditableValue} under the name that
 * the editors' index models use.
 *
 * @param <T> the type of the value.
 */
public abstract class EditableValueSource<T> extends EditableValue<T> {

    protected EditableValueSource(UiModel model, boolean guarded) {
        super(model, guarded);
    }
}
