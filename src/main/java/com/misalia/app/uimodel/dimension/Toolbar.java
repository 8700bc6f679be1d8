package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The model of the dimension editor's toolbar: its buttons may be used while data is loaded and its
 * members may be moved.
 */
public final class Toolbar extends UiModel {

    private final ToolbarSource source;

    Toolbar(final PropertyOwner owner, final ToolbarSource source) {
        super(owner, null);
        this.source = source;
    }

    @Override
    public boolean isEditable() {
        return this.source.getDocument() != null && this.source.isMovable();
    }
}
