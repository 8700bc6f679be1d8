package com.misalia.app.common.form;

import java.io.Serializable;

/**
 * The key of a form in a form list, as the list's selection is stored in the user's preferences:
 * {@link #toString()} writes it and {@link #parse(String)} reads it back. {@link #DEFAULT} is the
 * list's default entry, the one a list holds when its source gives no forms.
 */
public final class FormRef implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The default entry of a form list. */
    public static final FormRef DEFAULT = new FormRef("");

    private final String key;

    private FormRef(String key) {
        this.key = key;
    }

    /** The form that the text names; null and the default's text give {@link #DEFAULT}. */
    public static FormRef parse(String text) {
        if (text == null || text.equals(DEFAULT.key)) {
            return DEFAULT;
        }
        return new FormRef(text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FormRef && ((FormRef) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
