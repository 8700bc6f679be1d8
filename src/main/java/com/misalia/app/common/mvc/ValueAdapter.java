package com.misalia.app.common.mvc;

import com.misalia.app.common.binding.ViewModel;

/**
 * A value of a model that a field shows and edits as text: a subclass gives the text and stores an
 * edit, and says whether the field may be edited; by default while the model is.
 *
 * @param <T> the type of the value
 */
public abstract class ValueAdapter<T> implements ValueBinding {

    /** The model that the value belongs to. */
    private final ViewModel parent;

    protected ValueAdapter(ViewModel parent) {
        this.parent = parent;
    }

    /** The text that the field shows now. */
    public abstract String getText();

    /** Stores the text that the field took. */
    public abstract void setText(String text);

    /** Whether the field may be edited now: while the model may be. */
    protected boolean isEditable() {
        return parent == null || parent.isEditable();
    }
}
