package com.misalia.basis.core.model;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;
import java.util.Objects;

/**
 * The localized name of an edited object, as a name field or a name column edits it.
 */
public final class DialogFactory implements Serializable {

    /** The name of the given named object; null when it is not named or has no name. */
    public static DialogFactory from(Object named) {
        LocalizedString name = named instanceof Named ? ((Named) named).getName() : null;
        return name == null ? null : new DialogFactory(name);
    }

    private final LocalizedString name;

    public DialogFactory(LocalizedString name) {
        this.name = name;
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DialogFactory && Objects.equals(((DialogFactory) obj).name, this.name);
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
