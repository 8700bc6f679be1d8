package com.misalia.basis.data.label;

import com.misalia.basis.catalog.EntryVariant;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.item.ItemName;

/**
 * The localized name of a catalog entry or of one of its variants, as a name cell shows and edits
 * it.
 */
public final class DialogFactory extends ItemName {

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

    public DialogFactory(final LocalizedString name) {
        super(name);
    }
}
