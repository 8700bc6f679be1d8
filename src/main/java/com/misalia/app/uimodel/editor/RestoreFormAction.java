package com.misalia.app.uimodel.editor;

import com.misalia.app.common.form.FormItem;

/**
 * Run when the switch to another form does not go ahead: the form shown before stays the stored
 * selection.
 */
final class RestoreFormAction implements Runnable {

    final FormModel owner;
    final FormItem previous;

    RestoreFormAction(FormModel owner, FormItem previous) {
        this.owner = owner;
        this.previous = previous;
    }

    @Override
    public void run() {
        owner.storeSelection(previous == null ? null : previous.getRef());
    }
}
