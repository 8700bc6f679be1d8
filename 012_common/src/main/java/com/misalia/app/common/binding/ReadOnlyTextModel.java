package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * A text that a view shows and never edits, computed each time it is read.
 */
public abstract class ReadOnlyTextModel<T> extends ComputedStringProperty<T> {

    protected ReadOnlyTextModel() {
    }
}
