package com.misalia.app.common.caption;

import com.misalia.app.common.ui.CaptionedField;

/**
 * A text that a view shows beside its caption and does not edit (a heading, a summary, an info
 * line of a panel), worked out anew on each read: a subclass gives the text.
 *
 * @param <T> the type of the text.
 */
@SuppressWarnings("rawtypes")
public abstract class ValueSource<T> implements CaptionedField {

    @Override
    public abstract String getText();
}
