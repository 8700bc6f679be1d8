package com.misalia.basis.ui.property;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.NamedEntity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The localized name that a property page gives an item.
 */
public final class DialogFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final LocalizedString name;

    public DialogFactory(final LocalizedString name) {
        this.name = name;
    }

    /** The name of the named item; null for null or an item without one. */
    public static DialogFactory of(final Object item) {
        final LocalizedString name = item instanceof NamedEntity ? ((NamedEntity) item).getName() : null;
        return name == null ? null : new DialogFactory(name);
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
