package com.misalia.app.common.format;

import com.misalia.app.common.ui.Binding;

import java.util.Locale;

/**
 * What a multilingual format editor edits: the value of the bound model, the languages it is
 * written in, and whether it may be edited now.
 *
 * @param <T> the edited value
 */
public abstract class FormatEditorModel<T> {

    /** The value that the binding's model holds now. */
    public abstract T getFormat(Binding binding);

    /** Writes the edited value to the binding's model. */
    public abstract void setFormat(Binding binding, T format);

    /** The languages the value is written in. */
    public abstract Locale[] getLocales(Binding binding);

    /** Whether the value may be edited now. */
    public abstract boolean isFormatEditable(Binding binding);
}
