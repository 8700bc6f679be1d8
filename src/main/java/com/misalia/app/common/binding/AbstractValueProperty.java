package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;

/**
 * A property of a presentation model that a field edits: the subclass reads and stores the value,
 * untyped as the field hands it over. Editable while its model is.
 *
 * @param <T> the kind of value the field shows
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractValueProperty<T> extends ModelProperty<T> implements ValueProperty {

    protected AbstractValueProperty(UiModel parent) {
        super(parent);
    }
}
