/*
 * Carries a source, a point of view and a callback, so that the form can later call reloadSource
 * with them when it runs this as a background task.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.core.data.Ref;
import com.misalia.app.common.dimension.view.PointOfView;

class DeferredRefresh implements Runnable {
    final Ref source;
    final PointOfView state;
    final Object callback;
    final FormGadgetModel owner;

    DeferredRefresh(FormGadgetModel owner, Ref source, PointOfView state, Object callback) {
        this.owner = owner;
        this.source = source;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.reloadSource(source, state, callback);
    }
}
