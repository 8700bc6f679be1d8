package com.misalia.basis.model.item;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;
import java.util.Objects;

/**
 * The name in each language that a list page gives an item (and, as its subclasses, that other
 * pages give theirs: a name equals only a name of its own class).
 */
public class ItemName implements Serializable {
    private static final long serialVersionUID = 1L;

    private final LocalizedString name;

    public ItemName(final LocalizedString name) {
        this.name = name;
    }

    /** The name of the named item; null for null or an item without one. */
    public static ItemName of(final Object item) {
        final LocalizedString name = item instanceof Named ? ((Named) item).getName() : null;
        return name == null ? null : new ItemName(name);
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj != null && obj.getClass() == getClass() && Objects.equals(((ItemName) obj).name, name);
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
