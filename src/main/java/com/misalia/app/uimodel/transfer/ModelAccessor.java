/*
 * Lets a model menu read the owner's dimension through its factory, giving null when none is
 * loaded, and passes on the owner's availability unchanged.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.data.Dimension;

class ModelAccessor implements ItemSource {

    final EditorFactory owner;

    ModelAccessor(EditorFactory owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getItem() {
        if (owner.owner.getDimension() == null) {
            return null;
        } else {
            return owner.owner.getDimension();
        }
    }

    @Override
    public boolean isAvailable() {
        return owner.owner.isAvailable();
    }

}
