package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * A text that a view shows and never edits, computed each time it is read. Its value is the
 * text's object (a subclass may give it as an Object), whatever the text's type T.
 */
@SuppressWarnings("rawtypes")
public abstract class ReadOnlyTextModel<T> extends ComputedStringProperty implements TextModel {

    protected ReadOnlyTextModel() {
    }
}
