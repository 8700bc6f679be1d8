package com.misalia.core.model.ref;

import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.Locale;

/**
 * The name that the user gave a new item, in the language it was typed in.
 */
public final class LocalizedName implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalizedString names;

    private LocalizedName(LocalizedString names) {
        this.names = names;
    }

    /** The name in the given language. */
    public static LocalizedName create(Locale language, String name) {
        return new LocalizedName(LocalizedString.of(language, name));
    }

    /** The names by language. */
    public LocalizedString getNames() {
        return names;
    }

    @Override
    public String toString() {
        return String.valueOf(names);
    }
}
