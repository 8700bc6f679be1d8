package com.misalia.basis.ui.property;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.NamedEntity;
import com.misalia.basis.model.item.ItemName;

/**
 * The localized name that a property page gives an item.
 */
public final class DialogFactory extends ItemName {
    private static final long serialVersionUID = 1L;

    public DialogFactory(final LocalizedString name) {
        super(name);
    }

    /** The name of the named item; null for null or an item without one. */
    public static DialogFactory of(final Object item) {
        final LocalizedString name = item instanceof NamedEntity ? ((NamedEntity) item).getName() : null;
        return name == null ? null : new DialogFactory(name);
    }
}
