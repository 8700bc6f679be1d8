/*
 * A guarded action that does no work of its own: the listener set and the three runnables go
 * unchanged to the GuardedAction constructor, and only the form is kept here.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

class ProgressTask extends GuardedAction {
    ProgressTask(DocumentFormModel gadget, WeakListenerSet listeners, final Runnable updater, Runnable gradeValues, Runnable untransformed) {
        super(listeners, updater, gradeValues, untransformed);
        this.gadget = gadget;
    }

    final DocumentFormModel gadget;

    /**
     * Executing this task performs no work of its own.
     */
    @Override
    protected void performAction() {
    }
}
