package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collect.ResultHolder;

/**
 * A button action of a form's document that works on the pending state of the form's most recent
 * request. It is offered while the owner is not locked and the subclass finds the state ready;
 * running it executes on the state, commits, and refreshes the owner and the pages that follow it.
 */
abstract class GadgetTask extends ButtonAction {
    final FormGadgetModel owner;

    /**
     * Supplies the value (a cell, a row) that the action was made for.
     */
    final Supplier source;

    GadgetTask(FormGadgetModel owner, Supplier source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * By default an action is ready while the holder has a result.
     */
    protected boolean isReady(ResultHolder<PendingState> holder) {
        return hasResult(holder);
    }

    protected boolean hasResult(ResultHolder<PendingState> holder) {
        return holder.isSet();
    }

    /**
     * By default running an action clears the result.
     */
    protected void execute(ResultHolder<PendingState> holder) {
        clearResult(holder);
    }

    protected void clearResult(ResultHolder<PendingState> holder) {
        holder.clear();
    }

    /**
     * Runs after execute, before the owner is refreshed.
     */
    protected void commit() {
    }

    @Override
    public boolean isEnabled() {
        if (owner.isLocked()) return false;
        return isReady(owner.pendingResult);
    }

    @Override
    protected void performAction() {
        execute(owner.pendingResult);
        commit();
        owner.refreshState();
        owner.fireViews();
    }
}
