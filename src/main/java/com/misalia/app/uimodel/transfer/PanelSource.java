package com.misalia.app.uimodel.transfer;

/**
 * Reads the dimension of the panel editor through the factory's owner at each call.
 */
class PanelSource implements ItemSource {

    final PanelFactory owner;

    PanelSource(PanelFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getItem() {
        return owner.owner.getDimension();
    }

    @Override
    public boolean isAvailable() {
        return owner.owner.isAvailable();
    }
}
