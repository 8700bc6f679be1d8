package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;

/**
 * A text that a view shows and edits, of a model: a subclass gives the text and stores an edit
 * (its value is the text, as an Object, whatever the text's type T).
 */
@SuppressWarnings("rawtypes")
public abstract class EditableTextModel<T> extends AbstractValueSource implements TextModel {

    protected EditableTextModel(UiModel parent) {
        super(parent);
    }

    /** The text shown now. */
    public abstract T getText();
}
