package com.misalia.app.uimodel.formgadgets;

import com.misalia.base.model.source.SourceKey;
import com.misalia.app.common.events.StateEvent;
import com.misalia.app.common.events.StateListener;
import com.misalia.app.common.schema.fields.Selection;

/**
 * Refreshes the form model when a document reports an update.
 */
class FormGadgetListener implements StateListener {
    final FormGadgetModel owner;

    FormGadgetListener(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StateEvent event, SourceKey key, Selection state) {
    }

    public void onOpen() {
    }

    public void onClose() {
    }

    /**
     * Updates are ignored while the owner is locked. Otherwise every document update refreshes the
     * form state.
     */
    public void onUpdate() {
        if (owner.isLocked()) return;

        owner.refreshState();
    }
}
