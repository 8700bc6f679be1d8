package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * Shows whether the owner's entries may be edited now (while its host is not active); it may be
 * read while an entry is selected, and is not set from its view.
 */
final class EnabledAction implements BooleanBinding {

    private final DimensionOwner owner;

    private final DimensionOwner parent;

    EnabledAction(final DimensionOwner owner, final DimensionOwner parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public boolean get() {
        return this.owner.isEnabled();
    }

    @Override
    public boolean isAvailable() {
        return this.parent.getPrimaryItem() != null;
    }
}
