package com.misalia.app.common.binding;

import com.misalia.app.common.ui.Binding;

import java.util.Locale;

/**
 * A text value of a model that an expression field edits (a unit indication, a parameter's label):
 * each call is given the model that the field is bound to.
 *
 * @param <T> the type of the text
 */
public abstract class TextBinding<T> {

    /** The text now, or null for none. */
    public abstract T getPreference(Binding binding);

    /** Stores the edited text. */
    public abstract void setPreference(Binding binding, T value);

    /** The languages the text is given in. */
    public abstract Locale[] getLocales(Binding binding);

    /** Whether the text may be edited now. */
    public abstract boolean isPreferenceEnabled(Binding binding);

    /** The text as it is shown; the text itself unless a binding shows it otherwise. */
    public Object getPreferenceValue(Binding binding) {
        return getPreference(binding);
    }
}
