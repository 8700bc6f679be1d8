package com.misalia.basis.core.model;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.item.ItemName;

/**
 * The localized name of an edited object, as a name field or a name column edits it.
 */
public final class DialogFactory extends ItemName {

    /** The name of the given named object; null when it is not named or has no name. */
    public static DialogFactory from(Object named) {
        LocalizedString name = named instanceof Named ? ((Named) named).getName() : null;
        return name == null ? null : new DialogFactory(name);
    }

    public DialogFactory(LocalizedString name) {
        super(name);
    }
}
