/*
 * Guarded action tied to a FormGadgetModel. Its doRun has an empty body, and the weak listeners
 * and three runnables are passed unchanged to GuardedAction.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;

class DialogAction extends GuardedAction {
    final FormGadgetModel owner;

    DialogAction(FormGadgetModel owner, WeakListeners weakListeners, Runnable runnable, Runnable runnable1, Runnable runnable2) {
        super(weakListeners, runnable, runnable1, runnable2);
        this.owner = owner;
    }

    @Override
    protected void doRun() {
    }
}
