/*
 * A state listener that the form attaches to its current and pending documents. It ignores change,
 * open and close events. On an update, it asks the form to refresh its views.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.model.meta.EntityKey;
import com.misalia.app.common.events.StateEvent;
import com.misalia.app.common.events.StateListener;
import com.misalia.app.common.dimension.view.PointOfView;

/**
 * Refreshes the form model when a document reports an update.
 */
class FormGadgetListener implements StateListener {
    final FormGadgetModel owner;

    FormGadgetListener(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StateEvent event, EntityKey key, PointOfView state) {
    }

    public void onOpen() {
    }

    public void onClose() {
    }

    public void onUpdate() {
        // Updates that arrive while a request of the form runs are dropped, not queued.
        if (owner.isLocked()) return;

        owner.refreshState();
    }
}
