package com.misalia.basis.core.value;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.item.ItemName;

/**
 * The localized name of a table row, as the period unit editor's name column shows and edits it.
 */
public final class DialogFactory extends ItemName {

    private static final long serialVersionUID = 1L;

    /** The name of the named row; null when it has none or is not named. */
    public static DialogFactory create(final Object named) {
        final LocalizedString name = named instanceof Named ? ((Named) named).getName() : null;
        return name == null ? null : new DialogFactory(name);
    }

    public DialogFactory(final LocalizedString name) {
        super(name);
    }
}
