package com.misalia.basis.text.locale;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.item.ItemName;

/**
 * The name of an item in each language, as its header shows and edits it.
 */
public final class LocaleSetting extends ItemName {
    private static final long serialVersionUID = 1L;

    public LocaleSetting(final LocalizedString name) {
        super(name);
    }

    /** The name of the named item; null for null or an item without one. */
    public static LocaleSetting of(final Object item) {
        final LocalizedString name = item instanceof Named ? ((Named) item).getName() : null;
        return name == null ? null : new LocaleSetting(name);
    }
}
