package com.misalia.basis.core.value;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;
import java.util.Objects;

/**
 * The localized name of a table row, as the period unit editor's name column shows and edits it.
 */
public final class DialogFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The name of the named row; null when it has none or is not named. */
    public static DialogFactory create(final Object named) {
        final LocalizedString name = named instanceof Named ? ((Named) named).getName() : null;
        return name == null ? null : new DialogFactory(name);
    }

    private final LocalizedString name;

    public DialogFactory(final LocalizedString name) {
        this.name = name;
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof DialogFactory && Objects.equals(((DialogFactory) obj).name, name);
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
