package com.misalia.basis.text.locale;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;
import java.util.Objects;

/**
 * The name of an item in each language, as its header shows and edits it.
 */
public final class LocaleSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    private final LocalizedString name;

    public LocaleSetting(final LocalizedString name) {
        this.name = name;
    }

    /** The name of the named item; null for null or an item without one. */
    public static LocaleSetting of(final Object item) {
        final LocalizedString name = item instanceof Named ? ((Named) item).getName() : null;
        return name == null ? null : new LocaleSetting(name);
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof LocaleSetting && Objects.equals(((LocaleSetting) obj).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
