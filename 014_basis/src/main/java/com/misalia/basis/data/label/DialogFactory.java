package com.misalia.basis.data.label;

import com.misalia.basis.catalog.EntryVariant;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.Objects;

/**
 * The localized name of a catalog entry or of one of its variants, as a name cell shows and edits
 * it.
 */
public final class DialogFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The name of the entry; null when it has none. */
    public static DialogFactory ofEntry(final LabelEntry entry) {
        return entry == null ? null : of(entry.getLocalized());
    }

    /** The name of the variant; null when it has none. */
    public static DialogFactory ofVariant(final EntryVariant variant) {
        return variant == null ? null : of(variant.getName());
    }

    private static DialogFactory of(final LocalizedString name) {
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
