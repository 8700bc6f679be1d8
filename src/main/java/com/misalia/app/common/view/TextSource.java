package com.misalia.app.common.view;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.TextValue;

/**
 * The text that a label or text field shows: a subclass gives {@link #getValue()} (or
 * {@link #getText()}, and {@link #setText(String)} where the text can be edited), read anew
 * whenever the model that it belongs to changes.
 *
 * @param <T> the kind of text the subclass shows
 */
public abstract class TextSource<T> extends TextValue<Object> {

    private final UiModel owner;

    protected TextSource() {
        this(null);
    }

    /** A text of the given model (null for none). */
    protected TextSource(UiModel owner) {
        this.owner = owner;
    }

    /** The model that this text belongs to, or null. */
    public UiModel getOwner() {
        return owner;
    }
}
