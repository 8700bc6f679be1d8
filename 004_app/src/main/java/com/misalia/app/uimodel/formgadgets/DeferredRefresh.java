package com.misalia.app.uimodel.formgadgets;

import com.misalia.base.model.source.Source;
import com.misalia.app.common.schema.fields.Selection;

class DeferredRefresh implements Runnable {
    final Source source;
    final Selection state;
    final Object callback;
    final FormGadgetModel owner;

    DeferredRefresh(FormGadgetModel owner, Source source, Selection state, Object callback) {
        this.owner = owner;
        this.source = source;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The stored callback is passed on as the reload callback, and the reload runs with
        // pending set to true.
        owner.reloadSource(source, state, callback);
    }
}
